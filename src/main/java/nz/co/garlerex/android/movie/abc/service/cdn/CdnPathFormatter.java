/*
 * Builds CdnUrl objects for each kind of image the app shows, joining the CDN host from
 * ConnectivitySettings with a fixed media entity path per image type and the entity's id. Film and
 * cinema ids that start with "surrogate:" are replaced by null. Attribute and rating images add
 * referenceScheme=Global, and callers set sizes later on the returned CdnUrl.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import com.google.inject.Inject;
import unnamed.NullSafeStringUtils;
import nz.co.garlerex.android.framework.model.Concession;

public class CdnPathFormatter implements ICdnUrlFactory {
    public final ConnectivitySettings settings;

    @Inject
    public CdnPathFormatter(ConnectivitySettings settings) {
        this.settings = settings;

    }

    /**
     * Read on every call, not cached, so a changed CDN URL in the settings applies to the next URL
     * built.
     */
    private String getCdnPath() {
        return settings.getCdnUrl();
    }

    @Override
    public CdnUrl createUrlForAdvertisementImage(String id) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/AdvertisingProfileItem/", id);
    }

    @Override
    public CdnUrl createUrlForAttributeImage(String id) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/AttributeIconGraphic/", id, "referenceScheme=Global");
    }

    @Override
    public CdnUrl createUrlForBookingConcessionImage(BookingConcession bc) {
        String id = bc.itemId;
        String hopk = bc.hopk;
        // The hopk wins when it is not empty: hopk "H1" with itemId "42" gives .../Concessions/H1,
        // while an empty hopk falls back to .../Concessions/42.
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", NullSafeStringUtils.isEmpty(hopk) ? id : hopk);
    }

    @Override
    public CdnUrl createUrlForCinemaImage(String id) {
        // A null id makes CdnUrl.toString return null, so no address is ever built from a
        // surrogate id.
        if (id != null && id.startsWith("surrogate:")) { id = null; }
        return new CdnUrl(getCdnPath(), "/media/entity/get/Cinemas/", id);
    }

    @Override
    public CdnUrl createUrlForConcessionImage(Concession concession) {
        String id = concession.getId();
        String hopk = concession.getHOPK();
        // Same choice as the BookingConcession overload: the HOPK is used first and the plain id
        // only when it is empty.
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", NullSafeStringUtils.isEmpty(hopk) ? id : hopk);
    }

    @Override
    public CdnUrl createUrlForDealImage(String id) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/PromotionGraphic/", id);
    }

    @Override
    public CdnUrl createUrlForFilmImage(String id) {
        if (id != null && id.startsWith("surrogate:")) { id = null; }
        return new CdnUrl(getCdnPath(), "/media/entity/get/Movies/", id);
    }

    @Override
    public CdnUrl createUrlForLandscapeCinemaImage(String id) {
        if (id != null && id.startsWith("surrogate:")) { id = null; }
        return new CdnUrl(getCdnPath(), "/media/entity/get/CinemaGallery/", id);
    }

    @Override
    public CdnUrl createUrlForLandscapeFilmImage(String id, boolean isTitleGraphic) {
        if (id != null && id.startsWith("surrogate:")) { id = null; }

        // The flag only switches the path between FilmTitleGraphic and FilmBackdrop; the surrogate
        // rule above applies to both.
        if (isTitleGraphic) {
            return new CdnUrl(getCdnPath(), "/media/entity/get/FilmTitleGraphic/", id);
        } else {
            return new CdnUrl(getCdnPath(), "/media/entity/get/FilmBackdrop/", id);
        }
    }

    @Override
    public CdnUrl createUrlForRatingImage(String id) {
        return new CdnUrl(getCdnPath(), "/media/entity/get/RatingIconGraphic/", id, "referenceScheme=Global");
    }

    @Override
    public CdnUrl createUrlForBookingConcessionImage(String id) {
        // Uses the given id directly, with no HOPK preference.
        return new CdnUrl(getCdnPath(), "/media/entity/get/Concessions/", id);
    }
}
