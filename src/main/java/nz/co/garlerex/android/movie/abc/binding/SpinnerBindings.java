package nz.co.garlerex.android.movie.abc.binding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.databinding.InverseBindingListener;

/**
 * Binds a spinner to a list of string options and to the selected option, two ways.
 */
public class SpinnerBindings {

    public static void bindSpinnerData(Spinner spinner, String[] options) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item,
                options == null ? new String[0] : options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Selects the option equal to value, if there is one; each selection the user makes then
     * reports through listener, which prompts the binding to read getSelectedValue back.
     */
    public static void bindSpinnerSelectedValue(Spinner spinner, String value, final InverseBindingListener listener) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(value)) {
                if (spinner.getSelectedItemPosition() != i) {
                    spinner.setSelection(i);
                }
                break;
            }
        }
        spinner.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public static String getSelectedValue(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? null : item.toString();
    }
}
