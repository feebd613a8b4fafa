package app.player.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.branovex.android.PlayerSDK;

import app.plugin.ErrorCodes;
import drm.DrmUtils;
import drm.license.OfflineLicense;
import app.logging.Logger2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses DASH manifests on top of the base parser, adding an optional strict BaseURL pre-scan,
 * trick-mode adaptation set merging, content protection fallbacks and buffer and delay overrides.
 */
public class DashMpdParser extends v5.c_2 {
    public List<List<String>> baseUrlLists;
    public int baseUrlIndex;
    public final Map<String, y4.a_2.b_2> drmDataByScheme;
    public final long forcedBufferDuration;
    public final boolean strictParsing;
    public final boolean enableTrickModeFilter;
    public final long presentationDelayOverride;

    /**
     * Keeps one scheme data per schemeIdUri, and a null schemeIdUri is a valid key. When the
     * scheme is already present, the stored entry is returned and the uuid, data and keyIds passed
     * in are dropped. The map is cleared in j(), so this holds within one adaptation set.
     */
    public final y4.a_2.b_2 getOrCreateDrmInitData(String schemeIdUri, UUID uuid, byte[] data, UUID[] keyIds) {
        y4.a_2.b_2 schemeData;
        if (this.drmDataByScheme.containsKey(schemeIdUri)) {
            schemeData = this.drmDataByScheme.get(schemeIdUri);
        } else {
            schemeData = null;
        }
        if (schemeData != null) {
            Logger2.warn("MPDParser", "Manifest contains representations with inconsistent content protections");
            return schemeData;
        }
        y4.a_2.b_2 newSchemeData = new y4.a_2.b_2(uuid, null, "video/mp4", data, keyIds);
        this.drmDataByScheme.put(schemeIdUri, newSchemeData);
        return newSchemeData;
    }

    @Override // v5.c_2
    public List<v5.a_2> e(List<v5.a_2> originalAdaptationSets) {
        if (!enableTrickModeFilter) {
            return originalAdaptationSets;
        }
        ArrayList result = new ArrayList();
        LinkedHashMap setsByFormatGroup = new LinkedHashMap();
        int trackGroupCount = 0;
        for (v5.a_2 adaptationSet : originalAdaptationSets) {
            boolean isTrickModeTrack = false;
            for (int i = 0; i < adaptationSet.e.size() && !isTrickModeTrack; i++) {
                isTrickModeTrack = "http://dashif.org/guidelines/trickmode".equals(adaptationSet.e.get(i).a);
            }
            for (int i2 = 0; i2 < adaptationSet.f.size() && !isTrickModeTrack; i2++) {
                isTrickModeTrack = "http://dashif.org/guidelines/trickmode".equals(adaptationSet.f.get(i2).a);
            }
            boolean isAdaptationSwitchSet = false;
            for (int i3 = 0; i3 < adaptationSet.f.size() && !isAdaptationSwitchSet; i3++) {
                isAdaptationSwitchSet = "urn:mpeg:dash:adaptation-set-switching:2016".equals(adaptationSet.f.get(i3).a);
            }
            // Only sets where b equals 2 and that carry no trick-mode or switching descriptor can
            // be merged. All other sets pass through unchanged.
            if (adaptationSet.b == 2 && !isTrickModeTrack && !isAdaptationSwitchSet) {
                Set<Integer> formatGroups = new LinkedHashSet();
                int combinedFormatGroup = 0;
                for (v5.i_2 representation : adaptationSet.c) {
                    int formatGroup = PlayerSDK.sdkState.getFormatGroup(representation.g);
                    combinedFormatGroup = PlayerSDK.sdkState.mergeFormatGroups(combinedFormatGroup, formatGroup);
                    formatGroups.add(Integer.valueOf(formatGroup));
                }
                for (Integer group : formatGroups) {
                    Set set = (Set) setsByFormatGroup.get(group);
                    if (set == null) {
                        set = new LinkedHashSet<>();
                        setsByFormatGroup.put(group, set);
                    }
                    // A set with several format groups is filed under each of them, always paired
                    // with the group merged from all its representations.
                    set.add(new Pair(Integer.valueOf(combinedFormatGroup), adaptationSet));
                }
                trackGroupCount++;
            } else {
                result.add(adaptationSet);
            }
        }

        // With zero or one candidate set there is nothing to merge, so the original list is
        // returned and result is discarded.
        if (trackGroupCount <= 1) {
            return originalAdaptationSets;
        }
        Iterator it = setsByFormatGroup.entrySet().iterator();
        if (!it.hasNext()) {
            return originalAdaptationSets;
        }

        // Adaptation sets that stay on their own, marked TRUE when they must be added to the result
        LinkedHashMap standaloneSets = new LinkedHashMap();
        // Walks the format groups in first-seen order, folding each group's pairs into the running
        // set. Only the last running set survives.
        Set previousSet = (Set) ((Map.Entry) it.next()).getValue();
        while (it.hasNext()) {
            Set currentSet = (Set) ((Map.Entry) it.next()).getValue();
            Set newSet = new LinkedHashSet();
            Set mergedSet = new LinkedHashSet();
            for (Object pair : currentSet) {
                for (Object previousPair : previousSet) {
                    if (PlayerSDK.sdkState.formatGroupsConflict((Integer) ((Pair) pair).first, (Integer) ((Pair) previousPair).first)) {
                        // mergedSet stops a previous pair that was already merged in this round
                        // from coming back on its own.
                        if (!mergedSet.contains(previousPair)) {
                            newSet.add(previousPair);
                        }
                        if (((Pair) previousPair).second != ((Pair) pair).second) {
                            // Only an absent entry becomes TRUE. A FALSE stays FALSE, so a set
                            // that was ever merged, or that met itself, is not added a second
                            // time.
                            if (((Boolean) standaloneSets.get(pair)) == null) {
                                standaloneSets.put(pair, Boolean.TRUE);
                            }
                        } else {
                            standaloneSets.put(pair, Boolean.FALSE);
                        }
                    } else {
                        // The merged set replaces previousPair. Its lists hold previousPair's
                        // entries first, then pair's entries, and its id is null.
                        newSet.remove(previousPair);
                        List representations = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).c);
                        List accessibilityDescriptors = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).d);
                        List supplementalProperties = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).f);
                        List fonts = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).g);
                        List influenceOnPlayers = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).h);
                        List inbandEventStreams = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).i);
                        List essentialProperties = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).e);
                        List extraProperties = new ArrayList<>(((v5.a_2) ((Pair) previousPair).second).j);
                        representations.addAll(((v5.a_2) ((Pair) pair).second).c);
                        accessibilityDescriptors.addAll(((v5.a_2) ((Pair) pair).second).d);
                        supplementalProperties.addAll(((v5.a_2) ((Pair) pair).second).f);
                        fonts.addAll(((v5.a_2) ((Pair) pair).second).g);
                        influenceOnPlayers.addAll(((v5.a_2) ((Pair) pair).second).h);
                        inbandEventStreams.addAll(((v5.a_2) ((Pair) pair).second).i);
                        essentialProperties.addAll(((v5.a_2) ((Pair) pair).second).e);
                        extraProperties.addAll(((v5.a_2) ((Pair) pair).second).j);
                        Integer combinedFormatGroup = PlayerSDK.sdkState.mergeFormatGroups((Integer) ((Pair) previousPair).first, (Integer) ((Pair) pair).first);
                        Pair mergedPair = new Pair(combinedFormatGroup, new v5.a_2(null, ((v5.a_2) ((Pair) previousPair).second).b, representations, accessibilityDescriptors, essentialProperties, supplementalProperties, fonts, influenceOnPlayers, inbandEventStreams, extraProperties));
                        standaloneSets.put(pair, Boolean.FALSE);
                        newSet.add(mergedPair);
                        mergedSet.add(previousPair);
                    }
                }
            }
            previousSet = newSet;
        }
        Iterator iterator2 = previousSet.iterator();
        while (iterator2.hasNext()) {
            result.add(((Pair) iterator2.next()).second);
        }

        for (Map.Entry entry : (Set<Map.Entry>) standaloneSets.entrySet()) {
            if (entry.getValue() == Boolean.TRUE) {
                result.add(((Pair) entry.getKey()).second);
            }
        }
        return result;
    }

    @Override // v5.c_2
    public v5.c_2.a_2 f(List<String> baseUrls) {
        if (baseUrlLists != null && baseUrlLists.size() > baseUrlIndex) {
            return new v5.c_2.a_2(baseUrlLists.get(baseUrlIndex));
        }
        baseUrlIndex++;
        return new v5.c_2.a_2(baseUrls);
    }

    @Override // v5.c_2
    public v5.b_2 a(Uri uri, InputStream inputStream) throws u4.x_2 {
        v5.b_2 baseManifest;
        baseUrlIndex = 0;
        // The stream is buffered into bytes because it is read twice: once by the pre-scan and
        // once by the base parser.
        if (strictParsing) {
            byte[] manifestBytes = d.c_2.p(inputStream);
            ByteArrayInputStream inputStream2 = new ByteArrayInputStream(manifestBytes);
            try {
                XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                newPullParser.setInput(inputStream2, null);
                // 2 is XmlPullParser.START_TAG, so the first event must be the opening MPD tag.
                if (newPullParser.next() != 2 || !"MPD".equals(newPullParser.getName())) {
                    throw new u4.x_2("inputStream does not contain a valid media presentation description");
                }
                String manifestUrl = uri.toString();
                baseUrlLists = new ArrayList();
                List<String> baseUrls = new ArrayList<>();
                do {
                    newPullParser.next();
                    if (d.c_2.k(newPullParser, "BaseURL")) {
                        baseUrls.add(l(newPullParser, manifestUrl));
                    } else if (d.c_2.k(newPullParser, "Period")) {
                        // Only BaseURL elements that are direct children of a Period count. When
                        // there are MPD-level BaseURLs, that list is added in place of the
                        // Period's own URL.
                        int depth = newPullParser.getDepth() + 1;
                        do {
                            newPullParser.next();
                            if (d.c_2.k(newPullParser, "BaseURL") && newPullParser.getDepth() == depth) {
                                baseUrlLists.add(baseUrls.isEmpty() ? Collections.singletonList(l(newPullParser, manifestUrl)) : baseUrls);
                            }
                        } while (!d.c_2.h(newPullParser, "Period"));
                    }
                } while (!d.c_2.h(newPullParser, "MPD"));
            } catch (Exception e) {
                // Every failure in the pre-scan is reported with the same message, including the
                // MPD check above.
                throw new u4.x_2("inputStream does not contain a valid media presentation description");
            }
            baseManifest = super.a(uri, new ByteArrayInputStream(manifestBytes));
        } else {
            baseManifest = super.a(uri, inputStream);
        }
        // When k is null and d is set, the manifest is rebuilt with uri as the location. A
        // positive presentationDelayOverride replaces f.
        if (baseManifest.k == null && baseManifest.d) {
            Logger2.debug("MPDParser", "Applying Manifest Location for dynamic manifest Updates using " + uri.toString());
            ArrayList<v5.f_2> periods = new ArrayList<>(baseManifest.b());
            for (int i = 0; i < baseManifest.b(); i++) {
                periods.add(baseManifest.a(i));
            }
            long updatePeriod = baseManifest.h;
            // An update period of -9223372036854775807 is replaced by 30000.
            if (baseManifest.h == -9223372036854775807L) {
                updatePeriod = 30000;
            }
            baseManifest = new v5.b_2(baseManifest.a, baseManifest.b, baseManifest.c, baseManifest.d, false, this.presentationDelayOverride > 0 ? this.presentationDelayOverride : baseManifest.f, baseManifest.g, updatePeriod, baseManifest.i, null, baseManifest.j, uri, periods);
        }
        return baseManifest;
    }

    @Override // v5.c_2
    public int k(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        try {
            return super.k(xmlPullParser);
        } catch (NumberFormatException e) {
            String attributeValue = xmlPullParser.getAttributeValue(null, "value");
            if (attributeValue == null) {
                attributeValue = "0";
            }
            long parseLong = Long.parseLong(attributeValue, 16);
            int i = (parseLong & 32768) == 32768 ? 1 : 0;
            if ((parseLong & 16384) == 16384) {
                i++;
            }
            if ((parseLong & 8192) == 8192) {
                i++;
            }
            if ((parseLong & 4096) == 4096) {
                i++;
            }
            if ((parseLong & 2048) == 2048) {
                i++;
            }
            if ((parseLong & 1) == 1) {
                i++;
            }
            // Consumes the rest of the element so the caller resumes after the closing
            // AudioChannelConfiguration tag.
            do {
                xmlPullParser.next();
            } while (!d.c_2.h(xmlPullParser, "AudioChannelConfiguration"));
            return i;
        }
    }

    @Override // v5.c_2
    public Pair<String, y4.a_2.b_2> n(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String schemeIdUri = xmlPullParser.getAttributeValue(null, "schemeIdUri");
        String value;
        UUID[] defaultKeyIds;
        UUID uuid;
        byte[] data;
        y4.a_2.b_2 playReadyData;
        if (schemeIdUri != null) {
            value = xmlPullParser.getAttributeValue(null, "value");
            String defaultKid = d.c_2.e(xmlPullParser, "default_KID");
            if (!TextUtils.isEmpty(defaultKid)) {
                // default_KID may hold several whitespace-separated IDs. A malformed ID makes
                // UUID.fromString throw.
                String[] split = defaultKid.split("\\s+");
                defaultKeyIds = new UUID[split.length];
                for (int i = 0; i < split.length; i++) {
                    defaultKeyIds[i] = UUID.fromString(split[i]);
                }
            } else {
                defaultKeyIds = null;
            }
            String lowerSchemeIdUri = k6.z_2.L(schemeIdUri);
            Objects.requireNonNull(lowerSchemeIdUri);
            switch (lowerSchemeIdUri) {
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = u4.g_2.e;
                    data = null;
                    playReadyData = null;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = u4.g_2.d;
                    data = null;
                    playReadyData = null;
                    break;
                case "urn:mpeg:dash:mp4protection:2011":
                    uuid = ErrorCodes.COMMON_UUID;
                    // For this scheme the data is built from the default key IDs, and the child
                    // elements are skipped in the loop below.
                    data = f5.h_2.b(uuid, defaultKeyIds, null);
                    playReadyData = null;
                    break;
                default:
                    uuid = null;
                    data = null;
                    playReadyData = null;
                    break;
            }
        } else {
            value = null;
            uuid = null;
            defaultKeyIds = null;
            data = null;
            playReadyData = null;
        }
        do {
            xmlPullParser.next();
            // Child pssh and mspr:pro elements are read only when the scheme is not COMMON_UUID. 4
            // is XmlPullParser.TEXT.
            if (!ErrorCodes.COMMON_UUID.equals(uuid)) {
                if (d.c_2.l(xmlPullParser, "pssh") && xmlPullParser.next() == 4) {
                    data = Base64.decode(xmlPullParser.getText(), 0);
                    uuid = f5.h_2.e(data);
                    if (uuid == null) {
                        // The pssh element holds only the payload: find the system id to wrap it into a full box
                        if (schemeIdUri != null && schemeIdUri.startsWith("urn:uuid:")) {
                            // 9 is the length of "urn:uuid:", so the remainder must be a UUID
                            // string or parsing throws.
                            uuid = UUID.fromString(schemeIdUri.substring(9));
                        }
                        if (uuid == null) {
                            // Payload identification order: the scheme URI first, then an
                            // OfflineLicense parse giving WIDEVINE_UUID, then a PlayReady header
                            // giving PLAYREADY_UUID. If none matches, the loop throws.
                            boolean isWidevinePssh = false;
                            try {
                                OfflineLicense.parseFrom(data);
                                isWidevinePssh = true;
                            } catch (ta.d_2 e) {
                            }
                            if (isWidevinePssh) {
                                uuid = ErrorCodes.WIDEVINE_UUID;
                            } else {
                                boolean hasPlayReadyHeader;
                                try {
                                    hasPlayReadyHeader = DrmUtils.parsePlayReadyHeader(data) != null;
                                } catch (Exception e) {
                                    hasPlayReadyHeader = false;
                                }
                                if (hasPlayReadyHeader) {
                                    uuid = ErrorCodes.PLAYREADY_UUID;
                                }
                            }
                        }
                        if (uuid == null) {
                            throw new u4.x_2("Invalid pssh atom in cenc:pssh element. Unable to extract UUID for scheme data!");
                        }
                        data = f5.h_2.a(uuid, data);
                        Logger2.debug("MPDParser", "Wrapped CENC:PSSH into new PSSH-Box after identifying UUID " + uuid);
                    }
                } else if (d.c_2.k(xmlPullParser, "mspr:pro") && xmlPullParser.next() == 4) {
                    byte[] playReadyObject = Base64.decode(xmlPullParser.getText(), 0);
                    playReadyData = new y4.a_2.b_2(ErrorCodes.PLAYREADY_UUID, "video/mp4", playReadyObject);
                }
            }
        } while (!d.c_2.h(xmlPullParser, "ContentProtection"));
        y4.a_2.b_2 schemeData;
        // Data from mspr:pro takes precedence over any pssh data, and default key IDs are not
        // attached to it.
        if (playReadyData != null) {
            schemeData = getOrCreateDrmInitData(schemeIdUri, ErrorCodes.PLAYREADY_UUID, playReadyData.j, null);
        } else {
            if (uuid == null) {
                // Unknown schemes without a recognisable pssh still return value, with no scheme
                // data.
                return Pair.create(value, null);
            }
            schemeData = getOrCreateDrmInitData(schemeIdUri, uuid, data, defaultKeyIds);
        }
        return Pair.create(value, schemeData);
    }

    public DashMpdParser(boolean strictParsing, boolean enableTrickModeFilter, long presentationDelayOverride, long forcedBufferDuration) {
        this.drmDataByScheme = new HashMap();
        this.baseUrlIndex = 0;
        this.strictParsing = strictParsing;
        this.enableTrickModeFilter = enableTrickModeFilter;
        this.presentationDelayOverride = presentationDelayOverride;
        this.forcedBufferDuration = forcedBufferDuration;
    }

    @Override // v5.c_2
    public v5.j_2.c_2 c(v5.h_2 initialization, long timescale, long presentationTimeOffset, double availabilityTimeOffset, long startNumber, long endNumber, long duration, List<v5.j_2.d_2> timeline, q6.h_2 initializationTemplate, q6.h_2 mediaTemplate) {
        // A forced duration other than -9223372036854775807 replaces availabilityTimeOffset,
        // divided by 1000.0. For example, 2500 becomes 2.5.
        long forcedDuration = this.forcedBufferDuration;
        return super.c(initialization, timescale, presentationTimeOffset, forcedDuration != -9223372036854775807L ? forcedDuration / 1000.0 : availabilityTimeOffset, startNumber, endNumber, duration, timeline, initializationTemplate, mediaTemplate);
    }

    @Override // v5.c_2
    public v5.a_2 j(XmlPullParser xmlPullParser, List<String> baseUrls, v5.j_2 segmentBase, long periodDuration) throws IOException, XmlPullParserException {
        // Resets the per-scheme content protection entries, so deduplication in
        // getOrCreateDrmInitData applies within one adaptation set.
        this.drmDataByScheme.clear();
        v5.c_2.t(xmlPullParser, "audioSamplingRate", -1);
        if (xmlPullParser.getAttributeValue(null, "codecs") == null) {
            return super.j(xmlPullParser, baseUrls, segmentBase, periodDuration);
        }
        return super.j(xmlPullParser, baseUrls, segmentBase, periodDuration);
    }
}
