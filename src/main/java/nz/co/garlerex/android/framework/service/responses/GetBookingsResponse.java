package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.Booking2;

/**
 * Implements no response interface; the result code is only a plain field.
 */
public class GetBookingsResponse {

    public Booking2 SingleBookingMatch;
    public List<Booking2> BookingSearchResults;
    public ResultCode ResultCode;

}
