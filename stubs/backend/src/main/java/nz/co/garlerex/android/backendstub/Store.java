// Stand-in replacement for the cinema's back-end, used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import nz.co.garlerex.android.backendstub.BackendStub.Http;
import nz.co.garlerex.android.backendstub.BackendStub.J;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's whole state, kept in memory and seeded from backend-data.json. Session times are
 * placed relative to the start time. Every public method is synchronized: one lock keeps seats,
 * orders, bookings and members consistent.
 */
final class Store {
    /**
     * Holds an in-memory cinema back-end. The constructor reads backend-data.json from the
     * classpath, turns its schedule into sessions dated from start (dropping any earlier than 15
     * minutes after start), and seeds members, gift cards, the points provider's members and past
     * bookings. Seats are tracked per session in seatOwners: an open Order's userSessionId holds a
     * seat until complete re-tags it "B:" plus the new booking id, and refund removes those
     * entries. An order passes through order, addTickets or setSeats, addConcessions (which
     * reprices deal lines through applyDeals) and applyDiscounts before complete. publicSession,
     * theatre, order and findOrder first run expireOrders, so untouched open orders lose their
     * seats. Sign-in maps user sessions and tokens to member ids, and complete and refund change
     * member points by the order's costs and earnings.
     */
    final String baseUrl;
    final LocalDateTime start;
    final JsonObject data;
    final List<JsonObject> cinemas = new ArrayList<>();
    final Map<String, JsonObject> films = new LinkedHashMap<>();
    final List<JsonObject> sessions = new ArrayList<>();
    private final Map<String, JsonObject> sessionByKey = new HashMap<>();
    /** Session key (cinemaId-sessionId) to seat key to owner: a userSessionId, or "B:" + booking id once sold. */
    private final Map<String, Map<String, String>> seatOwners = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Map<String, String> sessionMember = new HashMap<>();
    final Map<String, String> tokenMember = new HashMap<>();
    final Map<String, String> refreshMember = new HashMap<>();
    final Map<String, Long> giftCards = new LinkedHashMap<>();
    /** The points provider's members by their number (pin, points), and its access tokens to the member. */
    final Map<String, JsonObject> qantasMembers = new LinkedHashMap<>();
    final Map<String, String> qantasTokens = new HashMap<>();
    final Map<String, List<JsonObject>> wallets = new HashMap<>();
    final Map<String, JsonObject> pendingPayments = new HashMap<>();
    /** "memberId:messageId" to the time the member read it. */
    final Map<String, LocalDateTime> readMessages = new HashMap<>();
    /** Each member's reply to a message, by member id and message id. */
    final Map<String, String> messageReplies = new HashMap<>();
    final List<JsonObject> filmRatings = new ArrayList<>();
    final List<JsonObject> trailerRatings = new ArrayList<>();
    final List<JsonObject> experienceRatings = new ArrayList<>();
    final List<JsonObject> activities = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> helpRequests = new ArrayList<>();
    /** Minutes an open order keeps its seats without being touched (order/continue touches it). */
    static final int ORDER_MINUTES = 20;
    /** Dollars a loyalty point is worth when it pays (a LOYALTY payment of 5.00 takes 500 points). */
    static final double REDEMPTION_RATE = 0.01;
    private int nextBookingNumber = 1001;
    private int nextTransaction = 50001;
    private int nextMember = 2;

    Store(String baseUrl, LocalDateTime start) {
        this.baseUrl = baseUrl;
        this.start = start;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json missing or unreadable", e);
        }
        for (JsonObject c : J.list(data, "cinemas")) cinemas.add(c);
        for (JsonObject f : J.list(data, "films")) {
            JsonObject film = J.pub(f);
            film.remove("openingDayOffset");
            film.remove("advanceBookingDayOffset");
            film.add("openingDate", J.el(day(f, "openingDayOffset")));
            film.add("advanceBookingDate", J.el(day(f, "advanceBookingDayOffset")));
            film.add("cinemaIds", new JsonArray());
            film.add("cinemaAttributeLinks", new JsonArray());
            films.put(J.s(f, "id"), film);
        }
        buildSessions();
        for (JsonObject m : J.list(data, "members")) {
            JsonObject member = m.deepCopy();
            member.addProperty("_lifetime", J.i(m, "points", 0));
            members.put(J.s(m, "memberId"), member);
        }
        for (JsonObject g : J.list(data, "giftCards")) giftCards.put(J.s(g, "cardNumber"), (long) J.i(g, "balanceInCents", 0));
        for (JsonObject q : J.list(J.o(data, "qantas"), "members")) qantasMembers.put(J.s(q, "memberNumber"), q.deepCopy());
        // Bookings the seed members made before the start, their sessions over (placed daysAgo before it).
        for (JsonObject b : J.list(data, "pastBookings")) {
            JsonObject film = films.get(J.s(b, "filmId"));
            LocalDateTime show = start.toLocalDate().minusDays(J.i(b, "daysAgo", 1)).atTime(LocalTime.parse(J.s(b, "time")));
            JsonArray seats = new JsonArray();
            for (JsonElement seat : b.getAsJsonArray("seats")) seats.add(J.obj("row", seat.getAsString().substring(0, 1), "number", seat.getAsString().substring(1), "isDeliverable", false));
            JsonObject session = J.obj("sessionId", J.s(b, "sessionId"), "showtime", show, "endTime", show.plusMinutes(J.i(film, "runTime", 90)),
                    "deliveryEndTime", null, "screenName", J.s(b, "screenName"), "isAllocatedSeating", true, "hasDeliverableSeats", false, "film", bookedFilm(film),
                    "tickets", b.get("tickets").deepCopy(), "seats", seats);
            String id = bookingId();
            bookings.put(id, J.obj("bookingId", id, "bookingNumber", J.s(b, "bookingNumber"), "vistaTransactionId", nextTransaction++,
                    "createdDate", show.minusDays(1), "collectedDate", null, "totalPurchaseValueInCents", J.i(b, "totalInCents", 0), "loyaltyPointsRedeemed", 0,
                    "loyaltyPointsEarned", 0, "loyaltyPointsBalance", 0, "bookingFeeInCents", 0, "cinemaId", J.s(b, "cinemaId"), "sessions", J.arr(session),
                    "concessions", new JsonArray(), "hasBeenRefunded", false, "hasBeenModified", false, "userComment", null, "tags", new JsonArray(),
                    "linkedBookingId", null, "deliveryInfo", null, "prepareStatus", 0, "prepareStatusDate", null, "payments", new JsonArray(), "isRefundable", false,
                    "expiryDate", show, "childBookingIds", new JsonArray(), "_userSessionId", null, "_memberId", J.s(b, "memberId"), "_name", null, "_email", null, "_phone", null));
        }
        // Advert links in the data are paths on this server.
        for (JsonObject a : J.list(data.getAsJsonObject("odata"), "AdvertisingMedia")) if (J.s(a, "url") != null) a.addProperty("url", baseUrl + J.s(a, "url"));
    }

    private LocalDateTime day(JsonObject o, String key) {
        String v = J.s(o, key);
        return v == null ? null : start.toLocalDate().plusDays(Integer.parseInt(v)).atStartOfDay();
    }

    private void buildSessions() {
        int nextId = 10001;
        LocalDateTime earliest = start.plusMinutes(15);
        for (JsonObject s : J.list(data, "schedule")) {
            JsonObject film = films.get(J.s(s, "filmId"));
            JsonObject plan = plan(J.s(s, "seatPlan"));
            String cinemaId = J.s(s, "cinemaId");
            for (JsonElement d : s.getAsJsonArray("days")) {
                for (JsonElement t : s.getAsJsonArray("times")) {
                    LocalDateTime show = start.toLocalDate().plusDays(d.getAsInt()).atTime(LocalTime.parse(t.getAsString()));
                    if (show.isBefore(earliest)) continue;
                    int trailer = J.i(s, "trailerDuration", 0);
                    String rating = J.s(film, "rating");
                    boolean inSeat = J.b(s, "_inSeatDelivery");
                    LocalDateTime end = show.plusMinutes(trailer + J.i(film, "runTime", 90));
                    JsonObject session = J.obj("cinemaId", cinemaId, "filmId", J.s(s, "filmId"), "sessionId", String.valueOf(nextId++),
                            "showtime", show, "endTime", end,
                            "isAllocatedSeating", J.i(plan, "rows", 0) > 0, "hasDeliverableArea", inSeat,
                            "allowChildAdmits", rating == null || !rating.startsWith("R"), "screenName", J.s(s, "screenName"),
                            "screenNumber", J.i(s, "screenNumber", 0), "attributeShortNames", s.get("attributes").deepCopy(),
                            "deliveryEndTime", inSeat ? end : null, "seatsAvailable", 0, "soldoutStatus", 0, "trailerDuration", trailer,
                            "_plan", J.s(s, "seatPlan"), "_ticketSet", J.s(s, "ticketSet"));
                    sessions.add(session);
                    sessionByKey.put(cinemaId + "-" + J.s(session, "sessionId"), session);
                    // Seats sold before the start (_soldSeats, e.g. "C5"), as to other customers.
                    if (s.has("_soldSeats")) {
                        for (JsonElement seat : s.getAsJsonArray("_soldSeats")) {
                            String label = seat.getAsString();
                            owners(session).put("1:" + (label.charAt(0) - 'A') + ":" + column(plan, Integer.parseInt(label.substring(1))), "B:seed");
                        }
                    }
                    addFilmCinema(film, cinemaId, s.getAsJsonArray("attributes"));
                }
            }
        }
    }

    private static void addFilmCinema(JsonObject film, String cinemaId, JsonArray attributes) {
        JsonArray ids = film.getAsJsonArray("cinemaIds");
        if (!ids.contains(J.el(cinemaId))) ids.add(cinemaId);
        JsonObject link = null;
        for (JsonObject l : J.list(film, "cinemaAttributeLinks")) if (cinemaId.equals(J.s(l, "cinemaId"))) link = l;
        if (link == null) {
            link = J.obj("cinemaId", cinemaId, "attributeShortNames", new JsonArray());
            film.getAsJsonArray("cinemaAttributeLinks").add(link);
        }
        for (JsonElement a : attributes) if (!link.getAsJsonArray("attributeShortNames").contains(a)) link.getAsJsonArray("attributeShortNames").add(a);
    }

    String newToken(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- films, sessions, seats

    /** The points the provider takes for an amount in cents, at its dollars-per-point rate. */
    int qantasPoints(int cents) {
        return (int) Math.round(cents / (J.o(data, "qantas").get("dollarsPerPoint").getAsDouble() * 100));
    }

    synchronized String served(String id) {
        return J.s(data.getAsJsonObject("settings"), id);
    }

    /** Serves the named feature (everywhere) or stops serving it; says whether it was served. */
    synchronized boolean feature(String name, boolean on) {
        JsonArray list = J.o(data, "features").getAsJsonArray("features");
        boolean was = list.remove(J.obj("name", name, "perCinemaAvailabilityCinemaIds", null, "availabilityVariesByCinema", false));
        if (on) list.add(J.obj("name", name, "perCinemaAvailabilityCinemaIds", null, "availabilityVariesByCinema", false));
        return was;
    }

    synchronized String setting(String id, String value) {
        JsonObject settings = data.getAsJsonObject("settings");
        String was = settings.has(id) ? settings.get(id).getAsString() : null;
        if (value == null) settings.remove(id);
        else settings.addProperty(id, value);
        return was;
    }

    synchronized JsonObject session(String cinemaId, String sessionId) {
        JsonObject s = sessionByKey.get(cinemaId + "-" + sessionId);
        if (s == null) throw new Http(404, J.obj("errorCode", "404", "errors", J.arr(J.obj("description", "No session " + cinemaId + "/" + sessionId))));
        return s;
    }

    /** The session as the app reads it, with the seats left counted now. */
    synchronized JsonObject publicSession(JsonObject s) {
        expireOrders();
        JsonObject out = J.pub(s);
        int free = freeSeats(s);
        out.addProperty("seatsAvailable", free);
        out.addProperty("soldoutStatus", free == 0 ? 2 : free <= 5 ? 1 : 0);
        return out;
    }

    JsonObject plan(String name) {
        JsonObject p = J.o(J.o(data, "seatPlans"), name);
        if (p == null) throw new IllegalStateException("No seat plan " + name);
        return p;
    }

    /** The ticket type that a voucher of the data (`vouchers`) redeems; null for a barcode that is none. */
    JsonObject voucherType(String barcode) {
        for (JsonObject v : J.list(data, "vouchers")) if (J.s(v, "barcode").equals(barcode)) return J.o(v, "ticketType");
        return null;
    }

    List<JsonObject> ticketTypes(JsonObject session) {
        return J.list(J.o(data, "ticketSets"), J.s(session, "_ticketSet"));
    }

    private static String key(JsonObject s) {
        return J.s(s, "cinemaId") + "-" + J.s(s, "sessionId");
    }

    private Map<String, String> owners(JsonObject s) {
        return seatOwners.computeIfAbsent(key(s), k -> new LinkedHashMap<>());
    }

    /** Seat keys "area:row:column" of every seat that exists in the plan, front row first. */
    private List<String> allSeats(JsonObject plan) {
        List<String> out = new ArrayList<>();
        Set<String> broken = new HashSet<>();
        if (plan.has("unavailable")) for (JsonElement u : plan.getAsJsonArray("unavailable")) broken.add(u.getAsString());
        for (int r = 0; r < J.i(plan, "rows", 0); r++) {
            for (int n = 1; n <= J.i(plan, "seats", 0); n++) {
                if (!broken.contains(rowName(r) + n)) out.add("1:" + r + ":" + column(plan, n));
            }
        }
        return out;
    }

    private static String rowName(int rowIndex) {
        return String.valueOf((char) ('A' + rowIndex));
    }

    private static int column(JsonObject plan, int seatNumber) {
        int aisle = J.i(plan, "aisleAfter", 0);
        return seatNumber - 1 + (aisle > 0 && seatNumber > aisle ? 1 : 0);
    }

    private static int seatNumber(JsonObject plan, int column) {
        int aisle = J.i(plan, "aisleAfter", 0);
        return aisle > 0 && column > aisle ? column : column + 1;
    }

    private int freeSeats(JsonObject s) {
        JsonObject plan = plan(J.s(s, "_plan"));
        if (J.i(plan, "rows", 0) == 0) return Math.max(0, J.i(plan, "capacity", 0) - owners(s).size());
        return allSeats(plan).size() - owners(s).size();
    }

    /** Seat plan of a session; seats held by viewer's order show as reserved (4), other taken seats as sold (1). */
    synchronized JsonObject theatre(JsonObject s, String viewer) {
        expireOrders();
        JsonObject plan = plan(J.s(s, "_plan"));
        Map<String, String> owners = owners(s);
        int rows = J.i(plan, "rows", 0);
        int cols = J.i(plan, "seats", 0) + (J.i(plan, "aisleAfter", 0) > 0 ? 1 : 0);
        Set<String> exists = new HashSet<>(allSeats(plan));
        // A sofa's seats each list the whole sofa; wheelchair (special, 2) and companion (7) seats show so while free.
        Map<String, JsonArray> sofas = new HashMap<>();
        for (JsonElement sofa : plan.has("sofas") ? plan.getAsJsonArray("sofas") : new JsonArray()) {
            JsonArray group = new JsonArray();
            for (JsonElement seat : sofa.getAsJsonArray()) {
                String label = seat.getAsString();
                group.add(J.obj("AreaNumber", 1, "RowIndex", label.charAt(0) - 'A', "ColumnIndex", column(plan, Integer.parseInt(label.substring(1)))));
                sofas.put(label, group);
            }
        }
        JsonArray special = plan.has("special") ? plan.getAsJsonArray("special") : new JsonArray();
        JsonArray companion = plan.has("companion") ? plan.getAsJsonArray("companion") : new JsonArray();
        JsonArray rowList = new JsonArray();
        for (int r = rows - 1; r >= 0; r--) {
            JsonArray seats = new JsonArray();
            for (int c = 0; c < cols; c++) {
                String k = "1:" + r + ":" + c;
                if (!exists.contains(k)) continue;
                String owner = owners.get(k);
                JsonElement label = J.el(rowName(r) + seatNumber(plan, c));
                int status = owner != null ? (owner.equals(viewer) ? 4 : 1) : special.contains(label) ? 2 : companion.contains(label) ? 7 : 0;
                seats.add(J.obj("Position", J.obj("AreaNumber", 1, "RowIndex", r, "ColumnIndex", c), "Id", String.valueOf(seatNumber(plan, c)),
                        "Status", status, "OriginalStatus", status, "SeatStyle", 0, "SeatsInGroup", sofas.get(label.getAsString()), "Priority", 0));
            }
            rowList.add(J.obj("PhysicalName", rowName(r), "Seats", seats));
        }
        Order o = viewer == null ? null : orders.get(viewer);
        int wanted = o == null ? 0 : o.tickets.size();
        int held = o == null ? 0 : o.seats.size();
        JsonObject area = J.obj("Number", 1, "AreaCategoryCode", J.s(plan, "areaCategoryCode"), "Description", J.s(plan, "description"),
                "DescriptionAlt", "", "Top", 0.0, "Left", 0.0, "Height", (double) rows, "Width", (double) cols, "RowCount", rows,
                "ColumnCount", cols, "IsAllocatedSeating", rows > 0, "HasSofaSeatingEnabled", !sofas.isEmpty(), "Rows", rowList);
        JsonObject category = J.obj("AreaCategoryCode", J.s(plan, "areaCategoryCode"), "SeatsToAllocate", wanted,
                "SeatsAllocatedCount", held, "SeatsNotAllocatedCount", Math.max(0, wanted - held), "IsInSeatDeliveryEnabled", J.b(s, "hasDeliverableArea"));
        return J.obj("AreaCategories", J.arr(category), "Areas", rows > 0 ? J.arr(area) : new JsonArray(), "BoundaryLeft", 0.0,
                "BoundaryRight", (double) cols, "BoundaryTop", 0.0, "ScreenStart", 0.0, "ScreenWidth", (double) cols);
    }

    // ---------------------------------------------------------------- orders

    static final class Order {
        final String userSessionId;
        String cinemaId;
        String sessionId;
        /** The session whose seat food without tickets goes to (the SessionId sent with the concessions). */
        String deliverySessionId;
        final List<JsonObject> tickets = new ArrayList<>();
        final List<String> seats = new ArrayList<>();
        final List<JsonObject> concessions = new ArrayList<>();
        int bookingFeeCents;
        String bookingId;
        int nextId = 1;
        LocalDateTime expires = LocalDateTime.now().plusMinutes(ORDER_MINUTES);

        Order(String userSessionId) {
            this.userSessionId = userSessionId;
        }

        int total() {
            int sum = bookingFeeCents;
            for (JsonObject t : tickets) sum += J.i(t, "PriceCents", 0);
            for (JsonObject c : concessions) sum += J.i(c, "FinalPriceCents", 0) * J.i(c, "Quantity", 0);
            return sum;
        }

        double pointsCost() {
            double sum = 0;
            for (JsonObject t : tickets) sum += J.i(t, "LoyaltyPointsCost", 0);
            for (JsonObject c : concessions) sum += J.i(c, "LoyaltyPointsCost", 0) * J.i(c, "Quantity", 0);
            return sum;
        }
    }

    /** The open order of a user session; a completed one is replaced by a fresh order when create is set. */
    synchronized Order order(String userSessionId, boolean create) {
        expireOrders();
        if (userSessionId == null) throw new Http(400, J.obj("errorCode", "400", "errors", J.arr(J.obj("description", "UserSessionId missing"))));
        Order o = orders.get(userSessionId);
        if (create && (o == null || o.bookingId != null)) {
            o = new Order(userSessionId);
            orders.put(userSessionId, o);
        }
        if (o != null && o.bookingId == null) o.expires = LocalDateTime.now().plusMinutes(ORDER_MINUTES);
        return o;
    }

    /** Open orders left alone for ORDER_MINUTES are dropped and their seats freed. */
    private void expireOrders() {
        LocalDateTime now = LocalDateTime.now();
        for (Iterator<Order> it = orders.values().iterator(); it.hasNext(); ) {
            Order o = it.next();
            if (o.bookingId == null && o.expires.isBefore(now)) {
                release(o);
                it.remove();
            }
        }
    }

    synchronized void cancel(String userSessionId) {
        Order o = orders.get(userSessionId);
        if (o != null && o.bookingId == null) {
            release(o);
            orders.remove(userSessionId);
        }
    }

    private void release(Order o) {
        if (o.sessionId != null) owners(session(o.cinemaId, o.sessionId)).values().removeIf(v -> v.equals(o.userSessionId));
        o.seats.clear();
    }

    /** Replaces the order's tickets with the requested types; auto-allocates best seats unless skipped. */
    synchronized void addTickets(Order o, String cinemaId, String sessionId, List<JsonObject> requests, boolean autoAllocate) {
        JsonObject s = session(cinemaId, sessionId);
        if (o.sessionId != null && !(cinemaId.equals(o.cinemaId) && sessionId.equals(o.sessionId))) release(o);
        o.cinemaId = cinemaId;
        o.sessionId = sessionId;
        Map<String, JsonObject> types = new HashMap<>();
        for (JsonObject t : ticketTypes(s)) types.put(J.s(t, "ticketTypeCode"), t);
        o.tickets.clear();
        int fee = 0;
        boolean override = false;
        for (JsonObject r : requests) {
            // A voucher's barcode redeems its own ticket type, whatever code the request names.
            JsonObject type = voucherType(J.s(r, "OptionalBarcode")) != null ? voucherType(J.s(r, "OptionalBarcode")) : types.get(J.s(r, "TicketTypeCode"));
            if (type == null) throw new Http(400, J.obj("errorCode", "4", "errors", J.arr(J.obj("description", "Unknown ticket type " + J.s(r, "TicketTypeCode")))));
            if (J.b(type, "isAvailableForLoyaltyMembersOnly") && memberOf(o.userSessionId) == null) throw new Http(400, J.obj("errorCode", "17", "errors", J.arr(J.obj("description", "Members only ticket"))));
            for (int q = 0; q < J.i(r, "Qty", 1); q++) {
                o.tickets.add(J.obj("Id", String.valueOf(o.nextId++), "TicketTypeCode", J.s(type, "ticketTypeCode"), "Description", J.s(type, "description"),
                        "AltDescription", Objects.toString(J.s(type, "descriptionAlt"), ""), "PriceCents", J.i(type, "priceInCents", 0), "LoyaltyPointsCost", 0,
                        "DiscountCode", null, "Barcode", J.s(r, "OptionalBarcode"), "IsTicketPackage", false, "PackageId", null,
                        "LoyaltyRecognitionId", J.s(r, "LoyaltyRecognitionId"), "AreaCategoryCode", J.s(type, "areaCategoryCode")));
            }
            if (J.s(r, "BookingFeeOverride") != null) {
                override = true;
                fee += J.i(r, "BookingFeeOverride", 0) * J.i(r, "Qty", 1);
            }
        }
        o.bookingFeeCents = o.tickets.isEmpty() ? 0 : override ? fee : J.i(data, "bookingFeeCents", 0);
        Map<String, String> owners = owners(s);
        JsonObject plan = plan(J.s(s, "_plan"));
        if (J.i(plan, "rows", 0) == 0) {
            owners.values().removeIf(v -> v.equals(o.userSessionId));
            if (o.tickets.size() > freeSeats(s)) throw new Http(400, J.obj("errorCode", "8", "errors", J.arr(J.obj("description", "Not enough seats left"))));
            for (JsonObject t : o.tickets) owners.put("ga:" + o.userSessionId + ":" + J.s(t, "Id"), o.userSessionId);
            return;
        }
        while (o.seats.size() > o.tickets.size()) owners.remove(o.seats.remove(o.seats.size() - 1));
        if (!autoAllocate) return;
        List<String> free = new ArrayList<>();
        for (String k : allSeats(plan)) if (!owners.containsKey(k)) free.add(k);
        int rows = J.i(plan, "rows", 0);
        int mid = (J.i(plan, "seats", 0) + 1) / 2;
        free.sort((a, b) -> Integer.compare(score(a, rows, mid), score(b, rows, mid)));
        if (o.tickets.size() - o.seats.size() > free.size()) throw new Http(400, J.obj("errorCode", "8", "errors", J.arr(J.obj("description", "Not enough seats left"))));
        for (String k : free) {
            if (o.seats.size() >= o.tickets.size()) break;
            o.seats.add(k);
            owners.put(k, o.userSessionId);
        }
    }

    /** Lower is better: rows two thirds back, then seats near the middle. */
    private static int score(String seatKey, int rows, int mid) {
        String[] p = seatKey.split(":");
        int r = Integer.parseInt(p[1]);
        int c = Integer.parseInt(p[2]);
        return Math.abs(r - rows * 2 / 3) * 100 + Math.abs(c - mid);
    }

    /** Removes the given ticket ids; the order's seats beyond the new ticket count are freed. */
    synchronized void removeTickets(Order o, Set<String> ids) {
        o.tickets.removeIf(t -> ids.contains(J.s(t, "Id")));
        JsonObject s = session(o.cinemaId, o.sessionId);
        Map<String, String> owners = owners(s);
        if (J.i(plan(J.s(s, "_plan")), "rows", 0) == 0) {
            for (String id : ids) owners.remove("ga:" + o.userSessionId + ":" + id);
        }
        while (o.seats.size() > o.tickets.size()) owners.remove(o.seats.remove(o.seats.size() - 1));
        if (o.tickets.isEmpty()) o.bookingFeeCents = 0;
    }

    /** Holds exactly the given seats for the order; false when one is missing or taken by another order. */
    synchronized boolean setSeats(Order o, List<JsonObject> selected) {
        JsonObject s = session(o.cinemaId, o.sessionId);
        JsonObject plan = plan(J.s(s, "_plan"));
        Map<String, String> owners = owners(s);
        Set<String> exists = new HashSet<>(allSeats(plan));
        List<String> wanted = new ArrayList<>();
        for (JsonObject seat : selected) {
            String k;
            if (J.s(seat, "RowIndex") != null && J.s(seat, "ColumnIndex") != null) {
                k = J.i(seat, "AreaNumber", 1) + ":" + J.i(seat, "RowIndex", 0) + ":" + J.i(seat, "ColumnIndex", 0);
            } else {
                String row = J.s(seat, "RowLabel", "RowId", "RowPhysicalName");
                String number = J.s(seat, "SeatLabelExcludingRow", "SeatNumber", "Id");
                if (row == null || number == null) return false;
                k = "1:" + (row.charAt(0) - 'A') + ":" + column(plan, Integer.parseInt(number.trim()));
            }
            String owner = owners.get(k);
            if (!exists.contains(k) || (owner != null && !owner.equals(o.userSessionId)) || wanted.contains(k)) return false;
            wanted.add(k);
        }
        release(o);
        for (String k : wanted) owners.put(k, o.userSessionId);
        o.seats.addAll(wanted);
        return true;
    }

    /** Finds a concession item (or a package's child item) by id in the concession tabs. */
    JsonObject concessionItem(String id) {
        for (JsonObject tab : J.list(data, "concessionTabs")) {
            for (JsonObject item : J.list(tab, "concessionItems")) {
                if (id != null && (id.equals(J.s(item, "id")) || id.equals(J.s(item, "headOfficeItemCode")))) return item;
            }
        }
        return null;
    }

    /** Whether the cinema sells the item: it has concessions, and the item names no other cinemas (_cinemaIds). */
    boolean soldAt(JsonObject item, String cinemaId) {
        JsonObject cinema = null;
        for (JsonObject c : cinemas) if (J.s(c, "id").equals(cinemaId)) cinema = c;
        if (cinema == null || !J.b(cinema, "hasConcessions")) return false;
        JsonElement only = J.get(item, "_cinemaIds");
        return only == null || only.getAsJsonArray().contains(new JsonPrimitive(cinemaId));
    }

    synchronized void addConcessions(Order o, String cinemaId, List<JsonObject> items, boolean replace) {
        if (o.cinemaId == null) o.cinemaId = cinemaId;
        for (JsonObject r : items) {
            JsonObject item = concessionItem(J.s(r, "ItemId", "HeadOfficeItemCode"));
            if (item == null || !soldAt(item, o.cinemaId)) throw new Http(400, J.obj("errorCode", "4", "errors", J.arr(J.obj("description", "Concession " + J.s(r, "ItemId") + " is not sold at cinema " + o.cinemaId))));
        }
        if (replace) o.concessions.clear();
        for (JsonObject r : items) {
            JsonObject item = concessionItem(J.s(r, "ItemId", "HeadOfficeItemCode"));
            boolean child = J.o(r, "ParentSaleItem") != null;
            int unit = child ? 0 : J.i(item, "priceInCents", 0);
            int points = 0;
            String promo = J.s(r, "PromoCode");
            for (JsonObject d : J.list(item, "discountsAvailable")) {
                if (promo != null && promo.equals(J.s(d, "code"))) {
                    unit = J.i(d, "priceToUseInCents", unit);
                    points = J.i(d, "pointsCost", 0);
                }
            }
            int modifiers = 0;
            JsonArray mods = new JsonArray();
            for (JsonObject m : J.list(r, "Modifiers")) {
                for (JsonObject g : J.list(item, "modifierGroups")) {
                    for (JsonObject gm : J.list(g, "modifiers")) {
                        if (gm.get("id").getAsString().equals(J.s(m, "ModifierItemId", "Id"))) {
                            int q = J.i(m, "Quantity", 1);
                            modifiers += J.i(gm, "priceInCents", 0) * q;
                            mods.add(J.obj("ModifierItemId", J.s(gm, "id"), "Description", J.s(gm, "description"), "PriceInCents", J.i(gm, "priceInCents", 0), "Quantity", q));
                        }
                    }
                }
            }
            JsonObject line = J.obj("Id", String.valueOf(o.nextId++), "ItemId", J.s(item, "id"), "HeadOfficeItemCode", J.s(item, "headOfficeItemCode"),
                    "HOPK", J.s(item, "hopk"), "Description", J.s(item, "description"), "Quantity", J.i(r, "Quantity", 1), "PriceInCents", unit,
                    "FinalPriceCents", unit + modifiers, "LoyaltyPointsCost", points, "PromoCode", promo, "RecognitionId", J.s(r, "RecognitionId"),
                    "RecognitionSequenceNumber", J.i(r, "RecognitionSequenceNumber", 0), "Modifiers", mods,
                    "ParentSaleItem", J.get(r, "ParentSaleItem"), "PackageChildItems", J.get(r, "PackageChildItems"),
                    "DeliveryOption", J.i(r, "DeliveryOption", 0), "DeliveryInfo", J.get(r, "DeliveryInfo"), "DealPriceCents", null, "DealDefinitionId", null);
            o.concessions.add(line);
        }
        applyDeals(o);
    }

    /**
     * Prices the concession lines that a deal of the data covers at the deal's price, as often as
     * the order's tickets qualify for it (each ticket group's minimum of its ticket types) and its
     * limitPerOrder allows; a line with more units than the deal takes is split. The deal's id,
     * description and price go on the line.
     */
    private void applyDeals(Order o) {
        for (JsonObject d : J.list(data, "deals")) {
            JsonArray cinemaIds = d.getAsJsonArray("_cinemaIds");
            if (cinemaIds != null && !cinemaIds.contains(J.el(o.cinemaId))) continue;
            int times = J.i(d, "limitPerOrder", 0) > 0 ? J.i(d, "limitPerOrder", 0) : Integer.MAX_VALUE;
            for (JsonObject g : J.list(d, "_groups")) {
                JsonArray codes = J.o(g, "Components").getAsJsonArray("Tickets");
                if (codes.size() == 0) continue;
                int held = 0;
                for (JsonObject t : o.tickets) if (codes.contains(J.el(J.s(t, "TicketTypeCode")))) held++;
                times = Math.min(times, held / Math.max(1, J.i(J.o(J.o(g, "AcceptanceCriteria"), "QuantityRange"), "MinimumRequired", 1)));
            }
            for (JsonObject g : J.list(d, "_groups")) {
                for (JsonObject c : J.list(J.o(g, "Components"), "Concessions")) {
                    int left = times * J.i(J.o(J.o(g, "AcceptanceCriteria"), "QuantityRange"), "MaximumAvailable", 1);
                    for (JsonObject line : o.concessions) if (J.s(d, "id").equals(J.s(line, "DealDefinitionId"))) left -= J.i(line, "Quantity", 0);
                    for (int i = 0; i < o.concessions.size() && left > 0; i++) {
                        JsonObject line = o.concessions.get(i);
                        if (!J.s(c, "ConcessionCode").equals(J.s(line, "ItemId")) || J.get(line, "ParentSaleItem") != null
                                || J.s(line, "DealDefinitionId") != null || J.s(line, "PromoCode") != null) continue;
                        int q = J.i(line, "Quantity", 0);
                        if (q > left) {
                            JsonObject rest = line.deepCopy();
                            rest.addProperty("Id", String.valueOf(o.nextId++));
                            rest.addProperty("Quantity", q - left);
                            o.concessions.add(i + 1, rest);
                            line.addProperty("Quantity", left);
                        }
                        left -= J.i(line, "Quantity", 0);
                        int unit = J.i(line, "PriceInCents", 0);
                        double value = c.get("DiscountValue").getAsDouble();
                        int type = J.i(c, "DiscountType", 0);
                        int price = Math.max(0, (int) Math.round(type == 1 ? value * 100 : type == 2 ? unit - value * 100 : type == 3 ? unit - unit * value / 100 : unit));
                        line.addProperty("FinalPriceCents", price + J.i(line, "FinalPriceCents", 0) - unit);
                        line.addProperty("PriceInCents", price);
                        line.addProperty("DealPriceCents", price);
                        line.addProperty("DealDefinitionId", J.s(d, "id"));
                        line.addProperty("DealDescription", J.s(d, "description"));
                    }
                }
            }
        }
    }

    /** Takes each removal's quantity off the lines with that item id, or everything when removeAll. */
    synchronized void removeConcessions(Order o, List<JsonObject> removals, boolean removeAll) {
        if (removeAll) {
            o.concessions.clear();
            return;
        }
        for (JsonObject r : removals) {
            String id = J.s(r, "ItemId", "ConcessionId", "Id", "HeadOfficeItemCode");
            int left = J.i(r, "Quantity", Integer.MAX_VALUE);
            for (Iterator<JsonObject> it = o.concessions.iterator(); it.hasNext() && left > 0; ) {
                JsonObject line = it.next();
                if (!(J.s(line, "ItemId").equals(id) || J.s(line, "Id").equals(id) || J.s(line, "HeadOfficeItemCode").equals(id))) continue;
                int q = J.i(line, "Quantity", 0);
                int take = Math.min(q, left);
                left -= take;
                if (take == q) it.remove();
                else line.addProperty("Quantity", q - take);
            }
        }
    }

    /** Applies discount codes to tickets (by ticket id) and concession lines (by item id). */
    synchronized void applyDiscounts(Order o, List<JsonObject> ticketDiscounts, List<JsonObject> concessionDiscounts) {
        JsonObject s = o.sessionId == null ? null : session(o.cinemaId, o.sessionId);
        for (JsonObject d : ticketDiscounts) {
            for (JsonObject t : o.tickets) {
                if (!J.s(t, "Id").equals(J.s(d, "ItemId"))) continue;
                for (JsonObject type : ticketTypes(s)) {
                    if (!J.s(type, "ticketTypeCode").equals(J.s(t, "TicketTypeCode"))) continue;
                    for (JsonObject avail : J.list(type, "discountsAvailable")) {
                        if (avail.get("code").getAsString().equals(J.s(d, "DiscountCode"))) {
                            t.addProperty("PriceCents", J.i(avail, "priceToUseInCents", 0));
                            t.addProperty("LoyaltyPointsCost", J.i(avail, "loyaltyPointsCost", 0));
                            t.addProperty("DiscountCode", J.s(d, "DiscountCode"));
                        }
                    }
                }
            }
        }
        for (JsonObject d : concessionDiscounts) {
            for (JsonObject line : o.concessions) {
                if (!(J.s(line, "ItemId").equals(J.s(d, "ItemId")) || J.s(line, "Id").equals(J.s(d, "ItemId")))) continue;
                for (JsonObject avail : J.list(concessionItem(J.s(line, "ItemId")), "discountsAvailable")) {
                    if (avail.get("code").getAsString().equals(J.s(d, "DiscountCode"))) {
                        int modifiers = J.i(line, "FinalPriceCents", 0) - J.i(line, "PriceInCents", 0);
                        line.addProperty("PriceInCents", J.i(avail, "priceToUseInCents", 0));
                        line.addProperty("FinalPriceCents", J.i(avail, "priceToUseInCents", 0) + modifiers);
                        line.addProperty("LoyaltyPointsCost", J.i(avail, "pointsCost", 0));
                        line.addProperty("PromoCode", J.s(d, "DiscountCode"));
                    }
                }
            }
        }
    }

    /** The order in the REST services' form, each ticket carrying the seat it holds. */
    synchronized JsonObject orderJson(Order o) {
        JsonArray sessionList = new JsonArray();
        if (o.sessionId != null) {
            JsonObject s = session(o.cinemaId, o.sessionId);
            JsonObject film = films.get(J.s(s, "filmId"));
            JsonObject plan = plan(J.s(s, "_plan"));
            JsonArray tickets = new JsonArray();
            for (int i = 0; i < o.tickets.size(); i++) {
                JsonObject t = o.tickets.get(i).deepCopy();
                if (i < o.seats.size()) {
                    String[] p = o.seats.get(i).split(":");
                    String row = rowName(Integer.parseInt(p[1]));
                    String number = String.valueOf(seatNumber(plan, Integer.parseInt(p[2])));
                    t.addProperty("SeatRowId", row);
                    t.addProperty("SeatNumber", number);
                    t.addProperty("SeatData", row + number);
                    t.addProperty("SeatAreaNumber", Integer.parseInt(p[0]));
                    t.addProperty("SeatRowIndex", Integer.parseInt(p[1]));
                    t.addProperty("SeatColumnIndex", Integer.parseInt(p[2]));
                }
                tickets.add(t);
            }
            sessionList.add(J.obj("CinemaId", o.cinemaId, "SessionId", Integer.parseInt(o.sessionId), "FilmTitle", J.s(film, "title"),
                    "FilmHopk", J.s(film, "hopk"), "FilmHOPK", J.s(film, "hopk"), "ShowingRealDateTime", J.get(s, "showtime"),
                    "ScreenName", J.s(s, "screenName"), "AllocatedSeating", J.b(s, "isAllocatedSeating"), "Tickets", tickets));
        }
        return J.obj("UserSessionId", o.userSessionId, "CinemaId", o.cinemaId, "TotalValueCents", o.total(), "TotalOrderCount", o.tickets.size(),
                "BookingFeeValueCents", o.bookingFeeCents, "BookingFeeOverride", null, "TotalLoyaltyPointsCost", o.pointsCost(),
                "Sessions", sessionList, "Concessions", J.arr(o.concessions), "SuggestedDeals", suggestedDeals(o),
                "VistaBookingId", o.bookingId);
    }

    /** Deals from the data whose cinema and minimum ticket count the order meets. */
    synchronized JsonArray suggestedDeals(Order o) {
        JsonArray out = new JsonArray();
        for (JsonObject d : J.list(data, "deals")) {
            JsonArray cinemaIds = d.getAsJsonArray("_cinemaIds");
            if (o.cinemaId != null && cinemaIds != null && !cinemaIds.contains(J.el(o.cinemaId))) continue;
            if (o.tickets.size() < J.i(d, "_minimumTickets", 0)) continue;
            out.add(J.pascal(J.pub(d)));
        }
        return out;
    }

    // ---------------------------------------------------------------- completing orders, bookings

    /**
     * Turns an open order into a booking. payments are PaymentInfoEntity objects (either naming);
     * nothing is charged, but gift cards lose what they pay and points are checked and spent. The
     * payments must add up to the order's total; one flagged billFullOutstandingAmount takes what
     * the others leave. A refusal is the mobile API's failed confirm-order answer (HTTP 500).
     */
    synchronized JsonObject complete(Order o, String name, String email, String phone, List<JsonObject> payments, JsonElement tags) {
        if (o == null || (o.tickets.isEmpty() && o.concessions.isEmpty())) throw refused(4, "No open order", null);
        if (o.bookingId != null) return bookings.get(o.bookingId);
        int total = o.total();
        int paid = 0;
        boolean billFull = false;
        for (JsonObject p : payments) {
            if (J.b(p, "billFullOutstandingAmount")) billFull = true;
            else paid += Math.max(J.i(p, "paymentValueCents", 0), J.i(p, "billingValueCents", 0));
        }
        if (paid == 0 && total > 0 && !billFull) throw refused(15, "The order of " + total + " is not paid", null);
        if (billFull ? paid > total : paid != total) throw refused(12, "Payments of " + paid + " do not match the order total " + total, null);
        String memberId = memberOf(o.userSessionId);
        JsonObject member = memberId == null ? null : members.get(memberId);
        double points = o.pointsCost();
        for (JsonObject p : payments) {
            if ("LOYALTY".equalsIgnoreCase(J.s(p, "paymentTenderCategory"))) points += Math.max(J.i(p, "paymentValueCents", 0), J.i(p, "billingValueCents", 0)) / (REDEMPTION_RATE * 100);
        }
        if (points > 0 && (member == null || J.i(member, "points", 0) < points)) throw refused(7, "Not enough points", null);
        for (JsonObject p : payments) {
            String card = J.s(p, "cardNumber");
            Long balance = card == null ? null : giftCards.get(card);
            int amount = Math.max(J.i(p, "paymentValueCents", 0), J.i(p, "billingValueCents", 0));
            if (balance != null && balance < amount) throw refused(12, "Gift card balance too low", null);
        }
        JsonArray paymentList = new JsonArray();
        for (JsonObject p : payments) {
            String card = J.s(p, "cardNumber");
            int amount = J.b(p, "billFullOutstandingAmount") ? total - paid : Math.max(J.i(p, "paymentValueCents", 0), J.i(p, "billingValueCents", 0));
            if (card != null && giftCards.containsKey(card)) giftCards.put(card, giftCards.get(card) - amount);
            if (card != null && "QFF".equalsIgnoreCase(J.s(p, "cardType")) && qantasMembers.containsKey(card)) {
                qantasMembers.get(card).addProperty("points", J.i(qantasMembers.get(card), "points", 0) - qantasPoints(amount));
            }
            String masked = card == null ? J.s(p, "maskedCardNumber") : "************" + card.substring(Math.max(0, card.length() - 4));
            paymentList.add(J.obj("billingValueCents", amount, "orderPaymentAmount", amount, "cardName", name, "maskedCardNumber", masked,
                    "cardType", J.s(p, "cardType"), "tenderCategory", J.s(p, "paymentTenderCategory"), "bankReference", "STUB-" + nextTransaction,
                    "cardExpiryMonth", J.s(p, "cardExpiryMonth"), "cardExpiryYear", J.s(p, "cardExpiryYear")));
            if (J.b(p, "saveCardToWallet") && card != null) {
                wallets.computeIfAbsent(memberId != null ? memberId : o.userSessionId, k -> new ArrayList<>()).add(J.obj("AccessToken", newToken("card"),
                        "MaskedCardNumber", masked, "CardExpiry", YearMonth.of(J.i(p, "cardExpiryYear", 0), J.i(p, "cardExpiryMonth", 1)).atEndOfMonth().format(DateTimeFormatter.BASIC_ISO_DATE), "CardType", J.s(p, "cardType")));
            }
        }
        String bookingId = bookingId();
        double earned = 0;
        if (member != null) {
            earned = Math.floor(total / 100.0 * J.i(J.o(data, "loyalty"), "pointsPerDollar", 0));
            member.addProperty("points", J.i(member, "points", 0) - points + earned);
            member.addProperty("_lifetime", J.i(member, "_lifetime", 0) + earned);
        }
        JsonArray sessionList = new JsonArray();
        if (o.sessionId != null) {
            JsonObject s = session(o.cinemaId, o.sessionId);
            Map<String, String> owners = owners(s);
            for (Map.Entry<String, String> e : owners.entrySet()) if (e.getValue().equals(o.userSessionId)) e.setValue("B:" + bookingId);
            JsonObject ordered = orderJson(o).getAsJsonArray("Sessions").get(0).getAsJsonObject();
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            JsonArray seats = new JsonArray();
            for (JsonElement te : ordered.getAsJsonArray("Tickets")) {
                JsonObject t = te.getAsJsonObject();
                String k = J.s(t, "TicketTypeCode") + "/" + J.i(t, "PriceCents", 0);
                JsonObject line = byType.computeIfAbsent(k, x -> J.obj("description", J.s(t, "Description"), "priceInCents", J.i(t, "PriceCents", 0),
                        "loyaltyPointsCost", J.i(t, "LoyaltyPointsCost", 0), "quantity", 0, "ticketTypeCode", J.s(t, "TicketTypeCode")));
                line.addProperty("quantity", J.i(line, "quantity", 0) + 1);
                if (J.s(t, "SeatRowId") != null) seats.add(J.obj("row", J.s(t, "SeatRowId"), "number", J.s(t, "SeatNumber"), "isDeliverable", false));
            }
            JsonObject film = films.get(J.s(s, "filmId"));
            sessionList.add(J.obj("sessionId", o.sessionId, "showtime", J.get(s, "showtime"), "endTime", J.get(s, "endTime"),
                    "deliveryEndTime", null, "screenName", J.s(s, "screenName"), "isAllocatedSeating", J.b(s, "isAllocatedSeating"),
                    "hasDeliverableSeats", false, "film", bookedFilm(film),
                    "tickets", J.arr(new ArrayList<>(byType.values())), "seats", seats));
        }
        JsonArray concessionList = new JsonArray();
        for (JsonObject c : o.concessions) {
            JsonArray mods = new JsonArray();
            for (JsonObject m : J.list(c, "Modifiers")) mods.add(J.obj("modifierItemId", J.s(m, "ModifierItemId"), "description", J.s(m, "Description"),
                    "quantity", J.i(m, "Quantity", 0), "priceInCents", J.i(m, "PriceInCents", 0)));
            concessionList.add(J.obj("itemCode", J.s(c, "ItemId"), "hopk", J.s(c, "HOPK"), "description", J.s(c, "Description"),
                    "priceInCents", J.i(c, "PriceInCents", 0), "loyaltyPointsCost", J.i(c, "LoyaltyPointsCost", 0), "quantity", J.i(c, "Quantity", 0),
                    "modifiers", mods, "userComment", null, "deliveryOption", J.i(c, "DeliveryOption", 0), "prepareStatus", 0, "prepareStatusDate", null));
        }
        JsonObject booking = J.obj("bookingId", bookingId, "bookingNumber", String.valueOf(nextBookingNumber++), "vistaTransactionId", nextTransaction++,
                "createdDate", LocalDateTime.now(), "collectedDate", null, "totalPurchaseValueInCents", total, "loyaltyPointsRedeemed", points,
                "loyaltyPointsEarned", earned, "loyaltyPointsBalance", member == null ? 0 : J.i(member, "points", 0), "bookingFeeInCents", o.bookingFeeCents,
                "cinemaId", o.cinemaId, "sessions", sessionList, "concessions", concessionList, "hasBeenRefunded", false, "hasBeenModified", false,
                "userComment", null, "tags", tags == null || tags.isJsonNull() ? new JsonArray() : tags, "linkedBookingId", null, "deliveryInfo", deliveryInfo(o),
                "prepareStatus", 0, "prepareStatusDate", null, "payments", paymentList, "isRefundable", o.sessionId != null,
                "expiryDate", o.sessionId == null ? LocalDateTime.now().plusDays(1) : J.get(session(o.cinemaId, o.sessionId), "showtime"),
                "childBookingIds", new JsonArray(), "_userSessionId", o.userSessionId, "_memberId", memberId, "_name", name, "_email", email, "_phone", phone);
        bookings.put(bookingId, booking);
        o.bookingId = bookingId;
        return booking;
    }

    /** A booked session's film as a booking names it. */
    private static JsonObject bookedFilm(JsonObject film) {
        return J.obj("filmId", J.s(film, "id"), "filmHoCode", J.s(film, "hoCode"), "filmHopk", J.s(film, "hopk"),
                "title", J.s(film, "title"), "rating", J.s(film, "rating"), "genreName", J.s(film, "genreName"), "runTime", J.i(film, "runTime", 0));
    }

    /** Where food without tickets goes: the session sent with it and the first in-seat line's seat; null for pick-up. */
    private JsonObject deliveryInfo(Order o) {
        if (!o.tickets.isEmpty() || o.deliverySessionId == null) return null;
        for (JsonObject c : o.concessions) {
            JsonObject info = J.o(c, "DeliveryInfo");
            if (J.i(c, "DeliveryOption", 0) != 1 || info == null || J.list(info, "Seats").isEmpty()) continue;
            JsonObject seat = J.list(info, "Seats").get(0);
            JsonObject s = session(o.cinemaId, o.deliverySessionId);
            return J.obj("sessionId", Integer.parseInt(o.deliverySessionId), "filmTitle", J.s(films.get(J.s(s, "filmId")), "title"),
                    "showtime", J.get(s, "showtime"), "endShowtime", J.get(s, "endTime"), "screen", J.s(s, "screenName"),
                    "area", J.s(plan(J.s(s, "_plan")), "description"), "row", J.s(seat, "RowId"), "seatNumber", J.s(seat, "SeatNumber"),
                    "areaNumber", J.get(seat, "AreaNumber"), "columnIndex", J.get(seat, "ColumnIndex"), "rowIndex", J.get(seat, "RowIndex"));
        }
        return null;
    }

    /** A failed confirm-order answer: result by name, its number as extendedResultCode, each payment marked declined with the reason. */
    static Http refused(int code, String description, List<JsonObject> declined) {
        JsonArray infos = new JsonArray();
        if (declined != null) for (JsonObject p : declined) infos.add(p);
        return new Http(500, J.obj("result", RestApi.code(code), "vistaTransNumber", null, "extendedResultCode", code,
                "errorDescription", description, "paymentInfoCollection", infos, "errorCode", String.valueOf(code)));
    }

    private String bookingId() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder("W");
        java.util.Random random = new java.util.Random();
        do {
            sb.setLength(1);
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        } while (bookings.containsKey(sb.toString()));
        return sb.toString();
    }

    /** Marks the booking refunded, frees its seats and returns spent points and gift card value. */
    synchronized JsonObject refund(String bookingId) {
        JsonObject b = bookings.get(bookingId);
        if (b == null || J.b(b, "hasBeenRefunded") || !J.b(b, "isRefundable")) return null;
        for (Map<String, String> owners : seatOwners.values()) owners.values().removeIf(v -> v.equals("B:" + bookingId));
        JsonObject member = J.s(b, "_memberId") == null ? null : members.get(J.s(b, "_memberId"));
        if (member != null) member.addProperty("points", J.i(member, "points", 0) + J.i(b, "loyaltyPointsRedeemed", 0) - J.i(b, "loyaltyPointsEarned", 0));
        b.addProperty("hasBeenRefunded", true);
        b.addProperty("isRefundable", false);
        return b;
    }

    /** Bookings made by this user session or by the member it is signed in as. */
    synchronized List<JsonObject> bookingsFor(String userSessionId, String memberId) {
        String member = memberId != null ? memberId : memberOf(userSessionId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bookings.values()) {
            if ((userSessionId != null && userSessionId.equals(J.s(b, "_userSessionId"))) || (member != null && member.equals(J.s(b, "_memberId")))) out.add(b);
        }
        return out;
    }

    // ---------------------------------------------------------------- members

    synchronized String memberOf(String userSessionId) {
        return userSessionId == null ? null : sessionMember.get(userSessionId);
    }

    synchronized JsonObject memberByToken(String token) {
        String id = token == null ? null : tokenMember.get(token);
        return id == null ? null : members.get(id);
    }

    /** The member with this login (user name, email or card number), or null. */
    synchronized JsonObject findMember(String login) {
        if (login == null) return null;
        for (JsonObject m : members.values()) {
            if (login.equalsIgnoreCase(J.s(m, "userName")) || login.equalsIgnoreCase(J.s(m, "email")) || login.equals(J.s(m, "cardNumber"))) return m;
        }
        return null;
    }

    /** Creates a member from a V1 or V2 member object; null when its user name or email is taken. */
    synchronized JsonObject createMember(JsonObject in, boolean anonymous) {
        String userName = J.s(in, "UserName");
        String email = J.s(in, "Email");
        if (!anonymous && (findMember(userName) != null || findMember(email) != null)) return null;
        String id = String.format("M%06d", nextMember++);
        JsonObject m = J.obj("memberId", id, "cardNumber", String.format("9%09d", nextMember), "points", 0, "_lifetime", 0, "isAnonymous", anonymous);
        updateMember(m, in);
        if (J.s(m, "userName") == null && !anonymous) m.addProperty("userName", email);
        members.put(id, m);
        return m;
    }

    /** Copies the given fields (either naming) onto the member; an empty password leaves it unchanged. */
    synchronized void updateMember(JsonObject m, JsonObject in) {
        for (String f : new String[]{"firstName", "lastName", "email", "userName", "password", "mobilePhone", "homePhone", "dateOfBirth", "gender",
                "address1", "preferredComplex", "preferredComplexList", "sendNewsletter", "nationalID", "externalID", "pushNotificationSubscription"}) {
            JsonElement v = J.get(in, f);
            if (v == null || (f.equals("password") && v.getAsString().isEmpty())) continue;
            m.add(f, v.isJsonObject() ? lower(v.getAsJsonObject()) : v.deepCopy());
        }
        if (J.get(in, "isAnonymous") != null) m.addProperty("isAnonymous", J.b(in, "isAnonymous"));
    }

    private static JsonObject lower(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(Character.toLowerCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
        return out;
    }

    /** Signs a user session in as the member and hands out an access and a refresh token. */
    synchronized JsonObject signIn(JsonObject m, String userSessionId) {
        String id = J.s(m, "memberId");
        sessionMember.put(userSessionId, id);
        String access = accessToken(m);
        String refresh = newToken("rt");
        tokenMember.put(access, id);
        refreshMember.put(refresh, id);
        return J.obj("access_token", access, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh);
    }

    /** The user of an outside sign-in service (externalUsers, standing in for the service's token check) whose token this is, or null. */
    synchronized JsonObject externalUser(String issuer, String token) {
        for (JsonObject u : J.list(data, "externalUsers")) if (J.s(u, "issuer").equals(issuer) && J.s(u, "token").equals(token)) return u;
        return null;
    }

    /** An unsigned JWT-shaped token (header.payload.signature) whose payload names the member; the app reads its claims. */
    String accessToken(JsonObject m) {
        long now = System.currentTimeMillis() / 1000;
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = J.obj("sub", J.s(m, "memberId"), "unique_name", J.s(m, "userName"), "given_name", J.s(m, "firstName"),
                "family_name", J.s(m, "lastName"), "email", J.s(m, "email"), "nbf", now, "exp", now + 3600, "iat", now, "iss", baseUrl,
                "aud", "mobile", "jti", newToken(""));
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".stub";
    }

    /** LoyaltyMemberV2Entity form (camelCase); the REST loyalty service sends it PascalCased. */
    synchronized JsonObject memberJson(JsonObject m) {
        JsonObject loyalty = J.o(data, "loyalty");
        List<JsonObject> expiring = new ArrayList<>();
        JsonObject balance = J.obj("balanceTypeID", J.s(loyalty, "balanceTypeId"), "name", J.s(loyalty, "balanceName"), "message", null,
                "pointsRemaining", (double) J.i(m, "points", 0), "lifetimePointsBalanceDisplay", (double) J.i(m, "_lifetime", 0), "isDefault", true,
                "nameAlt", null, "nameTranslations", new JsonArray(), "redemptionRate", REDEMPTION_RATE);
        return J.obj("memberId", J.s(m, "memberId"), "firstName", J.s(m, "firstName"), "lastName", J.s(m, "lastName"), "cardNumber", J.s(m, "cardNumber"),
                "email", J.s(m, "email"), "clubID", J.s(loyalty, "clubId"), "balanceList", J.arr(balance), "userName", J.s(m, "userName"), "password", null,
                "address1", J.s(m, "address1"), "dateOfBirth", J.get(m, "dateOfBirth"), "gender", J.s(m, "gender"), "preferredComplex", J.get(m, "preferredComplex"),
                "preferredComplexList", J.get(m, "preferredComplexList"), "clubName", J.s(loyalty, "clubName"), "expiryPointsList", J.arr(expiring),
                "memberLevelName", J.s(loyalty, "memberLevelName"), "giftCard", false, "giftCardBalance", 0.0, "homePhone", J.s(m, "homePhone"),
                "mobilePhone", J.s(m, "mobilePhone"), "nationalID", J.s(m, "nationalID"), "externalID", J.s(m, "externalID"),
                "pushNotificationSubscription", J.get(m, "pushNotificationSubscription"), "isAnonymous", J.b(m, "isAnonymous"),
                "sendNewsletter", J.get(m, "sendNewsletter"));
    }

    /** Loyalty messages of the data, each marked read once this member marked it. */
    synchronized JsonArray messagesFor(String memberId) {
        JsonArray out = new JsonArray();
        for (JsonObject msg : J.list(data, "loyaltyMessages")) {
            JsonObject m = J.pub(msg);
            m.add("messageCreationDate", J.el(start.toLocalDate().atStartOfDay()));
            m.add("messageReadDate", J.el(readMessages.get(memberId + ":" + J.s(msg, "messageId"))));
            out.add(J.pascal(m));
        }
        return out;
    }

    /** Adds a rating (film or trailer) and updates the film's statistics from every rating held. */
    synchronized void rate(List<JsonObject> list, JsonObject rating, String who, boolean trailer) {
        JsonObject r = rating.deepCopy();
        r.addProperty("_who", who);
        list.removeIf(x -> who.equals(J.s(x, "_who")) && sameFilm(x, r));
        list.add(r);
        for (JsonObject film : films.values()) {
            if (!sameFilm(r, J.obj("FilmId", J.s(film, "id"), "HOPK", J.s(film, "hopk"), "HOCode", J.s(film, "hoCode")))) continue;
            int count = 0;
            double sum = 0;
            for (JsonObject x : list) {
                if (!sameFilm(x, r)) continue;
                count++;
                String v = J.s(x, "Rating", "Value", "Score", "Like", "IsLiked");
                sum += v == null ? 0 : "true".equalsIgnoreCase(v) ? 1 : "false".equalsIgnoreCase(v) ? 0 : Double.parseDouble(v);
            }
            if (trailer) film.add("customerTrailerRating", J.obj("likes", (int) sum, "views", count));
            else film.add("customerRating", J.obj("count", count, "value", count == 0 ? null : (float) (sum / count)));
        }
    }

    /**
     * Two objects name the same film when any film id, HOPK or HO code value they carry, at the top
     * or in their FilmIdentifier, is equal.
     */
    static boolean sameFilm(JsonObject a, JsonObject b) {
        Set<String> ids = filmIds(a);
        ids.retainAll(filmIds(b));
        return !ids.isEmpty();
    }

    private static Set<String> filmIds(JsonObject o) {
        Set<String> ids = new HashSet<>();
        for (JsonObject x : new JsonObject[]{o, J.o(o, "FilmIdentifier")}) {
            for (String k : new String[]{"FilmId", "FilmHOPK", "FilmHopk", "HOPK", "Hopk", "HOCode", "HoCode", "FilmHOCode", "FilmHoCode"}) if (J.s(x, k) != null) ids.add(J.s(x, k));
        }
        return ids;
    }

    synchronized void reply(String memberId, String messageId, String data) {
        messageReplies.put(memberId + ":" + messageId, data);
    }

    synchronized void markRead(String memberId, String messageId) {
        readMessages.putIfAbsent(memberId + ":" + messageId, LocalDateTime.now());
    }

    /** The saved card with this access token, of the user session's member or of the session itself; null when none. */
    synchronized JsonObject walletCard(String userSessionId, String accessToken) {
        String memberId = memberOf(userSessionId);
        JsonObject card = null;
        for (List<JsonObject> cards : List.of(wallets.getOrDefault(memberId == null ? "" : memberId, List.of()), wallets.getOrDefault(userSessionId == null ? "" : userSessionId, List.of()))) {
            for (JsonObject c : cards) if (J.s(c, "AccessToken").equals(accessToken)) card = c;
        }
        return card;
    }

    synchronized Order findOrder(String userSessionId) {
        expireOrders();
        return orders.get(userSessionId);
    }
}
