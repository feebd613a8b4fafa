/*
 * Stand-in for the backend: the in-memory state (accounts, tokens, profiles and what they hold)
 * and the catalogue read from catalogue.json, with the builders of the JSON the app reads.
 * EPG items are computed from the clock: each channel's day is cut into fixed slots.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class State {
    /** EPG item ids: channelId * EPG_BASE + slot number. */
    static final int EPG_BASE = 10_000_000;

    final int latestBuild;
    final long tokenSeconds;
    volatile String baseUrl = "";
    final JsonObject catalogue;
    final Map<Integer, JsonObject> contents = new LinkedHashMap<>();
    final Map<Integer, JsonObject> channels = new LinkedHashMap<>();

    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Received log entries, in order. */
    public final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    /** Promotion id -> {"load": n, "impression": n, "click": n}. */
    final Map<Integer, Map<String, Integer>> promotionCounts = new ConcurrentHashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);

    State(int latestBuild, long tokenSeconds) {
        this.latestBuild = latestBuild;
        this.tokenSeconds = tokenSeconds;
        try (var in = new InputStreamReader(State.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs: catalogue.json unreadable", e);
        }
        for (JsonElement c : catalogue.getAsJsonArray("contents")) {
            contents.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        }
        for (JsonElement c : catalogue.getAsJsonArray("channels")) {
            channels.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        }
    }

    // ---- accounts, tokens, sessions ----

    static final class Token {
        final String access = UUID.randomUUID().toString();
        final String refresh = UUID.randomUUID().toString();
        final String kind; // client, anonymous, guest, user
        final Account account;
        final Instant expires;
        final Integer deviceId;

        Token(String kind, Account account, Instant expires, Integer deviceId) {
            this.kind = kind;
            this.account = account;
            this.expires = expires;
            this.deviceId = deviceId;
        }
    }

    /** A registered user (email set) or the account a client/guest token stands for. */
    static final class Account {
        final String id;
        String email;
        /** A changed address waiting for its verification (verify-email). */
        String pendingEmail;
        String password;
        String name = "";
        boolean isNew = true;
        Instant createdAt = Instant.now();
        Instant updatedAt = createdAt;
        Instant emailVerifiedAt;
        int verificationMails;
        final Map<Integer, Integer> acceptances = new ConcurrentHashMap<>(); // acceptance id -> version
        final Map<Integer, JsonObject> devices = new ConcurrentHashMap<>();
        final Map<Integer, JsonObject> links = new ConcurrentHashMap<>(); // external links (TV)
        final Map<Integer, Profile> profiles = new ConcurrentHashMap<>();
        volatile int activeProfileId;
        final Map<Integer, JsonObject> channelLists = new ConcurrentHashMap<>(); // FavoritesApi

        Account(String id) {
            this.id = id;
        }

        boolean registered() {
            return email != null;
        }
    }

    static final class Profile {
        final int id;
        String name;
        int imageId;
        boolean child;
        final boolean isDefault;
        final Instant createdAt = Instant.now();
        Instant updatedAt = createdAt;
        JsonObject preferences = Json.obj("language", "lv", "audioLanguage", "lv", "subtitleLanguage", null);
        final Set<Integer> interests = new LinkedHashSet<>();
        final Map<Integer, JsonObject> notifications = new ConcurrentHashMap<>();
        /** favourites, reminders, records and watched seconds: kept with createdAt/updatedAt/deletedAt. */
        final Map<Integer, Item> favorites = new ConcurrentHashMap<>();
        final Map<Integer, Item> reminders = new ConcurrentHashMap<>();
        final Map<Integer, Item> records = new ConcurrentHashMap<>();
        final Map<Integer, Item> watched = new ConcurrentHashMap<>();
        final Map<Integer, JsonObject> contentPreferences = new ConcurrentHashMap<>();
        final List<String> searchHistory = new CopyOnWriteArrayList<>();
        Integer lastChannelContentId;

        Profile(int id, String name, int imageId, boolean child, boolean isDefault) {
            this.id = id;
            this.name = name;
            this.imageId = imageId;
            this.child = child;
            this.isDefault = isDefault;
        }
    }

    /** A profile's entry about one content: its own id, times, and extra fields. */
    static final class Item {
        final int id;
        final int contentId;
        final Instant createdAt = Instant.now();
        Instant updatedAt = createdAt;
        Instant deletedAt;
        final JsonObject extra = new JsonObject();

        Item(int id, int contentId) {
            this.id = id;
            this.contentId = contentId;
        }
    }

    /** Who a request is from, resolved from its bearer token. */
    static final class Session {
        final Token token;

        Session(Token token) {
            this.token = token;
        }

        Account account() {
            return token.account;
        }

        Profile profile() {
            Profile p = token.account.profiles.get(token.account.activeProfileId);
            if (p == null) {
                throw new StubServer.HttpError(403, "no active profile", "noActiveProfile");
            }
            return p;
        }

        Account user() {
            if (!token.account.registered()) {
                throw new StubServer.HttpError(403, "a signed-in user is required", "loginRequired");
            }
            return token.account;
        }
    }

    Session session(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new StubServer.HttpError(401, "missing bearer token");
        }
        Token t = tokens.get(authorization.substring(7).trim());
        if (t == null || t.expires.isBefore(Instant.now())) {
            throw new StubServer.HttpError(401, t == null ? "unknown token" : "expired token");
        }
        return new Session(t);
    }

    Account newAccount() {
        Account a = new Account("u" + ids.incrementAndGet());
        Profile p = new Profile(ids.incrementAndGet(), "Default", 501, false, true);
        a.profiles.put(p.id, p);
        a.activeProfileId = p.id;
        notify(p, "Welcome", "Welcome to the stand-in backend.");
        accounts.put(a.id, a);
        return a;
    }

    void notify(Profile p, String subject, String message) {
        int id = ids.incrementAndGet();
        JsonElement now = Json.date(Instant.now());
        p.notifications.put(id, Json.obj("id", id, "subject", subject, "message", message, "status", "new",
                "attachmentId", null, "attachmentType", null, "createdAt", now, "updatedAt", now, "readAt", Json.date(null),
                "attachment", null, "url", null));
    }

    Token issue(String kind, Account account, Integer deviceId) {
        Token t = new Token(kind, account, Instant.now().plusSeconds(tokenSeconds), deviceId);
        tokens.put(t.access, t);
        return t;
    }

    void revoke(Account a, Integer deviceId) {
        tokens.values().removeIf(t -> t.account == a && (deviceId == null || deviceId.equals(t.deviceId)));
    }

    Account findByEmail(String email) {
        return email == null ? null : accounts.values().stream()
                .filter(a -> email.equalsIgnoreCase(a.email)).findFirst().orElse(null);
    }

    // ---- catalogue JSON ----

    JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    JsonObject find(String list, int id) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray images(int id, String... layouts) {
        JsonArray a = new JsonArray();
        for (String layout : layouts) {
            a.add(Json.obj("id", id, "alt", layout, "size", 0, "fullPath", baseUrl + "/images/" + id + "-" + layout + ".jpg",
                    "imageSize", null, "imageTypeId", layout, "aspectRatio", layout.contains("portrait") ? "2:3" : "16:9"));
        }
        return a;
    }

    JsonObject image(int id) {
        return Json.obj("id", id, "alt", "image " + id, "size", 0, "fullPath", baseUrl + "/images/" + id + ".png",
                "imageSize", null, "imageTypeId", "profile", "aspectRatio", "1:1");
    }

    /** A TV channel; with onAir, its current and next EPG items (without their channel). */
    JsonObject channel(int id, boolean onAir) {
        JsonObject c = channels.get(id);
        if (c == null) {
            throw new StubServer.HttpError(404, "no channel " + id);
        }
        JsonObject o = Json.obj("id", id, "type", "TvChannel", "title", Json.str(c, "title"),
                "slug", "channel-" + id, "number", Json.num(c, "number", 0), "lcnNumber", Json.num(c, "lcnNumber", 0),
                "npvr", Json.bool(c, "npvr"), "catchUp", Json.bool(c, "catchUp"), "startOver", Json.bool(c, "startOver"),
                "pause", Json.bool(c, "pause"), "childSafe", Json.bool(c, "childSafe"), "epgLocale", Json.str(c, "epgLocale"),
                "archiveAvailableFrom", Json.date(Instant.now().minus(Duration.ofDays(7))),
                "recordingBufferLength", 7 * 24 * 3600, "recordingLifetime", 30 * 24 * 3600,
                "images", images(id, "content_tv_channel_logo", "content_landscape_cover"),
                "accessRights", Json.obj("tvPacks", packsOf(id)));
        if (onAir) {
            long slot = slotAt(c, Instant.now());
            o.add("onAir", epg(id, slot, false));
            o.add("nextOnAir", epg(id, slot + 1, false));
        }
        return o;
    }

    /** The codes of the TV packs that hold a channel. */
    JsonArray packsOf(int channelId) {
        JsonArray a = new JsonArray();
        for (JsonElement p : list("tvPacks")) {
            for (JsonElement ch : p.getAsJsonObject().getAsJsonArray("channels")) {
                if (ch.getAsInt() == channelId) {
                    a.add(p.getAsJsonObject().get("code"));
                }
            }
        }
        return a;
    }

    long slotAt(JsonObject channel, Instant t) {
        return t.getEpochSecond() / 60 / Json.num(channel, "slotMinutes", 60);
    }

    Instant slotStart(JsonObject channel, long slot) {
        return Instant.ofEpochSecond(slot * 60 * Json.num(channel, "slotMinutes", 60));
    }

    boolean isEpgId(int id) {
        return id >= EPG_BASE && channels.containsKey(id / EPG_BASE);
    }

    JsonObject epg(int epgId) {
        if (!isEpgId(epgId)) {
            throw new StubServer.HttpError(404, "no EPG item " + epgId);
        }
        int channelId = epgId / EPG_BASE;
        JsonObject c = channels.get(channelId);
        long now = slotAt(c, Instant.now());
        // the slot number is kept modulo EPG_BASE; take the slot nearest to now with that remainder
        long slot = now - Math.floorMod(now - epgId % EPG_BASE, EPG_BASE);
        if (now - slot > EPG_BASE / 2) {
            slot += EPG_BASE;
        }
        return epg(channelId, slot, true);
    }

    /** The EPG item of a channel's slot; times come from the slot number. */
    JsonObject epg(int channelId, long slot, boolean withChannel) {
        JsonObject c = channels.get(channelId);
        JsonArray titles = c.getAsJsonArray("programmes");
        int minutes = Json.num(c, "slotMinutes", 60);
        Instant start = slotStart(c, slot);
        Instant end = start.plusSeconds(minutes * 60L);
        int id = channelId * EPG_BASE + (int) (slot % EPG_BASE);
        String title = titles.get((int) (slot % titles.size())).getAsString();
        JsonObject o = Json.obj("id", id, "type", "EpgItem", "title", title, "slug", "epg-" + id,
                "description", title + " on " + Json.str(c, "title"), "channelContentId", channelId,
                "startTime", Json.date(start), "endTime", Json.date(end),
                "liveDateFrom", Json.date(start), "liveDateTo", Json.date(end), "duration", minutes * 60,
                "catchUp", Json.bool(c, "catchUp"), "npvr", Json.bool(c, "npvr"), "startOver", Json.bool(c, "startOver"),
                "pause", Json.bool(c, "pause"), "blackout", false, "showReminderOptions", start.isAfter(Instant.now()),
                "seriesContentId", 0, "seasonContentId", 0, "seasonNumber", 0, "episodeNumber", 0,
                "audioLanguage", Json.str(c, "epgLocale"), "age", "0",
                "images", images(id, "content_epg_image", "content_epg_image_large"), "deletedAt", Json.date(null));
        if (withChannel) {
            o.add("channel", channel(channelId, false));
        }
        return o;
    }

    /** Any content by id: catalogue content, channel or EPG item. */
    JsonObject content(int id) {
        if (channels.containsKey(id)) {
            return channel(id, true);
        }
        if (isEpgId(id)) {
            return epg(id);
        }
        JsonObject c = contents.get(id);
        if (c == null) {
            throw new StubServer.HttpError(404, "no content " + id);
        }
        JsonObject o = c.deepCopy();
        o.remove("items");
        o.remove("streams");
        o.remove("liveFromHours");
        o.remove("liveToHours");
        o.add("images", images(id, "content_landscape_cover", "content_portrait_cover"));
        o.addProperty("shareUrl", baseUrl + "/share/" + Json.str(c, "slug"));
        JsonObject category = find("categories", Json.num(c, "categoryId", -1));
        o.add("category", Json.orNull(category));
        JsonArray tags = new JsonArray();
        for (JsonElement t : c.getAsJsonArray("tags")) {
            tags.add(find("tags", t.getAsInt()));
        }
        o.add("tags", tags);
        if (c.has("liveFromHours")) {
            Instant hour = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS);
            o.add("liveDateFrom", Json.date(hour.plus(Duration.ofHours(Json.num(c, "liveFromHours", 0)))));
            o.add("liveDateTo", Json.date(hour.plus(Duration.ofHours(Json.num(c, "liveToHours", 0)))));
        }
        if (c.has("seasons")) {
            JsonArray seasons = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject().deepCopy();
                season.addProperty("type", "Season");
                season.addProperty("seriesContentId", Json.num(c, "id", 0));
                JsonArray episodes = new JsonArray();
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                    episodes.add(content(e.getAsInt()));
                }
                season.add("episodes", episodes);
                seasons.add(season);
            }
            o.add("seasons", seasons);
        }
        if (c.has("items")) {
            o.add("contents", Json.arr(items(id)));
        }
        if (c.has("items") || c.has("seasons")) {
            o.addProperty("contentsCount", items(id).size());
        }
        return o;
    }

    /** The children of a playlist, series (all episodes) or season. */
    List<JsonObject> items(int id) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject c = contents.get(id);
        if (c != null && c.has("items")) {
            c.getAsJsonArray("items").forEach(e -> out.add(content(e.getAsInt())));
        } else if (c != null && c.has("seasons")) {
            for (JsonElement s : c.getAsJsonArray("seasons")) {
                s.getAsJsonObject().getAsJsonArray("episodes").forEach(e -> out.add(content(e.getAsInt())));
            }
        } else {
            for (JsonObject series : contents.values()) {
                for (JsonElement s : series.has("seasons") ? series.getAsJsonArray("seasons") : new JsonArray()) {
                    if (s.getAsJsonObject().get("id").getAsInt() == id) {
                        s.getAsJsonObject().getAsJsonArray("episodes").forEach(e -> out.add(content(e.getAsInt())));
                    }
                }
            }
        }
        return out;
    }

    /** The access rights of an account: registered users hold every pack, others the free ones; a linked TV is the VTV subscription. */
    JsonObject accessRights(Account a) {
        JsonArray codes = new JsonArray();
        JsonArray channelIds = new JsonArray();
        for (JsonElement e : list("tvPacks")) {
            JsonObject p = e.getAsJsonObject();
            if (a.registered() || p.get("price").getAsDouble() == 0) {
                codes.add(p.get("code"));
                p.getAsJsonArray("channels").forEach(channelIds::add);
            }
        }
        // the subscription codes: the packs' codes, and VTV for a linked TV (a tve-code link)
        JsonArray subscriptions = codes.deepCopy();
        if (a.links.values().stream().anyMatch(l -> "viedtv".equals(Json.str(l, "network")))) {
            subscriptions.add("VTV");
        }
        return Json.obj("tvPacks", codes, "subscription", subscriptions, "channels", channelIds,
                "isGuest", !a.registered(), "npvr", a.registered(), "catchUp", true, "startOver", true);
    }

    boolean canWatch(Account a, int channelId) {
        return accessRights(a).getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(channelId));
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }
}
