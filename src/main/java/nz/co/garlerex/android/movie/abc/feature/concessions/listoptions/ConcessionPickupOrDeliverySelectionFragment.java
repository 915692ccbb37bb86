/*
 * Shows one wizard step where the user picks a concession delivery mode, drawing the option list
 * and the enabled state of Continue from its view model. onCreate injects dependencies and obtains
 * the view model. onCreateView binds the option list and creates the order-timer helper. onResume
 * then sets the title and hands this fragment to the footer manager as the footer source.
 * getFooterContent builds the Continue footer and restarts the order timer. onStart and onStop
 * forward to the view model, so its state-machine listener is registered only while the fragment
 * is started, and onPause empties the footer container.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPickupOrDeliverySelectionBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import androidx.databinding.DataBindingUtil;
import javax.inject.Inject;

public class ConcessionPickupOrDeliverySelectionFragment extends VistaWizardFragment implements IFooter {

    @Inject
    public ITitleManager titleManager;

    @Inject
    public IFooterActivityManager footerActivityManager;

    @Inject
    public OrderState orderState;

    @Inject
    public PaymentSettings paymentSettings;

    @Inject
    public LoyaltyMemberStorage loyaltyMemberStorage;

    /**
     * Assigned in onCreate, so onCreateView, onResume and the footer code all rely on onCreate
     * having run first.
     */
    public ConcessionPickupOrDeliverySelectionViewModel viewModel;

    /**
     * Container received in onCreateFooter and kept so onPause can empty it; it stays null until
     * that callback has run.
     */
    public ViewGroup footer;
    public OrderTimerViewHelper orderTimerHelper;
    /**
     * Replaced each time the footer content is built; the previous timeout is cancelled first in
     * resumeTimer.
     */
    public OrderTimeout orderTimeout;

    @Override
    public void createComponents(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FragmentConcessionPickupOrDeliverySelectionBinding binding = (FragmentConcessionPickupOrDeliverySelectionBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_concession_pickup_or_delivery_selection, container, false);

        // The layout list is given the view model's own observable item list rather than a copy of
        // its contents.
        binding.deliveryOptionsList.setItems(viewModel.deliveryOptions.items);

        View rootView = binding.getRoot();
        // resumeTimer reads this helper's text view, so footer content must be built after
        // onCreateView has run.
        orderTimerHelper = new OrderTimerViewHelper(rootView, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the views this fragment put in the footer container, so they are not left behind
        // while the fragment is paused.
        removeFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set Title Bar
        titleManager.displayTitle(viewModel.getTitle());

        // Set Footer
        footerActivityManager.displayFooter(getActivity(), this, false);
    }

    @Override
    public void commitChanges() {
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        LayoutFooterContinueBinding binding = LayoutFooterContinueBinding.inflate(inflater);
        // Passes the ObservableBoolean itself, so the button's enabled state follows later changes
        // to the selection.
        binding.setIsFooterEnabled(viewModel.continueEnabled);
        binding.setFooterHandler(() -> {
            // onContinue checks continueEnabled again, so a tap that reaches it while no option is
            // selected does nothing.
            viewModel.onContinue();
        });

        // The timer is restarted whenever a new footer is built, so the countdown is bound to the
        // current timer view.
        resumeTimer();

        return binding.getRoot();
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
        this.footer = footer;
    }

    private void removeFooter() {
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    private void resumeTimer() {
        // Cancels the timeout from the previous footer before a new one is created, so an earlier
        // timer does not keep running next to the new one.
        OrderTimeout.cancelTimer(orderTimeout);
        // The final argument is true only when no loyalty member is logged in.
        orderTimeout = OrderTimeout.resumeTimer(getFragmentManager(), orderState, paymentSettings,
                orderTimerHelper.getTimerTextView(), getContext(), !loyaltyMemberStorage.isMemberLoggedIn());
        orderTimerHelper.refreshState(orderTimeout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        // Looks the view model up under the "DeliveryModeSelection" key and builds one with the
        // no-argument constructor only when the lookup finds none.
        viewModel = ViewModelUtils.INSTANCE.findOrCreateViewModel(this, "DeliveryModeSelection", ConcessionPickupOrDeliverySelectionViewModel::new);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }
}
