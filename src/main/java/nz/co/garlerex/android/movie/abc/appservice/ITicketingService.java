/*
 * Contract for ticket operations: error messages from task states or result codes, adding tickets
 * as a promise, and applying a pay-with-points discount as an RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Promise;

import io.reactivex.Single;

public interface ITicketingService {

    String getErrorMessage(TaskSuccessState taskSuccessState);

    String getErrorMessage(ExtendedResultCode errorCode);

    /**
     * The promise fails with a String message and reports Progress.
     */
    Promise<Boolean, String, Progress> addTickets();

    /**
     * @return Returns true if the discount was applied, otherwise false
     */
    Single<Boolean> applyDiscountForPayWithPoints(List<SelectedTickets.TicketTracker> discountedTickets);
}
