package nz.co.garlerex.android.movie.abc.feature;

import nz.co.garlerex.android.movie.abc.BR;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;
import androidx.databinding.Observable;

public abstract class BaseViewModel extends ViewModel implements Observable {

	public transient PropertyChangeRegistry mCallbacks;

	/**
	 * Only the lazy creation of mCallbacks is locked. Adding the callback runs outside the lock.
	 */
	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		synchronized (this) {
			if (mCallbacks == null) {
				mCallbacks = new PropertyChangeRegistry();
			}
		}
		mCallbacks.add(callback);
	}

	/**
	 * Notifies listeners that all properties of this instance have changed.
	 */
	public void notifyChange() {
		// Does nothing until a callback has been added; the same holds for notifyPropertyChanged
		// and removeOnPropertyChangedCallback.
		synchronized (this) {
			if (mCallbacks == null) {
				return;
			}
		}
		mCallbacks.notifyCallbacks(this, BR._all, null);
	}

	/**
	 * Notifies listeners that a specific property has changed.
	 *
	 * @param fieldId The id of the changed property.
	 */
	public void notifyPropertyChanged(int fieldId) {
		synchronized (this) {
			if (mCallbacks == null) {
				return;
			}
		}
		mCallbacks.notifyCallbacks(this, fieldId, null);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		synchronized (this) {
			if (mCallbacks == null) {
				return;
			}
		}
		mCallbacks.remove(callback);
	}
}
