/*
 * Lets a ClickableCheckBox take part in two-way binding of its checked state: getChecked reads it,
 * and setCheckedAttrChanged installs a CheckedChangeListener built around the given
 * InverseBindingListener.
 */
package nz.co.garlerex.android.movie.abc.binding;

import nz.co.garlerex.android.movie.abc.ui.views.ClickableCheckBox;

import unnamed.CheckedChangeListener;
import androidx.databinding.InverseBindingListener;

public class ClickableCheckboxBindings {

    public static boolean getChecked(ClickableCheckBox box) {

        return box.isChecked();
    }

    public static void setCheckedAttrChanged(ClickableCheckBox box, final InverseBindingListener listener) {
        box.setOnCheckedChangeListener(new CheckedChangeListener(listener));
    }
}
