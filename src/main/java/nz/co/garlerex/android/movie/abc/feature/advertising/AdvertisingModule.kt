/*
 * Guice module that binds the advertising service and repository interfaces to their
 * implementations, each in singleton scope, so every injection point served by this injector
 * shares one instance of each, for example the service injected into the advert carousel.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising

import com.google.inject.AbstractModule
import com.google.inject.Singleton

import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisingRepository
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisingRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisingService
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisingServiceImpl

class AdvertisingModule : AbstractModule() {
    public override fun configure() {
        bind(AdvertisingService::class.java).to(AdvertisingServiceImpl::class.java).`in`(Singleton::class.java)
        bind(AdvertisingRepository::class.java).to(AdvertisingRepositoryImpl::class.java).`in`(Singleton::class.java)
    }
}
