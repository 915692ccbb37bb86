/*
 * Shows a centred text label, "Fragment ID: " plus the identifier, on a background in the given
 * colour. Both values are read from the fragment arguments in onCreate, which the framework calls
 * before onCreateView uses them.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ColorFragment extends Fragment {

    public int colour;
    public int identifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, which gives a transparent background and an
        // identifier of 0.
        colour = args.getInt("colour");
        identifier = args.getInt("identifier");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text view itself is the whole fragment layout; no layout is inflated.
        TextView v = new TextView(getActivity());
        v.setGravity(Gravity.CENTER);
        v.setTextSize(40);
        v.setTextColor(Color.BLACK);
        v.setBackgroundColor(colour);

        String text = "Fragment ID: " + identifier;

        v.setText(text);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle icicle) {
        icicle.putBoolean("dummy", true);
    }
}
