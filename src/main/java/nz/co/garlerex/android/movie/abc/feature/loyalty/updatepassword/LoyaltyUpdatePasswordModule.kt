package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import com.google.inject.AbstractModule

/**
 * Guice bindings for changing the member's password. The view model is unscoped, so each injection
 * gets a new one.
 */
class LoyaltyUpdatePasswordModule : AbstractModule() {
    override fun configure() {
        bind(UpdateMemberPasswordViewModel::class.java).to(UpdateMemberPasswordViewModelImpl::class.java)
    }
}
