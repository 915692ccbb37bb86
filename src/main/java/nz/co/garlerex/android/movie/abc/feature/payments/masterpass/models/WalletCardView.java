/*
 * Holds a wallet card's id and number; its text form masks everything but the number's last four
 * characters.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models;

import unnamed.StringBuilders;

/**
 * The View model for a wallet credit card.
 */
public class WalletCardView {

    public final String id;
    public final String number;

    public WalletCardView(String id, String number) {
        this.id = id;
        this.number = number;
    }

    @Override
    public String toString() {
        // The spinner rows display this text: for example, a number ending 1234 renders as
        // "****1234".
        return StringBuilders.create("****").append(number.substring(number.length() - 4)).toString();
    }
}
