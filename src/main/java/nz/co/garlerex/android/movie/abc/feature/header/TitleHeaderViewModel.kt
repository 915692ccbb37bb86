package nz.co.garlerex.android.movie.abc.feature.header

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import unnamed.ObservableValue

interface TitleHeaderViewModel {

    val censorRating: ObservableValue<String?>

    /**
     * The rating image location sits beside the rating text; either may be null.
     */
    val censorRatingCdnUrl: ObservableValue<CdnUrl?>

    val subtitle: ObservableValue<String?>

    val title: ObservableValue<String?>
}
