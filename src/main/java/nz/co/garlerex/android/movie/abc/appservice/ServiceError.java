/*
 * Represents a service failure as a Throwable with a coarse Type, a message and, when built from
 * one, the server's ResultCode. The nested Type maps either a Volley error or a ResultCode to one
 * of four categories.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

@Deprecated
public class ServiceError extends Throwable {

    public final Type type;
    public final String message;
    public final ResultCode resultCode;

    public ServiceError(ResultCode resultCode, String message) {

        this.type = Type.from(resultCode);
        this.message = message;
        this.resultCode = resultCode;
    }

    public ServiceError(Type type, String message) {

        this.type = type;
        this.message = message;
        this.resultCode = null;
    }

    /**
     * The message is kept in its own field and is not passed to Throwable, so this override is
     * what exposes it.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        NetworkError,
        ServerError,
        Unauthorised,
        BusinessError;

        public static Type from(VolleyError error) {

            NetworkResponse networkResponse = error.networkResponse;
            // A missing network response gives NetworkError. Otherwise a 401 gives Unauthorised,
            // and any other status, such as 404 or 500, gives ServerError.
            if (networkResponse == null) {
                return NetworkError;
            } else if (networkResponse.statusCode == 401) {
                return Unauthorised;
            } else {
                return ServerError;
            }
        }

        public static Type from(ResultCode resultCode) {

            // A null resultCode throws.
            switch (resultCode) {
                // OK and the database or connection codes listed here count as server errors.
                // Every other ResultCode falls to BusinessError.
                case OK:
                case UnexpectedError:
                case DBError:
                case CinemaConnectError:
                case LoyaltyConnectError:
                    return ServerError;
                default:
                    return BusinessError;
            }
        }
    }
}
