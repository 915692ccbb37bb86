/*
 * A compound view that offers two checkout layouts, standard and express, and shows whichever one
 * setMode selects. The other layout is hidden with GONE. Clicks on either inner button are
 * re-raised as a click on this view itself, so whoever listens on this view gets them. Visibility
 * is the only state: getMode works out the current mode from which container is shown, and
 * getSelectedCard returns a card only while the card spinner is visible. The init step must run
 * during construction, because every accessor depends on the child views it looks up.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassCheckoutMode;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;

public class MasterPassButtonView extends LinearLayout implements View.OnClickListener {

    /**
     * Its adapter is filled by setCards with WalletCardView items, and getSelectedCard relies on
     * that when it casts the selected item.
     */
    public Spinner cardList;

    /**
     * Shown or hidden as a unit by setMode; getMode reads its visibility back.
     */
    public View standardContainer;
    public ProgressBar standardProgressBar;

    /**
     * Mirrors the standard container for the express layout; when both are visible, getMode treats
     * this one as the winner.
     */
    public View expressContainer;
    public ProgressBar expressProgressBar;

    /**
     * Each constructor hands off to init() so that all child-view fields are set whichever
     * inflation path creates the view.
     */
    public MasterPassButtonView(Context context) {
        super(context);
        init();
    }

    public MasterPassButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MasterPassButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MasterPassButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The express check runs first, so Express is returned even if both containers are visible;
     * null means that neither container is visible.
     */
    public MasterPassCheckoutMode getMode() {
        if (expressContainer.getVisibility() == VISIBLE) {
            return MasterPassCheckoutMode.Express;
        } else if (standardContainer.getVisibility() == VISIBLE) {
            return MasterPassCheckoutMode.Standard;
        }

        return null;
    }

    /**
     * A hidden spinner counts as "no card chosen", so the result is null and not a stale
     * selection.
     */
    public WalletCardView getSelectedCard() {
        if (cardList.getVisibility() != VISIBLE) {
            return null;
        }

        return (WalletCardView) cardList.getSelectedItem();
    }

    /**
     * performClick calls this view's own OnClickListener, so a tap on either inner button reaches
     * the listener set on the whole view.
     */
    @Override
    public void onClick(View v) {
        super.performClick();
    }

    /**
     * The closed spinner uses the inverse row layout and the drop-down uses the plain one; each
     * row's text comes from WalletCardView.toString.
     */
    public void setCards(WalletCardView[] walletCardViews) {
        ArrayAdapter<WalletCardView> adapter = new ArrayAdapter<>(
                getContext(),
                R.layout.view_spinner_row_inverse,
                walletCardViews);
        adapter.setDropDownViewResource(R.layout.view_spinner_row);

        cardList.setAdapter(adapter);
    }

    /**
     * A null mode makes the switch throw a NullPointerException, so callers must pass a value. The
     * container being hidden is set to GONE before the other is shown.
     */
    public void setMode(MasterPassCheckoutMode newMode) {
        switch (newMode) {
            case Standard:
                expressContainer.setVisibility(GONE);
                standardContainer.setVisibility(VISIBLE);
                break;
            case Express:
                standardContainer.setVisibility(GONE);
                expressContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Both bars are toggled together, so the one in the hidden layout keeps the same state and
     * stays correct after a mode switch.
     */
    public void setProgressVisible(boolean visible) {
        standardProgressBar.setVisibility(visible ? VISIBLE : GONE);
        expressProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    private void init(Context context, AttributeSet attrs) {
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children here, and that must happen
     * before any findViewById call below can succeed.
     */
    private void init() {
        LinearLayout.inflate(getContext(), R.layout.masterpass_button_view, this);

        standardContainer = findViewById(R.id.masterpass_button_view_standard_container);
        standardProgressBar = (ProgressBar) findViewById(R.id.masterpass_button_view_standard_progress);
        findViewById(R.id.masterpass_button_view_standard_button).setOnClickListener(this);

        expressContainer = findViewById(R.id.masterpass_button_view_express_container);
        expressProgressBar = (ProgressBar) findViewById(R.id.masterpass_button_view_express_progress);
        findViewById(R.id.masterpass_button_view_express_button).setOnClickListener(this);
        cardList = (Spinner) findViewById(R.id.masterpass_button_view_cards);
    }
}
