/*
 * Stand-in for the backend: OAuth tokens, the user API (registration, email and password,
 * devices, TV link, acceptances, logout, delete), the log endpoint and the monitoring heartbeat.
 * Google and Facebook sign-in are refused: there is no sign-in service behind this stand-in.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import stubs.State.Account;
import stubs.State.Token;
import stubs.StubServer.HttpError;
import stubs.StubServer.Reply;
import stubs.StubServer.Req;
import stubs.StubServer.Route;

final class AuthUserRoutes {
    private static final String U = "/api/v1/user";

    private AuthUserRoutes() {
    }

    static void register(List<Route> r, State st) {
        StubServer.addOpen(r, "POST", "/oauth/token", q -> token(st, q));

        StubServer.add(r, "GET", U, q -> Json.data(user(st, q.session.user(), q.session.token)));
        StubServer.add(r, "POST", U, q -> login(st, q));
        StubServer.add(r, "PUT", U, q -> {
            if (!q.session.account().registered() && q.param("email") != null && q.param("password") != null) {
                // A guest registers by giving its own account an e-mail and password.
                return new Reply(201, Json.data(user(st, signUp(st, q.session.account(), q), q.session.token)));
            }
            Account a = q.session.user();
            String name = q.param("name");
            if (name != null) {
                a.name = name;
            }
            a.isNew = false;
            a.updatedAt = Instant.now();
            return Json.data(user(st, a, q.session.token));
        });
        StubServer.add(r, "DELETE", U, q -> {
            Account a = q.session.user();
            st.accounts.remove(a.id);
            st.revoke(a, null);
            return Json.data(Json.obj("value", true, "deleted", a.id));
        });
        StubServer.add(r, "GET", U + "/check-email", q -> {
            String email = require(q.param("email"), "email");
            return Json.data(Json.obj("value", st.findByEmail(email) != null));
        });
        StubServer.add(r, "POST", U + "/email-password", q -> {
            Account a = st.findByEmail(require(q.param("email"), "email"));
            if (a == null) {
                throw new HttpError(404, "no user with this email");
            }
            return Json.data(Json.obj("value", true, "email", a.email));
        });
        StubServer.add(r, "POST", U + "/resend-email-verification", q -> {
            Account a = st.findByEmail(require(q.param("email"), "email"));
            if (a == null || a.emailVerifiedAt != null) {
                throw new HttpError(422, a == null ? "no user with this email" : "email already verified");
            }
            a.verificationMails++;
            return Json.data(Json.obj("value", true, "sent", a.verificationMails));
        });
        // What the verification mail's link does: a changed address takes effect, and the signed-in user's address counts as verified.
        StubServer.add(r, "POST", U + "/verify-email", q -> {
            Account a = q.session.user();
            if (a.pendingEmail != null) {
                a.email = a.pendingEmail;
                a.pendingEmail = null;
                a.updatedAt = Instant.now();
            }
            a.emailVerifiedAt = Instant.now();
            return Json.data(user(st, a, q.session.token));
        });
        StubServer.add(r, "PUT", U + "/email", q -> {
            // The app's e-mail screens send the current address, the new one and its confirmation;
            // the new one takes effect when it is verified (verify-email), the current one stays until then.
            Account a = q.session.user();
            if (a.email == null || !a.email.equalsIgnoreCase(q.param("currentEmail", "current_email"))) {
                throw new HttpError(422, "current email is wrong", null, "current_email");
            }
            String email = require(q.param("newEmail", "new_email", "email"), "newEmail");
            if (!email.contains("@")) {
                throw new HttpError(422, "invalid email", null, "new_email");
            }
            if (st.findByEmail(email) != null) {
                throw new HttpError(422, "email already taken", null, "new_email");
            }
            if (!email.equals(q.param("newEmailConfirmation", "new_email_confirmation"))) {
                throw new HttpError(422, "the confirmation does not match", null, "new_email_confirmation");
            }
            a.pendingEmail = email;
            a.updatedAt = Instant.now();
            return Json.data(Json.obj("value", true, "email", email));
        });
        StubServer.add(r, "PUT", U + "/password", q -> {
            Account a = checkedPassword(q);
            String password = require(q.param("newPassword", "new_password", "password"), "newPassword");
            if (password.length() < 6) {
                throw new HttpError(422, "password too short", null, "new_password");
            }
            if (!password.equals(q.param("newPasswordConfirmation", "new_password_confirmation"))) {
                throw new HttpError(422, "the password confirmation does not match", null, "new_password_confirmation");
            }
            a.password = password;
            a.updatedAt = Instant.now();
            return Json.data(Json.obj("value", true));
        });
        StubServer.add(r, "GET", U + "/devices", q -> {
            List<JsonElement> out = new ArrayList<>(q.session.user().devices.values());
            return Json.data(Json.arr(out));
        });
        StubServer.add(r, "DELETE", U + "/devices/{id}", q -> {
            Account a = q.session.user();
            if (a.devices.remove(q.id(1)) == null) {
                throw new HttpError(404, "no device " + q.id(1));
            }
            st.revoke(a, q.id(1));
            return new Reply(204, null);
        });
        StubServer.add(r, "DELETE", U + "/external-auth-links/{id}", q -> {
            Account a = q.session.user();
            if (a.links.remove(q.id(1)) == null) {
                throw new HttpError(404, "no link " + q.id(1));
            }
            return Json.data(user(st, a, q.session.token));
        });
        StubServer.add(r, "GET", U + "/ip-address", q -> Json.obj("internalAddress", q.remoteIp(), "externalAddress", q.remoteIp()));
        StubServer.add(r, "POST", U + "/tve-code", q -> {
            Account a = q.session.user();
            String code = require(q.param("code", "tveCode", "tve_code"), "code");
            if (!code.matches("\\d{4,8}")) {
                throw new HttpError(422, "invalid TV code");
            }
            if (a.links.values().stream().anyMatch(l -> code.equals(Json.str(l, "code")))) {
                throw new HttpError(409, "this TV is already linked");
            }
            int id = st.ids.incrementAndGet();
            a.links.put(id, Json.obj("id", id, "network", "viedtv", "name", "TV " + code, "code", code,
                    "lastLogin", Json.date(null), "createdAt", Json.date(Instant.now())));
            for (JsonElement s : user(st, a, null).getAsJsonArray("tvSubscriptions")) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) {
                    SocketStandIn.push(q, a.profiles.values(), "KtnSubscriptionCreated", s);
                }
            }
            return Json.data(Json.obj("value", true, "linkId", id));
        });
        StubServer.add(r, "DELETE", U + "/{s}/tv/{s}", q -> {
            Account a = q.session.user();
            // the user's place takes the external id of one of this user's TV links (the TV's code); that TV is unlinked
            JsonObject tv = a.links.values().stream().filter(l -> "viedtv".equals(Json.str(l, "network"))
                    && q.seg(1).equals(Json.str(l, "code"))).findFirst().orElseThrow(() -> new HttpError(403, "not this user's TV"));
            if (a.links.values().stream().noneMatch(l -> "viedtv".equals(Json.str(l, "network"))
                    && (q.seg(2).equals(Json.str(l, "id")) || q.seg(2).equals(Json.str(l, "code"))))) {
                throw new HttpError(404, "no TV " + q.seg(2));
            }
            JsonArray subscriptions = user(st, a, null).getAsJsonArray("tvSubscriptions");
            a.links.values().remove(tv);
            // the subscription of each unlinked TV ends
            JsonArray left = user(st, a, null).getAsJsonArray("tvSubscriptions");
            for (JsonElement s : subscriptions) {
                if (!left.contains(s)) {
                    SocketStandIn.push(q, a.profiles.values(), "KtnSubscriptionDeleted", s);
                }
            }
            return Json.data(Json.obj("value", true));
        });
        StubServer.add(r, "POST", U + "/acceptances", q -> {
            Account a = q.session.user();
            for (JsonElement e : acceptanceList(q.json())) {
                JsonObject given = e.getAsJsonObject();
                int id = Json.num(given, "id", Json.num(given, "acceptanceId", -1));
                JsonObject known = st.find("acceptances", id);
                if (known == null) {
                    throw new HttpError(422, "no acceptance " + id);
                }
                if (given.has("isChecked") && !Json.bool(given, "isChecked")) {
                    a.acceptances.remove(id);
                } else {
                    a.acceptances.put(id, Json.num(given, "version", Json.num(known, "version", 1)));
                }
            }
            return Json.data(userAcceptances(a));
        });
        StubServer.add(r, "POST", U + "/logout", q -> {
            st.tokens.remove(q.session.token.access);
            return Json.data(Json.obj("value", true));
        });

        StubServer.add(r, "POST", "/api/v1/logs?", q -> {
            JsonObject entry = q.obj().deepCopy();
            entry.addProperty("receivedAt", Instant.now().toString());
            st.logs.add(entry);
            return Json.data(Json.obj("userId", q.session.account().id, "message", Json.str(entry, "message"),
                    "code", Json.num(entry, "code", 0), "log_type", Json.str(entry, "level")));
        });
        StubServer.addOpen(r, "GET", "/api/v1/monitoring/heartbeat", q -> {
            long active = st.tokens.values().stream().filter(t -> t.expires.isAfter(Instant.now())).count();
            return Json.data(Json.obj("status", "ok", "time", Json.date(Instant.now()), "activeTokens", active));
        });
    }

    // ---- OAuth ----

    private static Object token(State st, Req q) {
        String clientId = q.param("clientId", "client_id");
        String secret = q.param("clientSecret", "client_secret");
        // The client id and secret are checked against the stubs.clientId and stubs.clientSecret
        // system properties. When those are unset, they fall back to fixed defaults.
        if (!System.getProperty("stubs.clientId", "mobile").equals(clientId)
                || !System.getProperty("stubs.clientSecret", "local-secret").equals(secret)) {
            throw new HttpError(401, "invalid_client");
        }
        String grant = String.valueOf(q.param("grantType", "grant_type"));
        String network = q.param("network");
        String serial = q.param("serialNumber", "serial_number", "uid");
        Token t;
        switch (grant) {
            // Each client_credentials grant makes a fresh account, so two such calls never share
            // one. The token kind is anonymous whenever a type parameter is sent, whatever its
            // value.
            case "client_credentials" -> t = st.issue(q.param("type") == null ? "client" : "anonymous", st.newAccount(), null);
            case "password" -> {
                Account a = st.findByEmail(q.param("username"));
                if (a == null || !a.password.equals(q.param("password"))) {
                    throw new HttpError(401, "invalid_grant: wrong email or password");
                }
                t = st.issue("user", a, device(st, a, q.param("name"), serial));
            }
            case "external" -> {
                if (!"viedtv".equals(network)) {
                    throw new HttpError(400, "unsupported_grant_type: " + network + " sign-in is not available");
                }
                String key = require(serial, "serialNumber");
                Account guest = st.accounts.values().stream().filter(a -> ("tv:" + key).equals(a.name)).findFirst()
                        .orElseGet(() -> {
                            Account a = st.newAccount();
                            a.name = "tv:" + key;
                            return a;
                        });
                t = st.issue("guest", guest, null);
            }
            case "refresh_token" -> {
                String refresh = q.param("refreshToken", "refresh_token");
                Token old = st.tokens.values().stream().filter(x -> x.refresh.equals(refresh)).findFirst()
                        .orElseThrow(() -> new HttpError(401, "invalid_grant: unknown refresh token"));
                st.tokens.remove(old.access);
                t = st.issue(old.kind, old.account, old.deviceId);
            }
            default -> throw new HttpError(400, "unsupported_grant_type: " + grant);
        }
        return Json.obj("access_token", t.access, "refresh_token", t.refresh, "token_type", "Bearer",
                "expires_in", st.tokenSeconds);
    }

    private static Integer device(State st, Account a, String name, String uid) {
        for (JsonObject d : a.devices.values()) {
            if (uid != null && uid.equals(Json.str(d, "uid"))) {
                d.add("lastLogin", Json.date(Instant.now()));
                return d.get("id").getAsInt();
            }
        }
        int id = st.ids.incrementAndGet();
        a.devices.put(id, Json.obj("id", id, "name", name == null ? "device " + id : name, "uid", uid,
                "lastLogin", Json.date(Instant.now()), "createdAt", Json.date(Instant.now())));
        return id;
    }

    // ---- users ----

    /** Registers the email with the password, or checks the password of a known email. */
    private static Object login(State st, Req q) {
        String grant = q.param("grantType", "grant_type");
        if (grant != null && !"password".equals(grant)) {
            throw new HttpError(400, "unsupported_grant_type: " + q.param("network") + " sign-in is not available");
        }
        String email = require(q.param("email", "username"), "email");
        String password = require(q.param("password"), "password");
        Account a = st.findByEmail(email);
        if (a == null) {
            return new Reply(201, Json.data(user(st, signUp(st, null, q), null)));
        }
        if (!a.password.equals(password)) {
            throw new HttpError(401, "wrong email or password");
        }
        a.isNew = false;
        return Json.data(user(st, a, null));
    }

    /** Gives a new e-mail its password: to the guest's account, or to a new account when there is none. */
    private static Account signUp(State st, Account guest, Req q) {
        String email = require(q.param("email", "username"), "email");
        String password = require(q.param("password"), "password");
        if (!email.contains("@") || password.length() < 6) {
            throw new HttpError(422, "invalid email or password too short");
        }
        if (st.findByEmail(email) != null) {
            throw new HttpError(422, "email already taken");
        }
        String confirmation = q.param("passwordConfirmation", "password_confirmation");
        if (confirmation != null && !confirmation.isEmpty() && !confirmation.equals(password)) {
            throw new HttpError(422, "password confirmation does not match");
        }
        Account a = guest == null ? st.newAccount() : guest;
        a.email = email;
        a.password = password;
        a.name = q.param("name") == null ? email : q.param("name");
        return a;
    }

    static JsonObject user(State st, Account a, Token token) {
        List<JsonElement> profiles = new ArrayList<>();
        a.profiles.values().forEach(p -> profiles.add(ProfileRoutes.profile(st, a, p)));
        // A linked TV (the tve-code links) is a TV subscription holding the account's packs; unlinking the TV ends it.
        JsonArray packs = new JsonArray();
        JsonArray packIds = st.accessRights(a).getAsJsonArray("tvPacks");
        for (JsonElement p : st.list("tvPacks")) {
            if (packIds.contains(p.getAsJsonObject().get("code"))) {
                packs.add(Json.obj("packCode", Json.str(p.getAsJsonObject(), "code"), "createdAt", Json.date(a.createdAt), "dateTo", Json.date(null)));
            }
        }
        JsonArray subscriptions = new JsonArray();
        for (JsonObject link : a.links.values()) {
            if ("viedtv".equals(Json.str(link, "network"))) {
                subscriptions.add(Json.obj("id", link.get("id"), "msisdn", null, "tvNumber", Integer.valueOf(Json.str(link, "code")),
                        "createdAt", link.get("createdAt"), "packsSubscribed", packs));
            }
        }
        boolean acceptanceRequired = false;
        for (JsonElement e : st.list("acceptances")) {
            JsonObject acc = e.getAsJsonObject();
            acceptanceRequired |= a.registered() && Json.bool(acc, "required")
                    && a.acceptances.getOrDefault(Json.num(acc, "id", 0), 0) < Json.num(acc, "version", 1);
        }
        JsonObject device = token == null || token.deviceId == null ? null : a.devices.get(token.deviceId);
        String email = a.email == null ? "" : a.email;
        return Json.obj("id", a.id, "name", a.name, "email", email,
                "obfuscatedEmail", email.replaceAll("(?<=.).(?=[^@]*@)", "*"),
                "isPasswordInUse", a.password != null, "externalAuthLinks", Json.arr(new ArrayList<>(a.links.values())),
                "tvSubscriptions", subscriptions, "createdAt", Json.date(a.createdAt), "updatedAt", Json.date(a.updatedAt),
                "agreementVersion", a.acceptances.values().stream().mapToInt(Integer::intValue).max().orElse(0),
                "emailVerifiedAt", Json.date(a.emailVerifiedAt), "isNewUser", a.isNew, "profiles", Json.arr(profiles),
                "acceptanceRequired", acceptanceRequired, "acceptances", userAcceptances(a),
                "accessRights", st.accessRights(a), "currentDeviceId", token == null ? null : token.deviceId,
                "currentProfileDevice", device, "hasTveAuth", a.links.values().stream()
                        .anyMatch(l -> "viedtv".equals(Json.str(l, "network"))));
    }

    private static JsonArray userAcceptances(Account a) {
        JsonArray out = new JsonArray();
        a.acceptances.forEach((id, version) -> out.add(Json.obj("id", id, "acceptanceId", id, "isChecked", true, "version", version)));
        return out;
    }

    /** The list in the body: the body itself, or its first array member. */
    private static JsonArray acceptanceList(JsonElement body) {
        if (body != null && body.isJsonArray()) {
            return body.getAsJsonArray();
        }
        if (body != null && body.isJsonObject()) {
            for (var e : body.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    return e.getValue().getAsJsonArray();
                }
            }
        }
        throw new HttpError(422, "no acceptances given");
    }

    private static Account checkedPassword(Req q) {
        Account a = q.session.user();
        if (a.password == null || !a.password.equals(q.param("currentPassword", "current_password"))) {
            throw new HttpError(422, "current password is wrong", null, "current_password");
        }
        return a;
    }

    static String require(String value, String name) {
        if (value == null || value.isBlank()) {
            throw new HttpError(422, name + " is required");
        }
        return value;
    }
}
