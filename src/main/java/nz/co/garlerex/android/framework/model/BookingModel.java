/*
 * Carries the details of one booking: cinema name, film title, barcode, session time, seat, ticket
 * and parking text, booking identifiers and point balances. The full constructor copies these out
 * of an order details response, its session, the cinema and the film, and optionally a loyalty
 * points result. Parceling writes the whole object as one JSON string through Json.serialize, and
 * CREATOR is the Parcelable factory this class registers. equals and hashCode use the same nine
 * fields, so bookings that are equal also hash alike.
 */
package nz.co.garlerex.android.framework.model;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.service.responses.OrderDetailsResponse;

import unnamed.BookingHistoryCinema;
import org.joda.time.DateTime;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.BookingModelCreator;
import unnamed.LoyaltyPoints;
import nz.co.garlerex.android.movie.abc.models.Film;
import unnamed.OrderDetailsSession;

public class BookingModel implements Parcelable {

	public static final Parcelable.Creator<BookingModel> CREATOR = new BookingModelCreator();

	public String cinemaName;
	public String vistaBookingId;
    public String vistaBookingNumber;
	public String movieTitle;
	public String barcode;
	public DateTime dateTime;
	public String ticketInfo;
	public String seatInfo;
	public String parkingInfo;
	/**
	 * Stays -1 when the order response has a null or empty balance list, so that case can be told
	 * apart from a real balance of 0.
	 */
	public double memberPointsRemaining = -1;
	/**
	 * Both loyalty strings stay null unless the six-argument constructor receives a non-null
	 * LoyaltyPoints value; then they hold two-decimal text.
	 */
	public String loyaltyPointsUsed = null;
	public String loyaltyPointsEarned = null; 

	/**
	 * Leaves every field at its declared default: null strings and time, and -1 for the point
	 * balance.
	 */
	public BookingModel() {
	}

	/**
	 * Compares nine fields, each null-safe; movieTitle and the two loyalty strings are ignored, so
	 * bookings differing only there are equal. The instanceof test lets a subclass instance
	 * compare equal to this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof BookingModel)) {
			return false;
		}
		BookingModel other = (BookingModel) obj;
		if(barcode == null) {
			if(other.barcode != null) {
				return false;
			}
		} else if(!barcode.equals(other.barcode)) {
			return false;
		}
		
		if(cinemaName == null) {
			if(other.cinemaName != null) {
				return false;
			}
		} else if(!cinemaName.equals(other.cinemaName)) {
			return false;
		}
		
		if(dateTime == null) {
			if(other.dateTime != null) {
				return false;
			}
		} else if(!dateTime.equals(other.dateTime)) {
			return false;
		}
		
		// Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0 differ,
		// which keeps it consistent with the hash below.
		if(Double.doubleToLongBits(memberPointsRemaining) != Double.doubleToLongBits(other.memberPointsRemaining)) {
			return false;
		}
		
		if(parkingInfo == null) {
			if(other.parkingInfo != null) {
				return false;
			}
		} else if(!parkingInfo.equals(other.parkingInfo)) {
			return false;
		}
		
		if(seatInfo == null) {
			if(other.seatInfo != null) {
				return false;
			}
		} else if(!seatInfo.equals(other.seatInfo)) {
			return false;
		}
		
		if(ticketInfo == null) {
			if(other.ticketInfo != null) {
				return false;
			}
		} else if(!ticketInfo.equals(other.ticketInfo)) {
			return false;
		}
		if(vistaBookingId == null) {
			if(other.vistaBookingId != null) {
				return false;
			}
		} else if(!vistaBookingId.equals(other.vistaBookingId)) {
			return false;
		}
		if(vistaBookingNumber == null) {
			if(other.vistaBookingNumber != null) {
				return false;
			}
		} else if(!vistaBookingNumber.equals(other.vistaBookingNumber)) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes the same fields in the same order as equals, starting at 1 and multiplying by 31 at
	 * each step; a null field adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((barcode == null) ? 0 : barcode.hashCode());
		result = prime * result + ((cinemaName == null) ? 0 : cinemaName.hashCode());
		result = prime * result + ((dateTime == null) ? 0 : dateTime.hashCode());
		long temp = Double.doubleToLongBits(memberPointsRemaining);
		// Folds the 64-bit pattern into 32 bits by XORing its high half into its low half.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((parkingInfo == null) ? 0 : parkingInfo.hashCode());
		result = prime * result + ((seatInfo == null) ? 0 : seatInfo.hashCode());
		result = prime * result + ((ticketInfo == null) ? 0 : ticketInfo.hashCode());
		result = prime * result + ((vistaBookingId == null) ? 0 : vistaBookingId.hashCode());
		result = prime * result + ((vistaBookingNumber == null) ? 0 : vistaBookingNumber.hashCode());
		return result;
	}

	/**
	 * Delegates with no loyalty result, so the two loyalty strings stay null.
	 */
	public BookingModel(BookingHistoryCinema cinema, Film movie, String ticketInfo, OrderDetailsResponse orderDetailsResponse,
			OrderDetailsSession session) {
		this (cinema, movie, ticketInfo, orderDetailsResponse, session, null);
	}

	/**
	 * Every argument except loyaltyPointsResponse is dereferenced, so a null cinema, movie,
	 * response, session or order identifiers object throws NullPointerException.
	 */
	public BookingModel(BookingHistoryCinema cinema, Film movie, String ticketInfo, OrderDetailsResponse orderDetailsResponse,
			OrderDetailsSession session, LoyaltyPoints loyaltyPointsResponse) {
		this.cinemaName = cinema.getName();
		this.movieTitle = movie.getTitle();
		this.ticketInfo = ticketInfo;
		this.seatInfo = OrderDetailsResponse.getSeatInfo(orderDetailsResponse.getPrintStreams());
		this.barcode = orderDetailsResponse.getBarcode();
		this.parkingInfo = cinema.getmDescription();
		this.vistaBookingId = orderDetailsResponse.getOrderIdentifiers().getVistaBookingId();
        this.vistaBookingNumber = orderDetailsResponse.getOrderIdentifiers().getVistaBookingNumber();
		this.dateTime = session.getDate().toDateTime();
		// Only the first entry of the balance list is read; any later entries are ignored.
		if (orderDetailsResponse.getMemberBalances() != null
				&& orderDetailsResponse.getMemberBalances().size() > 0) {
			
			this.memberPointsRemaining = orderDetailsResponse.getMemberBalances().get(0).getPointsRemaining();
		}
		if (loyaltyPointsResponse != null) {
			// Formats with two decimals in the default locale, for example 12.5 becomes "12.50";
			// the decimal separator follows the device locale.
			this.loyaltyPointsUsed = String.format("%.2f", loyaltyPointsResponse.pointsRedeemed());
			this.loyaltyPointsEarned = String.format("%.2f", loyaltyPointsResponse.pointsEarned());
		}
	}

	/**
	 * Writes the whole object, including fields that equals ignores, as a single JSON string;
	 * flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(Json.serialize(this));
	}

	/**
	 * Returns a bitmask indicating the set of special object types marshalled by the Parcelable.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
