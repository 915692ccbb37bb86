// Stand-in replacement for the cinema's back-end, used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import nz.co.garlerex.android.backendstub.BackendStub.Http;
import nz.co.garlerex.android.backendstub.BackendStub.J;
import nz.co.garlerex.android.backendstub.BackendStub.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** /WSVistaWebClient/api/mobile/v1 and v2: camelCase JSON, lists as bare arrays. */
final class MobileApi {
    private MobileApi() {
    }

    static Object handle(Store st, Req r, List<String> seg) {
        String p = String.join("/", seg).toLowerCase();
        String[] s = p.split("/");
        boolean get = r.method.equals("GET");
        if (get && p.equals("features")) return st.data.get("features");
        if (get && p.equals("settings")) return settings(st);
        if (get && p.equals("cinemas")) return cinemas(st, r);
        if (get && p.equals("films")) return films(st, r);
        if (get && p.equals("sessions")) return sessions(st, r);
        if (get && p.equals("sessions/dates")) return sessionDates(st, r);
        if (get && s.length == 5 && s[0].equals("cinemas") && s[4].equals("tickets")) return tickets(st, seg.get(1), seg.get(3), r.q("salesChannelFilter"), false);
        if (s.length == 3 && s[0].equals("cinema") && s[2].equals("query-payment-parameters")) return paymentParameters(st, r.body);
        if (s.length == 3 && s[0].equals("orders") && s[2].equals("pay")) return pay(st, seg.get(1), r.body);
        if (get && p.equals("bookings")) return J.arr(publicBookings(st.bookingsFor(r.q("userSessionId"), r.q("memberId")), r.q("cinemaId")));
        if (get && s.length == 2 && s[0].equals("bookings")) return booking(st, seg.get(1));
        if (get && s.length == 2 && s[0].equals("tag-bookings")) return tagBookings(st, seg.get(1));
        if (s.length == 5 && s[0].equals("cinemas") && s[2].equals("bookings") && s[4].equals("refund")) return refund(st, seg.get(3));
        if (s.length == 3 && s[0].equals("cinemas") && s[2].equals("help")) return help(st, seg.get(1), r.body);
        if (get && p.equals("messages")) return messages(st, r.q("cinemaId"));
        if (get && p.equals("concessions/grouped-by-tabs")) return J.obj("concessionTabs", tabs(st, r.q("cinemaId")), "errorDescription", null, "responseCode", 0);
        if (p.equals("feedback")) return feedback(st, r);
        if (p.equals("loyalty/authenticate")) return LoyaltyApi.authenticate(st, r);
        if (get && p.equals("deals")) return deals(st, r.q("cinemaId"));
        if (p.equals("dealsuggestions")) return RestApi.dealSuggestions(st, r.body);
        throw new Http(404, J.obj("errorCode", "404", "errors", J.arr(J.obj("description", "No such mobile endpoint: " + p))));
    }

    /** The settings entity values plus the CDN address of this server. */
    static JsonObject settings(Store st) {
        JsonObject out;
        synchronized (st) {
            out = st.data.getAsJsonObject("settings").deepCopy();
        }
        out.addProperty("CdnUri", st.baseUrl + "/CDN");
        return out;
    }

    private static JsonArray cinemas(Store st, Req r) {
        List<String> ids = r.qAll("cinemaId", "cinemaIds", "ids", "id");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.cinemas) if (ids.isEmpty() || ids.contains(J.s(c, "id"))) out.add(J.pub(c));
        return out;
    }

    private static JsonArray films(Store st, Req r) {
        List<String> cinemaIds = r.qAll("cinemaId", "cinemaIds");
        List<String> filmIds = r.qAll("filmId", "filmIds", "ids", "id");
        JsonArray out = new JsonArray();
        synchronized (st) {
            for (JsonObject f : st.films.values()) {
                if (!filmIds.isEmpty() && !filmIds.contains(J.s(f, "id"))) continue;
                if (!cinemaIds.isEmpty() && cinemaIds.stream().noneMatch(c -> f.getAsJsonArray("cinemaIds").contains(J.el(c)))) continue;
                out.add(f.deepCopy());
            }
        }
        return out;
    }

    /** Sessions matching the cinema, film, session and date query parameters. */
    static List<JsonObject> matchingSessions(Store st, Req r) {
        List<String> cinemaIds = r.qAll("cinemaId", "cinemaIds");
        List<String> filmIds = r.qAll("filmId", "filmIds");
        List<String> sessionIds = r.qAll("sessionId", "sessionIds");
        String day = r.q("date", "showingDate", "sessionDate", "businessDate");
        LocalDateTime from = J.date(r.q("startDate", "fromDate", "dateFrom", "from", "startTime"));
        LocalDateTime to = J.date(r.q("endDate", "toDate", "dateTo", "to", "endTime"));
        if (day != null && J.date(day) != null) {
            from = J.date(day).toLocalDate().atStartOfDay();
            to = from.plusDays(1);
        }
        // startDate/endDate given as days are business days, both included, each starting offset minutes after midnight.
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        if (from != null && from.toLocalTime().equals(LocalTime.MIDNIGHT)) from = from.plusMinutes(offset);
        if (to != null && day == null && to.toLocalTime().equals(LocalTime.MIDNIGHT)) to = to.plusDays(1).plusMinutes(offset);
        if ("false".equals(r.q("includeStartedSessions")) && (from == null || from.isBefore(LocalDateTime.now()))) from = LocalDateTime.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.sessions) {
            if (!cinemaIds.isEmpty() && !cinemaIds.contains(J.s(s, "cinemaId"))) continue;
            if (!filmIds.isEmpty() && !filmIds.contains(J.s(s, "filmId"))) continue;
            if (!sessionIds.isEmpty() && !sessionIds.contains(J.s(s, "sessionId"))) continue;
            LocalDateTime show = J.date(J.s(s, "showtime"));
            if (from != null && show.isBefore(from)) continue;
            if (to != null && !show.isBefore(to)) continue;
            out.add(s);
        }
        return out;
    }

    private static JsonArray sessions(Store st, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : matchingSessions(st, r)) out.add(st.publicSession(s));
        return out;
    }

    private static JsonArray sessionDates(Store st, Req r) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonObject s : matchingSessions(st, r)) days.add(J.date(J.s(s, "showtime")).toLocalDate());
        JsonArray out = new JsonArray();
        for (LocalDate d : days) out.add(J.el(d.atStartOfDay()));
        return out;
    }

    /** Ticket types of a session, camelCase for this API or PascalCase for RESTData. */
    static JsonObject tickets(Store st, String cinemaId, String sessionId, String channel, boolean pascal) {
        JsonObject session = st.session(cinemaId, sessionId);
        JsonArray list = new JsonArray();
        for (JsonObject t : st.ticketTypes(session)) {
            JsonArray channels = t.has("salesChannels") && t.get("salesChannels").isJsonArray() ? t.getAsJsonArray("salesChannels") : null;
            if (channel != null && channels != null && !channels.contains(J.el(channel))) continue;
            JsonObject out = J.pub(t);
            out.addProperty("cinemaId", cinemaId);
            list.add(out);
        }
        if (pascal) return J.obj("ResponseCode", 0, "Tickets", J.pascal(list), "ErrorDescription", null);
        return J.obj("responseCode", 0, "tickets", list, "errorDescription", null);
    }

    /** The fields each served item carries where the data leaves them out: no recognition, no loyalty restriction. */
    private static final JsonObject ITEM_DEFAULTS = J.obj("descriptionAlt", null, "extendedDescriptionAlt", null, "recognitionExpiryDate", null,
            "recognitionId", 0, "recognitionMaxQuantity", 0, "recognitionPointsCost", 0.0, "recognitionSequenceNumber", 0, "recognitionOnly", false,
            "loyaltyDiscountCode", null, "redeemableType", 0, "canGetBarcode", false, "shippingMethod", null, "restrictToLoyalty", false,
            "alternateItems", new JsonArray(), "packageChildItems", new JsonArray(), "modifierGroups", new JsonArray());

    /** The cinema's tabs with the items it sells; a cinema without concessions has none. */
    static JsonArray tabs(Store st, String cinemaId) {
        JsonArray out = new JsonArray();
        for (JsonObject tab : J.list(st.data, "concessionTabs")) {
            JsonArray items = new JsonArray();
            for (JsonObject item : J.list(tab, "concessionItems")) {
                if (!st.soldAt(item, cinemaId)) continue;
                JsonObject served = J.pub(item);
                for (String k : ITEM_DEFAULTS.keySet()) if (!served.has(k)) served.add(k, ITEM_DEFAULTS.get(k).deepCopy());
                items.add(served);
            }
            if (items.size() > 0) out.add(J.obj("id", tab.get("id"), "name", tab.get("name"), "concessionItems", items));
        }
        return out;
    }

    /** How much of an amount the card can pay: a gift card up to its balance, any other card all of it. */
    private static JsonObject paymentParameters(Store st, JsonObject body) {
        long amount = J.i(body, "amountInCents", 0);
        if ("QFF".equalsIgnoreCase(J.s(body, "cardType"))) {
            // A points member: points pay from the minimum up to the order or what the balance is worth; below the minimum, code 101.
            JsonObject qantas = J.o(st.data, "qantas");
            double rate = qantas.get("dollarsPerPoint").getAsDouble();
            long min = Math.min(amount, J.i(qantas, "minAmountInCents", 0));
            JsonObject member;
            synchronized (st) {
                member = st.qantasMembers.get(J.s(body, "cardNumber"));
            }
            if (member == null) throw new Http(404, J.obj("errorCode", "404", "errors", J.arr(J.obj("description", "No points member " + J.s(body, "cardNumber")))));
            long worth = Math.round(J.i(member, "points", 0) * rate * 100);
            if (worth < min || worth == 0) throw new Http(400, J.obj("errorCode", "101", "errors", J.arr(J.obj("description", "Insufficient points balance"))));
            long max = Math.min(amount, worth);
            return J.obj("approvedAmount", max, "minAmount", min, "maxAmount", max, "dollarsPerPointRatio", rate);
        }
        Long balance;
        synchronized (st) {
            balance = st.giftCards.get(J.s(body, "cardNumber"));
        }
        long approved = balance == null ? amount : Math.min(amount, balance);
        return J.obj("approvedAmount", approved, "minAmount", 0, "maxAmount", balance == null ? amount : balance,
                "dollarsPerPointRatio", 1.0 / Math.max(1, J.i(J.o(st.data, "loyalty"), "pointsPerDollar", 1)));
    }

    /** POST orders/{id}/pay with a PaymentRequest body: completes the order into a booking. */
    private static JsonObject pay(Store st, String orderId, JsonObject body) {
        JsonObject req = J.o(body, "paymentRequest");
        if (req == null) req = body;
        Store.Order order = st.findOrder(orderId);
        if (order == null) order = st.findOrder(J.s(req, "userSessionId"));
        List<JsonObject> payments = J.list(req, "paymentInfoCollection");
        if (J.o(req, "paymentInfo") != null) payments.add(J.o(req, "paymentInfo"));
        List<JsonObject> declined = new ArrayList<>();
        for (JsonObject p : payments) {
            String reason = declineReason(st, order == null ? null : order.userSessionId, p);
            if (reason != null) declined.add(J.obj("paymentTenderCategory", J.s(p, "paymentTenderCategory"), "paymentValueCents", J.i(p, "paymentValueCents", 0),
                    "paymentStatus", "D", "paymentErrorCode", "05", "paymentErrorDescription", reason));
        }
        if (!declined.isEmpty()) throw Store.refused(12, "Payment declined", declined);
        JsonObject booking = st.complete(order, J.s(req, "customerName"), J.s(req, "customerEmail"), J.s(req, "customerPhone"), payments, J.get(req, "tags"));
        String memberId = J.s(booking, "_memberId");
        JsonObject member = memberId == null ? null : st.memberJson(st.members.get(memberId));
        return J.obj("loyaltyMember", member, "passCollection", new JsonArray(), "booking", J.pub(booking));
    }

    /**
     * Why the card a payment names is declined, as a card network would: a card number failing its
     * check digit, an expiry before this month, a CVC that is not 3 or 4 digits, a wallet card or
     * gift card this server does not hold. Null when the payment is accepted.
     */
    static String declineReason(Store st, String userSessionId, JsonObject p) {
        String tender = J.s(p, "paymentTenderCategory");
        String card = J.s(p, "cardNumber");
        if ("QFF".equalsIgnoreCase(J.s(p, "cardType"))) {
            // Points: the member's own access token, and enough points for the amount.
            String token = null;
            for (JsonObject kv : J.list(p, "paymentConnectorParameters")) if ("ACCESSTOKEN".equals(J.s(kv, "name", "key"))) token = J.s(kv, "value");
            synchronized (st) {
                JsonObject member = card == null ? null : st.qantasMembers.get(card);
                if (member == null || token == null || !card.equals(st.qantasTokens.get(token))) return "Not signed in to the points account";
                return J.i(member, "points", 0) < st.qantasPoints(Math.max(J.i(p, "paymentValueCents", 0), J.i(p, "billingValueCents", 0))) ? "Not enough points" : null;
            }
        }
        if ("SVS".equalsIgnoreCase(tender)) {
            synchronized (st) {
                return card != null && st.giftCards.containsKey(card) ? null : "Unknown gift card";
            }
        }
        if (!"CREDIT".equalsIgnoreCase(tender)) return null;
        if (J.s(p, "walletAccessToken") != null) return st.walletCard(userSessionId, J.s(p, "walletAccessToken")) == null ? "Unknown wallet card" : null;
        String digits = card == null ? "" : card.replaceAll("[ -]", "");
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = Character.digit(digits.charAt(digits.length() - 1 - i), 10);
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        if (!digits.matches("\\d{12,19}") || sum % 10 != 0) return "Invalid card number";
        String month = J.s(p, "cardExpiryMonth");
        String year = J.s(p, "cardExpiryYear");
        if (month == null || year == null || !month.matches("\\d{1,2}") || !year.matches("\\d{2}|\\d{4}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) return "Invalid expiry date";
        if (YearMonth.of(Integer.parseInt(year) + (year.length() == 2 ? 2000 : 0), Integer.parseInt(month)).isBefore(YearMonth.now())) return "Card expired";
        String cvc = J.s(p, "cardCVC");
        return cvc == null || cvc.matches("\\d{3,4}") ? null : "Invalid CVC";
    }

    static List<JsonObject> publicBookings(List<JsonObject> bookings, String cinemaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bookings) if (cinemaId == null || cinemaId.equals(J.s(b, "cinemaId"))) out.add(J.pub(b));
        return out;
    }

    private static JsonObject booking(Store st, String id) {
        synchronized (st) {
            JsonObject b = st.bookings.get(id);
            if (b == null) throw new Http(404, J.obj("errorCode", "404", "errors", J.arr(J.obj("description", "No booking " + id))));
            return J.pub(b);
        }
    }

    private static JsonArray tagBookings(Store st, String tag) {
        JsonArray out = new JsonArray();
        synchronized (st) {
            for (JsonObject b : st.bookings.values()) {
                if (!b.getAsJsonArray("tags").contains(J.el(tag))) continue;
                for (JsonObject s : J.list(b, "sessions")) {
                    JsonArray seats = new JsonArray();
                    for (JsonObject seat : J.list(s, "seats")) seats.add(J.obj("rowId", J.s(seat, "row"), "number", J.s(seat, "number")));
                    out.add(J.obj("bookingNumber", J.s(b, "bookingNumber"), "bookingId", J.s(b, "bookingId"), "cinemaId", J.s(b, "cinemaId"),
                            "movieId", J.s(J.o(s, "film"), "filmId"), "sessionId", J.s(s, "sessionId"), "seats", seats));
                }
            }
        }
        return out;
    }

    private static JsonArray refund(Store st, String bookingId) {
        JsonObject b = st.refund(bookingId);
        if (b == null) throw new Http(400, J.obj("errorCode", "4", "errors", J.arr(J.obj("description", "Booking " + bookingId + " cannot be refunded"))));
        return J.arr(J.pub(b));
    }

    private static Object help(Store st, String cinemaId, JsonObject body) {
        synchronized (st) {
            JsonObject h = body.deepCopy();
            h.addProperty("_cinemaId", cinemaId);
            st.helpRequests.add(h);
        }
        return null;
    }

    private static JsonArray messages(Store st, String cinemaId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : J.list(st.data, "inAppMessages")) {
            JsonArray ids = m.has("_cinemaIds") && m.get("_cinemaIds").isJsonArray() ? m.getAsJsonArray("_cinemaIds") : null;
            if (cinemaId != null && ids != null && !ids.contains(J.el(cinemaId))) continue;
            LocalDateTime end = st.start.toLocalDate().plusDays(J.i(m, "endDayOffset", 30)).atStartOfDay();
            if (end.isBefore(LocalDateTime.now())) continue;
            JsonObject msg = J.pub(m);
            // A button that links to one of this server's pages gets this server's address.
            for (JsonObject button : J.list(J.o(msg, "messageDefinition"), "messageButtons")) {
                if (J.s(button, "buttonUrl") != null && J.s(button, "buttonUrl").startsWith("/")) button.addProperty("buttonUrl", st.baseUrl + J.s(button, "buttonUrl"));
            }
            msg.remove("startDayOffset");
            msg.remove("endDayOffset");
            msg.add("effectiveFrom", J.el(st.start.toLocalDate().plusDays(J.i(m, "startDayOffset", 0)).atStartOfDay()));
            msg.add("effectiveTo", J.el(end));
            out.add(msg);
        }
        return out;
    }

    private static Object feedback(Store st, Req r) {
        if (r.method.equals("POST")) {
            synchronized (st) {
                st.feedback.add(r.body.deepCopy());
            }
        }
        return null;
    }

    private static JsonArray deals(Store st, String cinemaId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : J.list(st.data, "deals")) {
            JsonArray ids = d.getAsJsonArray("_cinemaIds");
            if (cinemaId == null || ids == null || ids.contains(J.el(cinemaId))) out.add(J.pub(d));
        }
        return out;
    }
}
