/*
 * Makes sure cinemas, session attributes and site groups are loaded, and returns one combined
 * promise that settles once all three have. Each source has its own deferred, which resolves with
 * null. Cinemas and site groups are fetched only when the resolver has no data for them, while
 * attributes are requested every time. The combined promise is stored in PromiseManager under TAG,
 * so repeat calls get that promise back instead of sending new requests.
 */
package nz.co.garlerex.android.movie.abc.utils;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.feature.filter.VistaDataResolver;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;

import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MasterProgress;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;

public class VistaDataHelper implements IVistaDataHelper {

  public static final String TAG = VistaDataHelper.class.getSimpleName();
  public final VistaDataResolver vistaDataResolver;
  public final CinemaService cinemaService;
  public final AttributesService attributesService;
  public final PromiseManager promiseManager;
  public final DeferredManager deferredManager;
  public final ODataApi oDataApi;

  @Inject
  public VistaDataHelper(VistaDataResolver vistaDataResolver,
                         CinemaService cinemaService,
                         ODataApi oDataApi,
                         PromiseManager promiseManager,
                         DeferredManager deferredManager,
                         AttributesService attributesService) {
    this.vistaDataResolver = vistaDataResolver;
    this.cinemaService = cinemaService;
    this.oDataApi = oDataApi;
    this.promiseManager = promiseManager;
    this.deferredManager = deferredManager;
    this.attributesService = attributesService;
  }

  @Override
  public Promise<MultipleResults, OneReject, MasterProgress> requestDataIfNotLoaded() {
    // Whatever promise is held under TAG is returned as it is, whether pending, resolved or
    // rejected.
    if (promiseManager.contains(TAG)) {
      return promiseManager.get(TAG);
    }
    DeferredObject<Object, Throwable, Object> cinemasPromise = new DeferredObject<>();
    DeferredObject<Object, Throwable, Object> attributesPromise = new DeferredObject<>();
    DeferredObject<Object, Throwable, Object> siteGroupsPromise = new DeferredObject<>();
    if (!vistaDataResolver.getVistaData(CinemaData.class).hasData()) {
      cinemaService.getCinemas(true)
              .then(cinemaDataList -> {
                // The list is dropped here; the deferred only signals that loading finished.
                cinemasPromise.resolve(null);
              })
              .fail(cinemasPromise::reject);
    } else {
      cinemasPromise.resolve(null);
    }
    // Requested on every uncached call, with no hasData check, unlike the other two sources.
    attributesService.getSessionAttributes(false)
            .subscribe(attributeDataList -> attributesPromise.resolve(null),
            attributesPromise::reject);
    if(!vistaDataResolver.getVistaData(SiteGroupData.class).hasData()) {
      oDataApi.getSiteGroups()
              .then(siteGroupData -> {
                siteGroupsPromise.resolve(null);
              })
              .fail(siteGroupsPromise::reject);
    } else {
      siteGroupsPromise.resolve(null);
    }

    // when() rejects with OneReject as soon as any deferred fails, and resolves with
    // MultipleResults once all three resolve.
    final Promise<MultipleResults, OneReject, MasterProgress> preLoadingPromise =
            deferredManager.when(cinemasPromise, attributesPromise, siteGroupsPromise);
    // Stored before returning, so calls that arrive while the requests are still running share
    // this promise.
    promiseManager.add(TAG, preLoadingPromise);
    return preLoadingPromise;
  }
}
