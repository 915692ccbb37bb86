/*
 * A jdeferred promise resolves with the session's theatre layout, fails with a Volley error and
 * reports TaskSuccessState progress.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

/**
 * The seat layout of the order's session.
 */
public interface ISeatService {

    Promise<Theatre, VolleyError, TaskSuccessState> getSeatLayout();

    /**
     * Stores a layout against the given session id.
     */
    void persistSeatLayout(Theatre theatre, String sessionId);
}
