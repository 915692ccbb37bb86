/*
 * Display data for one pay-with-points row. itemState is observable, so bound views update when it
 * changes; isTicket can be reassigned.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

import androidx.databinding.ObservableField

data class PayWithPointsItemViewController(
    val idString: String,
    val itemName: String,
    val imageUrl: CdnUrl?,
    val itemNotes: String?,
    val regularPrice: String,
    val pointsCost: String,
    val itemState: ObservableField<PayWithPointsItemState>,
    var isTicket: Boolean
)
