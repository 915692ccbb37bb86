/*
 * Describes a payment card for the wallet: a saved card, a new card, or none available, each with
 * an access token, masked number, expiry string and card type. The expiry arrives as a
 * year-month-day digit string and is shown as a month abbreviation and year through a string
 * resource. Equality and hashing use only the token, expiry and masked number.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import unnamed.NullSafeStringUtils;

/**
 * The formatters below use the default locale, so month abbreviations follow the device language.
 */
@SuppressLint("SimpleDateFormat")
public class WalletCard implements Serializable {
    /**
     * Expects eight digits: a four-digit year, then two-digit month, then two-digit day.
     */
    public static final SimpleDateFormat vistaCardExpiryParser = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat dateMonthFormatter = new SimpleDateFormat("MMM");
    public static final SimpleDateFormat dateYearFormatter = new SimpleDateFormat("yyyy");

    public enum WalletCardType {
        NotAvailable,
        SavedCreditCard,
        NewCard
    }

    public String mAccessToken = null;
    public String mMaskedCardNumber = null;
    public String mCardExpiry = null;
    public WalletCardType mType = null;
    /**
     * The only constructor always assigns this from its argument, so the "Unknown" default never
     * survives and may become null.
     */
    public String mCardType = "Unknown";

    public String getMaskedCardNumber() {
        return mMaskedCardNumber;
    }

    public String getCardExpiry() {
        return mCardExpiry;
    }

    public WalletCardType getType() {
        return mType;
    }

    public String getCardType() {
        return mCardType;
    }

    /**
     * Returns an empty string when the expiry is empty or will not parse. Otherwise it fills the
     * expiry format resource with the month abbreviation and the four-digit year.
     */
    public String getFormattedExpiryDate(StringResources stringResources) {
        String exp = getCardExpiry();
        String ret = "";
        if (NullSafeStringUtils.isEmpty(exp)) {
            return ret;
        }

        try {
            Date expValue = vistaCardExpiryParser.parse(exp);
            ret = stringResources.getString(R.string.card_wallet_expiry_format,
                    dateMonthFormatter.format(expValue), dateYearFormatter.format(expValue));
        } catch (ParseException p) {
            // unparseable expiry: fall back to an empty string
        }

        return ret;
    }

    public WalletCard(WalletCardType type, String accessToken, String maskedCardNumber, String cardExpiry, String cardType) {
        this.mType = type;
        this.mAccessToken = accessToken;
        this.mMaskedCardNumber = maskedCardNumber;
        this.mCardExpiry = cardExpiry;
        this.mCardType = cardType;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so mType and mCardType change neither
        // result.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mAccessToken == null) ? 0 : mAccessToken.hashCode());
        result = prime * result + ((mCardExpiry == null) ? 0 : mCardExpiry.hashCode());
        result = prime * result + ((mMaskedCardNumber == null) ? 0 : mMaskedCardNumber.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof WalletCard)) {
            return false;
        }

        WalletCard other = (WalletCard) obj;
        if (mAccessToken == null) {
            if (other.mAccessToken != null) {
                return false;
            }
        } else if (!mAccessToken.equals(other.mAccessToken)) {
            return false;
        }

        if (mCardExpiry == null) {
            if (other.mCardExpiry != null) {
                return false;
            }
        } else if (!mCardExpiry.equals(other.mCardExpiry)) {
            return false;
        }
        if (mMaskedCardNumber == null) {
            if (other.mMaskedCardNumber != null) {
                return false;
            }
        } else if (!mMaskedCardNumber.equals(other.mMaskedCardNumber)) {
            return false;
        }
        return true;
    }

    @Deprecated
    public String getFormattedExpiry(Context context) {
        return getFormattedExpiry(context, this.getCardExpiry());
    }

    @Deprecated
    public static String getFormattedExpiry(Context context, String exp) {
        String ret = "";
        if (NullSafeStringUtils.isEmpty(exp)) {
            return ret;
        }

        try {
            Date expValue = vistaCardExpiryParser.parse(exp);
            ret = context.getString(R.string.card_wallet_expiry_format,
                    dateMonthFormatter.format(expValue), dateYearFormatter.format(expValue));
        } catch (ParseException p) {
            // unparseable expiry: fall back to an empty string
        }

        return ret;
    }

}
