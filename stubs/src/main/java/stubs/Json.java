/*
 * Stand-in for the backend: JSON helpers for the shapes the app reads (ApiData envelopes with
 * paging meta, {"rfc3339": ...} dates).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

/**
 * Static helpers that build Gson trees for replies and read fields from request bodies. obj and
 * arr convert plain values through StubServer.GSON. str, num and bool read a member, falling back
 * when it is absent or JSON null. date and parseTime convert between Instant and a UTC,
 * second-precision wrapped string. page and cursor cut a list into offset-based pages and add
 * their meta.
 */
final class Json {
    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private Json() {
    }

    /** An object from name/value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(StubServer.GSON.toJsonTree(item));
        }
        return a;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String name, int dflt) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonElement date(Instant t) {
        return t == null ? obj("rfc3339", null)
                : obj("rfc3339", RFC3339.format(t.truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC)));
    }

    /** Reads an ISO date-time (with or without offset), a date, or epoch seconds; null if absent. */
    static Instant parseTime(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        s = s.trim();
        if (s.matches("\\d{9,11}")) {
            return Instant.ofEpochSecond(Long.parseLong(s));
        }
        if (s.matches("\\d{12,}")) {
            return Instant.ofEpochMilli(Long.parseLong(s));
        }
        if (s.length() == 10) {
            return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant();
        }
        String iso = s.replace(' ', 'T');
        try {
            return OffsetDateTime.parse(iso).toInstant();
        } catch (RuntimeException e) {
            try {
                return OffsetDateTime.parse(iso, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z")).toInstant();
            } catch (RuntimeException e2) {
                return LocalDateTime.parse(iso).toInstant(ZoneOffset.UTC);
            }
        }
    }

    /** {"data": item} */
    static JsonObject data(Object item) {
        return obj("data", item);
    }

    /** One page of items with the paging meta the app reads (currentPage, lastPage). */
    static JsonObject page(List<? extends JsonElement> all, int page, int perPage) {
        page = Math.max(page, 1);
        perPage = perPage <= 0 ? 20 : perPage;
        int from = Math.min((page - 1) * perPage, all.size());
        int to = Math.min(from + perPage, all.size());
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonObject meta = obj("currentPage", page, "lastPage", last, "perPage", perPage, "total", all.size());
        JsonObject out = new JsonObject();
        out.add("data", arr(all.subList(from, to)));
        out.add("meta", meta);
        return out;
    }

    /** A cursor page: the cursor is the offset of the next item, absent after the last page. */
    static JsonObject cursor(List<? extends JsonElement> all, String cursor, int size) {
        int from = cursor == null || cursor.isBlank() ? 0 : Math.min(Integer.parseInt(cursor), all.size());
        int to = Math.min(from + size, all.size());
        JsonObject out = new JsonObject();
        out.add("data", arr(all.subList(from, to)));
        out.add("meta", obj("nextCursor", to < all.size() ? String.valueOf(to) : null, "perPage", size));
        return out;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
