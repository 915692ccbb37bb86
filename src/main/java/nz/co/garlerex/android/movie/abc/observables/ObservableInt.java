/*
 * Observable int that also reports each actual change to changeEvent, with the old and new values
 * boxed as Integers. Setting the current value again notifies nothing.
 */
package nz.co.garlerex.android.movie.abc.observables;

import android.os.Parcel;
import android.os.Parcelable;

public class ObservableInt extends androidx.databinding.ObservableInt {
    public final ChangeEvent<Integer> changeEvent = new ChangeEvent<>();

    public ObservableInt() {
        super();
    }

    public ObservableInt(int defaultValue) {
        super(defaultValue);
    }

    @Override
    public void set(int newValue) {
        int oldValue = get();
        // The base class sets the value and calls notifyChange only on a real change.
        super.set(newValue);

        if (oldValue != newValue) {
            changeEvent.notify(oldValue, newValue);
        }
    }
    /**
     * Replaces the base Creator so that unparcelling yields this subclass, reading the single int
     * the base writeToParcel writes. changeEvent listeners are not restored.
     */
    public static final Parcelable.Creator<ObservableInt> CREATOR =
            new Parcelable.Creator<ObservableInt>() {
                @Override
                public ObservableInt createFromParcel(Parcel in) {
                    return new ObservableInt(in.readInt());
                }

                @Override
                public ObservableInt[] newArray(int size) {
                    return new ObservableInt[size];
                }
            };
}
