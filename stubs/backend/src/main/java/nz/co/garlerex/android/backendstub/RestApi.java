// Stand-in replacement for the cinema's back-end, used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import nz.co.garlerex.android.backendstub.BackendStub.Http;
import nz.co.garlerex.android.backendstub.BackendStub.J;
import nz.co.garlerex.android.backendstub.BackendStub.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** RESTData.svc, RESTTicketing.svc, RESTBooking.svc and the payment page: PascalCase JSON with a numeric Result. */
final class RestApi {
    private RestApi() {
    }

    /** ResultCode names by number for the codes this stand-in answers with (the app reads Result by name). */
    private static final Map<Integer, String> CODES = Map.of(0, "OK", 4, "InvalidRequestData", 7, "InsufficientPoints", 8, "SeatsUnavailable",
            12, "PaymentDeclined", 15, "UnpaidBookingsDisallowed", 17, "MemberNotFound", 18, "MemberPasswordIncorrect", 20, "LoyaltyUserNameAlreadyExists");

    static String code(int code) {
        return CODES.get(code);
    }

    /** A success: Result and ResponseCode as ResultCode names, ExtendedResultCode as its number. */
    static JsonObject ok(Object... kv) {
        JsonObject o = J.obj(kv);
        o.addProperty("Result", "OK");
        o.addProperty("ResponseCode", "OK");
        o.addProperty("ExtendedResultCode", 0);
        o.add("ErrorDescription", J.el(null));
        return o;
    }

    static JsonObject fail(int code, String description) {
        return J.obj("Result", code(code), "ResponseCode", code(code), "ExtendedResultCode", code, "ErrorDescription", description);
    }

    // ---------------------------------------------------------------- RESTData.svc

    static Object data(Store st, Req r, List<String> seg) {
        String p = String.join("/", seg).toLowerCase();
        String[] s = p.split("/");
        if (s.length == 5 && s[0].equals("cinemas") && s[4].equals("tickets")) return MobileApi.tickets(st, seg.get(1), seg.get(3), r.q("salesChannelFilter"), true);
        if (s.length == 5 && s[0].equals("cinemas") && s[4].equals("seat-plan")) {
            return ok("SeatLayoutData", st.theatre(st.session(seg.get(1), seg.get(3)), r.q("userSessionId")));
        }
        if (s.length == 5 && s[0].equals("cinemas") && s[4].equals("tickets-for-barcode")) {
            st.session(seg.get(1), seg.get(3));
            JsonObject type = st.voucherType(r.q("voucherBarcode"));
            if (type == null) return J.obj("ResponseCode", 4, "ErrorDescription", "Voucher " + r.q("voucherBarcode") + " is not known");
            JsonObject out = J.pub(type);
            out.addProperty("cinemaId", seg.get(1));
            return J.obj("ResponseCode", 0, "Tickets", J.pascal(J.arr(out)), "ErrorDescription", null);
        }
        if (p.equals("concession-items-grouped-by-tabs") || p.equals("concessions/grouped-by-tabs")) {
            return ok("ConcessionTabs", J.pascal(MobileApi.tabs(st, r.q("cinemaId"))));
        }
        if (s.length == 3 && p.startsWith("gift-cards/balance/")) return giftCard(st, seg.get(2));
        throw new Http(404, fail(4, "No such RESTData endpoint: " + p));
    }

    private static JsonObject giftCard(Store st, String number) {
        Long balance;
        synchronized (st) {
            balance = st.giftCards.get(number);
        }
        if (balance == null) return fail(4, "Unknown gift card");
        return ok("CardNumber", number, "CardExpiry", st.start.toLocalDate().plusDays(365).atStartOfDay(), "BalanceInCents", balance);
    }

    // ---------------------------------------------------------------- RESTTicketing.svc

    static Object ticketing(Store st, Req r, List<String> seg) {
        String p = String.join("/", seg).toLowerCase();
        JsonObject b = r.body;
        String us = J.s(b, "UserSessionId");
        if (us == null) us = r.q("userSessionId");
        boolean delete = r.method.equals("DELETE");
        switch (p) {
            case "order/tickets":
                return delete ? removeTickets(st, us, b) : addTickets(st, us, b);
            case "order/seats": {
                Store.Order o = st.order(us, false);
                if (o == null || o.sessionId == null) return fail(4, "No open order");
                if (!st.setSeats(o, J.list(b, "SelectedSeats"))) return J.obj("Result", code(8), "ExtendedResultCode", 8, "Order", st.orderJson(o));
                return ok("Order", st.orderJson(o));
            }
            case "order/concessions": {
                Store.Order o = st.order(us, !delete);
                if (o == null) return fail(4, "No open order");
                if (delete) st.removeConcessions(o, J.list(b, "ConcessionRemovals"), J.b(b, "RemoveAllConcessions"));
                else st.addConcessions(o, J.s(b, "CinemaId"), J.list(b, "Concessions"), J.b(b, "ReplaceExistingConcessions"));
                if (!delete) o.deliverySessionId = J.s(b, "SessionId");
                return ok("Order", st.orderJson(o));
            }
            case "order/concessions/remove": {
                Store.Order o = st.order(us, false);
                if (o == null) return fail(4, "No open order");
                st.removeConcessions(o, J.list(b, "ConcessionRemovals"), J.b(b, "RemoveAllConcessions"));
                return ok("Order", st.orderJson(o));
            }
            case "order/discount": {
                Store.Order o = st.order(us, false);
                if (o == null) return fail(4, "No open order");
                st.applyDiscounts(o, J.list(b, "TicketDiscounts"), J.list(b, "ConcessionDiscounts"));
                return ok("Order", st.orderJson(o));
            }
            case "order/validate/membertickets":
                return validateMemberTickets(st, us, b);
            case "order/cancel":
                st.cancel(us);
                return ok();
            case "order/continue": {
                Store.Order o = st.order(us, false);
                return o == null || o.bookingId != null ? fail(4, "No open order") : ok("Order", st.orderJson(o), "ExpiryDate", LocalDateTime.now().plusMinutes(15));
            }
            case "order":
            case "order/details":
                return details(st, us, r.q("clientId"));
            case "order/startexternalpayment":
                return startExternalPayment(st, us, b);
            case "order/externalwalletpayment":
                return walletPayment(st, us, b);
            case "wallet":
            case "wallet/remove":
            case "wallet/card":
                return wallet(st, us, b, delete || p.endsWith("remove") || J.s(b, "AccessToken") != null);
            case "dealsuggestions":
                return dealSuggestions(st, b);
            default:
                break;
        }
        String[] s = p.split("/");
        if (s.length == 4 && s[0].equals("cinemas") && s[2].equals("deal")) {
            for (JsonObject d : J.list(st.data, "deals")) if (seg.get(3).equals(J.s(d, "id"))) return ok("DealDefinitionId", J.s(d, "id"), "DealGroups", d.get("_groups"));
            return fail(4, "No deal " + seg.get(3));
        }
        throw new Http(404, fail(4, "No such RESTTicketing endpoint: " + p));
    }

    private static JsonObject addTickets(Store st, String us, JsonObject b) {
        Store.Order o = st.order(us, true);
        String cinemaId = J.s(b, "CinemaId");
        String sessionId = J.s(b, "SessionId");
        try {
            st.addTickets(o, cinemaId, sessionId, J.list(b, "TicketTypes"), !J.b(b, "SkipAutoAllocation"));
        } catch (Http h) {
            if (h.status == 400) return fail(Integer.parseInt(J.s(h.body.getAsJsonObject(), "errorCode")), J.s(J.list(h.body.getAsJsonObject(), "errors").get(0), "description"));
            throw h;
        }
        JsonObject session = st.session(cinemaId, sessionId);
        JsonObject theatre = st.theatre(session, us);
        int seats = 0;
        for (JsonObject a : J.list(theatre, "Areas")) seats = Math.max(seats, J.i(a, "ColumnCount", 0));
        boolean allocated = J.b(session, "isAllocatedSeating");
        return ok("Order", st.orderJson(o), "SeatsNotAllocated", allocated && o.seats.size() < o.tickets.size(), "SeatData", null,
                "AreaSummaryData", null, "AvailableSeats", st.publicSession(session).get("seatsAvailable").getAsInt(), "MaxSeatsPerRow", seats,
                "SeatLayoutData", allocated ? theatre : null, "SeatDataLength", 0);
    }

    private static JsonObject removeTickets(Store st, String us, JsonObject b) {
        Store.Order o = st.order(us, false);
        if (o == null || o.sessionId == null) return fail(4, "No open order");
        Set<String> ids = new HashSet<>();
        for (JsonObject removal : J.list(b, "TicketRemovals")) {
            JsonElement tickets = J.get(removal, "Tickets");
            if (tickets != null && tickets.isJsonArray()) for (JsonElement t : tickets.getAsJsonArray()) ids.add(t.getAsString());
            String single = J.s(removal, "TicketId", "Id");
            if (single != null) ids.add(single);
        }
        st.removeTickets(o, ids);
        return ok("Order", st.orderJson(o));
    }

    /**
     * Third-party member cards: each requested ticket is approved at its type's price, with the card
     * (ThirdPartyMemberScheme.MemberCard, else OptionalBarcode) it was asked for, while the order stays
     * within the type's per-order limit and, for a third-party type, the card is one its scheme approved.
     * The answer carries Result as a number and ExtendedResultCode as text (59: not approved).
     */
    private static JsonObject validateMemberTickets(Store st, String us, JsonObject b) {
        boolean member = st.memberOf(us) != null;
        JsonObject session = st.session(J.s(b, "CinemaId"), J.s(b, "SessionId"));
        Store.Order order = us == null ? null : st.findOrder(us);
        JsonArray approvals = new JsonArray();
        for (JsonObject t : J.list(b, "TicketTypes")) {
            String code = J.s(t, "TicketTypeCode");
            String card = J.s(J.o(t, "ThirdPartyMemberScheme"), "MemberCard") != null ? J.s(J.o(t, "ThirdPartyMemberScheme"), "MemberCard") : J.s(t, "OptionalBarcode");
            int held = 0;
            if (order != null) for (JsonObject o : order.tickets) if (code.equals(J.s(o, "TicketTypeCode"))) held++;
            for (JsonObject type : st.ticketTypes(session)) {
                if (!type.get("ticketTypeCode").getAsString().equals(code)) continue;
                int max = !J.b(type, "isAvailableForLoyaltyMembersOnly") || member ? J.i(type, "maxNumberOfTicketsPerOrder", 10) : 0;
                // A third-party member ticket needs a card that its scheme approved (the type's _approvedCards).
                boolean approved = !J.b(type, "isThirdPartyMemberTicket") || (card != null && type.has("_approvedCards") && type.getAsJsonArray("_approvedCards").contains(J.el(card)));
                if (!approved || held + J.i(t, "Qty", 1) > max) {
                    return J.obj("Result", 1, "ExtendedResultCode", "59", "ErrorDescription", "Card " + card + " is not approved for " + code, "MemberTicketApprovals", null);
                }
                for (int i = 0; i < J.i(t, "Qty", 1); i++) approvals.add(J.obj("CardNumber", card, "TicketTypeCode", code, "ApprovedPriceInCents", J.i(type, "priceInCents", 0)));
            }
        }
        if (approvals.size() == 0) return J.obj("Result", 4, "ExtendedResultCode", "4", "ErrorDescription", "No known ticket type", "MemberTicketApprovals", null);
        return J.obj("Result", 0, "ExtendedResultCode", "0", "ErrorDescription", null, "MemberTicketApprovals", approvals);
    }

    private static JsonObject details(Store st, String us, String clientId) {
        Store.Order o = st.order(us, false);
        if (o == null) return fail(4, "No order for this session");
        JsonObject booking;
        synchronized (st) {
            booking = o.bookingId == null ? null : st.bookings.get(o.bookingId);
        }
        JsonObject ids = J.obj("ClientId", clientId, "CinemaId", o.cinemaId, "UserSessionId", us, "VistaBookingId", o.bookingId,
                "VistaBookingNumber", booking == null ? null : J.s(booking, "bookingNumber"),
                "VistaTransNumber", booking == null ? null : J.i(booking, "vistaTransactionId", 0), "IsCompletedOrder", booking != null);
        JsonObject web = J.obj("PaymentStatus", booking != null ? "P" : "", "CustomerName", booking == null ? null : J.s(booking, "_name"),
                "CustomerPhone", booking == null ? null : J.s(booking, "_phone"), "AttemptNumber", 1, "VistaTransRef", booking == null ? null : J.s(booking, "vistaTransactionId"));
        JsonArray balances = new JsonArray();
        String memberId = st.memberOf(us);
        if (memberId != null) {
            for (JsonElement bal : st.memberJson(st.members.get(memberId)).getAsJsonArray("balanceList")) {
                JsonObject b = bal.getAsJsonObject().deepCopy();
                b.add("balanceTypeId", b.remove("balanceTypeID"));
                balances.add(b);
            }
        }
        return ok("OrderIdentifiers", ids, "OrderWebPaymentData", web, "PrintStreams", printStreams(booking), "MemberBalances", balances,
                "paymentInfoList", new JsonArray(), "loyaltyPointsCost", new JsonArray(), "Order", st.orderJson(o));
    }

    /** One print stream per booked session: its seats marked txtSeatInfo and the booking id marked bcdBooking. */
    private static JsonArray printStreams(JsonObject booking) {
        JsonArray out = new JsonArray();
        if (booking == null) return out;
        for (JsonObject s : J.list(booking, "sessions")) {
            StringBuilder seats = new StringBuilder();
            for (JsonObject seat : J.list(s, "seats")) seats.append(seats.length() == 0 ? "" : ", ").append(J.s(seat, "row")).append(J.s(seat, "number"));
            out.add(J.obj("PrintStream", "<txtFilm>" + J.s(J.o(s, "film"), "title") + "</txtFilm><txtScreen>" + J.s(s, "screenName") + "</txtScreen>"
                    + "<txtSeatInfo>" + seats + "</txtSeatInfo><bcdBooking>" + J.s(booking, "bookingId") + "</bcdBooking>"));
        }
        return out;
    }

    /** Parks the order's payment and sends the app to this server's payment page, which completes it. */
    private static JsonObject startExternalPayment(Store st, String us, JsonObject b) {
        Store.Order o = st.order(us, false);
        if (o == null || o.bookingId != null || (o.tickets.isEmpty() && o.concessions.isEmpty())) return fail(4, "No open order");
        String token = st.newToken("pay");
        String returnUrl = J.s(b, "ReturnUrl");
        JsonObject info = J.o(b, "ExternalPaymentInfo");
        if (returnUrl == null && info != null) returnUrl = J.s(info, "ReturnUrl");
        JsonObject customer = J.o(b, "CustomerInfo");
        if (customer == null) customer = J.o(J.o(b, "OrderCompletionInfo"), "CustomerInfo");
        JsonObject pending = J.obj("userSessionId", us, "returnUrl", returnUrl, "name", first(b, customer, "Name"), "email", first(b, customer, "Email"),
                "phone", first(b, customer, "Phone"));
        synchronized (st) {
            st.pendingPayments.put(token, pending);
        }
        String redirect = st.baseUrl + "/WSVistaWebClient/payment/" + token + "?token=" + token;
        return ok("RedirectUrl", redirect, "PaymentUrl", redirect, "Token", token, "Order", st.orderJson(o));
    }

    private static String first(JsonObject a, JsonObject b, String key) {
        String v = J.s(a, key);
        return v != null ? v : J.s(b, key);
    }

    /** Pays the open order with a saved wallet card; nothing is charged. */
    private static JsonObject walletPayment(Store st, String us, JsonObject b) {
        Store.Order o = st.order(us, false);
        String cardId = J.s(b, "CardId");
        JsonObject card = st.walletCard(us, cardId);
        if (card == null) return fail(12, "Unknown wallet card");
        JsonObject completion = J.o(b, "OrderCompletionInfo");
        JsonObject customer = J.o(completion, "CustomerInfo");
        List<JsonObject> payments = new ArrayList<>();
        payments.add(J.obj("maskedCardNumber", J.s(card, "MaskedCardNumber"), "cardType", J.s(card, "CardType"), "paymentTenderCategory", "CREDIT",
                "billFullOutstandingAmount", true));
        JsonObject booking = st.complete(o, first(completion, customer, "Name"), first(completion, customer, "Email"), first(completion, customer, "Phone"), payments, null);
        return ok("VistaBookingId", J.s(booking, "bookingId"), "VistaBookingNumber", J.s(booking, "bookingNumber"), "PaymentStatus", "P", "RedirectUrl", null);
    }

    private static JsonObject wallet(Store st, String us, JsonObject b, boolean remove) {
        synchronized (st) {
            String memberId = st.memberOf(us);
            List<JsonObject> cards = st.wallets.computeIfAbsent(memberId != null ? memberId : us == null ? "" : us, k -> new ArrayList<>());
            if (remove) {
                String token = J.s(b, "AccessToken");
                boolean removed = cards.removeIf(c -> J.s(c, "AccessToken").equals(token));
                return J.obj("ResultCode", code(removed ? 0 : 4));
            }
            return J.obj("ResultCode", "OK", "Cards", J.arr(cards), "TransientData", new JsonArray());
        }
    }

    /** Deals that fit the cinema and the tickets and concessions in the request. */
    static JsonObject dealSuggestions(Store st, JsonObject b) {
        String cinemaId = J.s(b, "cinemaId");
        int tickets = 0;
        for (JsonObject s : J.list(b, "sessions")) for (JsonObject t : J.list(s, "TicketTypes")) tickets += J.i(t, "Quantity", 0);
        JsonArray out = new JsonArray();
        for (JsonObject d : J.list(st.data, "deals")) {
            JsonArray ids = d.getAsJsonArray("_cinemaIds");
            if (cinemaId != null && ids != null && !ids.contains(J.el(cinemaId))) continue;
            if (tickets < J.i(d, "_minimumTickets", 0)) continue;
            out.add(J.pascal(J.pub(d)));
        }
        return ok("CinemaId", cinemaId, "SuggestedDeals", out);
    }

    // ---------------------------------------------------------------- RESTBooking.svc

    static Object booking(Store st, Req r, List<String> seg) {
        String p = String.join("/", seg).toLowerCase();
        if (!p.equals("booking/markcollected")) throw new Http(404, fail(4, "No such RESTBooking endpoint: " + p));
        String number = J.s(r.body, "BookingNumber");
        synchronized (st) {
            for (JsonObject b : st.bookings.values()) {
                if (!(J.s(b, "bookingNumber").equals(number) || J.s(b, "bookingId").equals(number))) continue;
                if (J.s(r.body, "CinemaId") != null && !J.s(r.body, "CinemaId").equals(J.s(b, "cinemaId"))) continue;
                if (J.b(b, "hasBeenRefunded")) return fail(4, "Booking was refunded");
                if (J.s(b, "collectedDate") == null) b.add("collectedDate", J.el(LocalDateTime.now()));
                if (b.getAsJsonArray("concessions").size() > 0) b.addProperty("prepareStatus", 1);
                return ok("PickupNumber", J.s(b, "bookingNumber"));
            }
        }
        return fail(4, "No booking " + number);
    }

    // ---------------------------------------------------------------- payment page

    /**
     * /WSVistaWebClient/payment/{token}: GET shows the card form; POST (form fields cardNumber,
     * expiryMonth, expiryYear, cvc) pays the parked order with that card (nothing charged), or shows
     * the form again with why the card was declined, and redirects to the app's return URL.
     */
    static Object paymentPage(Store st, Req r, List<String> seg) {
        String token = seg.isEmpty() ? r.q("token") : seg.get(0);
        JsonObject pending;
        synchronized (st) {
            pending = st.pendingPayments.get(token);
        }
        if (pending == null) throw new Http(404, fail(4, "Unknown payment"));
        JsonObject card = J.obj("paymentTenderCategory", "CREDIT", "cardNumber", r.q("cardNumber"), "cardExpiryMonth", r.q("expiryMonth"),
                "cardExpiryYear", r.q("expiryYear"), "cardCVC", r.q("cvc"), "billFullOutstandingAmount", true);
        String declined = "POST".equals(r.method) ? MobileApi.declineReason(st, J.s(pending, "userSessionId"), card) : "";
        if (declined != null) {
            return "<!DOCTYPE html><html><body><form method=\"post\">" + (declined.isEmpty() ? "" : "<p>" + declined + "</p>")
                    + "<input name=\"cardNumber\"><input name=\"expiryMonth\"><input name=\"expiryYear\"><input name=\"cvc\">"
                    + "<button type=\"submit\">Pay</button></form></body></html>";
        }
        synchronized (st) {
            st.pendingPayments.remove(token);
        }
        Store.Order o = st.findOrder(J.s(pending, "userSessionId"));
        JsonObject booking = st.complete(o, J.s(pending, "name"), J.s(pending, "email"), J.s(pending, "phone"), List.of(card), null);
        String back = J.s(pending, "returnUrl");
        if (back == null) return "Paid. Booking " + J.s(booking, "bookingId");
        String target = back + (back.contains("?") ? "&" : "?") + "result=success&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8);
        r.ex.getResponseHeaders().set("Location", target);
        throw new Http(302, null);
    }
}
