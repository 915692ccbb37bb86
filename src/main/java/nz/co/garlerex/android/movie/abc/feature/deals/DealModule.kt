/*
 * Guice module that binds the deal interfaces to their implementations. The service and repository
 * are singletons, so every injection site shares one instance and its state. The list item view
 * model is unscoped, so each injection gets a new one.
 */
package nz.co.garlerex.android.movie.abc.feature.deals

import com.google.inject.AbstractModule
import com.google.inject.Singleton

import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealServiceImpl
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModelImpl

class DealModule : AbstractModule() {
    override fun configure() {
        bind(DealService::class.java).to(DealServiceImpl::class.java).`in`(Singleton::class.java)
        bind(DealRepository::class.java).to(DealRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(DealListItemViewModel::class.java).to(DealListItemViewModelImpl::class.java)
    }
}
