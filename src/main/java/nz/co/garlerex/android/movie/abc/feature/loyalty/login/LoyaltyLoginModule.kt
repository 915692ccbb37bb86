/*
 * Binds the login controller to its implementation as one shared singleton. The view model binding
 * has no scope, so each injection builds a new LoyaltyLoginViewModelImpl.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import com.google.inject.AbstractModule
import com.google.inject.Singleton

class LoyaltyLoginModule : AbstractModule() {

    override fun configure() {
        bind(LoyaltyLoginController::class.java).to(LoyaltyLoginControllerImpl::class.java).`in`(Singleton::class.java!!)
        bind(LoyaltyLoginViewModel::class.java).to(LoyaltyLoginViewModelImpl::class.java)
    }
}
