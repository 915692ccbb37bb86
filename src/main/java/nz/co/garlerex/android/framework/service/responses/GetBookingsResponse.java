/*
 * Plain holder for a booking lookup result: one matched booking, a list of matches, and a
 * ResultCode.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;

public class GetBookingsResponse {

    public BookingEntity SingleBookingMatch;
    public List<BookingEntity> BookingSearchResults;
    public ResultCode ResultCode;

}
