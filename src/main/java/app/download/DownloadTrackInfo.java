/*
 * Keeps four untyped slots whose meaning depends on which constructor built the instance. The
 * slots can hold several kinds of data: track numbers and sideloaded subtitles read from a
 * download.info file beside a media file; a dependency graph sorted depth-first; a pattern
 * formatter and locale; a client key and options wired to a lazily created connection and channel
 * registry; or a throwable's message, class name, converted stack trace and cause chain. Each
 * instance method casts the slots back to the types one constructor stored. Call a method only on
 * an instance built by that matching constructor, or the casts throw.
 */
package app.download;

import android.net.Uri;
import android.util.SparseArray;

import app.common.BundleBuilder;
import app.log.Logger2;
import app.media.MediaTrack;
import app.media.SubtitleTrack;
import app.player.core.SizePair;
import app.util.ObjectUtils;

import ii.i_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import ni.k_2;
import ni.l_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTrackInfo {

    /**
     * No slot has a fixed meaning. For example, the track constructor stores the video, audio and
     * text track numbers and the sideloaded list in leftTop, rightBottom, leftBottom and rightTop,
     * in that order.
     */
    public Object leftTop;
    public Object rightBottom;
    public Object leftBottom;
    public Object rightTop;

    // The argument selects which set of containers is created.
    public DownloadTrackInfo(int kind) {
        // Only kind 1 puts the map type that addNode and visitNode cast to into rightBottom, so
        // those methods need an instance built with 1.
        if (kind != 1) {
            if (kind != 2) {
                // Any kind other than 1 or 2, including 0 and negative values, ends up here with
                // the three pools and a 32-entry slot array.
                leftTop = new ObjectPool<>(256, 0);
                rightBottom = new ObjectPool<>(256, 0);
                leftBottom = new ObjectPool<>(256, 0);
                rightTop = new Slot[32];
                return;
            }
            leftTop = new r.a_2<>();
            rightBottom = new SparseArray<>();
            leftBottom = new r.e_2<>();
            rightTop = new r.a_2<>();
            return;
        }
        leftTop = new ObjectPool<>(10, 1);
        rightBottom = new r.h_2<>();
        leftBottom = new ArrayList<>();
        rightTop = new HashSet<>();
    }

    /**
     * Returns an unmodifiable empty list for null or empty input. Otherwise the list is presized
     * to the array length but may end up shorter. An entry of unsupported type, or one with a
     * missing or mistyped field, is logged and skipped, and the rest of the array is still read.
     */
    public static List<MediaTrack> parseSideloadedTracks(JSONArray sideloadedTracks) {
        if (sideloadedTracks == null || sideloadedTracks.length() == 0) {
            return Collections.emptyList();
        }
        List<MediaTrack> tracks = new ArrayList<>(sideloadedTracks.length());

        for (int i = 0; i < sideloadedTracks.length(); i++) {
            SubtitleTrack mediaTrack = null;
            try {
                JSONObject jsonObj = sideloadedTracks.getJSONObject(i);
                int type = jsonObj.getInt("type");

                // Only type 2 becomes a subtitle track. All four keys are required, because
                // getString throws JSONException on a missing key and that entry is dropped.
                switch (type) {
                    case 2:
                        mediaTrack = new SubtitleTrack();
                        mediaTrack.url = jsonObj.getString("SUBTITLE_URL");
                        mediaTrack.language = jsonObj.getString("SUBTITLE_LANGUAGE");
                        mediaTrack.name = jsonObj.getString("SUBTITLE_NAME");
                        mediaTrack.mimeType = jsonObj.getString("SUBTITLE_MIME");
                        break;
                    default:
                        Logger2.warn("ContentValues", "Unsupported track type: " + type);
                        break;
                }
                if (mediaTrack != null) {
                    tracks.add(mediaTrack);
                }
            } catch (JSONException e) {
                Logger2.warn("ContentValues", "Exception while reading sideloaded track.");
                e.printStackTrace();
            }
        }
        return tracks;
    }

    /**
     * A negative result from e is taken as absence, so a node is inserted with a null edge list
     * only if it is new. Adding an existing node again keeps its edges.
     */
    public void addNode(Object node) {
        r.h_2 forwardEdges = (r.h_2) this.rightBottom;
        int index = forwardEdges.e(node);
        boolean containsKey = index >= 0;
        if (!containsKey) {
            forwardEdges.put(node, null);
        }
    }

    /**
     * Depth-first topological sort step. Visited holds only the nodes on the current recursion
     * path, which is why the node is removed again before returning. A node is appended only after
     * every node in its edge list, so for A with edges [B] and B with [C] the ordering becomes C,
     * B, A.
     */
    public void visitNode(Object node, ArrayList ordering, HashSet visited) {
        // A node already in the ordering is finished, so reaching it again by another path is a
        // no-op. This check must precede the cycle check, or shared dependencies would be reported
        // as cycles.
        if (ordering.contains(node)) return;
        if (visited.contains(node)) throw new RuntimeException("This graph contains cyclic dependencies");
        visited.add(node);
        r.h_2 forwardEdges = (r.h_2) this.rightBottom;
        Object obj2 = forwardEdges.getOrDefault(node, null);
        ArrayList edges = (ArrayList) obj2;
        // A node with no stored edge list, including one never added, is treated as a leaf.
        if (edges != null) {
            int sz = edges.size();
            for (int i = 0; i < sz; i++) {
                Object edge = edges.get(i);
                this.visitNode(edge, ordering, visited);
            }
        }
        visited.remove(node);
        ordering.add(node);
    }

    public DownloadTrackInfo(int[] videoTrackNumbers, int[] audioTrackNumbers, int[] textTrackNumbers, List sideloadedTracks) {
        leftTop = videoTrackNumbers;
        rightBottom = audioTrackNumbers;
        leftBottom = textTrackNumbers;
        rightTop = sideloadedTracks;
    }

    /**
     * The guard runs first so a missing formatter gives UnsupportedOperationException instead of
     * failing inside the formatter calls.
     */
    public String format(i_2 time) {
        requirePrintingSupport();
        l_2 patternFormatter = (l_2) leftTop;
        Locale locale = (Locale) leftBottom;
        StringBuffer stringBuffer = new StringBuffer(patternFormatter.b(time, locale));
        patternFormatter.c(stringBuffer, time, locale);
        return stringBuffer.toString();
    }

    /**
     * Checks that an Authorizer has been set.
     *
     * @throws IllegalStateException When the Authorizer is null.
     */
    public void requireAuthorizer() {
        ac.c_2 options = (ac.c_2) leftTop;
        if (options.d == null) {
            throw new IllegalStateException(
                    "Cannot subscribe to a private or presence channel because no Authorizer " +
                            "has been set. Call PusherOptions.setAuthorizer() before connecting to Pusher"
            );
        }
    }

    /**
     * A null or empty key and null options are rejected with IllegalArgumentException before the
     * emitter is touched.
     */
    public DownloadTrackInfo(String key, ac.c_2 options, gc.a_2 eventEmitter) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("API Key cannot be null or empty");
        }

        if (options == null) {
            throw new IllegalArgumentException("PusherOptions cannot be null");
        }

        leftTop = options;
        rightTop = eventEmitter;

        ec.a_2 connection;
        // The connection is created lazily while holding the emitter's lock, so threads locking
        // the same emitter create it once. Later constructions reuse it, keeping the key and
        // options of the first construction.
        synchronized (eventEmitter) {
            if (eventEmitter.a == null) {
                try {
                    eventEmitter.a = new fc.d_2(options.a(key), options.b, options.c, options.f, options.g, options.e, eventEmitter);
                } catch (URISyntaxException e) {
                    // The checked URISyntaxException is rethrown unchecked, with the original kept
                    // as cause.
                    throw new IllegalArgumentException("Failed to initialise connection", e);
                }
            }
            connection = eventEmitter.a;
        }
        rightBottom = connection;
        cc.e_2 channelRegistry = eventEmitter.a();
        leftBottom = channelRegistry;

        // Move the registry's CONNECTED listener from its previous connection to the new one.
        ec.a_2 newConnection = (ec.a_2) rightBottom;
        dc.b_2 connected = dc.b_2.CONNECTED;
        if (newConnection == null) {
            throw new IllegalArgumentException("Cannot construct ChannelManager with a null connection");
        }
        // Removing the registry from the old connection before switching stops it from staying
        // subscribed to CONNECTED on a connection it no longer uses. When old and new are the same
        // object, the remove-then-add leaves a single registration.
        ec.a_2 oldConnection = channelRegistry.c;
        if (oldConnection != null) {
            ((fc.d_2) oldConnection).c.get(connected).remove(channelRegistry);
        }
        channelRegistry.c = newConnection;
        ((fc.d_2) newConnection).c.get(connected).add(channelRegistry);
    }

    /**
     * Converts the throwable recursively: each cause becomes a nested instance in rightTop. A
     * chain of three throwables therefore gives three levels, the last with rightTop null.
     */
    public DownloadTrackInfo(Throwable throwable, t9.b_2 stackTraceConverter) {
        leftTop = throwable.getLocalizedMessage();
        rightBottom = throwable.getClass().getName();
        leftBottom = stackTraceConverter.a(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        rightTop = cause != null
                ? new DownloadTrackInfo(cause, stackTraceConverter)
                : null;
    }

    public DownloadTrackInfo(l_2 patternFormat, k_2 programContentManager) {
        leftTop = patternFormat;
        rightBottom = programContentManager;
        leftBottom = null;
        rightTop = null;
    }

    /**
     * A null or empty string, an unparseable URI, or a non-file URI all return an instance whose
     * four slots are null.
     */
    public static DownloadTrackInfo fromUri(String uriString) {
        if (uriString == null || uriString.isEmpty()) {
            return new DownloadTrackInfo(null, null, null, null);
        }
        Uri fileUri = null;
        try {
            fileUri = Uri.parse(uriString);
        } catch (Exception e) {
            return new DownloadTrackInfo(null, null, null, null);
        }
        if (!ObjectUtils.isFileUri(fileUri)) {
            return new DownloadTrackInfo(null, null, null, null);
        }
        // download.info is looked up in the directory that contains the media file, whatever the
        // media file is named.
        File videoFile = new File(fileUri.getPath());
        File parentFolder = videoFile.getParentFile();
        File dlInfo = new File(parentFolder, "download.info");
        JSONObject infoObj = null;

        int[] audioTracks = null;
        int[] videoTracks = null;
        int[] textTracks = null;
        List<MediaTrack> sideloadedTracks = null;

        // A missing info file leaves all slots null. When it exists, each of the four keys is
        // parsed in its own try, so a missing or malformed key leaves only that slot null.
        if (dlInfo.exists()) {
            try {
                infoObj = new JSONObject(BundleBuilder.readStream(new BufferedInputStream(new FileInputStream(dlInfo))));
            } catch (Exception e) {
                Logger2.warn("ContentValues", "Unable to parse download.info: " + e.getMessage());
            }
            if (infoObj != null) {
                JSONArray arr = null;
                try {
                    arr = infoObj.getJSONArray("videoTracks");
                    videoTracks = parseIntArray(arr);
                } catch (Exception e) {
                    Logger2.error("ContentValues", "Unable to parse download.info video tracks: " + e.getMessage());
                }
                try {
                    arr = infoObj.getJSONArray("audioTracks");
                    audioTracks = parseIntArray(arr);
                } catch (Exception e) {
                    Logger2.error("ContentValues", "Unable to parse download.info audio tracks: " + e.getMessage());
                }
                try {
                    arr = infoObj.getJSONArray("textTracks");
                    textTracks = parseIntArray(arr);
                } catch (Exception e) {
                    Logger2.error("ContentValues", "Unable to parse download.info text tracks: " + e.getMessage());
                }
                try {
                    arr = infoObj.getJSONArray("sideloadedTracks");
                    sideloadedTracks = parseSideloadedTracks(arr);
                } catch (Exception e) {
                    Logger2.error("ContentValues", "Unable to parse download.info sideloaded tracks: " + e.getMessage());
                }
            }
        }

        return new DownloadTrackInfo(videoTracks, audioTracks, textTracks, sideloadedTracks);
    }

    /**
     * Null or empty input gives an empty array, not null. So in fromUri a null slot means the key
     * was missing or failed, while an empty array means it was present but empty. An element that
     * cannot be read as an int throws JSONException, which fromUri catches per key.
     */
    public static int[] parseIntArray(JSONArray arr) throws JSONException {
        if (arr == null || arr.length() == 0) {
            return new int[0];
        }
        int[] ret = new int[arr.length()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = arr.getInt(i);
        }
        return ret;
    }

    /**
     * Throws when leftTop is null, for example when the formatter constructor was given a null
     * formatter.
     */
    public void requirePrintingSupport() {
        l_2 patternFormat = (l_2) leftTop;
        if (patternFormat == null) {
            throw new UnsupportedOperationException("Printing not supported");
        }
    }

    /**
     * Returns null for null input; otherwise it returns one pair per track, in input order.
     */
    public List<SizePair> decodeTracks(int[] tracks) {
        List<SizePair> ret = null;
        if (tracks != null) {
            ret = new ArrayList<>();
            for (int trackNr : tracks) {
                // Values with bits 12-15 set hold two numbers: the upper 16 bits and the lower 12 bits.
                int currentTrackType = 0xf000;
                // Example: 0x0780F438 has bits 12-15 set, giving width 0x0780 = 1920 and height
                // 0x438 = 1080, stored as SizePair(1080, 1920) with height first. A plain number
                // such as 3 fails the test and becomes SizePair(3, 0).
                boolean isVideoTrack = (trackNr & currentTrackType) == currentTrackType;
                int width = isVideoTrack
                        ? (trackNr & ~currentTrackType & ~0xffff) >> 16
                        : -1;
                int height = isVideoTrack
                        ? trackNr & ~currentTrackType & 0xffff
                        : -1;
                // Only non-video values reach this branch: a video height is masked to 12 bits and
                // can never be -1.
                if (width == -1 && height == -1) {
                    ret.add(new SizePair(trackNr, 0));
                } else {
                    ret.add(new SizePair(height, width));
                }
            }
        }
        return ret;
    }

    public java.util.ArrayList getItems() {
        // A null result is replaced by a fresh empty list so callers need no null check. That list
        // is not stored back, so adding to it changes nothing saved.
        java.util.ArrayList items = (java.util.ArrayList) ((l0.b_2) leftTop).b();
        if (items == null) {
            items = new java.util.ArrayList();
        }
        return items;
    }

    public void setItems(java.util.ArrayList itemsToSave) {
        ((l0.b_2) leftTop).a(itemsToSave);
    }

}
