/*
 * Carries a request or response as a type, URI, header map and optional body. The constructor
 * copies the header map and, in mode 1, joins list-valued headers into single strings.
 */
package player.datasource;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DataSpec {
    public byte[] body;
    public final int type;
    public final Map<String, String> headers;
    public Uri uri;
    public int mode;

    public DataSpec(int type, Uri url, Map headers) {
        this(type, url, headers, null, 0);
    }

    /**
     * Returns body for every mode, because neither switch branch differs.
     */
    public byte[] getBody() {
        switch (mode) {
            case 0: return body;
            default: return body;
        }
    }

    /**
     * A null Uri throws NullPointerException and a null header map becomes an empty one. headers
     * is a new HashMap, so later changes to the caller's map do not reach it.
     */
    public DataSpec(int type, Uri Url, Map Headers, byte[] body, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.type = type;
            this.body = body;
            Objects.requireNonNull(Url, "Null Uri not permitted");
            Map copyMap = Headers == null ? new HashMap() : Headers;
            this.headers = new HashMap(copyMap);
            this.uri = Url;
        } else {
            this.type = type;
            this.body = body;
            Objects.requireNonNull(Url, "Null Uri not permitted");
            Map copyMap = Headers == null ? new HashMap() : Headers;
            this.headers = new HashMap(copyMap);
            // A response's headers come as lists of values; each list is joined into one value.
            for (Object header : ((Map) this.headers).entrySet()) {
                Map.Entry entry = (Map.Entry) header;
                // For example, a value of ["a", "b"] becomes "a, b"; values that are not lists
                // stay as they are.
                if (entry.getValue() instanceof List) entry.setValue(TextUtils.join(", ", (List) entry.getValue()));
            }
            this.uri = Url;
        }
    }
}
