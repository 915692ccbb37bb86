package nz.co.garlerex.android.movie.abc.service.odata;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.inject.Inject;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import nz.co.garlerex.android.framework.model.AdvertisingMedia;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidExecutionScope;

import unnamed.CinemaEntity;
import unnamed.LoyaltyCinema;
import unnamed.LoyaltyClub;
import unnamed.MemberFieldSettings;
import unnamed.ODataClient;
import unnamed.ODataQuery;
import unnamed.ODataSiteGroup;

/**
 * Reads the entity sets of the OData service that the connectivity settings name (protocol
 * version 2.0), through the app's request queue.
 */
public class ODataApiImpl implements ODataApi {

    public final ConnectivitySettings connectivitySettings;
    public final RequestQueue requestQueue;
    public final FilterData filterData;

    @Inject
    public ODataApiImpl(ConnectivitySettings connectivitySettings, RequestQueue requestQueue, FilterData filterData) {
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
        this.filterData = filterData;
    }

    public <T> ODataQuery<T> query(Class<T> entityType, String entitySet) {
        return new ODataClient(connectivitySettings.getODataUrl(), "2.0").query(entityType, entitySet);
    }

    /**
     * Emits the rows of the query's entity set, read as the response class gives them, on the
     * thread that subscribed: the main thread gets them through the queue's delivery, any other
     * thread waits for them (so a repository may store them there; Room refuses the main thread).
     */
    public <T, R extends Rows<T>> Single<List<T>> rows(final ODataQuery<T> query, final Class<R> responseClass) {
        return Single.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                requestQueue.add(new VistaVolleyGetRequest<>(query.getUrl(), responseClass,
                        response -> emitter.onSuccess(toList(response)), emitter::tryOnError, query.getHeaders()));
                return;
            }
            RequestFuture<R> future = RequestFuture.newFuture();
            requestQueue.add(new VistaVolleyGetRequest<>(query.getUrl(), responseClass, future, future, query.getHeaders()));
            try {
                emitter.onSuccess(toList(future.get()));
            } catch (ExecutionException e) {
                emitter.tryOnError(e.getCause());
            }
        });
    }

    private static <T> List<T> toList(Rows<T> response) {
        return response.value == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(response.value));
    }

    @Deprecated
    @Override
    public Promise<ODataResponse<CinemaEntity>, VolleyError, String> getCinemas() {
        final Deferred<ODataResponse<CinemaEntity>, VolleyError, String> deferred =
                new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);
        ODataQuery<CinemaEntity> query = query(CinemaEntity.class, "Cinemas").orderBy("Name");
        requestQueue.add(new VistaVolleyGetRequest<>(
                query.getUrl(),
                CinemasResponse.class,
                deferred::resolve,
                deferred::reject,
                query.getHeaders()));
        return deferred.promise();
    }

    @Override
    public Single<List<AdvertisingMedia>> getAdvertisingMedia() {
        return rows(query(AdvertisingMedia.class, "AdvertisingMedia"), AdvertisingMediaRows.class);
    }

    /**
     * The settings are the first row of their set; a set with none fails.
     */
    @Override
    public Single<MemberFieldSettings> getLoyaltyMemberFieldSettings() {
        return rows(query(MemberFieldSettings.class, "MemberFieldSettings"), MemberFieldSettingsRows.class)
                .map(settings -> {
                    if (settings.isEmpty()) {
                        throw new IllegalStateException("No member field settings");
                    }
                    return settings.get(0);
                });
    }

    /**
     * Fetches the site groups with the ids of their cinemas, stores them in the filter data and
     * resolves with them.
     */
    @Override
    public Promise<List<SiteGroup>, VolleyError, String> getSiteGroups() {
        final Deferred<List<SiteGroup>, VolleyError, String> deferred =
                new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);
        ODataQuery<ODataSiteGroup> query = query(ODataSiteGroup.class, "SiteGroups")
                .expand("Cinemas")
                .select("Cinemas/ID,ID,Name");
        requestQueue.add(new VistaVolleyGetRequest<>(
                query.getUrl(),
                SiteGroupRows.class,
                response -> {
                    List<SiteGroup> siteGroups = new ArrayList<>();
                    if (response.value != null) {
                        for (ODataSiteGroup oDataSiteGroup : response.value) {
                            SiteGroup siteGroup = new SiteGroup(oDataSiteGroup.ID, oDataSiteGroup.Name);
                            if (oDataSiteGroup.Cinemas != null) {
                                for (ODataSiteGroup.Cinema cinema : oDataSiteGroup.Cinemas) {
                                    siteGroup.addCinemaId(cinema.ID);
                                }
                            }
                            siteGroups.add(siteGroup);
                        }
                    }
                    filterData.setSiteGroupData(siteGroups);
                    deferred.resolve(siteGroups);
                },
                deferred::reject,
                query.getHeaders()));
        return deferred.promise();
    }

    @Override
    public Single<List<LoyaltyClub>> getLoyaltyClubs() {
        return rows(query(LoyaltyClub.class, "LoyaltyClubs"), LoyaltyClubRows.class);
    }

    @Override
    public Single<List<LoyaltyCinema>> getLoyaltyCinemas() {
        return rows(query(LoyaltyCinema.class, "LoyaltyCinemas").orderBy("Name"), LoyaltyCinemaRows.class);
    }

    @Override
    public Single<List<AttributeModel>> getAttributes() {
        return rows(query(AttributeModel.class, AttributeModel.Uri), AttributeRows.class);
    }

    /** The rows of an entity set, under "value". */
    public static class Rows<T> {
        public T[] value;
    }

    public static class CinemasResponse extends ODataResponse<CinemaEntity> {
    }

    public static class AdvertisingMediaRows extends Rows<AdvertisingMedia> {
    }

    public static class MemberFieldSettingsRows extends Rows<MemberFieldSettings> {
    }

    public static class SiteGroupRows extends Rows<ODataSiteGroup> {
    }

    public static class LoyaltyClubRows extends Rows<LoyaltyClub> {
    }

    public static class LoyaltyCinemaRows extends Rows<LoyaltyCinema> {
    }

    public static class AttributeRows extends Rows<AttributeModel> {
    }
}
