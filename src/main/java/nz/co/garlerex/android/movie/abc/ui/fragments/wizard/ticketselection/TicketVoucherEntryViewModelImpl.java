/*
 * Backs a voucher entry screen through data binding: it holds barcode and pin fields with
 * required-value validators, sends a complete entry to the voucher service, and on success adds
 * the returned ticket to the list adapter and to the order's selected tickets. Each edit of either
 * field tells the state listener, updates whether the add button shows and re-reads whether it is
 * enabled. Removal also goes through the service, but some failure codes still remove the voucher
 * locally. Every service request is wrapped in progress display: showProgress returns a button
 * state that is handed back to hideProgress when the request finishes.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import java.util.List;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredStringValidator;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import androidx.databinding.BaseObservable;
import timber.log.Timber;
import androidx.databinding.ObservableField;
import io.reactivex.Observable;
import unnamed.OrderTicket;

/**
 * A view model containing the voucher entry view data that is used by databinding
 */
public class TicketVoucherEntryViewModelImpl extends BaseObservable implements TicketVoucherEntryViewModel {
    /**
     * The state returned by showProgress is held by the caller and passed unchanged to
     * hideProgress in the request's always callback.
     */
    public interface ProgressListener {
        VoucherEntryButtonState showProgress();
        void hideProgress(VoucherEntryButtonState state);
    }

    /**
     * Receives add and remove outcomes; an invalid-voucher reason is either a service message or
     * the "voucher exists" string resource.
     */
    public interface VoucherResultListener {
        void confirmVoucherAddition(OrderTicket ticket, String pin);
        void confirmVoucherRemoval(OrderTicket ticket);
        void handleRemoveVoucherFailed(String reason);
        void handleInvalidVoucherResult(String reason);
    }

    public interface UserControlManager {
        void disableControls();
        void enableControls();
    }

    /**
     * Used to move focus after a failed validation or request, and to report focus when the entry
     * state is captured.
     */
    public interface InputFieldManager {
        void focusPinField();
        void focusBarcodeField();
        void clearInputFields();
        boolean isPinFieldFocused();
        boolean isBarcodeFieldFocused();
    }

    /**
     * Both fields get validators in the constructor; their failures are written to barcodeError
     * and pinError.
     */
    public final ValidatedObservableField<String> barcode = new ValidatedObservableField<>();
    public final ValidatedObservableField<String> pin = new ValidatedObservableField<>();

    public final ObservableField<String> barcodeError = new ObservableField<>();
    public final ObservableField<String> pinError = new ObservableField<>();
    /**
     * Follows the barcode alone: true when it is non-empty, whatever the pin holds.
     */
    public final ObservableBoolean showAddButton = new ObservableBoolean(false);
    public final ObservableBoolean isVoucherPinRequired = new ObservableBoolean(false);

    public final VoucherSettings voucherSettings;
    /**
     * Built in the constructor from this view model, the order state and the ticket data.
     */
    public VoucherRecyclerViewAdapter adapter;

    public final ProgressListener progressListener;
    public final IVoucherService voucherService;
    public final VoucherResultListener voucherResultListener;
    public final UserControlManager userControlManager;
    public final BarcodeScanner barcodeScanner;
    public final InputFieldManager inputFieldManager;
    public final StringResources stringResources;
    public final TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener;
    public final OrderState orderState;
    public final SeatingData seatingData;

    public FeeService feeService;

    public TicketVoucherEntryViewModelImpl(VoucherSettings voucherSettings,
                                           ProgressListener progressListener,
                                           IVoucherService voucherService,
                                           VoucherResultListener voucherResultListener,
                                           UserControlManager userControlManager,
                                           BarcodeScanner barcodeScanner,
                                           InputFieldManager inputFieldManager,
                                           StringResources stringResources,
                                           TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener,
                                           OrderState orderState,
                                           FeeService feeService,
                                           SeatingData seatingData,
                                           TicketData ticketData) {
        this.voucherSettings = voucherSettings;
        this.progressListener = progressListener;
        this.voucherService = voucherService;
        this.voucherResultListener = voucherResultListener;
        this.userControlManager = userControlManager;
        this.barcodeScanner = barcodeScanner;
        this.inputFieldManager = inputFieldManager;
        this.stringResources = stringResources;
        this.orderState = orderState;
        this.voucherEntryStateDataChangedListener = voucherEntryStateDataChangedListener;
        this.feeService = feeService;
        this.seatingData = seatingData;
        adapter = new VoucherRecyclerViewAdapter(this, orderState, ticketData);

        // The pin requirement is read once. When it is false the pin gets no validator and no
        // error display, and restoring saved state skips the pin.
        isVoucherPinRequired.set(voucherSettings.isVoucherPinRequired());

        if (isVoucherPinRequired.get()) {
            pin.errorDisplay = pinError;
            pin.validators.add(new RequiredStringValidator(stringResources.getString(R.string.ticket_selection_voucher_missing_pin_message)));
        }

        // The barcode is always required, with its own missing-barcode message.
        barcode.errorDisplay = barcodeError;
        barcode.validators.add(new RequiredStringValidator(stringResources.getString(R.string.ticket_selection_voucher_missing_barcode)));

        // React to any change of the barcode or pin field
        Observable.merge(
                RxHelperKt.toRx(barcode),
                RxHelperKt.toRx(pin)).subscribe(value -> {
            // Runs on every emission from either field. addButtonEnabled is re-notified here
            // because getAddButtonEnabled depends on both fields, while showAddButton depends only
            // on the barcode.
            handleVoucherEntryStateChanged();
            showAddButton.set(!TextUtils.isEmpty(barcode.get()));
            notifyPropertyChanged(BR.addButtonEnabled);
        });
    }

    @Override
    public int getVoucherMaxLength() {
        return voucherSettings.getVoucherMaxLength();
    }

    @Override
    public int getPinMaxLength() {
        return voucherSettings.getVoucherPinMaxLength();
    }

    @Override
    public boolean getAddButtonEnabled() {
        // Example: with a pin required, barcode "A1" and an empty pin this gives false; with no
        // pin required the same entry gives true.
        return (!isVoucherPinRequired.get() || !TextUtils.isEmpty(pin.get())) && !TextUtils.isEmpty(barcode.get());
    }

    @Override
    public VoucherRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public VoucherEntryStateData getVoucherEntryStateData() {
        // The snapshot combines the field values, the current error texts and the live focus
        // reported by the input field manager.
        return new VoucherEntryStateData(barcode.get(), inputFieldManager.isBarcodeFieldFocused(), barcodeError.get(), pin.get(), inputFieldManager.isPinFieldFocused(), pinError.get());
    }

    public UserControlManager getUserControlManager() {
        return userControlManager;
    }

    @Override
    public void restoreVoucherEntryState(VoucherEntryStateData state) {
        // A null state leaves the fields as they are.
        if (state == null) {
            return;
        }

        barcode.set(state.barcode);
        barcodeError.set(state.barcodeError);
        if (state.isBarcodeFieldFocused) {
            inputFieldManager.focusBarcodeField();
        }

        // Saved pin values, errors and focus are ignored when no pin is required.
        if (isVoucherPinRequired.get()) {
            pin.set(state.pin);
            pinError.set(state.pinError);
            if (state.isPinFieldFocused) {
                inputFieldManager.focusPinField();
            }
        }
    }

    public void setVoucherTickets(List<OrderTicket> tickets) {
        adapter.setVoucherList(tickets);
    }

    public List<OrderTicket> getVoucherTickets() {
        return adapter.getVoucherList();
    }

    public void openBarcodeScanner() {
        barcodeScanner.openBarcodeScanner();
    }

    public void submit() {
        Timber.i("On Click called to Add item");
        // An invalid barcode, alone or together with the pin, moves focus to the barcode. Only a
        // pin-only failure focuses the pin. A valid entry is sent to the service.
        VoucherValidationResult validationState = validate();

        switch (validationState) {
            case Invalid_Barcode_And_Pin:
                inputFieldManager.focusBarcodeField();
                break;
            case Invalid_Barcode:
                inputFieldManager.focusBarcodeField();
                break;
            case Invalid_Pin:
                inputFieldManager.focusPinField();
                break;
            default:
                Timber.d("Calling requestValidateVoucher to validate the barcode");
                requestValidateVoucher(barcode.get(), pin.get());
        }
    }


    /**
     * Matches the reason text against the service messages for the two pin result codes. The
     * reason must not be null.
     */
    public boolean isInvalidPinError(String reason) {
        return reason.equals(voucherService.getErrorMessage(ExtendedResultCode.VoucherPinRequired)) ||
                reason.equals(voucherService.getErrorMessage(ExtendedResultCode.VoucherPinIncorrect));
    }

    @Override
    public void requestValidateVoucher(String barcode, String pin) {
        // The progress state is captured before the request, so the always callback can restore it
        // on success and on failure.
        TicketVoucherEntryViewModel.VoucherEntryButtonState buttonState = progressListener.showProgress();
        voucherService.validateVoucher(barcode, pin)
                .done(ticket -> {
                    // The duplicate check uses the barcode on the returned ticket. A duplicate is
                    // reported with the "exists" message, and nothing is added or cleared.
                    if(isTicketAlreadyAdded(ticket.Barcode)) {
                        String reason = stringResources.getString(R.string.ticket_selection_voucher_exists_message);
                        voucherResultListener.handleInvalidVoucherResult(reason);
                        return;
                    }
                    addVoucher(ticket, pin);
                    clearInputFields();
                })
                .fail(reason -> {
                    // If the entered barcode is already listed, the service's reason is replaced
                    // by the "exists" message. That replaced reason never matches a pin error, so
                    // focus then goes to the barcode field.
                    if(isTicketAlreadyAdded(barcode)) {
                        reason = stringResources.getString(R.string.ticket_selection_voucher_exists_message);
                    }
                    voucherResultListener.handleInvalidVoucherResult(reason);

                    if (isInvalidPinError(reason)) {
                        inputFieldManager.focusPinField();
                    } else {
                        inputFieldManager.focusBarcodeField();
                    }
                })
                .always((state, ticket, barcodeOrReason) -> {
                    progressListener.hideProgress(buttonState);
                });
    }

    @Override
    public void requestRemoveVoucher(OrderTicket ticketToRemove) {
        TicketVoucherEntryViewModel.VoucherEntryButtonState buttonState = progressListener.showProgress();
        // On success the ticket from the service response is removed, not the one passed in.
        voucherService.removeVoucher(ticketToRemove)
                .done(removeTicketResponse -> removeVoucher(removeTicketResponse.ticket))
                .fail(response -> {
                    // A network error, bad data or Finished still removes the voucher locally.
                    // Only a server error keeps it and reports the service message. Any other code
                    // does nothing.
                    switch (response) {
                        case FailedNetworkError:
                        case FailedBadData:
                            removeVoucher(ticketToRemove);
                            break;
                        case FailedServerError:
                            voucherResultListener.handleRemoveVoucherFailed(voucherService.getErrorMessage(response));
                            break;
                        case Finished:
                            removeVoucher(ticketToRemove);
                            break;
                    }
                })
                .always((state, removeTicketResponse, response) -> {
                    progressListener.hideProgress(buttonState);
                });
    }

    @Override
    public void reloadVouchers() {
        adapter.reloadVoucherList();
    }

    @Override
    public void clear() {
        // Setting empty strings fires the field subscription, so the state listener and the add
        // button update as with a manual edit.
        barcode.set("");
        pin.set("");
    }

    /**
     * Scans the listed vouchers by exact barcode equality. A null list counts as not added.
     */
    public boolean isTicketAlreadyAdded(String barcode) {
        if(getVoucherTickets() != null) {
            for (OrderTicket ticket : getVoucherTickets()) {
                if (ticket.Barcode.equals(barcode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addVoucher(OrderTicket ticket, String pin) {
        adapter.addVoucher(ticket);
        // The voucher is stored with its pin under the current session id. The session's seat
        // state is then reset, and the listener is told last, after the adapter and the order are
        // updated.
        orderState.getSelectedTickets().getValue().addVoucher(ticket, pin, orderState.getIndexingSessionId().getValue());
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
        voucherResultListener.confirmVoucherAddition(ticket, pin);
    }

    private void clearInputFields() {
        inputFieldManager.clearInputFields();
        // The listener is notified here too, after the input field manager clears the fields.
        handleVoucherEntryStateChanged();
    }

    private void removeVoucher(OrderTicket voucher) {
        adapter.removeVoucher(voucher);
        orderState.getSelectedTickets().getValue().removeTicket(voucher);
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
        // Unlike adding, removal also clears the order's selected seats on top of the session seat
        // reset.
        orderState.getSelectedSeats().getValue().setSelectedSeats(null);

        voucherResultListener.confirmVoucherRemoval(voucher);
    }

    public void handleVoucherEntryStateChanged() {
        voucherEntryStateDataChangedListener.onVoucherEntryStateDataChanged();
    }

    public VoucherValidationResult validate() {
        // The checks are ordered so that both failing is reported before either alone. Example:
        // empty barcode, pin required and empty gives Invalid_Barcode_And_Pin. Empty barcode with
        // a filled pin fails the first check and returns Invalid_Barcode. Short-circuiting skips
        // pin.validate when the barcode is valid, and later checks run the validators again.
        if (!barcode.validate() && isVoucherPinRequired.get() && !pin.validate()) {
            return VoucherValidationResult.Invalid_Barcode_And_Pin;
        }
        if (!barcode.validate()) {
            return VoucherValidationResult.Invalid_Barcode;
        }
        if (isVoucherPinRequired.get() && !pin.validate()) {
            return VoucherValidationResult.Invalid_Pin;
        }
        return VoucherValidationResult.Valid;
    }

    /**
     * submit maps each invalid result to a field to focus; Valid sends the request.
     */
    public enum VoucherValidationResult {
        Valid,
        Invalid_Barcode_And_Pin,
        Invalid_Barcode,
        Invalid_Pin
    }
}
