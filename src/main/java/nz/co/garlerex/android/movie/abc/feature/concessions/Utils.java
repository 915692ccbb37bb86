/*
 * Static helpers for concession quantity pickers and price labels. They build the numeric strings
 * a quantity spinner offers, or fall back to a string-array resource when no positive limit is
 * given. They wrap those strings in an adapter with centred drop-down rows, convert dp to pixels,
 * and format cent prices through CurrencyDisplayFormatting.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;

public class Utils
{
    public static String[] buildArray(int max)
    {
        List<String> list = new ArrayList<>();
        // The bound is inclusive, so max 3 yields "0","1","2","3"; a negative max gives an empty
        // array.
        for (int i = 0; i <= max; i++)
        {
            list.add(String.valueOf(i));
        }

        return list.toArray(new String[list.size()]);
    }

    public static float dpToPx(Context context, float valueInDp)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi over the 160 dpi baseline is the scale factor; at 320 dpi, 10 dp becomes 2 ×
        // 10 = 20 px.
        return metrics.densityDpi / 160f * valueInDp;
    }

    public static String[] getArray(int limit, Context context)
    {
        // A limit of zero or less uses the fixed option list from resources instead of a built
        // range.
        if (limit <= 0)
        {
            return context.getResources().getStringArray(R.array.list_concession_item_spinner_options);
        }
        else
        {
            return buildArray(limit);
        }
    }

    public static String[] getArray(int limit, StringResources stringResources)
    {
        if (limit <= 0)
        {
            return stringResources.getStringArray(R.array.list_concession_item_spinner_options);
        }
        else
        {
            return buildArray(limit);
        }
    }

    public static String[] getArrayMin(int min, Context context)
    {
        // Resource length minus one, so an 11-entry resource with min 4 gives "0".."10", while min
        // 15 gives "0".."15".
        int origAmount = context.getResources().getStringArray(R.array.list_concession_item_spinner_options).length - 1;
        return buildArray(Math.max(min, origAmount));
    }

    public static ArrayAdapter<CharSequence> getArrayAdapter(String[] copy, Context context)
    {
        return new ArrayAdapter<CharSequence>(context, R.layout.view_spinner_row, copy)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                // Only the drop-down rows are centred; the closed spinner row keeps the layout's
                // own gravity.
                view.setGravity(Gravity.CENTER);
                return view;
            }
        };
    }

    public static String getConcessionItemPriceString(int price, String currencyCode)
    {
        // Zero still formats here, whereas getItemPriceString returns an empty string for zero;
        // negative prices give an empty string in both.
        if (price >= 0)
        {
            CurrencyDisplayFormatting formatter = new CurrencyDisplayFormatting("");
            return formatter.formatCurrency(currencyCode, price);
        }
        else
            return "";
    }

    public static String getItemPriceString(int price, String currencyCode)
    {
        if (price > 0)
        {
            CurrencyDisplayFormatting formatter = new CurrencyDisplayFormatting("");
            return formatter.formatCurrency(currencyCode, price);
        }
        else
            return "";
    }
}
