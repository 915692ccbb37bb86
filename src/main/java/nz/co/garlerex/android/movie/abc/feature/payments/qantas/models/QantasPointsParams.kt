/*
 * Carries slider limits and the order amount in cents with a dollars-per-point rate, and moves
 * between Android components as a Parcelable.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

import android.os.Parcel
import android.os.Parcelable

data class QantasPointsParams(
		val minAmountsCents: Int,
		val maxAmountsCents: Int,
		val dollarsPerPoint: Double,
		val orderAmountCents: Long
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readInt(),
			parcel.readDouble(),
			parcel.readLong()
	)

	/**
	 * Writes in the exact order the Parcel constructor reads; reordering either side swaps values
	 * between fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(minAmountsCents)
		parcel.writeInt(maxAmountsCents)
		parcel.writeDouble(dollarsPerPoint)
		parcel.writeLong(orderAmountCents)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so Android finds the required static field.
	 */
	companion object CREATOR : Parcelable.Creator<QantasPointsParams> {
		override fun createFromParcel(parcel: Parcel): QantasPointsParams {
			return QantasPointsParams(parcel)
		}

		override fun newArray(size: Int): Array<QantasPointsParams?> {
			return arrayOfNulls(size)
		}
	}
}
