package nz.co.garlerex.android.movie.abc.feature;

import unnamed.Bg;
import unnamed.Li;
import unnamed.lg;

public abstract class BaseViewModel extends Li implements lg {

	public transient Bg mCallbacks;

	/**
	 * Only the lazy creation of mCallbacks is locked. Adding the callback runs outside the lock.
	 */
	@Override
	public void addOnPropertyChangedCallback(lg.a callback) {
		synchronized (this) {
			if (mCallbacks == null) {
				mCallbacks = new Bg();
			}
		}
		mCallbacks.a(callback);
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
		mCallbacks.a(this, 0, null);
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
		mCallbacks.a(this, fieldId, null);
	}

	@Override
	public void removeOnPropertyChangedCallback(lg.a callback) {
		synchronized (this) {
			if (mCallbacks == null) {
				return;
			}
		}
		mCallbacks.b(callback);
	}
}
