/*
 * Tells Guice how to build the app's data layer: the request queue, the ORMLite helper, the data
 * objects held by one DataProvider, and the storages, order state and basket services behind their
 * interfaces. The helper and the provider are created together with the module, so their objects
 * are fixed instances shared by every injection. Guice constructs the other types itself, most of
 * them as one instance per injector. The reader, writer and state interfaces for orders all
 * resolve to the same OrderStateAdapter.
 */
package nz.co.garlerex.android.movie.abc.dataprovider

import com.android.volley.RequestQueue
import com.google.inject.AbstractModule
import com.google.inject.Singleton
import com.j256.ormlite.android.apptools.OpenHelperManager
import nz.co.garlerex.android.movie.abc.DESEncryption
import nz.co.garlerex.android.movie.abc.Encryption
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.dataprovider.data.BasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.BookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData
import nz.co.garlerex.android.movie.abc.dataprovider.data.ClubData
import nz.co.garlerex.android.movie.abc.dataprovider.data.ConcessionData
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.GenreData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateWriter
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateAdapter
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateStorage
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateStorageImpl
import nz.co.garlerex.android.movie.abc.dataprovider.data.PersonData
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorage
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorageImpl
import nz.co.garlerex.android.movie.abc.db.BookingStorage
import nz.co.garlerex.android.movie.abc.db.BookingStorageImpl
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesLoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorage
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorageImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl
import nz.co.garlerex.android.movie.abc.service.volley.RequestQueueProvider
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyTicketStorage
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketStorageSharedPreferences
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper
import nz.co.garlerex.android.movie.abc.utils.VistaDataHelper

class DataModule : AbstractModule() {
    /**
     * ORMLite's OpenHelperManager supplies this helper when the module is constructed, so
     * VistaApplication.getCurrent() must already return the running application by then.
     */
    private val mDbHelper: VistaDbHelper = OpenHelperManager.getHelper(VistaApplication.getCurrent().applicationContext, VistaDbHelper::class.java)
    /**
     * There is one DataProvider per module; its data objects are bound below with toInstance, so
     * every injection of them receives these exact objects and Guice never creates new ones.
     */
    private val mDataProvider = DataProvider()

    override fun configure() {
        // The provider class creates the queue; Singleton scope means it runs only once per
        // injector, and every consumer shares that queue.
        bind(RequestQueue::class.java).toProvider(RequestQueueProvider::class.java).`in`(Singleton::class.java)
        // Injection hands out the helper created in the field above rather than asking
        // OpenHelperManager again.
        bind(VistaDbHelper::class.java).toInstance(mDbHelper)
        bind(SessionData::class.java).toInstance(mDataProvider.sessionData)
        bind(CardWalletData::class.java).toInstance(mDataProvider.cardWalletData)
        bind(CinemaData::class.java).toInstance(mDataProvider.cinemaData)
        bind(FilmData::class.java).toInstance(mDataProvider.filmData)
        bind(GenreData::class.java).toInstance(mDataProvider.genreData)
        // A linked binding with Singleton scope makes Guice build one OrderStateService, through
        // its injectable constructor, and return it wherever the interface is requested.
        bind(IOrderStateService::class.java).to(OrderStateService::class.java).`in`(Singleton::class.java)
        bind(IBookingDisplayData::class.java).to(BookingDisplayData::class.java).`in`(Singleton::class.java)
        bind(PersonData::class.java).toInstance(mDataProvider.personData)
        bind(SeatingData::class.java).toInstance(mDataProvider.seatingData)
        bind(SiteGroupData::class.java).toInstance(mDataProvider.siteGroupData)
        bind(TicketData::class.java).toInstance(mDataProvider.ticketData)
        bind(ClubData::class.java).toInstance(mDataProvider.clubData)
        bind(PreferenceData::class.java).toInstance(mDataProvider.preferenceData)
        bind(ConcessionData::class.java).toInstance(mDataProvider.concessionData)
        bind(CustomerRatingTypeData::class.java).toInstance(mDataProvider.customerRatingTypeData)
        // Binding the provider itself means code that injects DataProvider sees the same data
        // objects as code that injects them one by one.
        bind(DataProvider::class.java).toInstance(mDataProvider)
        // FilterData has no target, so it is its own implementation, built once per injector
        // through its injectable constructor.
        bind(FilterData::class.java).`in`(Singleton::class.java)
        bind(Encryption::class.java)
                .to(DESEncryption::class.java).`in`(Singleton::class.java)
        bind(LoyaltyMemberStorage::class.java)
                .to(SharedPreferencesLoyaltyMemberStorage::class.java)
                .`in`(Singleton::class.java)
        bind(OrderState::class.java).`in`(Singleton::class.java)
        bind(OrderStateStorage::class.java).to(OrderStateStorageImpl::class.java).`in`(Singleton::class.java)
        bind(IBasketManager::class.java).to(BasketManager::class.java).`in`(Singleton::class.java)
        // The singleton scope here caches only the result for UserSessionProvider; if
        // LoyaltyRepositoryImpl is injected directly and carries no scope of its own, Guice makes
        // a separate instance.
        bind(UserSessionProvider::class.java).to(LoyaltyRepositoryImpl::class.java).`in`(Singleton::class.java)
        // OrderStateAdapter is bound as a singleton in its own right, so the three interface
        // bindings that follow resolve to this one adapter, and readers and writers share the same
        // order state.
        bind(OrderStateAdapter::class.java).`in`(Singleton::class.java)
        bind(IOrderStateReader::class.java).to(OrderStateAdapter::class.java).`in`(Singleton::class.java)
        bind(IOrderStateWriter::class.java).to(OrderStateAdapter::class.java).`in`(Singleton::class.java)
        bind(IOrderState::class.java).to(OrderStateAdapter::class.java).`in`(Singleton::class.java)
        // This is the only linked binding with no scope, so each injection point receives a new
        // VistaDataHelper.
        bind(IVistaDataHelper::class.java).to(VistaDataHelper::class.java)
        bind(InAppMessageStorage::class.java).to(InAppMessageStorageImpl::class.java).`in`(Singleton::class.java)
        bind(BookingCollectionStatusStorage::class.java).to(BookingCollectionStatusStorageImpl::class.java).`in`(Singleton::class.java)
        bind(BookingStorage::class.java).to(BookingStorageImpl::class.java).`in`(Singleton::class.java)
        bind(IThirdPartyTicketStorage::class.java).to(ThirdPartyTicketStorageSharedPreferences::class.java).`in`(Singleton::class.java)
    }
}
