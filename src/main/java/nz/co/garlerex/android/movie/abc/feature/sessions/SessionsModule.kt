/*
 * Guice module that binds the sessions feature's interfaces to their implementations. The six
 * service and repository bindings are singleton-scoped, so every injection point in the injector
 * gets the same instance. The share-image and session-header-row view model bindings have no
 * scope, so each injection builds a new one.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import com.google.inject.AbstractModule
import com.google.inject.Singleton

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepository
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesServiceImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.FilmDetailsProvider
import nz.co.garlerex.android.movie.abc.feature.sessions.services.FilmDetailsProviderImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.ISessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListServiceImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.SharingService
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl

class SessionsModule : AbstractModule() {
  /**
   * Guice calls this once while building the injector. A second binding for any of these
   * interfaces in another module of the same injector would make creation fail.
   */
  override fun configure() {
    // in is a Kotlin keyword, so Guice's scoping method has to be written in backticks.
    bind(ISessionFilteringService::class.java).to(SessionFilteringService::class.java).`in`(Singleton::class.java)
    bind(FilmDetailsProvider::class.java).to(FilmDetailsProviderImpl::class.java).`in`(Singleton::class.java)
    bind(ISharingService::class.java).to(SharingService::class.java).`in`(Singleton::class.java)
    bind(AttributesRepository::class.java).to(AttributesRepositoryImpl::class.java).`in`(Singleton::class.java)
    bind(AttributesService::class.java).to(AttributesServiceImpl::class.java).`in`(Singleton::class.java)
    bind(SessionListService::class.java).to(SessionListServiceImpl::class.java).`in`(Singleton::class.java)
    // Unscoped: each consumer gets its own view model, so no state leaks between screens.
    bind(ShareImageViewModel::class.java).to(ShareImageViewModelImpl::class.java)
    // Also unscoped, so every injected header-row model starts fresh.
    bind(SessionHeaderRowViewModel::class.java).to(SessionHeaderRowViewModelImpl::class.java)
  }
}
