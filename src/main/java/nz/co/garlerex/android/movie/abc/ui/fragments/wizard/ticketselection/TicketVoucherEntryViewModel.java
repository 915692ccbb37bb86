/*
 * Contract of the voucher entry view model, plus two value holders. One is a snapshot of button
 * visibility taken while progress is shown. The other holds the barcode and pin fields' text,
 * focus and error state, which round-trips through a Bundle under six fixed keys.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.os.Bundle;

import unnamed.OrderTicket;

public interface TicketVoucherEntryViewModel {
    void clear();

    VoucherRecyclerViewAdapter getAdapter();
    boolean getAddButtonEnabled();

    int getPinMaxLength();

    VoucherEntryStateData getVoucherEntryStateData();

    int getVoucherMaxLength();

    void reloadVouchers();
    void requestRemoveVoucher(OrderTicket ticket);

    void requestValidateVoucher(String barcode, String pin);

    void restoreVoucherEntryState(VoucherEntryStateData voucherStateData);

    /**
     * Holds Android View visibility values captured by `showProgress` and reapplied by
     * `hideProgress`.
     */
    class VoucherEntryButtonState {
        public int CameraButtonVisibility;
        public int AddButtonVisibility;

        public VoucherEntryButtonState(int cameraButtonVisibility, int addButtonVisibility) {
            CameraButtonVisibility = cameraButtonVisibility;
            AddButtonVisibility = addButtonVisibility;
        }
    }

    /**
     * Entry-field state that survives recreation through `saveToBundle` and `restoreFromBundle`.
     */
    class VoucherEntryStateData {

        public static final String BARCODE_KEY = "voucherBarcode";
        public static final String BARCODE_FOCUSED_KEY = "voucherBarcodeFocused";
        public static final String BARCODE_ERROR_KEY = "voucherBarcodeError";
        public static final String PIN_KEY = "voucherPin";
        public static final String PIN_FOCUSED_KEY = "voucherPinCursorFocused";
        public static final String PIN_ERROR_KEY = "voucherPinError";

        public String barcode;
        public boolean isBarcodeFieldFocused;
        public String barcodeError;

        public String pin;
        public boolean isPinFieldFocused;
        public String pinError;

        public VoucherEntryStateData() {
            init();
        }

        /**
         * A null bundle yields defaults: empty text, nothing focused, no errors. A missing key
         * yields null for strings and false for flags, so restored text can be null.
         */
        public static VoucherEntryStateData restoreFromBundle(Bundle bundle) {
            VoucherEntryStateData voucherStateData = new VoucherEntryStateData();

            if (bundle == null) {
                return voucherStateData;
            }

            voucherStateData.barcode = bundle.getString(BARCODE_KEY);
            voucherStateData.isBarcodeFieldFocused = bundle.getBoolean(BARCODE_FOCUSED_KEY);
            voucherStateData.barcodeError = bundle.getString(BARCODE_ERROR_KEY);

            voucherStateData.pin = bundle.getString(PIN_KEY);
            voucherStateData.isPinFieldFocused = bundle.getBoolean(PIN_FOCUSED_KEY);
            voucherStateData.pinError = bundle.getString(PIN_ERROR_KEY);
            return voucherStateData;
        }

        /**
         * Resets to empty text, no focus and no errors; both constructors call it, so every field
         * starts defined.
         */
        public void init() {
            barcode = "";
            isBarcodeFieldFocused = false;
            barcodeError = null;

            pin = "";
            isPinFieldFocused = false;
            pinError = null;
        }

        /**
         * The bundle must be non-null. All six keys are written, matching what `restoreFromBundle`
         * reads.
         */
        public void saveToBundle(Bundle bundle) {
            bundle.putString(BARCODE_KEY, barcode);
            bundle.putBoolean(BARCODE_FOCUSED_KEY, isBarcodeFieldFocused);
            bundle.putString(BARCODE_ERROR_KEY, barcodeError);

            bundle.putString(PIN_KEY, pin);
            bundle.putBoolean(PIN_FOCUSED_KEY, isPinFieldFocused);
            bundle.putString(PIN_ERROR_KEY, pinError);
        }

        public VoucherEntryStateData(String barcode, boolean barcodeFocused, String barcodeError, String pin, boolean pinFocused, String pinError) {
            // All six fields are then overwritten from the arguments, so nulls passed in stay
            // null.
            init();

            this.barcode = barcode;
            this.isBarcodeFieldFocused = barcodeFocused;
            this.barcodeError = barcodeError;

            this.pin = pin;
            this.isPinFieldFocused = pinFocused;
            this.pinError = pinError;
        }

        /**
         * The callback carries no data; receivers read the current state themselves.
         */
        public interface VoucherEntryStateDataChangedListener {
            void onVoucherEntryStateDataChanged();
        }
    }
}
