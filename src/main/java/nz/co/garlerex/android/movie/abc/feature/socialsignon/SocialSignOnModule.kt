/*
 * Guice bindings that tie each social sign-on interface to its implementation. The service,
 * repository and validator are bound as singletons, so every injection point shares one instance
 * of each for the life of the injector. The view model, view controller, storage and
 * loyalty-not-found view model are unscoped, so each injection gets a new instance. For example,
 * each SocialSignOnFragment that injects a SocialSignOnViewController gets its own.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon

import com.google.inject.AbstractModule
import com.google.inject.Singleton

import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewController
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewControllerImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModel
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepository
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnServiceImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage
import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorageImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.validator.SocialSignOnValidator
import nz.co.garlerex.android.movie.abc.feature.socialsignon.validator.SocialSignOnValidatorImpl

class SocialSignOnModule : AbstractModule() {
    override fun configure() {
        // Singleton scope means the first request creates the instance and every later request
        // reuses it.
        bind(SocialSignOnService::class.java).to(SocialSignOnServiceImpl::class.java).`in`(Singleton::class.java)
        bind(SocialSignOnRepository::class.java).to(SocialSignOnRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(SocialSignOnValidator::class.java).to(SocialSignOnValidatorImpl::class.java).`in`(Singleton::class.java)
        // These bindings are unscoped: state held in one of these instances is not seen by another
        // injection point, and only the three singletons above are shared.
        bind(SocialSignOnViewModel::class.java).to(SocialSignOnViewModelImpl::class.java)
        bind(SocialSignOnViewController::class.java).to(SocialSignOnViewControllerImpl::class.java)
        bind(SocialSignOnStorage::class.java).to(SocialSignOnStorageImpl::class.java)
        bind(SocialSignOnLoyaltyNotFoundViewModel::class.java).to(SocialSignOnLoyaltyNotFoundViewModelImpl::class.java)
    }
}
