/*
 * Holds the data binding for a Qantas points payment row; the private constructor forces creation
 * through create, which inflates the given layout via PaymentBindingViewHolder and keeps the
 * binding's specific type.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentQantasPointsBinding

class QantasPointsViewHolder private constructor(override val binding: ListItemPaymentQantasPointsBinding) : PaymentBindingViewHolder(binding) {

    companion object {

        fun create(parent: ViewGroup, layoutResId: Int): QantasPointsViewHolder {
            return QantasPointsViewHolder(PaymentBindingViewHolder.inflateBinding(parent, layoutResId))
        }
    }
}
