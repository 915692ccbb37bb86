/*
 * Splash landing view model with an observable loading text for data binding.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.ui.activities.ILandingViewModel
import androidx.databinding.ObservableField

interface SplashViewModel : ILandingViewModel {
    val loadingText : ObservableField<String>
}
