/*
 * Contract for creating a new user session id and reading the current one.
 */
package nz.co.garlerex.android.movie.abc.dataprovider;

public interface UserSessionProvider {

    String generateUserSessionId();

    String getUserSessionId();

}
