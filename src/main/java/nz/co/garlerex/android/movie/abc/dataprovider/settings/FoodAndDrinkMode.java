/*
 * Food and drink ordering modes; parse upper-cases the text and matches a constant name, so
 * "PickupAndDelivery" gives PICKUPANDDELIVERY, and null or unknown text gives the fallback.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum FoodAndDrinkMode {
    COUNTERPICKUPONLY,
    INSEATDELIVERYONLY,
    FOODANDDRINKDISABLED,
    PICKUPANDDELIVERY;

    @SuppressLint("DefaultLocale")
    public static FoodAndDrinkMode parse(String parse, FoodAndDrinkMode fallback) {
        try {
            return FoodAndDrinkMode.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
