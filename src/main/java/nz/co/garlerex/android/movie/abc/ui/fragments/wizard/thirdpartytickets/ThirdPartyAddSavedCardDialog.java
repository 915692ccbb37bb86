/*
 * Shows a bottom sheet where the user types a new third-party card number, and binds its layout to
 * this dialog so the view reads the current card number, its validation flag, the ticket type's
 * description and whether numbers may be remembered, all from the shared view model. When created,
 * it spans the full screen width, opens at full height and resizes around the keyboard. It then
 * raises the keyboard on the entry field. The Done key submits, and a listener on the validation
 * flag closes the dialog on success or raises the keyboard again on failure.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyAddSavedCardBinding;
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.databinding.DataBindingUtil;

public class ThirdPartyAddSavedCardDialog extends BottomSheetDialog implements IThirdPartyAddSavedCardViewBinding {
    public static final String TAG = "ThirdPartyAddSavedCardDialog";
    public ThirdPartyTicketsViewModel viewModel;

    public ThirdPartyAddSavedCardDialog(Context context, ThirdPartyTicketsViewModel viewModel) {
        super(context, R.style.TransparentBottomSheetDialogTheme);
        this.viewModel = viewModel;
    }

    /**
     * The request is posted with zero delay, so it runs on a later pass of the main thread's queue
     * after the current work, such as onCreate, has finished, not synchronously inside it.
     */
    private void showKeyBoard(final View keyBoardView) {
        keyBoardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(keyBoardView, 0);
            }
        }, 0);
    }

    @Override
    public boolean getCanRememberCard() {
        // This inverts the view model's disable flag, so a true there hides the remember option
        // here.
        return !viewModel.getDisableRememberThirdPartyTicketCardNumbers();
    }

    @Override
    public ObservableField<String> getCardNumberToAdd() {
        return viewModel.currentCard.cardNumber;
    }

    @Override
    public String getCardType() {
        return viewModel.ticketTracker.getType().Description;
    }

    @Override
    public ObservableField<Boolean> getHasBeenValidated() {
        return viewModel.currentCard.hasBeenValidated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No parent is given and the view is not attached here, because setContentView below
        // attaches the root.
        final ThirdPartyAddSavedCardBinding binding = (ThirdPartyAddSavedCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.third_party_add_saved_card, null, false);
        binding.setViewBinding(this);

        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // The width is the display's full pixel width and the height wraps the content.
        final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setContentView(binding.getRoot(), params);

        // The content's parent is the bottom sheet container that carries the behavior
        View parent = (View) binding.getRoot().getParent();
        // This cast only holds after setContentView, once the container exists and its
        // CoordinatorLayout params carry a BottomSheetBehavior.
        BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
        // The peek height is the whole screen height, so the collapsed state already shows the
        // entire sheet. For example, on a 1920-pixel-tall display a peek of 1920 leaves nothing
        // hidden below.
        behavior.setPeekHeight(displayMetrics.heightPixels);

        // ADJUST_RESIZE shrinks the window around the soft keyboard, which keeps the entry field
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        showKeyBoard(binding.thirdPartyEntryMemberCard);

        viewModel.currentCard.hasBeenValidated.changeEvent.addListener(new ChangeEvent.Listener<Boolean>() {
            @Override
            public void onChanged(Boolean oldValue, Boolean newValue) {
                // A null value is ignored. True means the card passed validation, so the dialog
                // closes. False re-opens the keyboard so the user can retry.
                if (newValue != null) {
                    if (newValue) {
                        dismiss();
                    } else {
                        showKeyBoard(binding.thirdPartyEntryMemberCard);
                    }
                }
            }
        });

        binding.thirdPartyEntryMemberCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the Done action submits and is consumed. Any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The outcome does not come back through this call. It arrives later through the
     * hasBeenValidated listener registered in onCreate.
     */
    @Override
    public void submit() {
        viewModel.submit();
    }
}
