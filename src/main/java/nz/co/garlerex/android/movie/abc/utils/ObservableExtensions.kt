/*
 * Attaches data-binding callbacks built from a lambda and returns the callback, which callers need
 * to remove it later. onChanged runs the action on any property change, whatever its id.
 * onListChanged runs it with the list on every kind of list change, ignoring positions and counts.
 */
package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.Observable
import androidx.databinding.ObservableList

fun Observable.onChanged(action: () -> Unit): Observable.OnPropertyChangedCallback {
    val observer = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            action()
        }
    }

    addOnPropertyChangedCallback(observer)
    return observer
}

fun <T, K : ObservableList<T>> ObservableList<T>.onListChanged(action: (K) -> Unit): ObservableList.OnListChangedCallback<K> {
    val observer = object : ObservableList.OnListChangedCallback<K>() {
        override fun onChanged(sender: K) {
            action(sender)
        }

        override fun onItemRangeChanged(sender: K, positionStart: Int, itemCount: Int) {
            action(sender)
        }

        override fun onItemRangeInserted(sender: K, positionStart: Int, itemCount: Int) {
            action(sender)
        }

        override fun onItemRangeMoved(sender: K, fromPosition: Int, toPosition: Int, itemCount: Int) {
            action(sender)
        }

        override fun onItemRangeRemoved(sender: K, positionStart: Int, itemCount: Int) {
            action(sender)
        }
    }

    addOnListChangedCallback(observer)
    return observer
}
