/*
 * Persists wallet data per loyalty member in one private SharedPreferences file: the lat value,
 * the transaction id, the card list as JSON, and the time that list was saved. Each key gets ":"
 * plus the current loyalty member id appended, so the data a caller sees follows whichever member
 * is signed in at the moment of the call. The preferences are opened lazily on first use and kept
 * for later calls.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.IClock;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;

import unnamed.Card;
import org.joda.time.DateTime;
import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

public class MasterPassStorage implements IMasterPassStorage {
    public static final String STORAGE_FILE_NAME = "MasterPass";
    public static final String KEY_NAME_LAT = "lat";
    public static final String KEY_TXN_ID = "precheckoutTransactionId";
    public static final String KEY_CARD_WALLET = "cardWallet";
    public static final String KEY_CARD_WALLET_DATE = "cardWalletDate";

    public final Context context;
    public final LoyaltyService loyaltyService;
    public final IClock clock;
    /**
     * Stays null until the first getPrefs call opens the file.
     */
    public SharedPreferences sharedPreferences;

    @Inject
    public MasterPassStorage(Context context, LoyaltyService loyaltyService, IClock clock) {
        this.context = context;
        this.loyaltyService = loyaltyService;
        this.clock = clock;
    }

    private String getLatKey(){
        // For example, member id 42 gives "lat:42". A null id gives "lat:null" by string
        // concatenation, one slot shared by every call made while no id is set.
        return KEY_NAME_LAT + ":" + loyaltyService.getLoyaltyMemberId();
    }

    private String getTxnIdKey() {
        return KEY_TXN_ID +":" + loyaltyService.getLoyaltyMemberId();
    }

    private String getCardWalletKey(){
        return KEY_CARD_WALLET + ":" + loyaltyService.getLoyaltyMemberId();
    }

    private String getCardWalletDateKey() {
        return KEY_CARD_WALLET_DATE +":" + loyaltyService.getLoyaltyMemberId();
    }

    @Override
    public String getLat() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getString(getLatKey(), null);
    }

    @Override
    public void storeLat(String lat) {
        final SharedPreferences prefs = getPrefs();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // Storing null removes the key, so getLat then returns null.
        prefs.edit().putString(getLatKey(), lat).apply();
    }

    @Override
    public String getTxnId(){
        final SharedPreferences prefs = getPrefs();
        return prefs.getString(getTxnIdKey(), null);
    }

    @Override
    public void storeTxnId(String txnId){
        final SharedPreferences prefs = getPrefs();
        prefs.edit().putString(getTxnIdKey(), txnId).apply();
    }

    @Override
    public Card[] getCardWallet() {
        final SharedPreferences prefs = getPrefs();
        String json = prefs.getString(getCardWalletKey(), null);
        if (json != null) {
            // The list is stored as JSON text and parsed back into an array on every read.
            return Json.parse(json, Card[].class);
        }
        return null;
    }

    @Override
    public DateTime getCardWalletLastStored() {
        final SharedPreferences prefs = getPrefs();
        // A missing value defaults to 0, which maps to null, the same as a list that was never
        // saved or was cleared.
        long dateMilli = prefs.getLong(getCardWalletDateKey(), 0);
        if(dateMilli > 0)
            return new DateTime(dateMilli);
        return null;
    }

    @Override
    public void storeCardWallet(List<Card> cardWallet) {
        final SharedPreferences prefs = getPrefs();
        // The list and its save time are written in one edit, so they are saved together and
        // removed together.
        if (cardWallet != null) {
            prefs.edit()
                    .putString(getCardWalletKey(), Json.serialize(cardWallet))
                    .putLong(getCardWalletDateKey(), clock.getNow().toInstant().getMillis())
                    .apply();
        } else {
            prefs.edit()
                    .remove(getCardWalletKey())
                    .remove(getCardWalletDateKey())
                    .apply();
        }
    }

    private SharedPreferences getPrefs() {
        // The file is opened through the application context. The check is repeated inside the
        // lock so that a caller that waited there finds the field already set.
        if(sharedPreferences == null)
            synchronized (this) {
                if (sharedPreferences == null)
                    sharedPreferences = context.getApplicationContext().getSharedPreferences(STORAGE_FILE_NAME, Context.MODE_PRIVATE);
            }
        return sharedPreferences;
    }
}
