package nz.co.garlerex.android.movie.abc.feature.films

import com.google.inject.AbstractModule

import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModelImpl

import unnamed.ModuleBindings

class FilmModule : AbstractModule() {

    public override fun configure() {
        // The classes are listed in interface, implementation pairs, so a new view model needs
        // both entries together.
        ModuleBindings.bindImplementations(this, FilmViewModel::class.java, FilmViewModelImpl::class.java,
                FilmDetailsViewModel::class.java, FilmDetailsViewModelImpl::class.java)
    }
}
