package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import com.google.inject.AbstractModule
import com.google.inject.Singleton

/**
 * Guice bindings for paying with points. The service and the item factory are singletons; the view
 * model and view controller are unscoped, so each screen gets its own.
 */
class PayWithPointModule : AbstractModule() {
    override fun configure() {
        bind(PayWithPointsService::class.java).to(PayWithPointsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(PayWithPointsItemFactory::class.java).to(PayWithPointsItemFactoryImpl::class.java).`in`(Singleton::class.java)
        bind(PayWithPointsViewModel::class.java).to(PayWithPointsViewModelImpl::class.java)
        bind(PayWithPointsViewController::class.java).to(PayWithPointsViewControllerImpl::class.java)
    }
}
