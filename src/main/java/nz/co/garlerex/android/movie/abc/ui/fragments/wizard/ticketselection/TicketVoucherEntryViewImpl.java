package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;

import unnamed.OrderTicket;

/**
 * A RelativeLayout that inflates the voucher entry layout through data binding and forwards scan,
 * add, Enter-key and focus events to its bound view model. Only the long constructor creates a
 * view model; with the other constructors, `setViewModel` must run before any listener fires,
 * because every handler dereferences `binding.getViewModel()`. While a voucher request runs,
 * `showProgress` hides the buttons and disables the fields. It returns the earlier button
 * visibility, which `hideProgress` puts back.
 */
public class TicketVoucherEntryViewImpl extends RelativeLayout implements TicketVoucherEntryView {

    public ViewTicketVoucherEntryBinding binding;

    public TicketVoucherEntryViewImpl(Context context) {
        super(context);
        init();
    }

    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TicketVoucherEntryViewImpl(
            Context context,
            VoucherSettings voucherSettings,
            IVoucherService voucherService,
            TicketVoucherEntryViewModelImpl.VoucherResultListener voucherResultListener,
            TicketVoucherEntryViewModelImpl.UserControlManager userControlManager,
            BarcodeScanner barcodeScanner,
            StringResources stringResources,
            TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener mVoucherEntryStateDataChangedListener,
            OrderState orderState,
            FeeService feeService,
            SeatingData seatingModel,
            TicketData ticketData
    ) {
        super(context);
        init();

        // This view is passed in twice, once for each role it implements: input-field manager and
        // progress listener.
        setViewModel(new TicketVoucherEntryViewModelImpl(
                voucherSettings,
                this,
                voucherService,
                voucherResultListener,
                userControlManager,
                barcodeScanner,
                this,
                stringResources,
                mVoucherEntryStateDataChangedListener,
                orderState,
                feeService,
                seatingModel,
                ticketData
        ));
        // Length limits are applied only after the view model is bound. The other constructors get
        // no limits unless `setInputFieldsMaxLength` is called.
        setInputFieldsMaxLength(binding.getViewModel());
    }

    private void init() {
        // With attachToParent set to true, the inflated layout becomes a child of this view.
        binding = ViewTicketVoucherEntryBinding
                .inflate(LayoutInflater.from(getContext()), this, true);

        binding.scanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.getViewModel().openBarcodeScanner();
            }
        });

        binding.barcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacting only to ACTION_DOWN makes one Enter press submit once, since the key-up
                // event arrives too. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    binding.getViewModel().submit();
                }
                return false;
            }
        });

        binding.pin.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    binding.getViewModel().submit();
                }
                return false;
            }
        });

        binding.addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.getViewModel().submit();
            }
        });

        // Any focus change on the add button, gained or lost, re-evaluates entry state. The pin
        // field below does the same; the barcode field has no focus listener.
        binding.addButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.getViewModel().handleVoucherEntryStateChanged();
            }
        });

        binding.pin.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                binding.getViewModel().handleVoucherEntryStateChanged();
            }
        });
    }

    private void setAdapter() {
        // The adapter can only be attached once a view model exists; `setViewModel` calls this
        // after binding.
        if (binding.getViewModel() != null) {
            binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.list.setAdapter(binding.getViewModel().getAdapter());
        }
    }

    /**
     * The fields are made unfocusable as well as disabled, so focus cannot land in them
     * mid-request. Controls outside this view are toggled through the user control manager.
     */
    private void setInProgress(boolean inProgress) {
        binding.barcode.setEnabled(!inProgress);
        binding.barcode.setFocusable(!inProgress);
        binding.barcode.setFocusableInTouchMode(!inProgress);

        binding.pin.setEnabled(!inProgress);
        binding.pin.setFocusable(!inProgress);
        binding.pin.setFocusableInTouchMode(!inProgress);

        binding.addButton.setEnabled(!inProgress);

        binding.progress.setVisibility(inProgress ? VISIBLE : GONE);

        // Updates the binding variable so layout expressions can react to the progress state.
        binding.setProgressBarEnabled(inProgress);

        if (inProgress) {
            binding.getViewModel().getUserControlManager().disableControls();
        } else {
            binding.getViewModel().getUserControlManager().enableControls();
        }
    }

    @Override
    public void clearInputFields() {
        // Clears the visible text first, then the view model's own entry state.
        binding.barcode.setText("");
        binding.pin.setText("");

        binding.getViewModel().clear();
    }

    @Override
    public void focusBarcodeField() {
        // Posting defers the focus request until after queued UI work, then places the cursor at
        // the end of the existing text.
        binding.barcode.post(new Runnable() {
            @Override
            public void run() {
                binding.barcode.requestFocus();

                binding.barcode.setSelection(binding.barcode.getText().length());
            }
        });
    }

    @Override
    public void focusPinField() {
        binding.pin.post(new Runnable() {
            @Override
            public void run() {
                binding.pin.requestFocus();

                binding.pin.setSelection(binding.pin.getText().length());
            }
        });
    }

    @Override
    public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData() {
        return binding.getViewModel().getVoucherEntryStateData();
    }

    @Override
    public void hideProgress(TicketVoucherEntryViewModel.VoucherEntryButtonState voucherEntryButtonState) {
        binding.scanButton.setVisibility(voucherEntryButtonState.CameraButtonVisibility);
        binding.addButton.setVisibility(voucherEntryButtonState.AddButtonVisibility);

        setInProgress(false);
    }

    @Override
    public boolean isBarcodeFieldFocused() {
        return binding.barcode.isFocused();
    }

    @Override
    public boolean isPinFieldFocused() {
        return binding.pin.isFocused();
    }

    @Override
    public void reloadVouchers() {
        binding.getViewModel().reloadVouchers();
    }

    @Override
    public void restoreVoucherEntryState(TicketVoucherEntryViewModel.VoucherEntryStateData voucherStateData) {
        binding.getViewModel().restoreVoucherEntryState(voucherStateData);
    }

    public void setInputFieldsMaxLength(TicketVoucherEntryViewModel viewModel) {
        // Without a view model there are no limits to read, so the existing filters stay.
        if (viewModel == null) {
            return;
        }

        // Replaces any existing filters on the barcode field with a single length filter.
        binding.barcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getVoucherMaxLength())});

        // A pin limit of zero or less leaves the pin field's filters unchanged.
        if (binding.getViewModel().getPinMaxLength() > 0) {
            binding.pin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getPinMaxLength())});
        }
    }

    @Override
    public void setViewModel(TicketVoucherEntryViewModel viewModel) {
        // Only `TicketVoucherEntryViewModelImpl` is accepted; any other implementation throws
        // ClassCastException here.
        binding.setViewModel((TicketVoucherEntryViewModelImpl) viewModel);
        setAdapter();
    }

    @Override
    public void setVouchers(List<OrderTicket> lastTickets) {
        binding.getViewModel().setVoucherTickets(lastTickets);
    }

    @Override
    public TicketVoucherEntryViewModel.VoucherEntryButtonState showProgress() {
        // Records the button visibility before hiding, so `hideProgress` can restore exactly what
        // was shown.
        TicketVoucherEntryViewModel.VoucherEntryButtonState voucherEntryButtonState =
                new TicketVoucherEntryViewModel.VoucherEntryButtonState(binding.scanButton.getVisibility(), binding.addButton.getVisibility());

        // Only visible buttons are hidden; INVISIBLE or GONE ones keep their state in the
        // snapshot.
        if (binding.scanButton.getVisibility() == VISIBLE) {
            binding.scanButton.setVisibility(GONE);
        }

        if (binding.addButton.getVisibility() == VISIBLE) {
            binding.addButton.setVisibility(GONE);
        }

        setInProgress(true);

        return voucherEntryButtonState;
    }
}
