package nz.co.garlerex.android.movie.abc.feature

/**
 * Gives view models the colour that highlights their content.
 */
interface IColorProviderViewModel {
    val secondaryAccentColor: Int
}
