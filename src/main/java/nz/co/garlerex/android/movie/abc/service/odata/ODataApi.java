/*
 * Declares the OData calls for cinemas, advertising media, loyalty member field settings, loyalty
 * clubs and cinemas, site groups and attributes. Two calls return jdeferred Promises that fail
 * with a VolleyError; the rest return RxJava Singles.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import org.jdeferred.Promise;

import nz.co.garlerex.android.framework.model.AdvertisingMedia;
import unnamed.CinemaEntity;
import unnamed.LoyaltyCinema;
import unnamed.LoyaltyClub;
import unnamed.MemberFieldSettings;
import io.reactivex.Single;

public interface ODataApi {

    /**
     * Unlike the list-returning calls, this wraps the cinemas in an ODataResponse.
     */
    @Deprecated
    Promise<ODataResponse<CinemaEntity>, VolleyError, String> getCinemas();

    Single<List<AdvertisingMedia>> getAdvertisingMedia();

    Single<MemberFieldSettings> getLoyaltyMemberFieldSettings();

    Promise<List<SiteGroup>, VolleyError, String> getSiteGroups();

    Single<List<LoyaltyClub>> getLoyaltyClubs();

    Single<List<LoyaltyCinema>> getLoyaltyCinemas();

    Single<List<AttributeModel>> getAttributes();

}
