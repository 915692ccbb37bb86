/*
 * Fetches a theatre's seat plan through the REST API and stores it for the current order.
 * getSeatLayout wraps the API promise in its own deferred, so persistSeatLayout saves a fetched
 * layout under the order's indexing session id before callers receive it. persistSeatLayout also
 * refreshes the order's selected seats from the new theatre. The read-only order state supplies
 * the session id, and the writable OrderState receives the seat selection.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;

public class SeatService implements ISeatService {

    public final IRestDataApi restDataApi;
    public final SeatingData seatingData;
    public final IOrderStateReader orderStateReadOnly;
    public final OrderState orderState;

    @Inject
    public SeatService(IRestDataApi restDataApi, SeatingData seatingData, final IOrderStateReader orderStateReadOnly,
                       OrderState orderState) {
        this.restDataApi = restDataApi;
        this.seatingData = seatingData;
        this.orderStateReadOnly = orderStateReadOnly;
        this.orderState = orderState;
    }

    @Override
    public Promise<Theatre, VolleyError, TaskSuccessState> getSeatLayout() {
        final Deferred<Theatre, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        // The layout is persisted before resolve, so done-callbacks on the returned promise
        // already find it in SeatingData and see the updated selection.
        restDataApi.getSeatPlanLayout()
                .done(new DoneCallback<Theatre>(){
                    @Override
                    public void onDone(Theatre theatre) {
                        persistSeatLayout(theatre, orderStateReadOnly.getIndexingSessionId());
                        deferred.resolve(theatre);
                    }
                })
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError volleyError) {
                        // The API's error is passed on as it is, and nothing is stored on failure.
                        deferred.reject(volleyError);
                    }
                });

        return deferred.promise();
    }

    @Override
    public void persistSeatLayout(Theatre theatre, String sessionId) {
        seatingData.putSeatsForSession(sessionId, theatre);
        // The current selection is changed from the theatre and then set back through setValue.
        // This sends the change through the holder instead of only altering the object it
        // returned.
        SelectedSeats selectedSeats = orderState.getSelectedSeats().getValue();
        selectedSeats.setFromTheatre(theatre);
        orderState.getSelectedSeats().setValue(selectedSeats);
    }
}
