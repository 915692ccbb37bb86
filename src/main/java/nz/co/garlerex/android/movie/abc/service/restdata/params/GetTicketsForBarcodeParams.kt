/*
 * Groups cinema, session and voucher barcode strings for ticket lookup.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.params

data class GetTicketsForBarcodeParams(
        val cinemaId: String,
        val sessionId: String,
        val voucherBarcode: String
)
