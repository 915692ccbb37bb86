package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;

/**
 * What the Masterpass presenter shows: the wallet's cards, the checkout mode, and progress.
 */
public interface IMasterPassView {
    WalletCardView getSelectedCard();

    void setCards(WalletCardView[] cardViews);

    void setMode(MasterPassCheckoutMode mode);

    void setLoadingProgressVisible(boolean isVisible);

    void setPaymentProgressVisible(boolean isVisible);
}
