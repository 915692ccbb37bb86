package nz.co.garlerex.android.movie.abc.utils

/**
 * Told of a view model that ViewModelUtils has just injected (not of one found in the store).
 */
interface OnInjectedListener<T> {
    fun onInjected(viewModel: T)
}
