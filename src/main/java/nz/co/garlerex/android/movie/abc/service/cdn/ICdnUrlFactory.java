/*
 * Declares the image URL builders that CdnPathFormatter implements, one per image type, plus fixed
 * sizes for landscape images.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import nz.co.garlerex.android.framework.model.Concession;

public interface ICdnUrlFactory {
    /**
     * 800 by 450 is a 16:9 shape; the film pair below uses the same numbers, and callers can pass
     * either pair to CdnUrl.setSize.
     */
    int LANDSCAPE_CINEMA_IMAGE_WIDTH = 800;
    int LANDSCAPE_CINEMA_IMAGE_HEIGHT = 450;

    int LANDSCAPE_FILM_IMAGE_WIDTH = 800;
    int LANDSCAPE_FILM_IMAGE_HEIGHT = 450;

    CdnUrl createUrlForAdvertisementImage(String id);

    CdnUrl createUrlForAttributeImage(String id);

    CdnUrl createUrlForBookingConcessionImage(BookingConcession bc);

    CdnUrl createUrlForBookingConcessionImage(String itemId);

    CdnUrl createUrlForCinemaImage(String id);

    CdnUrl createUrlForConcessionImage(Concession concession);

    CdnUrl createUrlForDealImage(String id);

    CdnUrl createUrlForFilmImage(String id);

    CdnUrl createUrlForLandscapeCinemaImage(String id);

    CdnUrl createUrlForLandscapeFilmImage(String id, boolean isTitleGraphic);

    CdnUrl createUrlForRatingImage(String id);
}
