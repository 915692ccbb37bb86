package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import com.google.inject.AbstractModule
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactoryImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsServiceImpl

/**
 * Guice bindings for member sign-up. The member details service, its repository and the form
 * factory that sign-up and the member update screens share are singletons; the view model is
 * unscoped, so each injection gets a new one.
 */
class LoyaltySignupModule : AbstractModule() {
    override fun configure() {
        bind(LoyaltyMemberDetailsService::class.java).to(LoyaltyMemberDetailsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(LoyaltyMemberDetailsRepository::class.java).to(LoyaltyMemberDetailsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(MemberFormFactory::class.java).to(MemberFormFactoryImpl::class.java).`in`(Singleton::class.java)
        bind(LoyaltySignupFormViewModel::class.java).to(LoyaltySignupFormViewModelImpl::class.java)
    }
}
