/*
 * Declares bindable state for a title header: title, subtitle, and a censor rating held both as
 * text and as a CdnUrl.
 */
package nz.co.garlerex.android.movie.abc.feature.header

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import androidx.databinding.ObservableField

interface TitleHeaderViewModel {

    val censorRating: ObservableField<String?>

    val censorRatingCdnUrl: ObservableField<CdnUrl?>

    val subtitle: ObservableField<String?>

    val title: ObservableField<String?>
}
