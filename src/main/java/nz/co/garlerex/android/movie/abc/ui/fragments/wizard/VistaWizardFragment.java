/*
 * Base class for ticketing wizard steps: it labels the next button and moves forward through the
 * injected state machine. updateNextButton and nextAction both ask shouldShowOrderSummary, which
 * defaults to false and which subclasses may override. When that answer is true, nextAction opens
 * the order summary dialog instead of advancing, and checkout from the dialog then advances.
 * Subscriptions go into recycleBin, which onPause clears, so their callbacks do not run after the
 * fragment pauses. Subclasses must assign mNextButton and implement commitChanges, which runs just
 * before a direct CONTINUE.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryFragment;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.ResetOrderExpiryNotification;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.disposables.CompositeDisposable;
import androidx.fragment.app.FragmentTransaction;
import com.google.inject.Inject;
import io.reactivex.Single;
import com.squareup.otto.Subscribe;

public abstract class VistaWizardFragment extends VistaBusFragment implements IBackNavigationFragment {
    public static final String TAG = "VistaWizardFragment";

    public boolean shouldShowOrderSummary = false;

    @Inject
    public ISnackbarPresenter mSnackbarPresenter;

    /**
     * onPause calls clear rather than dispose, so the container stays usable and new subscriptions
     * can be added after resume.
     */
    public CompositeDisposable recycleBin = new CompositeDisposable();

    /**
     * Not assigned here; updateNextButton, the summary path of nextAction and showOrderSummary all
     * dereference it.
     */
    public Button mNextButton;

    @Inject
    public OrderPricing orderPricing;

    @Inject
    public IStateMachine stateMachine;

    @Inject
    public OrderState mOrderState;

    @Inject
    public IStateMachineActions stateMachineActions;

    @Inject
    public ITitleManager titleManager;

    public abstract void commitChanges();

    public void displayTitle() {

    }

    public abstract void createComponents(Bundle savedInstanceState);

    public void backAction() {
        stateMachineActions.back();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public Single<Boolean> shouldShowOrderSummary() {
        // With this default the summary is never shown, so nextAction always commits and continues
        // unless a subclass overrides it.
        return Single.just(false);
    }

    public boolean ticketsAddedToOrder() {
        SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();
        // Vouchers count too, so a selection made only of vouchers still shows a total.
        return selectedTickets.getTotalCountIncludingVouchers() > 0;
    }

    public void updateNextButton() {
        recycleBin.add(shouldShowOrderSummary()
                .subscribe(
                        showOrderSummary -> {
                            // Example: true on a step other than ticket selection gives the
                            // view-order label; on the ticket-selection step, or when the answer
                            // is false, the button shows the continue label.
                            boolean useContinue = !((showOrderSummary && !(this instanceof WizardTicketSelectionFragment)));
                            mNextButton.setText(useContinue ? R.string.general_continue : R.string.view_order);

                            if (ticketsAddedToOrder()) {
                                long orderTotal;
                                if(this instanceof WizardTicketSelectionFragment) {
                                     // The ticket-selection step shows the total with only the
                                     // override fee, while other steps show the total including
                                     // fee.
                                     orderTotal = orderPricing.getOrderTotalInCentsIncludingOverrideFeeOnly();
                                }
                                else {
                                     orderTotal = orderPricing.getOrderTotalInCentsIncludingFee();
                                }
                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                                stringBuilder
                                        .append(mNextButton.getText().toString())
                                        .append("  ")
                                        .append(new CurrencyDisplayFormatting("")
                                                .formatCurrency(mOrderState.getCinemaId().getValue(), orderTotal))
                                        .setSpan(boldSpan, 0, mNextButton.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mNextButton.setText(stringBuilder);
                            }
                        },
                        err -> {
                        }
                ));
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.hideKeyboard(getActivity());
        displayTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSnackbarPresenter.dismissAll();
        // Disposes pending subscriptions, so a nextAction still waiting on shouldShowOrderSummary
        // gets no result after the pause.
        recycleBin.clear();
    }

    @Subscribe
    public void onResetOrderExpiryNotification(ResetOrderExpiryNotification event) {
        // Do nothing
    }

    public Promise<State, String, Progress> nextAction() {
        // Settles from whichever branch the summary check takes.
        final Deferred deferred = new DeferredObject();

        recycleBin.add(shouldShowOrderSummary().subscribe(showOrderSummary -> {
                    if (showOrderSummary) {
                        VistaWizardFragment.this.showOrderSummary();
                        // Resolves at once with the unchanged current state; the actual advance
                        // comes later through the dialog's checkout.
                        deferred.resolve(stateMachine.getCurrentState());
                    } else {
                        // Runs before next(CONTINUE), so this step's changes are applied before
                        // the state machine moves on.
                        commitChanges();
                        // done, fail and progress are all forwarded, so the returned promise
                        // mirrors the state machine's.
                        stateMachineActions.next(Action.CONTINUE)
                                .done(deferred::resolve)
                                .fail(deferred::reject)
                                .progress(deferred::notify);
                    }
                },
                errors -> {
                    // Any failure of the summary check is reported as the generic network error
                    // message.
                    deferred.reject(getString(R.string.message_generic_network_error));
                }));
        return deferred;
    }

    private void showOrderSummary() {
        final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        // Dismiss any existing Order Summary dialogs
        final Fragment previousOrderSummary = getActivity().getSupportFragmentManager()
                .findFragmentByTag("SUMMARY_DUMMY");
        if (previousOrderSummary != null) {
            // Removed in the same transaction that shows the new dialog, so at most one summary
            // with this tag remains.
            transaction.remove(previousOrderSummary);
        }

        // Present the new Order Summary dialog
        transaction.addToBackStack((String) null);
        OrderSummaryFragment mOrderSummaryFragment = new OrderSummaryFragment();
        mOrderSummaryFragment.setOnCheckoutListener(() -> {
            mOrderSummaryFragment.dismiss();
            stateMachineActions.next(Action.CONTINUE);
        });
        mOrderSummaryFragment.setOnDismissListener(
                dialogInterface -> mNextButton.setEnabled(true));
        mOrderSummaryFragment.show(transaction, "SUMMARY_DUMMY");

        // Disabled while the dialog is up, so another tap cannot open a second summary.
        mNextButton.setEnabled(false);
    }
}
