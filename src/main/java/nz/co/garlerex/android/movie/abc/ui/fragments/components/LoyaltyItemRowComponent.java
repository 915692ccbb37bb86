/*
 * Fragment showing one loyalty row made of an icon, a number and a label, with an optional compact
 * layout and click handler. newInstance puts the values into the arguments Bundle and onCreateView
 * reads them back. The click listener is held only in a field, outside the Bundle.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;

public class LoyaltyItemRowComponent extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreateView.
     */
    public static final String ICON = "icon";
    public static final String NUMBER = "number";
    public static final String LABEL = "label";
    public static final String COMPACT_LAYOUT = "compact_layout";
    /**
     * Read only in onCreateView, so it must be set before the view is created to take effect.
     */
    public View.OnClickListener mOnClickListener;

    /**
     * Uses the regular, non-compact layout.
     */
    public static LoyaltyItemRowComponent newInstance(int icon, String number, String label) {

        return newInstance(icon, number, label, false);
    }

    public static LoyaltyItemRowComponent newInstance(int icon, String number, String label, boolean compactLayout) {

        final LoyaltyItemRowComponent component = new LoyaltyItemRowComponent();

        final Bundle args = new Bundle();
        args.putInt(ICON, icon);
        args.putString(NUMBER, number);
        args.putString(LABEL, label);
        args.putBoolean(COMPACT_LAYOUT, compactLayout);
        component.setArguments(args);

        return component;
    }

    public void setOnClickListener(final View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // COMPACT_LAYOUT chooses between the two row layouts; the view is inflated unattached
        // because the fragment manager adds the returned view itself.
        final View view = inflater.inflate(
                getArguments().getBoolean(COMPACT_LAYOUT) ? R.layout.fragment_component_loyalty_item_row_compact : R.layout.fragment_component_loyalty_item_row,
                container,
                false);

        ImageView iconIv = (ImageView) view.findViewById(R.id.fragment_component_loyalty_item_row_icon);
        TextView numberTv = (TextView) view.findViewById(R.id.fragment_component_loyalty_item_row_number);
        TextView labelTv = (TextView) view.findViewById(R.id.fragment_component_loyalty_item_row_label);

        // Defaults cover a missing key: icon 0 and empty strings.
        final int icon = getArguments().getInt(ICON, 0);
        final String number = getArguments().getString(NUMBER, "");
        final String label = getArguments().getString(LABEL, "");

        iconIv.setImageResource(icon);
        numberTv.setText(number);
        labelTv.setText(label);

        // The listener is taken once here; calling setOnClickListener after the view exists does
        // not reach it.
        view.setOnClickListener(mOnClickListener);

        return view;
    }
}
