package nz.co.garlerex.android.movie.abc.utils

import unnamed.lg
import unnamed.ug

/**
 * The callback fires for every property id. It is returned so the caller can remove it later.
 */
fun lg.onChanged(action: () -> Unit): lg.a {
    val observer = object : lg.a() {
        override fun onPropertyChanged(sender: lg?, propertyId: Int) {
            action()
        }
    }

    addOnPropertyChangedCallback(observer)
    return observer
}

/**
 * Every kind of list change is reduced to one call with the sender, and positions and counts are
 * dropped. The returned callback is what must be removed later.
 */
fun <T, K : ug<T>> ug<T>.onListChanged(action: (K) -> Unit): ug.a<K> {
    val observer = object : ug.a<K>() {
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
