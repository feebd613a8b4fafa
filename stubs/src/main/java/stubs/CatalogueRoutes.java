/*
 * Stand-in for the backend: the catalogue (settings, version check, pages and sections, contents,
 * categories, tags, filter, recommendations, calendar, TV packs, acceptances, languages,
 * interests, promotions), live TV and EPG, stream sources and search.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.State.Profile;
import stubs.StubServer.HttpError;
import stubs.StubServer.Req;
import stubs.StubServer.Route;

final class CatalogueRoutes {
    private static final String V = "/api/v1";

    private CatalogueRoutes() {
    }

    static void register(List<Route> r, State st) {
        StubServer.add(r, "GET", V + "/configs", q -> settings(st));
        StubServer.add(r, "GET", V + "/version/check-update", q -> {
            int behind = st.latestBuild - q.qInt("buildNumber", 0);
            // The advice depends only on how many builds the app is behind, with fixed bands. With
            // latestBuild 10, build 10 or later gives mostRecent, 8 gives updateAvailable, 7 gives
            // updateRecommended (3 behind), and 4 gives updateMandatory (6 behind). A missing
            // buildNumber counts as 0.
            String value = behind <= 0 ? "mostRecent" : behind <= 2 ? "updateAvailable" : behind <= 5 ? "updateRecommended" : "updateMandatory";
            return Json.data(Json.obj("value", value, "latestBuildNumber", st.latestBuild));
        });
        StubServer.add(r, "GET", V + "/access-rights", q -> Json.data(st.accessRights(q.session.account())));
        StubServer.add(r, "GET", V + "/interests", q -> Json.page(interests(st, q.session.profile()), q.qInt("page", 1), q.qInt("perPage", 100)));
        StubServer.add(r, "GET", V + "/languages", q -> Json.data(st.list("languages")));
        StubServer.add(r, "GET", V + "/categories", q -> Json.page(objects(st.list("categories")), q.qInt("page", 1), q.qInt("perPage", 20)));
        StubServer.add(r, "GET", V + "/tv-packs", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : objects(st.list("tvPacks"))) {
                JsonObject o = p.deepCopy();
                o.add("images", st.images(Json.num(p, "id", 0), "page_16x9"));
                o.add("watermark", st.images(Json.num(p, "id", 0), "watermark").get(0));
                o.add("page", Json.obj("id", 4, "type", "Page", "title", Json.str(p, "name")));
                out.add(o);
            }
            return Json.data(Json.arr(out));
        });
        StubServer.add(r, "GET", V + "/acceptances", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : objects(st.list("acceptances"))) {
                JsonObject o = a.deepCopy();
                o.add("page", page(st, Json.num(a, "pageId", 0), q.session));
                out.add(o);
            }
            return Json.data(Json.arr(out));
        });

        // live TV and EPG
        StubServer.add(r, "GET", V + "/tv-channels", q -> {
            // onAir or nextOnAir asked: the programme on air and the next one
            String include = String.valueOf(q.q("include")).toLowerCase();
            List<JsonObject> all = st.channels.keySet().stream().map(id -> st.channel(id, include.contains("onair"))).toList();
            return Json.page(all, q.qInt("page", 1), q.qInt("perPage", 100));
        });
        StubServer.add(r, "GET", V + "/tv-channels/on-air", q -> {
            List<JsonObject> all = st.channels.keySet().stream().map(id -> onAir(st, id)).toList();
            return Json.page(all, 1, q.qInt("perPage", 100));
        });
        StubServer.add(r, "GET", V + "/tv-channels/{id}/on-air", q -> Json.data(onAir(st, q.id(1))));
        StubServer.add(r, "GET", V + "/tv-channels/{id}", q -> Json.data(st.channel(q.id(1), true)));
        StubServer.add(r, "GET", V + "/epg/channel/{id}", q -> {
            JsonObject c = st.channels.get(q.id(1));
            if (c == null) {
                throw new HttpError(404, "no channel " + q.id(1));
            }
            Instant until = orElse(Json.parseTime(q.q("starts_until")), Instant.now().plusSeconds(86400));
            Instant after = orElse(Json.parseTime(q.q("ends_after")), Instant.now().minusSeconds(86400));
            if (!after.isBefore(until)) {
                throw new HttpError(422, "ends_after must be before starts_until");
            }
            List<JsonObject> items = new ArrayList<>();
            // items with start < starts_until and end > ends_after, at most 14 days' worth
            for (long s = st.slotAt(c, after); st.slotStart(c, s).isBefore(until) && items.size() < 2000; s++) {
                items.add(st.epg(q.id(1), s, true));
            }
            return Json.page(items, q.qInt("page", 1), q.qInt("perPage", 200));
        });

        // pages, sections, search
        StubServer.add(r, "GET", V + "/pages/search", q -> search(st, q));
        StubServer.add(r, "DELETE", V + "/pages/search/history", q -> {
            q.session.profile().searchHistory.clear();
            return new StubServer.Reply(204, null);
        });
        StubServer.add(r, "GET", V + "/pages/{s}", q -> {
            String key = q.seg(1);
            for (JsonObject p : objects(st.list("pages"))) {
                if (key.equals(Json.str(p, "slug")) || key.equals(Json.str(p, "id"))) {
                    return Json.data(page(st, Json.num(p, "id", 0), q.session));
                }
            }
            throw new HttpError(404, "no page " + key);
        });
        StubServer.add(r, "GET", V + "/sections/{id}/contents", q -> {
            if (q.id(1) == SEARCH_SECTION) {
                // The search section's pages: all that the search finds for the term.
                return Json.page(found(st, q.q("q") == null ? "" : q.q("q"), List.of()), q.qInt("page", 1), 20);
            }
            JsonObject s = section(st, q.id(1));
            String text = q.q("q") == null ? "" : q.q("q").toLowerCase();
            List<JsonObject> all = sectionContents(st, s, activeProfile(q.session)).stream()
                    .filter(c -> String.valueOf(Json.str(c, "title")).toLowerCase().contains(text)).toList();
            return Json.page(all, q.qInt("page", 1), 20);
        });
        StubServer.add(r, "GET", V + "/calendar-contents/{id}", q -> {
            JsonObject cal = st.find("calendars", q.id(1));
            if (cal == null) {
                throw new HttpError(404, "no calendar " + q.id(1));
            }
            Instant asked = Json.parseTime(q.q("date"));
            LocalDate day = asked == null ? State.today() : asked.atOffset(ZoneOffset.UTC).toLocalDate();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : objects(cal.getAsJsonArray("entries"))) {
                if (State.today().plusDays(Json.num(e, "dayOffset", 0)).equals(day)) {
                    JsonObject c = st.content(Json.num(e, "contentId", -1)).deepCopy();
                    Instant from = day.atStartOfDay(ZoneOffset.UTC).toInstant().plusSeconds(3600L * Json.num(e, "hour", 0));
                    c.add("liveDateFrom", Json.date(from));
                    c.add("liveDateTo", Json.date(from.plusSeconds(7200)));
                    out.add(c);
                }
            }
            return Json.data(Json.arr(out));
        });

        // contents
        StubServer.add(r, "GET", V + "/contents/filter", q -> {
            List<Integer> cats = q.qInts("categories[]"), tags = q.qInts("tags[]"), playlists = q.qInts("playlists[]"),
                    series = q.qInts("series[]"), packs = q.qInts("tvPacks[]");
            List<JsonObject> out = new ArrayList<>();
            // meta.tags lists the tags of the contents that pass the other filters, so the app can
            // switch from the chosen tag to another.
            Set<JsonElement> usedTags = new LinkedHashSet<>();
            for (int id : st.contents.keySet()) {
                JsonObject c = st.contents.get(id);
                JsonObject cat = st.find("categories", Json.num(c, "categoryId", -1));
                boolean others = (cats.isEmpty() || cat != null && (cats.contains(Json.num(cat, "id", 0)) || cats.contains(Json.num(cat, "parentId", -1))))
                        && (playlists.isEmpty() || playlists.stream().anyMatch(p -> st.items(p).stream().anyMatch(i -> Json.num(i, "id", 0) == id)))
                        && (series.isEmpty() || series.stream().anyMatch(p -> st.items(p).stream().anyMatch(i -> Json.num(i, "id", 0) == id)));
                if (others && packs.isEmpty()) {
                    JsonObject full = st.content(id);
                    full.getAsJsonArray("tags").forEach(usedTags::add);
                    if (tags.isEmpty() || tags.stream().anyMatch(t -> c.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(t)))) {
                        out.add(full);
                    }
                }
            }
            for (int pack : packs) {
                JsonObject p = st.find("tvPacks", pack);
                if (p != null) {
                    p.getAsJsonArray("channels").forEach(ch -> out.add(st.channel(ch.getAsInt(), true)));
                }
            }
            JsonObject page = Json.page(out, q.qInt("page", 1), q.qInt("perPage", 20));
            page.getAsJsonObject("meta").add("tags", Json.arr(new ArrayList<>(usedTags)));
            return page;
        });
        StubServer.add(r, "GET", V + "/contents/{s}/lookup", q -> {
            String slug = q.seg(1);
            for (JsonObject c : st.contents.values()) {
                if (slug.equals(Json.str(c, "slug"))) {
                    return Json.data(Json.obj("id", c.get("id"), "type", "ContentLookup", "contentType", Json.str(c, "type")));
                }
            }
            for (int id : st.channels.keySet()) {
                if (slug.equals("channel-" + id)) {
                    return Json.data(Json.obj("id", id, "type", "ContentLookup", "contentType", "TvChannel"));
                }
            }
            throw new HttpError(404, "no content with slug " + slug);
        });
        StubServer.add(r, "GET", V + "/contents/{id}", q -> Json.data(st.content(q.id(1))));
        StubServer.add(r, "GET", V + "/contents/{id}/live-dates", q -> {
            JsonObject c = st.content(q.id(1));
            return Json.data(Json.obj("liveDateFrom", c.has("liveDateFrom") ? c.get("liveDateFrom") : Json.date(null),
                    "liveDateTo", c.has("liveDateTo") ? c.get("liveDateTo") : Json.date(null)));
        });
        StubServer.add(r, "GET", V + "/contents/{id}/items", q -> Json.page(st.items(q.id(1)), 1, q.qInt("perPage", 200)));
        StubServer.add(r, "GET", V + "/contents/{id}/recommendation", q -> {
            JsonObject self = st.contents.get(q.id(1));
            if (self == null) {
                throw new HttpError(404, "no content " + q.id(1));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.contents.values()) {
                boolean shared = Json.num(c, "categoryId", -1) == Json.num(self, "categoryId", -2)
                        || c.getAsJsonArray("tags").asList().stream().anyMatch(self.getAsJsonArray("tags")::contains);
                if (c != self && shared && !"Episode".equals(Json.str(c, "type"))) {
                    out.add(st.content(Json.num(c, "id", 0)));
                }
            }
            return Json.page(out, q.qInt("page", 1), 20);
        });
        StubServer.add(r, "GET", V + "/contents/{id}/next/{id}", q -> Json.data(step(st, q.id(1), q.id(2), 1)));
        StubServer.add(r, "GET", V + "/contents/{id}/prev/{id}", q -> Json.data(step(st, q.id(1), q.id(2), -1)));
        StubServer.add(r, "GET", V + "/contents/{id}/next", q -> Json.data(step(st, null, q.id(1), 1)));
        StubServer.add(r, "GET", V + "/contents/{id}/prev", q -> Json.data(step(st, null, q.id(1), -1)));

        // streams: URLs on this server; the DRM licence server has no stand-in
        StubServer.add(r, "GET", V + "/contents/{id}/stream", q -> {
            JsonObject c = st.content(q.id(1));
            checkPlayable(st, q, c);
            JsonObject prefs = q.session.profile().contentPreferences.get(q.id(1));
            return Json.data(source(st, q.id(1), "live".equals(kind(st, q.id(1))) ? "live" : "vod", prefs));
        });
        StubServer.add(r, "GET", V + "/contents/{id}/trailer-stream", q -> {
            JsonObject c = st.content(q.id(1));
            if (!Json.bool(c, "hasTrailer")) {
                throw new HttpError(404, "no trailer for content " + q.id(1));
            }
            return Json.data(source(st, q.id(1), "trailer", null));
        });
        StubServer.add(r, "GET", V + "/multiplex-live/{id}/streams", q -> {
            JsonObject c = st.contents.get(q.id(1));
            if (c == null || !c.has("streams")) {
                throw new HttpError(404, "no multiplex stream " + q.id(1));
            }
            checkPlayable(st, q, st.content(q.id(1)));
            List<JsonObject> out = new ArrayList<>();
            for (int i = 1; i <= Json.num(c, "streams", 1); i++) {
                out.add(source(st, q.id(1), "camera" + i, null));
            }
            return Json.data(Json.arr(out));
        });
        // The playlist is fixed: two 6-second entries named from the stream name and content id.
        // For example, /streams/12/vod.m3u8 lists vod-12-0.ts and vod-12-1.ts. Only the live one
        // lacks EXT-X-ENDLIST, which in HLS marks a playlist as complete, so a player keeps
        // reloading it.
        StubServer.addOpen(r, "GET", "/streams/(\\d+)/([a-z0-9]+)\\.m3u8", q -> "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n"
                + "#EXTINF:6.0,\n" + q.seg(2) + "-" + q.seg(1) + "-0.ts\n#EXTINF:6.0,\n" + q.seg(2) + "-" + q.seg(1) + "-1.ts\n"
                + ("live".equals(q.seg(2)) ? "" : "#EXT-X-ENDLIST\n"));

        // promotions
        StubServer.add(r, "GET", V + "/promotions/grid", q -> {
            // the promotion loaded least often so far, so that they take turns
            JsonObject p = objects(st.list("promotions")).stream()
                    .min(Comparator.comparingInt((JsonObject x) -> counts(st, Json.num(x, "id", 0)).getOrDefault("load", 0))
                            .thenComparingInt(x -> Json.num(x, "id", 0))).orElseThrow();
            return Json.data(promotion(st, p));
        });
        for (String action : new String[] {"load", "impression", "click"}) {
            StubServer.add(r, "POST", V + "/promotions/{id}/" + action, q -> {
                if (st.find("promotions", q.id(1)) == null) {
                    throw new HttpError(404, "no promotion " + q.id(1));
                }
                Map<String, Integer> c = counts(st, q.id(1));
                c.merge(action, 1, Integer::sum);
                return Json.data(Json.obj("id", q.id(1), "counts", c));
            });
        }
    }

    static List<JsonObject> interests(State st, Profile p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : objects(st.list("interests"))) {
            JsonObject o = i.deepCopy();
            o.addProperty("selected", p.interests.contains(Json.num(i, "id", 0)));
            o.add("mobileImage", st.images(Json.num(i, "id", 0), "content_landscape_cover").get(0));
            out.add(o);
        }
        return out;
    }

    private static JsonObject promotion(State st, JsonObject p) {
        int id = Json.num(p, "id", 0);
        boolean toContent = p.has("contentId");
        int ctaId = Json.num(p, toContent ? "contentId" : "pageId", 0);
        JsonObject target = toContent ? null : st.find("pages", ctaId);
        JsonObject cta = toContent ? st.content(ctaId)
                : Json.obj("id", ctaId, "type", "Page", "title", Json.str(target, "title"), "slug", Json.str(target, "slug"));
        return Json.obj("id", id, "type", "Promotion", "title", Json.str(p, "title"), "description", Json.str(p, "description"),
                "buttonText", Json.str(p, "buttonText"), "ctaId", ctaId, "ctaType", Json.str(p, "ctaType"),
                "ticket", st.ids.incrementAndGet(), "cta", cta, "images", st.images(id, "promotion"));
    }

    private static JsonObject settings(State st) {
        JsonArray data = new JsonArray();
        for (var e : st.catalogue.getAsJsonObject("settings").entrySet()) {
            JsonArray value = new JsonArray();
            if ("STARTUP_SLIDER".equals(e.getKey())) {
                value.add(Json.obj("value", e.getValue()));
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement image : e.getValue().getAsJsonArray()) {
                    JsonObject o = image.getAsJsonObject().deepCopy();
                    o.addProperty("fullPath", st.baseUrl + Json.str(o, "fullPath"));
                    value.add(o);
                }
            } else {
                value.add(Json.obj("value", e.getValue()));
            }
            data.add(Json.obj("code", e.getKey(), "value", value));
        }
        return Json.obj("data", data, "meta", Json.obj("currentPage", 1, "lastPage", 1, "perPage", 200, "total", data.size()));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static Instant orElse(Instant t, Instant dflt) {
        return t == null ? dflt : t;
    }

    private static JsonObject onAir(State st, int channelId) {
        JsonObject c = st.channels.get(channelId);
        if (c == null) {
            throw new HttpError(404, "no channel " + channelId);
        }
        return st.epg(channelId, st.slotAt(c, Instant.now()), true);
    }

    private static JsonObject section(State st, int id) {
        for (JsonObject p : objects(st.list("pages"))) {
            for (JsonObject s : objects(p.getAsJsonArray("sections"))) {
                if (Json.num(s, "id", 0) == id) {
                    return s;
                }
            }
        }
        throw new HttpError(404, "no section " + id);
    }

    private static Profile activeProfile(State.Session session) {
        return session == null ? null : session.account().profiles.get(session.account().activeProfileId);
    }

    /** A section's contents; the "myRecords" section holds the profile's recordings. */
    private static List<JsonObject> sectionContents(State st, JsonObject s, Profile profile) {
        List<JsonObject> out = new ArrayList<>();
        if ("myRecords".equals(Json.str(s, "code")) && profile != null) {
            out.addAll(ProfileRoutes.recordings(st, profile));
        }
        if (s.has("contents")) {
            s.getAsJsonArray("contents").forEach(c -> out.add(st.content(c.getAsInt())));
        }
        if (s.has("channels")) {
            s.getAsJsonArray("channels").forEach(c -> out.add(st.channel(c.getAsInt(), true)));
        }
        return out;
    }

    /** A page with its sections; each section's contents are its first page. */
    static JsonObject page(State st, int id, State.Session session) {
        JsonObject p = st.find("pages", id);
        if (p == null) {
            throw new HttpError(404, "no page " + id);
        }
        JsonArray sections = new JsonArray();
        int sequence = 0;
        Profile active = activeProfile(session);
        for (JsonObject s : objects(p.getAsJsonArray("sections"))) {
            List<JsonObject> contents = sectionContents(st, s, active);
            if (s.has("code") && contents.isEmpty()) {
                continue; // the profile's own section (its recordings) only while it holds some
            }
            JsonObject o = Json.obj("id", s.get("id"), "type", Json.str(s, "type"), "title", Json.str(s, "title"),
                    "showTitle", true, "pageId", id, "sequence", sequence++);
            if (active != null && active.child) {
                contents = contents.stream().filter(c -> age(c) < 12).toList();
            }
            o.add("contents", Json.arr(contents.subList(0, Math.min(20, contents.size()))));
            o.add("meta", Json.obj("currentPage", 1, "lastPage", Math.max(1, (contents.size() + 19) / 20), "total", contents.size()));
            if (s.has("promotions")) {
                List<JsonObject> promotions = new ArrayList<>();
                s.getAsJsonArray("promotions").forEach(x -> promotions.add(promotion(st, st.find("promotions", x.getAsInt()))));
                o.add("promotion", Json.arr(promotions));
                o.addProperty("isSlider", true);
                o.addProperty("visual", s.has("visual") ? Json.str(s, "visual") : "HERO");
            }
            if (s.has("pages")) {
                List<JsonObject> pages = new ArrayList<>();
                s.getAsJsonArray("pages").forEach(x -> {
                    JsonObject target = st.find("pages", x.getAsInt());
                    pages.add(Json.obj("id", target.get("id"), "type", "Page", "title", Json.str(target, "title"), "slug", Json.str(target, "slug")));
                });
                o.add("menu", Json.obj("pageList", Json.arr(pages)));
            }
            for (String key : new String[] {"description", "calendarId", "code"}) {
                if (s.has(key)) {
                    o.add(key, s.get(key));
                }
            }
            if (s.has("calendarId")) {
                JsonArray dates = new JsonArray();
                objects(st.find("calendars", Json.num(s, "calendarId", 0)).getAsJsonArray("entries")).forEach(e ->
                        dates.add(Json.date(State.today().plusDays(Json.num(e, "dayOffset", 0)).atStartOfDay(ZoneOffset.UTC).toInstant())));
                o.add("calendar", Json.obj("id", s.get("calendarId"), "date", Json.date(State.today().atStartOfDay(ZoneOffset.UTC).toInstant()), "liveDates", dates));
            }
            sections.add(o);
        }
        JsonArray tags = new JsonArray();
        if (p.has("tags")) {
            p.getAsJsonArray("tags").forEach(t -> tags.add(st.find("tags", t.getAsInt())));
        }
        return Json.obj("id", id, "type", "Page", "slug", Json.str(p, "slug"), "title", Json.str(p, "title"),
                "description", "", "sections", sections, "tags", tags, "images", st.images(id, "page_16x9"), "tvPack", null);
    }

    /** The item after (dir 1) or before (dir -1) current: in a container, a series, or a channel's EPG. */
    private static JsonObject step(State st, Integer container, int current, int dir) {
        if (container == null && st.isEpgId(current)) {
            JsonObject epg = st.epg(current);
            int channel = current / State.EPG_BASE;
            long slot = st.slotAt(st.channels.get(channel), time(epg, "startTime"));
            return st.epg(channel, slot + dir, true);
        }
        if (container == null && dir > 0 && !st.items(current).isEmpty()) {
            return st.items(current).get(0); // a container's own next: its first item
        }
        List<JsonObject> items = new ArrayList<>();
        if (container != null) {
            items = st.items(container);
        } else {
            for (JsonObject c : st.contents.values()) {
                List<JsonObject> children = st.items(Json.num(c, "id", 0));
                if (children.stream().anyMatch(i -> Json.num(i, "id", 0) == current) && c.has("seasons")) {
                    items = children;
                }
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (Json.num(items.get(i), "id", 0) == current && i + dir >= 0 && i + dir < items.size()) {
                return items.get(i + dir);
            }
        }
        throw new HttpError(404, "no " + (dir > 0 ? "next" : "previous") + " content for " + current);
    }

    /** live: a channel, or an EPG item on air now; vod: anything else (catch-up included). */
    private static String kind(State st, int id) {
        return st.channels.containsKey(id) || st.isEpgId(id) && !Json.bool(st.epg(id), "showReminderOptions")
                && time(st.epg(id), "endTime").isAfter(Instant.now()) ? "live" : "vod";
    }

    private static Instant time(JsonObject o, String name) {
        return Json.parseTime(o.getAsJsonObject(name).get("rfc3339").getAsString());
    }

    private static int age(JsonObject c) {
        String age = Json.str(c, "age");
        return age == null || age.isBlank() ? 0 : Integer.parseInt(age);
    }

    /** Access, acceptance, timing and age checks before a stream source is given. */
    private static void checkPlayable(State st, Req q, JsonObject c) {
        State.Account a = q.session.account();
        if (AuthUserRoutes.user(st, a, null).get("acceptanceRequired").getAsBoolean()) {
            throw new HttpError(403, "new terms must be accepted first", "acceptance");
        }
        int channel = Json.num(c, "channelContentId", st.channels.containsKey(Json.num(c, "id", 0)) ? Json.num(c, "id", 0) : -1);
        if (channel > 0 && !st.canWatch(a, channel)) {
            throw new HttpError(403, "this channel is not in the user's TV packs", "accessRights");
        }
        if ("EpgItem".equals(Json.str(c, "type"))) {
            if (time(c, "startTime").isAfter(Instant.now())) {
                throw new HttpError(422, "this programme has not started");
            }
            if ("vod".equals(kind(st, Json.num(c, "id", 0))) && !Json.bool(c, "catchUp")) {
                throw new HttpError(403, "this channel has no catch-up", "accessRights");
            }
        }
        if (q.session.profile().child && age(c) >= 12 && !"true".equals(q.q("ignoreAge"))) {
            throw new HttpError(403, "age restricted", "ageRestriction");
        }
    }

    private static JsonObject source(State st, int id, String name, JsonObject prefs) {
        JsonObject s = Json.obj("id", id, "type", "ContentStreamingSource", "title", name,
                "source", st.baseUrl + "/streams/" + id + "/" + name + ".m3u8", "hasDrm", false,
                "recordingTimeBufferBefore", 120, "recordingTimeBufferAfter", 300, "restriction", "");
        s.add("preferences", Json.obj("audioLanguage", prefs == null ? null : Json.str(prefs, "audio_language"),
                "subtitleLanguage", prefs == null ? null : Json.str(prefs, "subtitle_language")));
        return s;
    }

    private static Map<String, Integer> counts(State st, int id) {
        return st.promotionCounts.computeIfAbsent(id, x -> new ConcurrentHashMap<>());
    }

    /** The search's one section, which shows its first SEARCH_SHOWN items; the rest are its further pages. */
    private static final int SEARCH_SECTION = 28_000, SEARCH_SHOWN = 3;

    private static Object search(State st, Req q) {
        Profile p = q.session.profile();
        String text = q.q("q") == null ? "" : q.q("q").trim();
        List<JsonObject> results = new ArrayList<>();
        JsonArray suggestions = new JsonArray();
        if (!text.isEmpty()) {
            p.searchHistory.remove(text);
            p.searchHistory.add(0, text);
            while (p.searchHistory.size() > 10) {
                p.searchHistory.remove(10);
            }
            String lower = text.toLowerCase();
            results = found(st, text, q.qInts("audioLanguages[]"));
            for (JsonObject c : st.contents.values()) {
                if (Json.str(c, "title").toLowerCase().startsWith(lower)) {
                    suggestions.add(Json.obj("term", Json.str(c, "title"), "isSuggestion", true));
                }
            }
        }
        JsonArray history = new JsonArray();
        p.searchHistory.forEach(t -> history.add(Json.obj("term", t, "isSuggestion", false)));
        JsonObject shown = Json.page(results, 1, SEARCH_SHOWN);
        JsonObject section = Json.obj("id", SEARCH_SECTION, "type", "AlgorithmSection", "title", "Search results", "showTitle", true,
                "pageId", 28, "sequence", 0, "contents", shown.get("data"), "meta", shown.get("meta"), "contentsCount", results.size());
        JsonObject data = Json.obj("id", 28, "type", "Page", "title", "Search", "sections", text.isEmpty() ? new JsonArray() : Json.arr(section),
                "searchTermHistory", history, "searchTermSuggestions", suggestions, "audioLanguages", st.list("languages"));
        return Json.obj("data", data, "meta", Json.obj("searchResultsCount", results.size(), "query", text));
    }

    /**
     * The contents, then the channels, whose titles hold the text, heard in one of the given audio
     * languages (ids; any language when none is given): a content's audioLanguages, a channel's epgLocale.
     */
    private static List<JsonObject> found(State st, String text, List<Integer> languages) {
        String lower = text.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.contents.values()) {
            if (Json.str(c, "title").toLowerCase().contains(lower) && heard(st, c.getAsJsonArray("audioLanguages"), languages)) {
                out.add(st.content(Json.num(c, "id", 0)));
            }
        }
        for (int id : st.channels.keySet()) {
            JsonObject channel = st.channels.get(id);
            if (Json.str(channel, "title").toLowerCase().contains(lower) && heard(st, Json.arr(Json.str(channel, "epgLocale")), languages)) {
                out.add(st.channel(id, true));
            }
        }
        return out;
    }

    private static boolean heard(State st, JsonArray spoken, List<Integer> languages) {
        if (languages.isEmpty()) {
            return true;
        }
        for (JsonObject language : objects(st.list("languages"))) {
            if (languages.contains(Json.num(language, "id", 0)) && spoken != null && spoken.contains(language.get("iso639p1"))) {
                return true;
            }
        }
        return false;
    }
}
