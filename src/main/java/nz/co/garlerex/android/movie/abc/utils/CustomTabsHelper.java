package nz.co.garlerex.android.movie.abc.utils;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public final class CustomTabsHelper {

    private CustomTabsHelper() {
    }

    /**
     * The package of a browser that supports Custom Tabs, or null when there is none.
     */
    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
