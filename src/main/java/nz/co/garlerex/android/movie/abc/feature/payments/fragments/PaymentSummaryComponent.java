/*
 * Renders the payment summary: the order total (with recognition points appended when the order
 * earns any), an optional notice when credit payment is disabled, the outstanding balance, and one
 * row per partial payment. Dependencies are injected in onCreate and views are bound in
 * onCreateView. The first render happens in onViewCreated from the presenter's current partial
 * payments. onResume registers the fragment with PaymentPresenter as its summary, so later changes
 * arrive through update. Rows for failed payments let the user tap to read the error or long-press
 * to ask the presenter to remove that payment.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayments;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

/**
 * PaymentSummaryComponent displays payment summary information including the grand total, the awaiting amount and the list of individual partial payment summaries.
 */
public class PaymentSummaryComponent extends Fragment implements PaymentSummary {

    public static final String TAG = "PaymentSummaryComponent";

    @Inject
    public PaymentPresenter mPaymentPresenter;

    @Inject
    public OrderState mOrderState;

    @Inject
    public AppSettings mSettings;

    @Inject
    public IErrorPresenter mErrorPresenter;

    @Inject
    public CurrencyDisplayFormatting mCurrencyDisplayFormatting;

    @Inject
    public StringResources mStringResources;

    public TextView mTotalText;
    public TextView mOutstandingText;
    public LinearLayout mPaymentPartsLayout;
    public TextView mCreditDisabledMsg;

    @Override
    public boolean isAddedToActivity() {
        return super.isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run here, before onCreateView and onViewCreated, because those read the
        // injected presenter, settings and formatters.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching it; the fragment manager adds the returned root
        // to container.
        View root = inflater.inflate(R.layout.fragment_component_payment_summary, container, false);

        mTotalText = (TextView) root.findViewById(R.id.fragment_component_payment_summary_total);
        mOutstandingText = (TextView) root.findViewById(R.id.fragment_component_payment_summary_outstanding);
        mPaymentPartsLayout = (LinearLayout) root.findViewById(R.id.fragment_component_payment_parts);
        mCreditDisabledMsg = (TextView) root.findViewById(R.id.fragment_wizard_payment_credit_disabled);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the presenter holds this instance as the summary it pushes
        // updates to.
        mPaymentPresenter.setPaymentSummary(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Update state initially given the partial payments set
        update(mPaymentPresenter.getPartialPayments());
    }

    /**
     * Dynamically appends partial payments represented by <class>PartialPayment</class> into the payment parts layout.
     *
     * @param partialPayments The set of <class>PartialPayments</class> made to this transaction
     */
    private void setupIndividualPayments(final PartialPayments partialPayments) {
        // Clearing first makes each update rebuild the list, so repeated calls do not append
        // duplicate rows.
        mPaymentPartsLayout.removeAllViews();

        // One listener is shared by every row and reads the payment from the clicked view's tag,
        // which is why each error icon is tagged below. An empty error message falls back to a
        // generic payment-problem string.
        View.OnClickListener errorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartialPayment payment = (PartialPayment) v.getTag();
                if (NullSafeStringUtils.isEmpty(payment.getErrorMessage())) {
                    mErrorPresenter.showError(mStringResources.getString(R.string.processing_error_payment_problem));
                } else {
                    mErrorPresenter.showError(payment.getErrorMessage());
                }
            }
        };

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press removes the failed payment through the presenter; returning true
                // consumes the event so no click follows.
                mPaymentPresenter.removePayment((PartialPayment) v.getTag());
                return true;
            }
        };

        for (final PartialPayment partialPayment : partialPayments) {
            // Each row is inflated with no parent and then added to mPaymentPartsLayout at the end
            // of the loop.
            View paymentPart = LayoutInflater.from(getActivity()).inflate(R.layout.view_payment_part, null, false);

            ImageView error = (ImageView) paymentPart.findViewById(R.id.view_payment_part_error);
            TextView title = (TextView) paymentPart.findViewById(R.id.view_payment_part_name);
            TextView note = (TextView) paymentPart.findViewById(R.id.view_payment_part_note);
            TextView amount = (TextView) paymentPart.findViewById(R.id.view_payment_part_amount);

            // Check for and apply errors relative to this particular partial payment
            if (partialPayment.isFailed()) {

                // Error icon shows the error on click and removes the payment on long click
                error.setVisibility(View.VISIBLE);
                error.setClickable(true);
                error.setTag(partialPayment);

                error.setOnClickListener(errorListener);
                error.setOnLongClickListener(longClickListener);
                // Failed rows show the error icon in place of the amount.
                amount.setVisibility(View.GONE);
            } else {
                error.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
            }

            title.setText(partialPayment.getTitle());
            note.setText(partialPayment.getNote());
            // A preset display amount wins; otherwise the cents amount is formatted in the current
            // cinema's currency. PointsPaymentPresenter sets a display amount, so points rows keep
            // its points-and-currency text.
            String amountString = partialPayment.getDisplayAmount() == null ?
                    //recalc string for amount if required
                    mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId().getValue(), partialPayment.getAmountInCents()) :
                    // else process static string for amount
                    partialPayment.getDisplayAmount();
            amount.setText(amountString);

            mPaymentPartsLayout.addView(paymentPart);
        }
    }

    @Override
    public void update(final PartialPayments partialPayments) {
        // update can be reached before onCreateView has bound the views. Returning early keeps it
        // from touching null views, and onViewCreated renders later.
        if (mTotalText == null) { // Ignore calls if initalized too soon
            return;
        }

        // The notice shows only when the payment method is DISABLED and a non-empty message is
        // configured. Otherwise it is hidden, so an earlier notice does not remain.
        if (mSettings.getPaymentMethod().equals(PaymentMethod.DISABLED) && !NullSafeStringUtils.isEmpty(mSettings.getCreditDisabledMessage())) {
            mCreditDisabledMsg.setText(mSettings.getCreditDisabledMessage());
            mCreditDisabledMsg.setVisibility(View.VISIBLE);
        } else {
            mCreditDisabledMsg.setVisibility(View.GONE);
        }

        CharSequence total = mStringResources.getString(R.string.payment_summary_total_amount,  mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId().getValue(), partialPayments.getOrderTotalCents()));

        if (partialPayments.getOrderTotalRecognitionPoints() > 0) {
            CharSequence points = mStringResources.getString(R.string.ticket_points_format, mSettings.getFormattedPoints(partialPayments.getOrderTotalRecognitionPoints()));
            // The span starts at total.length(), which is the index of the joining space, so only
            // the space and the points text take the points style. For example, with a
            // 12-character total the span covers index 12 to the end.
            SpannableStringBuilder builder = new SpannableStringBuilder(total);
            builder.append(" ").append(points);
            TextAppearanceSpan span = new TextAppearanceSpan(mTotalText.getContext(), R.style.TextAppearance_AppTheme_Points);
            builder.setSpan(span, total.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            total = builder;
        }

        mTotalText.setText(total);

        // getView() is null before the view exists or after it is destroyed. In that case section
        // visibility and outstanding text are left as they are, but the total and the rows still
        // update.
        if (getView() != null) {
            if (partialPayments.isEmpty()) {
                // Hide payment parts and outstanding view when there are no payment parts
                getView().findViewById(R.id.fragment_component_payment_parts_section).setVisibility(View.GONE);
            } else {
                // The outstanding amount is recomputed only when there are payments; a hidden
                // section keeps its old text.
                getView().findViewById(R.id.fragment_component_payment_parts_section).setVisibility(View.VISIBLE);
                mOutstandingText.setText(mStringResources.getString(R.string.payment_summary_outstanding_amount, mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId().getValue(), partialPayments.getBalanceCents())));
            }
        }

        setupIndividualPayments(partialPayments);
    }
}
