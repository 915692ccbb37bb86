// Stand-in replacement for the cinema's back-end, used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import nz.co.garlerex.android.backendstub.BackendStub.Http;
import nz.co.garlerex.android.backendstub.BackendStub.J;
import nz.co.garlerex.android.backendstub.BackendStub.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

/** OData.svc entity sets (JSON, rows under "value") and the CDN's placeholder images. */
final class ODataCdn {
    private ODataCdn() {
    }

    /**
     * GET OData.svc/{EntitySet}. Settings, Cinemas and LoyaltyCinemas come from the stub's own data;
     * the other sets are the rows in the data file's "odata" map. $filter on Settings and
     * $filter=ID eq '...' on other sets are honoured; other query options are ignored.
     */
    static Object odata(Store st, Req r, List<String> seg) {
        if (seg.isEmpty()) throw new Http(404, J.obj("error", J.obj("message", J.obj("value", "Entity set missing"))));
        String set = seg.get(0);
        int paren = set.indexOf('(');
        // Everything between the parentheses, minus quotes, becomes the key, so OData's named form
        // Cinemas(ID='5') gives the key ID=5, matches no row and gets a 404, where an OData
        // service returns entity 5.
        String key = paren > 0 ? set.substring(paren + 1, set.length() - 1).replace("'", "") : null;
        if (paren > 0) set = set.substring(0, paren);
        if (key != null && key.isEmpty()) {
            key = null;
            paren = -1;
        }
        JsonElement rows;
        if (set.equalsIgnoreCase("Settings")) {
            rows = settings(st, r.q("$filter"));
        } else if (set.equalsIgnoreCase("Cinemas") || set.equalsIgnoreCase("LoyaltyCinemas")) {
            rows = cinemas(st, set.equalsIgnoreCase("LoyaltyCinemas"));
        } else {
            rows = null;
            for (Map.Entry<String, JsonElement> e : st.data.getAsJsonObject("odata").entrySet()) if (e.getKey().equalsIgnoreCase(set)) rows = e.getValue();
            if (rows == null) throw new Http(404, J.obj("error", J.obj("message", J.obj("value", "Resource not found for the segment '" + set + "'."))));
        }
        if (!rows.isJsonArray()) return rows.deepCopy();
        String filter = r.q("$filter");
        // Only a lone ID eq clause narrows the rows here; any other $filter leaves every row in
        // the answer, unlike OData, which returns only the rows the expression selects.
        if (key == null && filter != null && filter.matches("(?i)\\s*ID\\s+eq\\s+'?[^']*'?\\s*")) key = filter.replaceAll("(?i)\\s*ID\\s+eq\\s+'?([^']*)'?\\s*", "$1");
        JsonArray out = new JsonArray();
        for (JsonElement row : rows.getAsJsonArray()) {
            if (key == null || key.equals(J.s(row.getAsJsonObject(), "ID"))) out.add(row.deepCopy());
        }
        if (paren > 0) {
            if (out.size() == 0) throw new Http(404, J.obj("error", J.obj("message", J.obj("value", "No " + set + " with key " + key))));
            return out.get(0);
        }
        return J.obj("odata.metadata", st.baseUrl + "/WSVistaWebClient/OData.svc/$metadata#" + set, "value", out);
    }

    /** Setting rows {ID, Value}; the app's filter asks for IDs starting with mobile_ or equal to listed names. */
    private static JsonArray settings(Store st, String filter) {
        String f = filter == null ? null : filter.toLowerCase();
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : MobileApi.settings(st).entrySet()) {
            String id = e.getKey().toLowerCase();
            // The filter text is searched for quoted IDs rather than evaluated, so ID ne 'x' still
            // returns setting x, unlike OData's ne.
            boolean wanted = f == null || (f.contains("startswith(tolower(id), 'mobile_')") && id.startsWith("mobile_")) || f.contains("'" + id + "'");
            if (wanted) out.add(J.obj("ID", e.getKey(), "Value", e.getValue().getAsString()));
        }
        return out;
    }

    private static JsonArray cinemas(Store st, boolean loyaltyOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.cinemas) {
            if (loyaltyOnly && J.s(c, "loyaltyCode") == null) continue;
            JsonObject row = J.pascal(J.pub(c)).getAsJsonObject();
            row.add("ID", row.remove("Id"));
            if (loyaltyOnly) row.add("CinemaId", row.get("ID"));
            out.add(row);
        }
        return out;
    }

    /** A plain PNG in one solid colour chosen by the entity type, sized by the width/height query. */
    static byte[] image(Req r, String typeAndId) {
        String type = typeAndId.split("/")[0];
        int width = clamp(r.q("width"), 400);
        int height = clamp(r.q("height"), type.toLowerCase().contains("gallery") || type.equals("AdvertisingProfileItem") ? 225 : 600);
        Color[] palette = {new Color(0x1E88E5), new Color(0xE53935), new Color(0x43A047), new Color(0xFB8C00), new Color(0x8E24AA),
                new Color(0x00897B), new Color(0x6D4C41), new Color(0x3949AB), new Color(0xC0CA33), new Color(0x546E7A)};
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(palette[Math.floorMod(type.toLowerCase().hashCode(), palette.length)]);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static int clamp(String value, int fallback) {
        try {
            int v = value == null ? fallback : Integer.parseInt(value);
            return Math.max(8, Math.min(1600, v <= 0 ? fallback : v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
