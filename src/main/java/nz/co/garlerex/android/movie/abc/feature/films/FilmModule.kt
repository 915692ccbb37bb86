/*
 * Guice module that tells the injector which concrete classes to build when code asks for either
 * film view model interface.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import com.google.inject.AbstractModule

import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModelImpl

class FilmModule : AbstractModule() {

    public override fun configure() {
        // Each view model interface is bound to its implementation.
        bind(FilmViewModel::class.java).to(FilmViewModelImpl::class.java)
        bind(FilmDetailsViewModel::class.java).to(FilmDetailsViewModelImpl::class.java)
    }
}
