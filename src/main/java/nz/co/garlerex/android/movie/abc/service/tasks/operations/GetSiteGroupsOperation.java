/*
 * Fetches site groups from an OData endpoint and stores them in the shared FilterData. The
 * constructor injects the RequestQueue. executeAsync then builds a query on the SiteGroups set
 * that expands each group's cinemas and selects only cinema IDs, group ID and name, and sends it
 * with the query's own headers. On success each returned group becomes a SiteGroup holding its
 * cinema IDs, and completion is reported with no result object; errors go through
 * getErrorListener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.ODataClient;
import unnamed.ODataQuery;
import javax.inject.Inject;
import unnamed.ODataSiteGroup;

public class GetSiteGroupsOperation extends ServiceOperation {

    public final FilterData mFilterData;
    public final ConnectivitySettings connectivitySettings;

    @Inject
    public RequestQueue requestQueue;

    public GetSiteGroupsOperation(
            VistaApplication vistaApplication,
            ConnectivitySettings connectivitySettings,
            FilterData filterData) {
        super(vistaApplication);
        this.connectivitySettings = connectivitySettings;
        mFilterData = filterData;

        // Fills the @Inject requestQueue field, which executeAsync adds the request to, so it must
        // run before any request is sent.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void executeAsync(
            final OperationCompletionListener completionListener,
            List<OperationResult> previousResults) {

        final String url = connectivitySettings.getODataUrl();

        // The OData base URL comes from settings. The URL and headers are read only after expand
        // and select, so they carry both options.
        ODataQuery query = (ODataQuery) new ODataClient(url, "2.0")
                .query(ODataSiteGroup.class, "SiteGroups")
                .expand("Cinemas")
                .select("Cinemas/ID,ID,Name");

        String uri = query.getUrl();
        HashMap<String, String> headers = query.getHeaders();

        VistaVolleyGetRequest<SiteGroupsODataResponse> getSiteGroupsRequest = new VistaVolleyGetRequest<>(
                uri,
                SiteGroupsODataResponse.class,
                new Response.Listener<SiteGroupsODataResponse>() {
                    @Override
                    public void onResponse(SiteGroupsODataResponse response) {
                        List<SiteGroup> siteGroups= new ArrayList<SiteGroup>();
                        // Expects value and each group's Cinemas array to be non-null. A group
                        // with an empty Cinemas array becomes a SiteGroup with no cinema IDs.
                        for (ODataSiteGroup oDataSiteGroup : response.value){
                            SiteGroup siteGroup = new SiteGroup(oDataSiteGroup.ID, oDataSiteGroup.Name);
                            for ( ODataSiteGroup.Cinema cinema : oDataSiteGroup.Cinemas){
                                siteGroup.addCinemaId(cinema.ID);
                            }
                            siteGroups.add(siteGroup);
                        }
                        // Stored before completion is signalled, so listeners reacting to
                        // completion can read the new data.
                        mFilterData.setSiteGroupData(siteGroups);
                        completionListener.onOperationComplete();
                    }
                }, getErrorListener(completionListener),
                headers);

        requestQueue.add(getSiteGroupsRequest);
    }

    /**
     * Deserialisation target; value receives the array of site groups from the response body.
     */
    class SiteGroupsODataResponse implements Serializable {
        public ODataSiteGroup[] value;

        public SiteGroupsODataResponse() {}
    }
}
