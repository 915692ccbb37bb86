// Stand-in replacement for the cinema's back-end, used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import nz.co.garlerex.android.backendstub.BackendStub.Http;
import nz.co.garlerex.android.backendstub.BackendStub.J;
import nz.co.garlerex.android.backendstub.BackendStub.Req;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import static nz.co.garlerex.android.backendstub.RestApi.fail;
import static nz.co.garlerex.android.backendstub.RestApi.ok;

/**
 * The loyalty club: RESTLoyalty.svc (PascalCase, result codes), /WSVistaWebClient/loyalty (token
 * based, camelCase) and the mobile API's loyalty/authenticate.
 */
final class LoyaltyApi {
    private static final int MEMBER_NOT_FOUND = 17;
    private static final int PASSWORD_INCORRECT = 18;
    private static final int USER_NAME_EXISTS = 20;

    private LoyaltyApi() {
    }

    /** The member a request acts for: its loyaltySessionToken header, else its user session. */
    private static JsonObject caller(Store st, Req r, String userSessionId) {
        JsonObject m = st.memberByToken(r.header("loyaltySessionToken"));
        if (m != null) return m;
        String id = st.memberOf(userSessionId);
        synchronized (st) {
            return id == null ? null : st.members.get(id);
        }
    }

    private static String who(JsonObject member, String userSessionId) {
        return member != null ? J.s(member, "memberId") : "session:" + userSessionId;
    }

    static Object v1(Store st, Req r, List<String> seg) {
        String p = String.join("/", seg).toLowerCase();
        JsonObject b = r.body;
        String us = J.s(b, "UserSessionId");
        JsonObject member = caller(st, r, us);
        if (p.contains("submit") && J.o(b, "Rating") == null) return fail(4, "Rating missing");
        switch (p) {
            case "member":
                return member == null ? fail(MEMBER_NOT_FOUND, "Not signed in") : memberV1(st, member, r.header("loyaltySessionToken"));
            case "member/validate":
                return validate(st, b, us, member);
            case "member/create":
                return create(st, b, us, member);
            case "member/update":
                return update(st, b, member);
            case "member/verifynewmembershipdetails": {
                return ok("UserNameAlreadyInUse", st.findMember(J.s(b, "UserName")) != null, "EmailAlreadyInUse", st.findMember(J.s(b, "Email")) != null);
            }
            case "member/items": {
                if (member == null) return fail(MEMBER_NOT_FOUND, "Not signed in");
                JsonObject items = ok();
                // A member's own rewards (memberRewards by member id), else the empty lists.
                JsonObject own = J.o(J.o(st.data, "memberRewards"), J.s(member, "memberId"));
                for (java.util.Map.Entry<String, JsonElement> e : J.pascal(own != null ? own : st.data.get("memberItems")).getAsJsonObject().entrySet()) items.add(e.getKey(), e.getValue());
                return items;
            }
            case "member/messages":
                return member == null ? fail(MEMBER_NOT_FOUND, "Not signed in") : ok("MessageList", st.messagesFor(J.s(member, "memberId")));
            case "member/messages/markasread":
            case "member/messages/respond":
                if (member == null) return fail(MEMBER_NOT_FOUND, "Not signed in");
                st.markRead(J.s(member, "memberId"), J.s(b, "MessageId"));
                if (p.endsWith("respond")) st.reply(J.s(member, "memberId"), J.s(b, "MessageId"), J.s(b, "MessageData"));
                return ok();
            case "member/customerratings":
                return ratings(st, b, who(member, us));
            case "member/customerratings/film/submit":
                st.rate(st.filmRatings, J.o(b, "Rating"), who(member, us), false);
                return ok();
            case "member/customerratings/filmtrailer/submit":
            case "member/customerratings/trailer/submit":
                st.rate(st.trailerRatings, J.o(b, "Rating"), who(member, us), true);
                return ok();
            case "member/customerratings/experience":
                return experience(st, b, who(member, us));
            case "member/customerratings/experience/submit": {
                synchronized (st) {
                    JsonObject rating = J.o(b, "Rating").deepCopy();
                    rating.addProperty("_who", who(member, us));
                    st.experienceRatings.add(rating);
                }
                return ok();
            }
            case "member/activity/add":
                return activity(st, b, member);
            case "member/transactionhistory":
            case "member/transactions":
                return member == null ? fail(MEMBER_NOT_FOUND, "Not signed in")
                        : ok("MemberTransactions", J.pascal(J.arr(MobileApi.publicBookings(st.bookingsFor(null, J.s(member, "memberId")), null))));
            default:
                throw new Http(404, fail(4, "No such RESTLoyalty endpoint: " + p));
        }
    }

    private static JsonObject memberV1(Store st, JsonObject m, String token) {
        return ok("LoyaltyMember", J.pascal(st.memberJson(m)), "LoyaltySessionToken", token);
    }

    /** Log in by login and password, or re-validate the member this session is signed in as. */
    private static JsonObject validate(Store st, JsonObject b, String us, JsonObject current) {
        String login = J.s(b, "MemberLogin", "Login", "MemberEmail", "Email", "MemberCardNumber");
        String password = J.s(b, "MemberPassword", "Password");
        JsonObject m;
        if (password != null) {
            m = st.findMember(login);
            if (m == null) return fail(MEMBER_NOT_FOUND, "Unknown member");
            if (!password.equals(J.s(m, "password"))) return fail(PASSWORD_INCORRECT, "Password incorrect");
        } else {
            m = current;
            String id = J.s(b, "MemberId", "MemberCardNumber");
            // An anonymous member signs in by its id alone, on a session of its own.
            if (m == null && id != null) {
                JsonObject byId = st.members.get(id);
                m = byId != null && J.b(byId, "isAnonymous") ? byId : null;
            }
            if (m == null || (id != null && !id.equals(J.s(m, "memberId")) && !id.equals(J.s(m, "cardNumber")))) return fail(MEMBER_NOT_FOUND, "Unknown member");
        }
        if (us == null) us = UUID.randomUUID().toString();
        JsonObject tokens = st.signIn(m, us);
        return memberV1(st, m, J.s(tokens, "access_token"));
    }

    /** Sign-up; an anonymous member signed in on this session becomes the new full member. */
    private static JsonObject create(Store st, JsonObject b, String us, JsonObject current) {
        JsonObject in = J.o(b, "LoyaltyMember");
        if (in == null) return fail(4, "LoyaltyMember missing");
        synchronized (st) {
            JsonObject m;
            if (current != null && J.b(current, "isAnonymous")) {
                if (st.findMember(J.s(in, "UserName")) != null || st.findMember(J.s(in, "Email")) != null) return fail(USER_NAME_EXISTS, "User name already exists");
                st.updateMember(current, in);
                current.addProperty("isAnonymous", false);
                if (J.s(current, "userName") == null) current.addProperty("userName", J.s(current, "email"));
                m = current;
            } else {
                m = st.createMember(in, false);
                if (m == null) return fail(USER_NAME_EXISTS, "User name already exists");
            }
            JsonObject tokens = st.signIn(m, us == null ? UUID.randomUUID().toString() : us);
            return memberV1(st, m, J.s(tokens, "access_token"));
        }
    }

    private static JsonObject update(Store st, JsonObject b, JsonObject m) {
        if (m == null) return fail(MEMBER_NOT_FOUND, "Not signed in");
        JsonObject in = J.o(b, "LoyaltyMember");
        if (in == null) in = b;
        synchronized (st) {
            for (String key : new String[]{"UserName", "Email"}) {
                JsonObject other = st.findMember(J.s(in, key));
                if (other != null && other != m) return fail(USER_NAME_EXISTS, key + " already used by another member");
            }
            st.updateMember(m, in);
            return ok("LoyaltyMember", J.pascal(st.memberJson(m)));
        }
    }

    private static JsonObject ratings(Store st, JsonObject b, String who) {
        JsonArray films = new JsonArray();
        JsonArray trailers = new JsonArray();
        synchronized (st) {
            for (JsonObject id : J.list(b, "FilmIdentifiers")) {
                for (JsonObject x : st.filmRatings) if (who.equals(J.s(x, "_who")) && Store.sameFilm(x, id)) films.add(J.pub(x));
                for (JsonObject x : st.trailerRatings) if (who.equals(J.s(x, "_who")) && Store.sameFilm(x, id)) trailers.add(J.pub(x));
            }
        }
        return ok("FilmRatings", films, "FilmTrailerRatings", trailers, "ResponseMessage", null);
    }

    private static JsonObject experience(Store st, JsonObject b, String who) {
        String transaction = J.s(b, "CinemaTransactionNumber");
        JsonArray out = new JsonArray();
        synchronized (st) {
            for (JsonObject x : st.experienceRatings) {
                if (!who.equals(J.s(x, "_who"))) continue;
                if (transaction != null && !transaction.equals(J.s(x, "CinemaTransactionNumber"))) continue;
                out.add(J.pub(x));
            }
        }
        return ok("Ratings", out, "ResponseMessage", null);
    }

    /** Records member activity; items that carry points add them to the member's balance. */
    private static JsonObject activity(Store st, JsonObject b, JsonObject m) {
        synchronized (st) {
            for (JsonObject item : J.list(b, "Items")) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("_who", m == null ? null : J.s(m, "memberId"));
                copy.add("_when", J.el(LocalDateTime.now()));
                st.activities.add(copy);
                int points = J.i(item, "Points", J.i(item, "PointsEarned", 0));
                if (m != null && points != 0) {
                    m.addProperty("points", J.i(m, "points", 0) + points);
                    m.addProperty("_lifetime", J.i(m, "_lifetime", 0) + Math.max(0, points));
                }
            }
        }
        return ok();
    }

    // ---------------------------------------------------------------- token based loyalty

    static Object v2(Store st, Req r, List<String> seg) {
        String p = String.join("/", seg).toLowerCase();
        switch (p) {
            case "member": {
                String token = r.header("loyaltySessionToken");
                JsonObject m = st.memberByToken(token);
                if (m == null) throw new Http(401, J.obj("errorCode", 401, "errors", J.arr(J.obj("description", "Token not valid"))));
                return J.obj("tokenInfo", null, "loyaltyMember", st.memberJson(m), "userSessionId", sessionOf(st, m));
            }
            case "auth/refresh-authentication": {
                String refresh = J.s(r.body, "refreshToken");
                synchronized (st) {
                    String id = refresh == null ? null : st.refreshMember.remove(refresh);
                    if (id == null) throw new Http(400, J.obj("errorCode", 100, "errors", J.arr(J.obj("description", "Refresh token expired"))));
                    return st.signIn(st.members.get(id), sessionOf(st, st.members.get(id)));
                }
            }
            case "auth/external-issuers":
                return J.obj("issuers", st.data.get("externalIssuers"));
            default:
                throw new Http(404, J.obj("errorCode", 404, "errors", J.arr(J.obj("description", "No such loyalty endpoint: " + p))));
        }
    }

    private static String sessionOf(Store st, JsonObject m) {
        synchronized (st) {
            for (java.util.Map.Entry<String, String> e : st.sessionMember.entrySet()) if (e.getValue().equals(J.s(m, "memberId"))) return e.getKey();
        }
        return UUID.randomUUID().toString();
    }

    /** POST api/mobile/v1/loyalty/authenticate: Password, Anonymous or Loyalty (token) sign-in. */
    static JsonObject authenticate(Store st, Req r) {
        JsonObject b = r.body;
        String type = J.s(b, "authenticationType");
        JsonObject m;
        if ("Password".equalsIgnoreCase(type)) {
            m = st.findMember(J.s(b, "identifier"));
            String secret = J.s(b, "secret");
            if (m == null || secret == null || !secret.equals(J.s(m, "password"))) {
                throw new Http(400, J.obj("errorCode", 100, "errors", J.arr(J.obj("description", "Invalid credentials"))));
            }
        } else if ("Anonymous".equalsIgnoreCase(type)) {
            m = st.createMember(new JsonObject(), true);
        } else if ("External".equalsIgnoreCase(type)) {
            // The issuer's user the token belongs to, then the member with their email; none yet: a
            // partial token naming the user, which signs up the member.
            JsonObject user = st.externalUser(J.s(b, "identifier"), J.s(b, "secret"));
            if (user == null) throw new Http(401, J.obj("errorCode", 401, "errors", J.arr(J.obj("description", "Token not valid"))));
            m = st.findMember(J.s(user, "email"));
            if (m == null) return J.obj("tokenInfo", J.obj("access_token", st.accessToken(user), "token_type", "Bearer", "expires_in", 3600), "loyaltyMember", null, "userSessionId", null);
        } else {
            m = st.memberByToken(r.header("loyaltySessionToken"));
            if (m == null) m = st.memberByToken(J.s(b, "secret"));
            if (m == null) throw new Http(401, J.obj("errorCode", 401, "errors", J.arr(J.obj("description", "Token not valid"))));
        }
        String us = UUID.randomUUID().toString();
        JsonElement tokens = st.signIn(m, us);
        return J.obj("tokenInfo", tokens, "loyaltyMember", st.memberJson(m), "userSessionId", us);
    }
}
