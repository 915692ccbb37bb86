/*
 * Holds the parts of a CDN image address and joins them only in toString, so width and height can
 * still be set after the factory creates it.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

public class CdnUrl {
    public final String host;
    public final String path;

    public final String entityId;
    public final String additionalParameters;

    public int width;
    public int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public CdnUrl setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public CdnUrl(String host, String path, String entityId) {
        this.host = host;
        this.path = path;
        this.entityId = entityId;

        additionalParameters = null;
    }

    public CdnUrl(String host, String path, String entityId, String additionalParameters) {
        this.host = host;
        this.path = path;
        this.entityId = entityId;
        this.additionalParameters = additionalParameters;
    }

    @Override
    public String toString() {
        if (entityId == null || path == null) return null;

        StringBuilder sb = new StringBuilder();

        // A positive value on either side emits both, so width 800 with height 0 still sends
        // height=0.
        if(width > 0 || height > 0) {
            sb.append("&width=");
            sb.append(width);
            sb.append("&height=");
            sb.append(height);
        }

        if (additionalParameters != null) {
            sb.append('&');
            sb.append(additionalParameters);
        }

        // Every parameter starts with '&', and the first is turned into '?'. For example, width
        // 800, height 450 and referenceScheme=Global give
        // host+path+id+"?width=800&height=450&referenceScheme=Global". With no size and no extra
        // parameters, no query is added.
        if (sb.length() > 0) sb.setCharAt(0, '?');

        sb.insert(0, entityId);
        sb.insert(0, path);
        sb.insert(0, host);

        return sb.toString();
    }
}
