package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

/**
 * Says which film detail provider the factory returns.
 */
public class DetailProviderArguments {
    public final FilmDetailProviderFactory.FilmDetailProviderType filmDetailProviderType;

    public DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType filmDetailProviderType) {
        this.filmDetailProviderType = filmDetailProviderType;
    }
}
