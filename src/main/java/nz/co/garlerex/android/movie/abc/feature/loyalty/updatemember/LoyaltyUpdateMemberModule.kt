package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import com.google.inject.AbstractModule

/**
 * Guice bindings for updating the member's details. The view model is unscoped, so each injection
 * gets a new one.
 */
class LoyaltyUpdateMemberModule : AbstractModule() {
    override fun configure() {
        bind(UpdateMemberDetailsViewModel::class.java).to(UpdateMemberDetailsViewModelImpl::class.java)
    }
}
