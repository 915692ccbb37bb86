/*
 * Supplies the secondary accent color, preferring the UI flow setting and falling back to the
 * app's accent color resource.
 */
package nz.co.garlerex.android.movie.abc.feature

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources

class ColorProviderViewModel @Inject constructor(
    private val uiFlowSettings: UiFlowSettings,
    private val colorResources: ColorResources
) : IColorProviderViewModel {

    /**
     * Evaluated on every read, so a changed setting shows up at once; a null setting yields the
     * accent color.
     */
    override val secondaryAccentColor: Int
        get() = uiFlowSettings.getSecondaryAccentColor() ?: colorResources.getColor(R.color.accent)
}
