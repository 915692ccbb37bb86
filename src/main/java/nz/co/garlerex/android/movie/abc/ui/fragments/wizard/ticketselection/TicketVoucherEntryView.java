/*
 * Contract for the voucher entry view. It joins the input-field and progress callbacks the view
 * model drives with calls to bind a view model, load vouchers, and save or restore entry state.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import java.util.List;

import unnamed.OrderTicket;

public interface TicketVoucherEntryView extends TicketVoucherEntryViewModelImpl.InputFieldManager, TicketVoucherEntryViewModelImpl.ProgressListener {
    void reloadVouchers();

    TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData();

    void restoreVoucherEntryState(TicketVoucherEntryViewModel.VoucherEntryStateData data);

    void setViewModel(TicketVoucherEntryViewModel viewModel);

    void setVouchers(List<OrderTicket> lastTickets);
}
