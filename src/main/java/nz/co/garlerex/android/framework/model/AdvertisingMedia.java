package nz.co.garlerex.android.framework.model;

/**
 * An advert: the id of its image on the CDN, and the link it opens.
 */
public class AdvertisingMedia {
    public String id;
    public String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
