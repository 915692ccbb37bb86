/*
 * Storage for MasterPass values: a transaction id, a string kept as lat, and the card wallet
 * together with the time it was last stored.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import java.util.List;

import unnamed.Card;
import org.joda.time.DateTime;

public interface IMasterPassStorage {
    String getTxnId();
    void storeTxnId(String txnId);
    String getLat();
    void storeLat(String lat);
    Card[] getCardWallet();
    void storeCardWallet(List<Card> wallet);
    DateTime getCardWalletLastStored();
}
