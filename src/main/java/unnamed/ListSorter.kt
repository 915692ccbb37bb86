/*
 * Sorts a list in place with Collections.sort and the given comparator, skipping lists with fewer
 * than two elements.
 */
package unnamed

import java.util.Collections

internal open class ListSorter : CollectionBase2() {

    companion object {

        @JvmStatic
        fun <T> sortList(list: List<T>, comparator: Comparator<in T>) {
            if (list.size > 1) {
                Collections.sort(list, comparator)
            }
        }
    }
}
