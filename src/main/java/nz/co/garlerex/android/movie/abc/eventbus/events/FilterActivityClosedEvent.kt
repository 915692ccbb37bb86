/*
 * Reports which of three filter settings changed when the filter activity closes.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events

data class FilterActivityClosedEvent(
    val cinemaOrSiteGroupChanged: Boolean,
    val attributeFilterChanged: Boolean,
    val filmSortingChanged: Boolean
)
