/*
 * Shows a bottom sheet listing the saved card numbers held by the shared view model. Tapping a row
 * makes that number the current card and submits it. "Add new" closes this sheet and opens the add
 * dialog on the same view model. The inner adapter builds a fresh row model on each bind. Only the
 * row matching the current card receives the live validation flag and message, so every change of
 * that flag redraws all rows. The sheet closes when the flag turns true.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardsBinding;
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.databinding.DataBindingUtil;

public class ThirdPartySavedCardsDialog extends BottomSheetDialog implements IThirdPartySavedCardsViewBinding {
    public static final String TAG = "ThirdPartySavedCardsDialog";
    /**
     * This view model is shared with the add dialog and the list rows, and all of them read and
     * write its currentCard.
     */
    public ThirdPartyTicketsViewModel viewModel;

    public ThirdPartySavedCardsDialog(Context context, ThirdPartyTicketsViewModel viewModel) {
        super(context, R.style.TransparentBottomSheetDialogTheme);

        this.viewModel = viewModel;
    }

    @Override
    public void addNew() {
        // This sheet is dismissed before the add dialog appears. The same view model is passed on,
        // so the card entered there and its validation state are the ones this code reads.
        this.dismiss();
        new ThirdPartyAddSavedCardDialog(this.getContext(), viewModel).show();
    }

    @Override
    public String getCardType() {
        return viewModel.ticketTracker.getType().Description;
    }

    @Override
    public ObservableField<Boolean> getValidationState() {
        return viewModel.currentCard.hasBeenValidated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        final ThirdPartySavedCardsBinding binding = (ThirdPartySavedCardsBinding) DataBindingUtil.inflate(inflater, R.layout.third_party_saved_cards, null, false);
        binding.setViewBinding(this);

        // This dialog is passed as the rows' callback, so a tapped row reaches select below.
        final ThirdPartySavedCardsAdapter adapter = new ThirdPartySavedCardsAdapter(this.viewModel, inflater, this);
        binding.thirdPartySavedCardsRecyclerView.setAdapter(adapter);

        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setContentView(binding.getRoot(), params);

        // The content's parent is the bottom sheet container that carries the behavior
        View parent = (View) binding.getRoot().getParent();
        BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
        // As in the add dialog, a peek equal to the screen height makes the sheet open fully
        // expanded.
        behavior.setPeekHeight(displayMetrics.heightPixels);

        viewModel.currentCard.hasBeenValidated.changeEvent.addListener(new ChangeEvent.Listener<Boolean>() {
            @Override
            public void onChanged(Boolean oldValue, Boolean newValue) {
                // Every change, including to null, rebinds all rows, because each row copies the
                // validation state only at bind time. This is also the only refresh this adapter
                // gets, since it registers no listener on savedCards.
                adapter.notifyDataSetChanged();
                if (newValue != null) {
                    if (newValue) {
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void select(String cardNumber) {
        // The current number is set before submitting, so rows compared against
        // currentCard.cardNumber on the next bind show the result on this card's row.
        viewModel.currentCard.cardNumber.set(cardNumber);
        viewModel.submit();
    }

    /**
     * Maps viewModel.savedCards to rows, wrapping each one in an immutable item model that the row
     * layout binds to.
     */
    public class ThirdPartySavedCardsAdapter extends RecyclerView.Adapter<ThirdPartySavedCardsAdapter.ViewHolder> {
        public final LayoutInflater inflater;
        public final ThirdPartyTicketsViewModel viewModel;
        public final IThirdPartySavedCardsViewBinding thirdPartySavedCardsView;

        public ThirdPartySavedCardsAdapter(ThirdPartyTicketsViewModel viewModel, LayoutInflater inflater, IThirdPartySavedCardsViewBinding thirdPartySavedCardsView) {
            this.inflater = inflater;
            this.viewModel = viewModel;
            this.thirdPartySavedCardsView = thirdPartySavedCardsView;
        }

        @Override
        public int getItemCount() {
            return viewModel.savedCards.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ThirdPartySavedCardBinding binding = holder.getBinding();

            String cardNumber = viewModel.savedCards.get(position);
            // Rows other than the current card show as not validated with an empty message.
            Boolean hasBeenValidated = false;
            String validationMessage = "";

            // Only an exact match picks up the live state. For example, with saved ["111","222"]
            // and current "222" carrying an error message, row 0 gets false and "", and row 1 gets
            // the flag and the message.
            if (viewModel.currentCard.cardNumber.get().equals(cardNumber)) {
                hasBeenValidated = viewModel.currentCard.hasBeenValidated.get();
                validationMessage = viewModel.currentCard.validationMessage.get();
            }

            // The position is kept so the row layout can read it through getCardPosition.
            ThirdPartySavedCardViewModel itemViewModel = new ThirdPartySavedCardViewModel(viewModel.savedCards.get(position),
                    hasBeenValidated, validationMessage, position);
            binding.setViewBinding(itemViewModel);
        }

        @Override
        public ThirdPartySavedCardsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent but not attached, because RecyclerView adds
            // it itself.
            ThirdPartySavedCardBinding binding = ThirdPartySavedCardBinding.inflate(inflater, parent, false);
            return new ThirdPartySavedCardsAdapter.ViewHolder(binding.getRoot());
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }

            public ThirdPartySavedCardBinding getBinding() {
                // This returns the binding that data binding tied to itemView when
                // onCreateViewHolder inflated it.
                return (ThirdPartySavedCardBinding) DataBindingUtil.getBinding(this.itemView);
            }
        }

        /**
         * Holds a snapshot of one card row, built on each bind. Its tap handler checks the live
         * view model state, not this snapshot.
         */
        class ThirdPartySavedCardViewModel implements IThirdPartySavedCardViewBinding {
            public final String cardNumber;
            public final Boolean hasBeenValidated;
            public final String message;
            public final int cardNumberPosition;

            public ThirdPartySavedCardViewModel(String cardNumber, Boolean hasBeenValidated, String message, int cardNumberPosition) {
                this.cardNumber = cardNumber;
                this.hasBeenValidated = hasBeenValidated;
                this.message = message;
                this.cardNumberPosition = cardNumberPosition;
            }

            @Override
            public String getCardNumber() {
                return this.cardNumber;
            }

            @Override
            public int getCardPosition() {
                return this.cardNumberPosition;
            }

            @Override
            public Boolean getHasBeenValidated() {
                return this.hasBeenValidated;
            }

            @Override
            public String getValidationMessage() {
                return message;
            }

            @Override
            public void select() {
                // The tap goes forward only when the current card's flag is exactly false and its
                // message is empty. A null flag, a true flag or a non-empty message makes the tap
                // do nothing.
                if (viewModel.currentCard.hasBeenValidated.get() != null &&
                        !viewModel.currentCard.hasBeenValidated.get() &&
                        viewModel.currentCard.validationMessage.get().isEmpty()) {
                    thirdPartySavedCardsView.select(cardNumber);
                }
            }
        }
    }
}
