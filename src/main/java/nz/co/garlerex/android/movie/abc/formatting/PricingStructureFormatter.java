/*
 * Turns a loyalty recognition into one line of price text. format checks the recognition's fields
 * in a fixed order and hands the first match to a private helper. Amounts go through the caller's
 * CurrencyDisplayFormatting with no cinema id, points go through the injected loyalty settings,
 * and the wording comes from Context string resources.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;

import com.google.inject.Inject;
import unnamed.Recognition;

public class PricingStructureFormatter {

    public LoyaltySettings mLoyaltySettings;

    @Inject
    public PricingStructureFormatter(LoyaltySettings loyaltySettings) {
        mLoyaltySettings = loyaltySettings;
    }

    private String formatAmountOff(Context context, CurrencyDisplayFormatting formatting, Recognition recognition) {
        // Scales dollars to cents and truncates, e.g. 2.5 gives 250.
        int amount = (int)(recognition.DollarAmountOff * 100);
        String amountOff = formatting.formatCurrency(null, amount);
        return String.format(context.getString(R.string.format_recognition_amount_off), amountOff);
    }

    private String formatPercentage(Context context, Recognition recognition) {
        float percentage = recognition.PercentageOff;
        // Treats the value as a fraction, so 0.15 becomes 15 after scaling and truncation.
        return String.format(context.getString(R.string.format_recognition_percentage_off), (int)(percentage * 100));
    }

    private String formatPriceAndPoints(Context context, CurrencyDisplayFormatting formatting, Recognition recognition) {

        StringBuilder sc = new StringBuilder();
        // Each part shows only when it is set and positive. Price is tested in whole cents, so a
        // price under one cent counts as absent, and with neither part the result is empty.
        boolean displayPoints = recognition.hasPointsCost() && recognition.PointsCost > 0;
        boolean displayPrice = recognition.hasPriceToUse() && (int)(recognition.PriceToUse * 100) > 0;

        if (displayPrice) {
            int priceToUse = (int)(recognition.PriceToUse * 100);
            sc.append(formatting.formatCurrency(null, priceToUse));
        }

        if (displayPrice && displayPoints) {
            sc.append(" + ");
        }

        if (displayPoints) {
            sc.append(mLoyaltySettings.getFormattedPoints(recognition.PointsCost));
            sc.append(context.getString(R.string.loyalty_recognition_points));
        }

        return sc.toString();
    }

    public String format(Context context, CurrencyDisplayFormatting formatting, Recognition recognition) {

        if (recognition == null) {
            return "";
        }

        if (recognition.hasPointsCost() && recognition.hasPriceToUse() && recognition.hasPercentageOff() && recognition.hasDollarAmountOff()) {
            // Display nothing when every pricing field is set at once
            return "";
        }

        // The order of these checks sets precedence: percentage, then amount off, then free, then
        // price and points.
        if (recognition.hasPercentageOff()) {
            return formatPercentage(context, recognition);
        }

        if (recognition.hasDollarAmountOff()) {
            return formatAmountOff(context, formatting, recognition);
        }

        if (recognition.isFree()) {
            return context.getString(R.string.loyalty_recognition_free);
        }

        // Reached only when none of percentage, amount off or free is set.
        if (recognition.hasPointsCost() || recognition.hasPriceToUse()) {
            return formatPriceAndPoints(context, formatting, recognition);
        }

        // This is a bit of a catch all, but do display nothing
        return "";
    }
}
