/*
 * Holds film and trailer ratings with a response code and message. It exposes the stored code
 * through getResult and supports value equality over its fields.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.Arrays;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.FilmRating;
import unnamed.FilmTrailerRating;

public class RetrieveRatingsResponse implements IResponse {

    public ResultCode ResponseCode = null;
    public String ResponseMessage = null;
    public FilmRating[] FilmRatings = null;
    public FilmTrailerRating[] FilmTrailerRatings = null;

    @Override
    public ResultCode getResult() {
        return ResponseCode;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final RetrieveRatingsResponse other = (RetrieveRatingsResponse) obj;
        // The code is compared with ==, then the message null-safely, then both arrays element by
        // element.
        if (ResponseCode != other.ResponseCode) {
            return false;
        }
        if (ResponseMessage == null ? other.ResponseMessage != null : !ResponseMessage.equals(other.ResponseMessage)) {
            return false;
        }
        if (!Arrays.equals(FilmRatings, other.FilmRatings)) {
            return false;
        }
        return Arrays.equals(FilmTrailerRatings, other.FilmTrailerRatings);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // ResponseCode is left out of the hash. This stays consistent, since equal objects also
        // agree on the three hashed fields. Each null check gives 0, the same value
        // Arrays.hashCode returns for a null array.
        int result = 0;
        result = prime * result + (ResponseMessage == null ? 0 : ResponseMessage.hashCode());
        result = prime * result + (FilmRatings == null ? 0 : Arrays.hashCode(FilmRatings));
        result = prime * result + (FilmTrailerRatings == null ? 0 : Arrays.hashCode(FilmTrailerRatings));
        return result;
    }
}
