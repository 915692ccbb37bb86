package unnamed;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Passes a checked change on to an optional listener, then tells two-way data binding that the
 * checked attribute changed. Either may be null.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CompoundButton.OnCheckedChangeListener listener;
    public final InverseBindingListener attrChanged;

    public CheckedChangeListener(InverseBindingListener attrChanged) {
        this(null, attrChanged);
    }

    public CheckedChangeListener(CompoundButton.OnCheckedChangeListener listener, InverseBindingListener attrChanged) {
        this.listener = listener;
        this.attrChanged = attrChanged;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
        if (attrChanged != null) {
            attrChanged.onChange();
        }
    }
}
