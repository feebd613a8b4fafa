/*
 * Stand-in for the backend: profiles and what each profile holds (preferences, interests,
 * notifications, favourites and their page, reminders, recordings, watched seconds, favourite channel lists).
 * Lists asked with updated_after also return entries deleted since then, with their deletedAt.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.State.Account;
import stubs.State.Item;
import stubs.State.Profile;
import stubs.StubServer.HttpError;
import stubs.StubServer.Reply;
import stubs.StubServer.Req;
import stubs.StubServer.Route;

/**
 * register adds one Route per method and path, and each handler reads or changes the account or
 * active profile of the request's session held in State. Changes are also pushed through
 * SocketStandIn to the account's profiles or to the active profile. Favourites, reminders,
 * recordings and watched entries are Items keyed by content id. Removing one only sets deletedAt,
 * so sync can still report it to callers passing updated_after, and put revives it as a new Item.
 * entry renders an Item with its content for replies. recordings, live and end order entries for
 * the npvr and cursor routes.
 */
final class ProfileRoutes {
    private static final String P = "/api/v1/profile";

    private ProfileRoutes() {
    }

    static void register(List<Route> r, State st) {
        StubServer.add(r, "GET", P, q -> {
            List<JsonElement> out = new ArrayList<>();
            Account a = q.session.account();
            a.profiles.values().stream().sorted(Comparator.comparingInt(p -> p.id)).forEach(p -> out.add(profile(st, a, p)));
            return Json.data(Json.arr(out));
        });
        StubServer.add(r, "POST", P, q -> {
            Account a = q.session.account();
            Profile p = new Profile(st.ids.incrementAndGet(), AuthUserRoutes.require(q.param("profileName"), "profileName"),
                    Json.num(q.obj(), "imageId", 501), Json.bool(q.obj(), "isChild"), false);
            a.profiles.put(p.id, p);
            SocketStandIn.push(q, a.profiles.values(), "ProfileCreated", profile(st, a, p));
            return new Reply(201, Json.data(profile(st, a, p)));
        });
        StubServer.add(r, "PUT", P + "/{id}", q -> {
            Account a = q.session.account();
            Profile p = profileOf(a, q.id(1));
            p.name = q.param("profileName") == null ? p.name : q.param("profileName");
            p.imageId = Json.num(q.obj(), "imageId", p.imageId);
            p.child = q.obj().has("isChild") ? Json.bool(q.obj(), "isChild") : p.child;
            p.updatedAt = Instant.now();
            SocketStandIn.push(q, a.profiles.values(), "ProfileUpdated", profile(st, a, p));
            return Json.data(profile(st, a, p));
        });
        StubServer.add(r, "DELETE", P + "/{id}", q -> {
            Account a = q.session.account();
            Profile p = profileOf(a, q.id(1));
            if (p.isDefault) {
                throw new HttpError(422, "the default profile cannot be deleted");
            }
            SocketStandIn.push(q, a.profiles.values(), "ProfileDeleted", profile(st, a, p));
            a.profiles.remove(p.id);
            if (a.activeProfileId == p.id) {
                a.activeProfileId = a.profiles.values().stream().filter(x -> x.isDefault).findFirst().orElseThrow().id;
            }
            return new Reply(204, null);
        });
        StubServer.add(r, "POST", P + "/set/{id}", q -> {
            Account a = q.session.account();
            a.activeProfileId = profileOf(a, q.id(1)).id;
            return Json.data(profile(st, a, a.profiles.get(a.activeProfileId)));
        });

        StubServer.add(r, "GET", P + "/preferences", q -> Json.data(q.session.profile().preferences));
        StubServer.add(r, "POST", P + "/preferences", q -> {
            Profile p = q.session.profile();
            q.obj().entrySet().forEach(e -> p.preferences.add(e.getKey(), e.getValue()));
            return Json.data(p.preferences);
        });
        StubServer.add(r, "POST", P + "/interests", q -> {
            Profile p = q.session.profile();
            if (Json.bool(q.obj(), "clearAll")) {
                p.interests.clear();
            }
            JsonArray given = q.obj().has("interests") ? q.obj().getAsJsonArray("interests") : new JsonArray();
            for (JsonElement e : given) {
                int id = e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsInt();
                if (st.find("interests", id) == null) {
                    throw new HttpError(422, "no interest " + id);
                }
                p.interests.add(id);
            }
            return Json.data(Json.arr(CatalogueRoutes.interests(st, p).stream().filter(i -> Json.bool(i, "selected")).toList()));
        });

        StubServer.add(r, "GET", P + "/notifications", q -> {
            List<JsonObject> all = new ArrayList<>(q.session.profile().notifications.values());
            all.sort(Comparator.comparingInt((JsonObject n) -> n.get("id").getAsInt()).reversed());
            JsonObject page = Json.page(all, q.qInt("page", 1), q.qInt("perPage", 20));
            page.getAsJsonObject("meta").addProperty("unseen",
                    all.stream().filter(n -> n.getAsJsonObject("readAt").get("rfc3339").isJsonNull()).count());
            return page;
        });
        StubServer.add(r, "PUT", P + "/notifications/{id}", q -> {
            JsonObject n = q.session.profile().notifications.get(q.id(1));
            if (n == null) {
                throw new HttpError(404, "no notification " + q.id(1));
            }
            n.add("readAt", Json.date(Instant.now()));
            n.addProperty("status", "seen");
            return Json.data(n);
        });

        // favourites
        StubServer.add(r, "GET", P + "/favorites", q -> sync(st, q, q.session.profile().favorites, "FavoriteContent"));
        StubServer.add(r, "POST", P + "/favorites/{id}", q -> Json.data(entry(st,
                put(st, q.session.profile().favorites, q.id(1)), "FavoriteContent")));
        StubServer.add(r, "DELETE", P + "/favorites/{id}", q -> remove(q.session.profile().favorites, q.id(1)));
        StubServer.add(r, "GET", "/api/v1/pages/favorites", q -> {
            // the account's favourites page: one section of the active profile's favourites (none while it has none)
            List<JsonElement> contents = new ArrayList<>();
            live(st, q.session.profile().favorites, "FavoriteContent").forEach(f -> contents.add(f.get("content")));
            JsonArray sections = new JsonArray();
            if (!contents.isEmpty()) {
                sections.add(Json.obj("id", 0, "type", "AlgorithmSection", "title", "Favourites", "showTitle", true, "pageId", 0,
                        "sequence", 0, "contents", Json.arr(contents), "meta", Json.obj("currentPage", 1, "lastPage", 1, "total", contents.size())));
            }
            return Json.data(Json.obj("id", 0, "type", "Page", "slug", "favorites", "title", "Favourites", "description", "",
                    "sections", sections, "tags", new JsonArray(), "images", new JsonArray(), "tvPack", null));
        });

        // reminders (of EPG items that have not started)
        StubServer.add(r, "GET", P + "/reminders", q -> sync(st, q, q.session.profile().reminders, "Notifiable"));
        StubServer.add(r, "GET", P + "/reminders/cursor", q -> Json.cursor(live(st, q.session.profile().reminders, "Notifiable"),
                q.q("nextCursor"), 10));
        StubServer.add(r, "POST", P + "/reminders/{id}", q -> {
            JsonObject epg = st.content(q.id(1));
            if (!Json.bool(epg, "showReminderOptions")) {
                throw new HttpError(422, "reminders are only for programmes that have not started");
            }
            JsonObject reminder = entry(st, put(st, q.session.profile().reminders, q.id(1)), "Notifiable");
            SocketStandIn.push(q, List.of(q.session.profile()), "ReminderCreated", reminder);
            return Json.data(reminder);
        });
        StubServer.add(r, "DELETE", P + "/reminders/{id}", q -> {
            Reply reply = remove(q.session.profile().reminders, q.id(1));
            SocketStandIn.push(q, List.of(q.session.profile()), "ReminderDeleted", entry(st, q.session.profile().reminders.get(q.id(1)), "Notifiable"));
            return reply;
        });

        // recordings (npvr)
        StubServer.add(r, "POST", "/api/v1/epg/{id}/record", q -> {
            JsonObject epg = st.epg(q.id(1));
            if (!Json.bool(epg, "npvr") || !st.accessRights(q.session.account()).get("npvr").getAsBoolean()) {
                throw new HttpError(403, "recording is not available for this programme");
            }
            JsonObject record = entry(st, put(st, q.session.profile().records, q.id(1)), "EpgRecord");
            SocketStandIn.push(q, List.of(q.session.profile()), "EpgRecordCreated", record);
            return new Reply(201, Json.data(record));
        });
        StubServer.add(r, "DELETE", "/api/v1/epg/{id}/record", q -> {
            Reply reply = remove(q.session.profile().records, q.id(1));
            SocketStandIn.push(q, List.of(q.session.profile()), "EpgRecordDeleted", entry(st, q.session.profile().records.get(q.id(1)), "EpgRecord"));
            return reply;
        });
        StubServer.add(r, "GET", P + "/npvr", q -> sync(st, q, q.session.profile().records, "EpgRecord"));
        StubServer.add(r, "GET", P + "/npvr-series", q -> {
            // recordings whose title was recorded more than once, i.e. a recorded series
            List<JsonObject> all = live(st, q.session.profile().records, "EpgRecord");
            List<JsonObject> out = all.stream().filter(x -> all.stream().filter(y -> title(y).equals(title(x))).count() > 1).toList();
            return Json.page(out, q.qInt("page", 1), q.qInt("perPage", 20));
        });
        StubServer.add(r, "GET", P + "/npvr-all/cursor", q -> {
            // t = past | future: recordings of programmes that have ended or not; sort = asc | desc by end
            Instant now = Instant.now();
            String t = q.q("t") == null ? "" : q.q("t");
            List<JsonObject> all = new ArrayList<>(recordings(st, q.session.profile()).stream()
                    .filter(x -> t.isEmpty() || t.equals("past") == end(x).isBefore(now)).toList());
            if ("asc".equalsIgnoreCase(q.q("sort"))) {
                java.util.Collections.reverse(all);
            }
            return Json.cursor(all, q.q("nextCursor"), 10);
        });

        // watched seconds
        StubServer.add(r, "POST", "/api/v1/contents/watched", q -> {
            JsonObject s = q.obj();
            int contentId = Json.num(s, "contentId", -1);
            st.content(contentId);
            Map<Integer, Item> watched = q.session.profile().watched;
            boolean known = watched.containsKey(contentId) && watched.get(contentId).deletedAt == null;
            Item w = put(st, watched, contentId);
            if (s.has("contentProgressSeconds") && !s.get("contentProgressSeconds").isJsonNull()) {
                w.extra.addProperty("seconds", Json.num(s, "contentProgressSeconds", 0));
                w.extra.addProperty("totalSeconds", Json.num(s, "totalProgressSeconds", 0));
            }
            if (s.has("channelContentId") && !s.get("channelContentId").isJsonNull()) {
                q.session.profile().lastChannelContentId = Json.num(s, "channelContentId", 0);
            }
            w.extra.addProperty("action", Json.str(s, "action"));
            SocketStandIn.push(q, List.of(q.session.profile()), known ? "ContentWatchSecondsUpdated" : "ContentWatchSecondsCreated", watched(w));
            return Json.data(watched(w));
        });
        StubServer.add(r, "GET", P + "/watched", q -> {
            Instant after = Json.parseTime(q.q("updated_after"));
            List<JsonObject> all = q.session.profile().watched.values().stream()
                    .filter(w -> after == null || w.updatedAt.isAfter(after)).map(ProfileRoutes::watched).toList();
            return Json.page(all, q.qInt("page", 1), q.qInt("perPage", 20));
        });
        StubServer.add(r, "POST", "/api/v1/contents/{id}/preferences", q -> {
            st.content(q.id(1));
            JsonObject prefs = Json.obj("audio_language", q.param("audio_language"),
                    "subtitle_language", q.param("subtitle_language"));
            q.session.profile().contentPreferences.put(q.id(1), prefs);
            return Json.data(prefs);
        });

        // favourite channel lists
        StubServer.add(r, "GET", "/api/v1/favorites", q -> {
            List<JsonElement> out = new ArrayList<>();
            q.session.account().channelLists.values().stream().sorted(Comparator.comparingInt(l -> Json.num(l, "sortOrder", 0)))
                    .forEach(l -> out.add(channelList(st, l, false)));
            return Json.data(Json.arr(out));
        });
        StubServer.add(r, "POST", "/api/v1/favorites", q -> {
            Map<Integer, JsonObject> lists = q.session.account().channelLists;
            int id = st.ids.incrementAndGet();
            JsonObject l = Json.obj("id", id, "name", AuthUserRoutes.require(q.param("name"), "name"),
                    "imageId", Json.num(q.obj(), "imageId", 601), "sortOrder", lists.size(), "channels", new JsonArray());
            lists.put(id, l);
            SocketStandIn.push(q, q.session.account().profiles.values(), "FavoriteListCreated", channelList(st, l, false));
            return new Reply(201, Json.data(channelList(st, l, false)));
        });
        StubServer.add(r, "GET", "/api/v1/favorites/{id}", q -> Json.data(channelList(st, list(q), false)));
        StubServer.add(r, "PUT", "/api/v1/favorites/{id}", q -> {
            JsonObject l = list(q);
            if (q.param("name") != null) {
                l.addProperty("name", q.param("name"));
            }
            l.addProperty("imageId", Json.num(q.obj(), "imageId", Json.num(l, "imageId", 0)));
            SocketStandIn.push(q, q.session.account().profiles.values(), "FavoriteListUpdated", channelList(st, l, false));
            return Json.data(channelList(st, l, false));
        });
        StubServer.add(r, "DELETE", "/api/v1/favorites/{id}", q -> {
            JsonObject l = q.session.account().channelLists.remove(list(q).get("id").getAsInt());
            SocketStandIn.push(q, q.session.account().profiles.values(), "FavoriteListDeleted", channelList(st, l, false));
            return new Reply(204, null);
        });
        StubServer.add(r, "GET", "/api/v1/favorites/{id}/contents", q ->
                Json.data(channelList(st, list(q), true).get("favoriteListContents")));
        StubServer.add(r, "PUT", "/api/v1/favorites/{id}/contents", q -> {
            JsonObject l = list(q);
            List<JsonObject> given = new ArrayList<>();
            q.json().getAsJsonArray().forEach(e -> given.add(e.getAsJsonObject()));
            given.sort(Comparator.comparingInt(e -> Json.num(e, "contentOrder", 0)));
            JsonArray ids = new JsonArray();
            for (JsonObject e : given) {
                st.channel(Json.num(e, "contentId", -1), false);
                ids.add(Json.num(e, "contentId", -1));
            }
            l.add("channels", ids);
            SocketStandIn.push(q, q.session.account().profiles.values(), "FavoriteListUpdated", channelList(st, l, false));
            return Json.data(channelList(st, l, true).get("favoriteListContents"));
        });
    }

    static JsonObject profile(State st, Account a, Profile p) {
        return Json.obj("id", p.id, "profileName", p.name, "imageId", p.imageId, "image", st.image(p.imageId),
                "isChild", p.child, "isDefault", p.isDefault, "isActive", a.activeProfileId == p.id,
                "lastChannelContentId", p.lastChannelContentId, "createdAt", Json.date(p.createdAt),
                "updatedAt", Json.date(p.updatedAt),
                "unseenNotifications", p.notifications.values().stream()
                        .filter(n -> n.getAsJsonObject("readAt").get("rfc3339").isJsonNull()).count());
    }

    private static Profile profileOf(Account a, int id) {
        Profile p = a.profiles.get(id);
        if (p == null) {
            throw new HttpError(404, "no profile " + id);
        }
        return p;
    }

    /** Adds (or brings back) the entry of a content; the content must exist. */
    private static Item put(State st, Map<Integer, Item> items, int contentId) {
        st.content(contentId);
        Item old = items.get(contentId);
        if (old != null && old.deletedAt == null) {
            old.updatedAt = Instant.now();
            return old;
        }
        Item item = new Item(st.ids.incrementAndGet(), contentId);
        items.put(contentId, item);
        return item;
    }

    private static Reply remove(Map<Integer, Item> items, int contentId) {
        Item item = items.get(contentId);
        if (item == null || item.deletedAt != null) {
            throw new HttpError(404, "nothing stored for content " + contentId);
        }
        item.deletedAt = Instant.now();
        item.updatedAt = item.deletedAt;
        return new Reply(204, null);
    }

    /** A stored entry with its content, in the shape of the given type. */
    private static JsonObject entry(State st, Item item, String type) {
        JsonObject content = item.deletedAt == null ? st.content(item.contentId) : Json.obj("id", item.contentId, "type",
                st.isEpgId(item.contentId) ? "EpgItem" : "Vod", "title", "");
        JsonObject o;
        if ("EpgRecord".equals(type)) {
            // a recording is the programme itself, with the record's data added
            o = content.deepCopy();
            o.addProperty("type", "EpgRecord");
            o.addProperty("contentId", item.contentId);
            o.addProperty("contentType", "EpgItem");
            o.addProperty("epgId", item.contentId);
            o.addProperty("recordId", item.id);
            o.addProperty("status", end(content).isBefore(Instant.now()) ? "recorded" : "scheduled");
            o.add("content", content);
        } else {
            o = Json.obj("id", item.id, "type", type, "title", Json.str(content, "title"), "contentId", item.contentId,
                    "notifiableSubjectId", item.contentId, "content", content);
        }
        o.add("createdAt", Json.date(item.createdAt));
        o.add("updatedAt", Json.date(item.updatedAt));
        o.add("deletedAt", Json.date(item.deletedAt));
        return o;
    }

    /** updated_after given: every entry changed since (deleted ones too); else the live ones. */
    private static JsonObject sync(State st, Req q, Map<Integer, Item> items, String type) {
        Instant after = Json.parseTime(q.q("updated_after"));
        List<JsonObject> out = after == null ? live(st, items, type) : items.values().stream()
                .filter(i -> i.updatedAt.isAfter(after)).sorted(Comparator.comparingInt(i -> i.id))
                .map(i -> entry(st, i, type)).toList();
        return Json.page(out, q.qInt("page", 1), q.qInt("perPage", 20));
    }

    /** A profile's recordings as the recorded programmes themselves (EpgItems), the latest ending first. */
    static List<JsonObject> recordings(State st, Profile p) {
        List<JsonObject> out = new ArrayList<>();
        live(st, p.records, "EpgRecord").forEach(r -> out.add(r.getAsJsonObject("content")));
        out.sort(Comparator.comparing(ProfileRoutes::end).reversed());
        return out;
    }

    private static List<JsonObject> live(State st, Map<Integer, Item> items, String type) {
        return items.values().stream().filter(i -> i.deletedAt == null).sorted(Comparator.comparingInt(i -> i.id))
                .map(i -> entry(st, i, type)).toList();
    }

    private static JsonObject watched(Item w) {
        return Json.obj("contentId", w.contentId, "seconds", Json.num(w.extra, "seconds", 0),
                "totalSeconds", Json.num(w.extra, "totalSeconds", 0), "updatedAt", Json.date(w.updatedAt), "deletedAt", Json.date(null));
    }

    private static String title(JsonObject o) {
        return String.valueOf(Json.str(o, "title"));
    }

    private static Instant end(JsonObject o) {
        JsonElement e = o.get("endTime");
        return e == null || e.getAsJsonObject().get("rfc3339").isJsonNull() ? Instant.MAX
                : Json.parseTime(e.getAsJsonObject().get("rfc3339").getAsString());
    }

    private static JsonObject list(Req q) {
        JsonObject l = q.session.account().channelLists.get(q.id(1));
        if (l == null) {
            throw new HttpError(404, "no favourite list " + q.id(1));
        }
        return l;
    }

    private static JsonObject channelList(State st, JsonObject l, boolean onAir) {
        JsonArray channels = new JsonArray();
        l.getAsJsonArray("channels").forEach(c -> channels.add(st.channel(c.getAsInt(), onAir)));
        int imageId = Json.num(l, "imageId", 0);
        return Json.obj("id", l.get("id"), "name", Json.str(l, "name"), "imageId", imageId, "image", st.image(imageId),
                "sortOrder", Json.num(l, "sortOrder", 0), "favoriteListContents", channels);
    }
}
