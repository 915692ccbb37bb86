/*
 * Contract for vouchers: error messages from task states or result codes, removing a voucher from
 * an order ticket, and validating a number with a pin into an OrderTicket.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Promise;

import unnamed.OrderTicket;

public interface IVoucherService {

    String getErrorMessage(TaskSuccessState taskSuccessState);

    String getErrorMessage(ExtendedResultCode errorCode);

    /**
     * Removal fails with a TaskSuccessState, while validation fails with a String.
     */
    Promise<IRestTicketingApi.RemoveTicketData, TaskSuccessState, String> removeVoucher(OrderTicket ticket);

    Promise<OrderTicket, String, String> validateVoucher(String voucherNumber, String pin);
}
