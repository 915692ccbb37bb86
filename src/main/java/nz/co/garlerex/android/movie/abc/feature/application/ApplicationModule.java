/*
 * Builds the Guice module that maps the app's service, API, storage and UI-helper interfaces to
 * their implementations, and supplies the Android context, resources and preferences they depend
 * on. configure() registers type bindings, most of them sharing one instance per injector, while
 * each @Provides method runs again every time its type is injected. Several bindings read the
 * static VistaApplication.context while configure runs, so it must be set before the injector is
 * created; the ResourceProvider built from it dereferences it at once. Bindings reach each other
 * only through the injector: for example, provideMainActivity(INavigationController) resolves the
 * NavigationController singleton bound in configure().
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.VistaActivityLifeCycleCallbacks;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService;
import nz.co.garlerex.android.movie.abc.appservice.GetHelpServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.IKeyboardService;
import nz.co.garlerex.android.movie.abc.appservice.KeyboardService;
import nz.co.garlerex.android.movie.abc.appservice.LocationServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.appservice.ServiceTaskQueue;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingServiceImpl;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateAdapter;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.BusWrapper;
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutors;
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutorsImpl;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerImpl;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerRepository;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorage;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpNotificationStorage;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpNotificationStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepository;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapper;
import nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapperImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApi;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApiImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsStorage;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryRepository;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryViewModel;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryViewModelImpl;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.permissions.PermissionManager;
import nz.co.garlerex.android.movie.abc.permissions.PermissionManagerImpl;
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.NewMobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApiImpl;
import nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restbooking.RestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2ApiImpl;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.ServiceTaskManager;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi;

/**
 * Bindings with no scope produce a fresh object for each injection; those marked
 * in(Singleton.class) share one object per injector, built on first request.
 */
public class ApplicationModule extends AbstractModule {
	@Override
	public void configure() {
		bind(RxExecutors.class).to(RxExecutorsImpl.class).in(Singleton.class);
		bind(BusInterface.class).to(BusWrapper.class).in(Singleton.class);
		bind(INavigationController.class).to(NavigationController.class).in(Singleton.class);
		// toInstance captures the object held in VistaApplication.context at the moment configure
		// runs; later changes to that static field do not reach this binding or the ContextWrapper
		// binding below.
		bind(Context.class).toInstance(VistaApplication.context);

		bind(ContextWrapper.class).toInstance(VistaApplication.context);

		// One ResourceProvider serves all six resource interfaces below, so every consumer of any
		// of them shares the same instance and the same Resources object.
		ResourceProvider resourceProvider = new ResourceProvider(VistaApplication.context.getResources());
		bind(StringResources.class).toInstance(resourceProvider);
		bind(ColorResources.class).toInstance(resourceProvider);
		bind(DrawableResources.class).toInstance(resourceProvider);
		bind(IntegerResources.class).toInstance(resourceProvider);
		bind(DimensionResources.class).toInstance(resourceProvider);
		bind(RawResource.class).toInstance(resourceProvider);

		bind(OrderPricing.class).to(OrderStateAdapter.class).in(Singleton.class);

		bind(LocationService.class).to(LocationServiceImpl.class).in(Singleton.class);
		bind(IKeyboardService.class).to(KeyboardService.class).in(Singleton.class);

		bind(IServiceTaskManager.class).to(ServiceTaskManager.class).in(Singleton.class);
		bind(ODataApi.class).to(ODataApiImpl.class).in(Singleton.class);
		bind(MobileApi.class).to(MobileApiImpl.class).in(Singleton.class);
		bind(NewMobileApi.class).to(NewMobileApiImpl.class).in(Singleton.class);
		bind(IRestDataApi.class).to(RestDataApiImpl.class).in(Singleton.class);

		bind(IComparatorFactory.class).to(ComparatorFactory.class).in(Singleton.class);

		bind(LoyaltyV1Api.class).to(LoyaltyV1ApiImpl.class).in(Singleton.class);
		bind(LoyaltyV2Api.class).to(LoyaltyV2ApiImpl.class).in(Singleton.class);

		bind(IRestBookingApi.class).to(RestBookingApi.class).in(Singleton.class);


		// asEagerSingleton builds TrackingServiceImpl as soon as the injector is created, even if
		// nothing requests it, so its dependencies are resolved at startup and any failure in its
		// construction surfaces there.
		bind(TrackingService.class).to(TrackingServiceImpl.class).asEagerSingleton();

		// getInstance() is called once, here, and that one object is returned for every injection
		// of ServiceTaskQueue.
		bind(ServiceTaskQueue.class).toInstance(ServiceTaskQueue.getInstance());

		bind(ITitleManager.class).to(TitleManager.class).in(Singleton.class);

		bind(PermissionManager.class).to(PermissionManagerImpl.class).in(Singleton.class);

		// These two have no scope, so each injection gets a new view model and repository rather
		// than a shared one.
		bind(ModalTextEntryViewModel.class).to(ModalTextEntryViewModelImpl.class);
		bind(ModalTextEntryRepository.class).to(ModalTextEntryRepositoryImpl.class);

		bind(GetHelpService.class).to(GetHelpServiceImpl.class).in(Singleton.class);
		bind(GetHelpNotificationStorage.class).to(GetHelpNotificationStorageImpl.class).in(Singleton.class);
		bind(GetHelpRepository.class).to(GetHelpRepositoryImpl.class).in(Singleton.class);

		bind(FeatureManagerRepository.class).to(FeatureManagerRepositoryImpl.class).in(Singleton.class);
		// Storage and manager are unscoped and built anew for each injection, while
		// FeatureManagerRepository above is shared.
		bind(FeatureManagerStorage.class).to(FeatureManagerStorageImpl.class);
		bind(FeatureManager.class).to(FeatureManagerImpl.class);


		bind(SettingsService.class).to(SettingsServiceImpl.class).in(Singleton.class);
		bind(SettingsRepository.class).to(SettingsRepositoryImpl.class).in(Singleton.class);
		bind(SettingsStorage.class).to(SettingsStorageImpl.class).in(Singleton.class);
		bind(SettingsApi.class).to(SettingsApiImpl.class).in(Singleton.class);
		bind(JsonElementMapper.class).to(JsonElementMapperImpl.class).in(Singleton.class);

		bind(RandomFlagsRepository.class).to(RandomFlagsRepositoryImpl.class).in(Singleton.class);

		// Unscoped, so each injection of ActivityLifecycleCallbacks creates a new
		// VistaActivityLifeCycleCallbacks.
		bind(Application.ActivityLifecycleCallbacks.class).to(VistaActivityLifeCycleCallbacks.class);
	}

	/**
	 * Not cached: each injection asks the navigation controller for its main activity at that
	 * moment. If that is null, Guice rejects the injection unless the injection point is marked
	 * nullable.
	 */
	@Provides
	public Activity provideMainActivity(INavigationController navigationController) {
		return navigationController.getMainActivity();
	}

	/**
	 * Returns the same static application object that backs the Context and ContextWrapper
	 * bindings, so all three resolve to one object.
	 */
	@Provides
	public VistaApplication provideVistaApplication() {
		return VistaApplication.context;
	}

	/**
	 * Shares its name with the provider above but takes no parameters; Guice selects providers by
	 * return type, so this one supplies IContextProvider from the application object.
	 */
	@Provides
	public IContextProvider provideMainActivity() {
		return VistaApplication.context;
	}

	/**
	 * Returns the static ServiceFactory.INSTANCE, so every injection shares it even though the
	 * method itself is unscoped.
	 */
	@Provides
	public ServiceFactory provideServiceFactory() {
		return ServiceFactory.INSTANCE;
	}

	/**
	 * Runs on each injection, but Android caches SharedPreferences by file name, so callers share
	 * the app's default preferences object.
	 */
	@Provides
	public SharedPreferences provideSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(VistaApplication.context);
	}
}
