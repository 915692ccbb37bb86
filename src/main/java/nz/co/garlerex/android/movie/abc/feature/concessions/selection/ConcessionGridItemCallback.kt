/*
 * Callback contract that reports a concession with its selected flag, and a Selection coming from
 * a text view badge.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.framework.model.Concession

interface ConcessionGridItemCallback {
    fun onConcessionItemSelected(concession: Concession, selected: Boolean)

    fun onConcessionTextViewBadgeSelected(selection: Selection)
}
