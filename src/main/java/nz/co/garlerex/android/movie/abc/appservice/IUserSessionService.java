/*
 * Contract for the user session: checking expiry, refreshing it to get a loyalty member
 * asynchronously, and marking it refreshed.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import unnamed.LoyaltyMember;

public interface IUserSessionService {

    boolean isUserSessionExpired();

    /**
     * Fails with a VolleyError and reports TaskSuccessState progress.
     */
    Promise<LoyaltyMember, VolleyError, TaskSuccessState> refreshUserSession();

    void markUserSessionRefreshed();
}
