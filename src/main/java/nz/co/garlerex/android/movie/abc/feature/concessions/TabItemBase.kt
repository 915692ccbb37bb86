/*
 * A titled list of items of one type for a tab.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

abstract class TabItemBase<T> {
    var title: String? = null
    var items: List<T> = mutableListOf()
}
