/*
 * Sends the order's selected seats to the ticketing service and, once the service accepts them,
 * rebuilds the order's list of confirmed seats from the returned order. executeAsync builds the
 * JSON body from orderState through getRequestBodyJson and posts it as a Volley request on the
 * injected queue. On an OK result it calls updateSeatingDataInOrderState and then signals
 * completion, and any other result code is reported as bad data. OrderState is shared state: the
 * cinema, session and selected seats are read from it, and the confirmed seats are written back
 * into it. Transport errors go to the inherited error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.SetSelectedSeatsRequest;
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.SetSeatsVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.SelectedSeat;
import com.google.common.collect.ImmutableList;
import unnamed.OrderSession;
import unnamed.NullSafeStringUtils;
import unnamed.OrderTicket;

public class SetSeatsForOrderOperation extends ServiceOperation
{
    /**
     * This field is filled by the injector call at the end of the constructor, not by a
     * constructor argument, and executeAsync relies on it being set.
     */
    @Inject
    public RequestQueue requestQueue;

    public final OrderState orderState;
    public final ConnectivitySettings connectivitySettings;
    public final UserSessionProvider userSessionProvider;

    public SetSeatsForOrderOperation(VistaApplication vistaApplication,
                                     ConnectivitySettings connectivitySettings, OrderState orderState, UserSessionProvider userSessionProvider)
    {
        super(vistaApplication);
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.userSessionProvider = userSessionProvider;

        // Injection runs last, after the final fields are assigned, and it populates requestQueue.
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Clears the confirmed seats, then goes through every ticket in every returned session. For
     * each ticket it adds one Seat, built from the first selected seat whose area number, area
     * category code, row index and column index all equal the ticket's. For example, tickets
     * matching the selected seats A1 and A2 give two confirmed seats, while a ticket that matches
     * no selection adds nothing.
     */
    private void updateSeatingDataInOrderState(SetSelectedSeatsResponse response)
    {
        // Clearing first means the list reflects only this response, and a response with no
        // matching tickets leaves it empty.
        orderState.getConfirmedSeatsInOrder().clear();
        final ImmutableList<SelectedSeat> selectedSeats = orderState.getSelectedSeats().getValue().getSelectedSeats();

		OrderSession[] responseSessions = response.Order.Sessions;

		for (OrderSession session : responseSessions)
		{
			for (OrderTicket ticket : session.Tickets)
			{
				// A ticket is skipped only when both the row id and the seat number are blank; a
				// ticket with just one of them still goes on to matching.
				if (NullSafeStringUtils.isBlank(ticket.SeatRowId) && NullSafeStringUtils.isBlank(ticket.SeatNumber))
				{
					continue;
				}

				for (SelectedSeat selectedSeat : selectedSeats)
				{
					// Only the ticket's fields are checked for null; a null field on the selected
					// seat simply makes equals return false.
					if (ticket.SeatAreaNumber != null
							&& ticket.SeatAreaNumber.equals(selectedSeat.AreaNumber)
							&& ticket.SeatAreaCatCode != null
							&& ticket.SeatAreaCatCode.equals(selectedSeat.AreaCategoryCode)
							&& ticket.SeatRowIndex != null
							&& ticket.SeatRowIndex.equals(selectedSeat.RowIndex)
							&& ticket.SeatColumnIndex != null
							&& ticket.SeatColumnIndex.equals(selectedSeat.ColumnIndex))
					{
						// The labels and the deliverable flag come from the locally selected seat,
						// not from the returned ticket.
						final Seat seat = new Seat(
								selectedSeat.SeatLabel,
								selectedSeat.AreaCategoryCode,
								selectedSeat.RowLabel,
								selectedSeat.SeatLabelExcludingRow,
								selectedSeat.IsDeliverable);

						orderState.getConfirmedSeatsInOrder().add(seat);
						// Stopping at the first match means each ticket adds at most one seat,
						// even if several selections are equal.
						break;
					}
				}
			}
		}
    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener, List<OperationResult> priorOperationResults)
    {
		String url = connectivitySettings.getHostUrl() +
			"/WSVistaWebClient/RESTTicketing.svc/order/seats";

		String jsonRequest = getRequestBodyJson(orderState);

		SetSeatsVolleyRequest setSeatsVolleyRequest = new SetSeatsVolleyRequest(url, jsonRequest,
			new Response.Listener<SetSelectedSeatsResponse>()
            {
                @Override
                public void onResponse(SetSelectedSeatsResponse response)
                {
                    ResultCode result = response.Result;
                    // Only OK changes state; on failure the confirmed seats are left as they were.
                    if (result == ResultCode.OK)
                    {
                        updateSeatingDataInOrderState(response);
                        completionListener.onOperationComplete();
                    }
                    else
                    {
                        // The error result carries the result code but not the response body.
                        final OperationResult errorResult = new OperationResult(SetSeatsForOrderOperation.this, result);
                        completionListener.onOperationFailure(TaskSuccessState.FailedBadData, errorResult);
                    }
                }
            }, getErrorListener(completionListener));

        // The request is only queued here; the listeners run later, after this method has
        // returned.
        requestQueue.add(setSeatsVolleyRequest);
    }

    public String getRequestBodyJson(final OrderState orderState)
    {
        SetSelectedSeatsRequest req = RequestFactory.create(SetSelectedSeatsRequest.class, connectivitySettings);

		// Asks for the order to be returned, which the success path reads through response.Order.
		req.ReturnOrder = true;
        req.CinemaId = orderState.getCinemaId().getValue();

        List<SelectedSeat> listOfSelectedSeats = orderState.getSelectedSeats().getValue().getSelectedSeats();

        // The array is presized to the list's length, so toArray fills it directly.
        req.SelectedSeats = listOfSelectedSeats.toArray(new SelectedSeat[listOfSelectedSeats.size()]);
        req.SessionId = orderState.getTicketingSessionId().getValue();

        // The user session id is read when the body is built, not when the operation is
        // constructed.
        req.UserSessionId = this.userSessionProvider.getUserSessionId();

        return Json.serialize(req);
    }
}
