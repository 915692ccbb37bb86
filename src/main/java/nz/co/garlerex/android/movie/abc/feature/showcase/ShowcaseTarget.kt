/*
 * Names the coach-mark targets, and each one's ordinal serves as its tap-target id.
 */
package nz.co.garlerex.android.movie.abc.feature.showcase

enum class ShowcaseTarget {
    MENU,
    FILTERS,
    CINEMAS
}
