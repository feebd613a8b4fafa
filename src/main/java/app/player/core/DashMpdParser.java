/*
 * Extends the ExoPlayer DASH manifest parser with an optional strict pre-scan, its own handling of
 * content protection, and optional merging of adaptation sets. parse() may read the manifest
 * twice: first to gather per-period base URLs into baseUrlLists, then through the superclass,
 * which calls the overridden hooks for adaptation sets, content protection, channel configuration,
 * segment templates and periods. drmDataByScheme is shared between two of these hooks:
 * parseAdaptationSet() empties it, and parseContentProtection() fills it through
 * getOrCreateDrmInitData(). At the end, a dynamic manifest with no location is rebuilt with the
 * request uri as its location.
 */
package app.player.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.common.base.Ascii;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.XmlPullParserUtil;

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

public class DashMpdParser extends DashManifestParser {
    /**
     * Per-period base URL lists found by the strict pre-scan in parse(), in document order. It
     * stays null when strict parsing is off.
     */
    public List<List<String>> baseUrlLists;
    /**
     * Position of the next list handed out by baseUrlsForNextPeriod(). parse() resets it to 0.
     */
    public int baseUrlIndex;
    /**
     * DRM scheme data keyed by the ContentProtection schemeIdUri, which may be null.
     */
    public final Map<String, SchemeData> drmDataByScheme;
    /**
     * Replaces the availability offset of segment templates, scaled in buildSegmentTemplate(). The
     * value C.TIME_UNSET keeps the manifest's own offset.
     */
    public final long forcedBufferDuration;
    /**
     * When true, parse() buffers and pre-scans the manifest and rejects any input whose first
     * event is not an MPD start tag.
     */
    public final boolean strictParsing;
    /**
     * When false, mergeAdaptationSets() returns its input untouched.
     */
    public final boolean enableTrickModeFilter;
    /**
     * A positive value is written into the minUpdatePeriodMs of a rebuilt dynamic manifest. Zero
     * or a negative value keeps the parsed one.
     */
    public final long presentationDelayOverride;

    /**
     * Keeps one scheme data per schemeIdUri, and a null schemeIdUri is a valid key. When the
     * scheme is already present, the stored entry is returned and the uuid, data and keyIds passed
     * in are dropped. The map is cleared in parseAdaptationSet(), so this holds within one adaptation set.
     */
    public final SchemeData getOrCreateDrmInitData(String schemeIdUri, UUID uuid, byte[] data, UUID[] keyIds) {
        SchemeData schemeData;
        if (this.drmDataByScheme.containsKey(schemeIdUri)) {
            schemeData = this.drmDataByScheme.get(schemeIdUri);
        } else {
            schemeData = null;
        }
        if (schemeData != null) {
            Logger2.warn("MPDParser", "Manifest contains representations with inconsistent content protections");
            return schemeData;
        }
        // The new SchemeData holds uuid, a null license server URL, the mime type video/mp4 and
        // data.
        SchemeData newSchemeData = new SchemeData(uuid, null, "video/mp4", data);
        this.drmDataByScheme.put(schemeIdUri, newSchemeData);
        return newSchemeData;
    }

    /**
     * Returns either the input list itself or a new list. The new list holds, in order, the sets
     * that were not merge candidates, the sets left after folding, and the candidates marked to
     * stand alone, so it can reorder sets relative to the manifest.
     */
    public List<AdaptationSet> mergeAdaptationSets(List<AdaptationSet> originalAdaptationSets) {
        if (!enableTrickModeFilter) {
            return originalAdaptationSets;
        }
        ArrayList result = new ArrayList();
        LinkedHashMap setsByFormatGroup = new LinkedHashMap();
        int trackGroupCount = 0;
        for (AdaptationSet adaptationSet : originalAdaptationSets) {
            boolean isTrickModeTrack = false;
            // Trick-mode can be signalled by an essential or a supplemental property. The second
            // scan is skipped once the first one finds it.
            for (int i = 0; i < adaptationSet.essentialProperties.size() && !isTrickModeTrack; i++) {
                isTrickModeTrack = "http://dashif.org/guidelines/trickmode".equals(adaptationSet.essentialProperties.get(i).schemeIdUri);
            }
            for (int i2 = 0; i2 < adaptationSet.supplementalProperties.size() && !isTrickModeTrack; i2++) {
                isTrickModeTrack = "http://dashif.org/guidelines/trickmode".equals(adaptationSet.supplementalProperties.get(i2).schemeIdUri);
            }
            boolean isAdaptationSwitchSet = false;
            for (int i3 = 0; i3 < adaptationSet.supplementalProperties.size() && !isAdaptationSwitchSet; i3++) {
                isAdaptationSwitchSet = "urn:mpeg:dash:adaptation-set-switching:2016".equals(adaptationSet.supplementalProperties.get(i3).schemeIdUri);
            }
            // Only sets where type equals 2 and that carry no trick-mode or switching descriptor can
            // be merged. All other sets pass through unchanged.
            if (adaptationSet.type == 2 && !isTrickModeTrack && !isAdaptationSwitchSet) {
                // Collects the distinct format groups of this set's representations.
                // combinedFormatGroup, starting from 0, folds all of them into one value through
                // sdkState.combine().
                Set<Integer> formatGroups = new LinkedHashSet();
                int combinedFormatGroup = 0;
                for (Representation representation : adaptationSet.representations) {
                    int formatGroup = PlayerSDK.sdkState.classify(representation.format);
                    combinedFormatGroup = PlayerSDK.sdkState.combine(combinedFormatGroup, formatGroup);
                    formatGroups.add(Integer.valueOf(formatGroup));
                }
                // The set is filed as a (combined group, set) pair under every distinct group it
                // contains, so one set can appear under several keys.
                for (Integer group : formatGroups) {
                    Set set = (Set) setsByFormatGroup.get(group);
                    if (set == null) {
                        set = new LinkedHashSet<>();
                        setsByFormatGroup.put(group, set);
                    }
                    set.add(new Pair(Integer.valueOf(combinedFormatGroup), adaptationSet));
                }
                // This counts merge candidates, not format groups.
                trackGroupCount++;
            } else {
                result.add(adaptationSet);
            }
        }

        // With zero or one candidate nothing can be merged, so the partly filled result is dropped
        // and the original list is returned.
        if (trackGroupCount <= 1) {
            return originalAdaptationSets;
        }
        Iterator it = setsByFormatGroup.entrySet().iterator();
        // Reached when the candidates have no representations, so nothing was filed under any
        // group.
        if (!it.hasNext()) {
            return originalAdaptationSets;
        }

        // Adaptation sets that stay on their own, marked TRUE when they must be added to the result
        LinkedHashMap standaloneSets = new LinkedHashMap();
        // Folding starts from the pairs of the first format group in insertion order. Each later
        // group is compared against the running result.
        Set previousSet = (Set) ((Map.Entry) it.next()).getValue();
        while (it.hasNext()) {
            Set currentSet = (Set) ((Map.Entry) it.next()).getValue();
            // newSet becomes the running result for the next group. mergedSet records previous
            // pairs already replaced by a merged pair, so a later match does not add them back.
            Set newSet = new LinkedHashSet();
            Set mergedSet = new LinkedHashSet();
            // Every pair of the current group is compared with every pair of the running result.
            for (Object pair : currentSet) {
                for (Object previousPair : previousSet) {
                    // When matches() holds, the previous pair is kept. The current pair is marked
                    // to stand alone if it wraps a different set, or marked not to if it wraps the
                    // same set.
                    if (PlayerSDK.sdkState.matches((Integer) ((Pair) pair).first, (Integer) ((Pair) previousPair).first)) {
                        if (!mergedSet.contains(previousPair)) {
                            newSet.add(previousPair);
                        }
                        if (((Pair) previousPair).second != ((Pair) pair).second) {
                            // TRUE is written only where no entry exists, while FALSE always
                            // overwrites, so a pair once marked FALSE is never added on its own.
                            if (((Boolean) standaloneSets.get(pair)) == null) {
                                standaloneSets.put(pair, Boolean.TRUE);
                            }
                        } else {
                            standaloneSets.put(pair, Boolean.FALSE);
                        }
                    } else {
                        // The merged set replaces previousPair. Its lists hold previousPair's
                        // entries first, then pair's entries, and its id is unset.
                        newSet.remove(previousPair);
                        List representations = new ArrayList<>(((AdaptationSet) ((Pair) previousPair).second).representations);
                        List accessibilityDescriptors = new ArrayList<>(((AdaptationSet) ((Pair) previousPair).second).accessibilityDescriptors);
                        List supplementalProperties = new ArrayList<>(((AdaptationSet) ((Pair) previousPair).second).supplementalProperties);
                        List essentialProperties = new ArrayList<>(((AdaptationSet) ((Pair) previousPair).second).essentialProperties);
                        representations.addAll(((AdaptationSet) ((Pair) pair).second).representations);
                        accessibilityDescriptors.addAll(((AdaptationSet) ((Pair) pair).second).accessibilityDescriptors);
                        supplementalProperties.addAll(((AdaptationSet) ((Pair) pair).second).supplementalProperties);
                        essentialProperties.addAll(((AdaptationSet) ((Pair) pair).second).essentialProperties);
                        // The merged pair's group is the combine() of both pairs' groups, so later
                        // comparisons see the folded value.
                        Integer combinedFormatGroup = PlayerSDK.sdkState.combine((Integer) ((Pair) previousPair).first, (Integer) ((Pair) pair).first);
                        Pair mergedPair = new Pair(combinedFormatGroup, new AdaptationSet(AdaptationSet.ID_UNSET, ((AdaptationSet) ((Pair) previousPair).second).type, representations, accessibilityDescriptors, essentialProperties, supplementalProperties));
                        // The current pair's set now lives inside the merged set, so it is not
                        // added again on its own.
                        standaloneSets.put(pair, Boolean.FALSE);
                        newSet.add(mergedPair);
                        mergedSet.add(previousPair);
                    }
                }
            }
            previousSet = newSet;
        }
        // The final running result supplies the merged sets and the sets that survived unmerged.
        Iterator iterator2 = previousSet.iterator();
        while (iterator2.hasNext()) {
            result.add(((Pair) iterator2.next()).second);
        }

        // LinkedHashMap keeps standalone sets in the order they were first marked.
        for (Map.Entry entry : (Set<Map.Entry>) standaloneSets.entrySet()) {
            if (entry.getValue() == Boolean.TRUE) {
                result.add(((Pair) entry.getKey()).second);
            }
        }
        return result;
    }

    /**
     * Runs the adaptation sets of each period through mergeAdaptationSets() before the period is built.
     */
    @Override
    protected Period buildPeriod(String id, long startMs, List<AdaptationSet> adaptationSets, List<EventStream> eventStreams, Descriptor assetIdentifier) {
        return super.buildPeriod(id, startMs, mergeAdaptationSets(adaptationSets), eventStreams, assetIdentifier);
    }

    /**
     * Hands out the pre-scanned base URL lists, one per call, in order. Once they run out, or when
     * none were gathered, it returns the list it was given. The index advances on every call
     * either way.
     */
    public List<String> baseUrlsForNextPeriod(List<String> baseUrls) {
        if (baseUrlLists != null && baseUrlLists.size() > baseUrlIndex) {
            return baseUrlLists.get(baseUrlIndex++);
        }
        baseUrlIndex++;
        return baseUrls;
    }

    @Override // com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        DashManifest baseManifest;
        // Reset on each call so that baseUrlsForNextPeriod() starts again from the first period of
        // this manifest.
        baseUrlIndex = 0;
        if (strictParsing) {
            // The stream can be read only once, so it is buffered whole. The bytes serve both the
            // pre-scan and the superclass parse.
            byte[] manifestBytes = Util.toByteArray(inputStream);
            ByteArrayInputStream inputStream2 = new ByteArrayInputStream(manifestBytes);
            try {
                XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                newPullParser.setInput(inputStream2, null);
                // Event 2 is XmlPullParser.START_TAG, so the first event must open an MPD root
                // element.
                if (newPullParser.next() != 2 || !"MPD".equals(newPullParser.getName())) {
                    throw new ParserException("inputStream does not contain a valid media presentation description");
                }
                String manifestUrl = uri.toString();
                // Each strict parse starts a fresh list, so lists from an earlier manifest are not
                // reused.
                baseUrlLists = new ArrayList();
                // BaseURL elements met outside any Period are gathered here, and this one list is
                // shared by every period entry.
                List<String> baseUrls = new ArrayList<>();
                do {
                    newPullParser.next();
                    if (XmlPullParserUtil.isStartTag(newPullParser, "BaseURL")) {
                        baseUrls.add(parseBaseUrl(newPullParser, manifestUrl));
                    } else if (XmlPullParserUtil.isStartTag(newPullParser, "Period")) {
                        // Direct children of the Period sit one level deeper than its start tag,
                        // so nested BaseURLs, for example inside an AdaptationSet, are skipped.
                        int depth = newPullParser.getDepth() + 1;
                        do {
                            newPullParser.next();
                            if (XmlPullParserUtil.isStartTag(newPullParser, "BaseURL") && newPullParser.getDepth() == depth) {
                                // Each direct BaseURL child adds one entry: the shared
                                // manifest-level list when it is not empty, otherwise a
                                // one-element list with this child's URL. A period with no direct
                                // BaseURL child adds no entry.
                                baseUrlLists.add(baseUrls.isEmpty() ? Collections.singletonList(parseBaseUrl(newPullParser, manifestUrl)) : baseUrls);
                            }
                        } while (!XmlPullParserUtil.isEndTag(newPullParser, "Period"));
                    }
                } while (!XmlPullParserUtil.isEndTag(newPullParser, "MPD"));
            } catch (Exception e) {
                // Any exception from the pre-scan, including the ParserException above, is
                // replaced by a new ParserException with the same message and no cause.
                throw new ParserException("inputStream does not contain a valid media presentation description");
            }
            // The superclass parses a fresh stream over the same bytes.
            baseManifest = super.parse(uri, new ByteArrayInputStream(manifestBytes));
        } else {
            baseManifest = super.parse(uri, inputStream);
        }
        // When location is null and the manifest is dynamic, it is rebuilt with uri as the location. A
        // positive presentationDelayOverride replaces minUpdatePeriodMs.
        if (baseManifest.location == null && baseManifest.dynamic) {
            Logger2.debug("MPDParser", "Applying Manifest Location for dynamic manifest Updates using " + uri.toString());
            // The periods are copied into a new list for the rebuilt manifest.
            ArrayList<Period> periods = new ArrayList<>(baseManifest.getPeriodCount());
            for (int i = 0; i < baseManifest.getPeriodCount(); i++) {
                periods.add(baseManifest.getPeriod(i));
            }
            long updatePeriod = baseManifest.suggestedPresentationDelayMs;
            // An update period of C.TIME_UNSET is replaced by 30000.
            if (baseManifest.suggestedPresentationDelayMs == C.TIME_UNSET) {
                updatePeriod = 30000;
            }
            // The rebuilt manifest copies the parsed fields except four. Location becomes uri, and
            // the minUpdatePeriodMs slot may take the override. The suggested delay slot takes
            // updatePeriod, and program information is passed as null.
            baseManifest = new DashManifest(baseManifest.availabilityStartTimeMs, baseManifest.durationMs, baseManifest.minBufferTimeMs, baseManifest.dynamic, this.presentationDelayOverride > 0 ? this.presentationDelayOverride : baseManifest.minUpdatePeriodMs, baseManifest.timeShiftBufferDepthMs, updatePeriod, baseManifest.publishTimeMs, null, baseManifest.utcTiming, baseManifest.serviceDescription, uri, periods);
        }
        return baseManifest;
    }

    @Override // com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
    public int parseAudioChannelConfiguration(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        try {
            return super.parseAudioChannelConfiguration(xmlPullParser);
        } catch (NumberFormatException e) {
            // When the superclass throws NumberFormatException, the value is read again as
            // hexadecimal, and a missing attribute counts as 0.
            String attributeValue = xmlPullParser.getAttributeValue(null, "value");
            if (attributeValue == null) {
                attributeValue = "0";
            }
            // Text that is not hexadecimal throws NumberFormatException again, and that exception
            // leaves this method.
            long parseLong = Long.parseLong(attributeValue, 16);
            // The result is the number of bits set among 0x8000, 0x4000, 0x2000, 0x1000, 0x0800
            // and 0x0001, and other bits are ignored. For example, F801 sets all six and gives 6,
            // while A000 gives 2.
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
            // Moves the parser to the end of the AudioChannelConfiguration element so the caller
            // continues after it.
            do {
                xmlPullParser.next();
            } while (!XmlPullParserUtil.isEndTag(xmlPullParser, "AudioChannelConfiguration"));
            return i;
        }
    }

    /**
     * Returns the value attribute paired with the scheme data of the ContentProtection element, or
     * paired with null when no system UUID can be found. The parser is left on the
     * ContentProtection end tag.
     */
    @Override // com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
    public Pair<String, SchemeData> parseContentProtection(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String schemeIdUri = xmlPullParser.getAttributeValue(null, "schemeIdUri");
        String value;
        UUID[] defaultKeyIds;
        UUID uuid;
        byte[] data;
        SchemeData playReadyData;
        // Without a schemeIdUri nothing is taken from the attributes, but child elements are still
        // scanned below.
        if (schemeIdUri != null) {
            value = xmlPullParser.getAttributeValue(null, "value");
            String defaultKid = XmlPullParserUtil.getAttributeValueIgnorePrefix(xmlPullParser, "default_KID");
            if (!TextUtils.isEmpty(defaultKid)) {
                // default_KID may list several key ids separated by whitespace. Each must be a
                // valid UUID string, or UUID.fromString() throws IllegalArgumentException.
                String[] split = defaultKid.split("\\s+");
                defaultKeyIds = new UUID[split.length];
                for (int i = 0; i < split.length; i++) {
                    defaultKeyIds[i] = UUID.fromString(split[i]);
                }
            } else {
                defaultKeyIds = null;
            }
            // Lowercasing first makes the scheme URI match regardless of case.
            String lowerSchemeIdUri = Ascii.toLowerCase(schemeIdUri);
            Objects.requireNonNull(lowerSchemeIdUri);
            switch (lowerSchemeIdUri) {
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = C.PLAYREADY_UUID;
                    data = null;
                    playReadyData = null;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    data = null;
                    playReadyData = null;
                    break;
                case "urn:mpeg:dash:mp4protection:2011":
                    uuid = C.COMMON_PSSH_UUID;
                    // For the common scheme the pssh atom is built at once from the default key
                    // ids, with no payload.
                    data = PsshAtomUtil.buildPsshAtom(uuid, defaultKeyIds, null);
                    playReadyData = null;
                    break;
                // Other schemes leave uuid null unless a pssh child supplies one.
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
        // Reads child events up to the ContentProtection end tag. For the common scheme the
        // children are ignored, because its atom is already built.
        do {
            xmlPullParser.next();
            if (!C.COMMON_PSSH_UUID.equals(uuid)) {
                // Event 4 is XmlPullParser.TEXT. A pssh element with any namespace prefix that is
                // followed by text replaces both data and uuid with what its Base64 text decodes
                // to.
                if (XmlPullParserUtil.isStartTagIgnorePrefix(xmlPullParser, "pssh") && xmlPullParser.next() == 4) {
                    data = Base64.decode(xmlPullParser.getText(), 0);
                    uuid = PsshAtomUtil.parseUuid(data);
                    if (uuid == null) {
                        // The pssh element holds only the payload: find the system id to wrap it into a full box
                        if (schemeIdUri != null && schemeIdUri.startsWith("urn:uuid:")) {
                            // Takes the part after the 9-character urn:uuid: prefix. A malformed
                            // remainder makes UUID.fromString() throw.
                            uuid = UUID.fromString(schemeIdUri.substring(9));
                        }
                        if (uuid == null) {
                            // With no usable scheme URI the payload is probed. If
                            // OfflineLicense.parseFrom() accepts it, the UUID is C.WIDEVINE_UUID;
                            // otherwise, if DrmUtils.parsePlayReadyHeader() returns non-null, it
                            // is C.PLAYREADY_UUID. An exception from either probe just means no
                            // match.
                            boolean isWidevinePssh = false;
                            try {
                                OfflineLicense.parseFrom(data);
                                isWidevinePssh = true;
                            } catch (Exception e) {
                            }
                            if (isWidevinePssh) {
                                uuid = C.WIDEVINE_UUID;
                            } else {
                                boolean hasPlayReadyHeader;
                                try {
                                    hasPlayReadyHeader = DrmUtils.parsePlayReadyHeader(data) != null;
                                } catch (Exception e) {
                                    hasPlayReadyHeader = false;
                                }
                                if (hasPlayReadyHeader) {
                                    uuid = C.PLAYREADY_UUID;
                                }
                            }
                        }
                        if (uuid == null) {
                            throw new ParserException("Invalid pssh atom in cenc:pssh element. Unable to extract UUID for scheme data!");
                        }
                        data = PsshAtomUtil.buildPsshAtom(uuid, data);
                        Logger2.debug("MPDParser", "Wrapped CENC:PSSH into new PSSH-Box after identifying UUID " + uuid);
                    }
                } else if (XmlPullParserUtil.isStartTag(xmlPullParser, "mspr:pro") && xmlPullParser.next() == 4) {
                    byte[] playReadyObject = Base64.decode(xmlPullParser.getText(), 0);
                    playReadyData = new SchemeData(C.PLAYREADY_UUID, "video/mp4", playReadyObject);
                }
            }
        } while (!XmlPullParserUtil.isEndTag(xmlPullParser, "ContentProtection"));
        SchemeData schemeData;
        // Data from mspr:pro wins over any pssh data and is filed under C.PLAYREADY_UUID.
        if (playReadyData != null) {
            schemeData = getOrCreateDrmInitData(schemeIdUri, C.PLAYREADY_UUID, playReadyData.data, null);
        } else {
            if (uuid == null) {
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

    @Override // com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
    public SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List<SegmentBase.SegmentTimelineElement> timeline, long availabilityTimeOffset, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long timeShiftBufferDepthMs, long periodStartUnixTimeMs) {
        // A forced duration other than C.TIME_UNSET replaces availabilityTimeOffset,
        // divided by 1000.0. For example, 2500 becomes 2.5.
        long forcedDuration = this.forcedBufferDuration;
        // The scaled value is then multiplied by C.MICROS_PER_SECOND, so 2500 ends as 2,500,000.
        // The long cast truncates any fraction.
        return super.buildSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration, timeline, forcedDuration != C.TIME_UNSET ? (long) (forcedDuration / 1000.0 * C.MICROS_PER_SECOND) : availabilityTimeOffset, initializationTemplate, mediaTemplate, timeShiftBufferDepthMs, periodStartUnixTimeMs);
    }

    @Override // com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
    public AdaptationSet parseAdaptationSet(XmlPullParser xmlPullParser, String baseUrl, SegmentBase segmentBase, long periodDuration, long baseUrlAvailabilityTimeOffsetUs, long segmentBaseAvailabilityTimeOffsetUs, long periodStartUnixTimeMs, long timeShiftBufferDepthMs) throws IOException, XmlPullParserException {
        // The map is emptied before the superclass reads this set's ContentProtection children,
        // which reach getOrCreateDrmInitData() through parseContentProtection().
        this.drmDataByScheme.clear();
        parseInt(xmlPullParser, "audioSamplingRate", -1);
        if (xmlPullParser.getAttributeValue(null, "codecs") == null) {
            return super.parseAdaptationSet(xmlPullParser, baseUrl, segmentBase, periodDuration, baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs, periodStartUnixTimeMs, timeShiftBufferDepthMs);
        }
        return super.parseAdaptationSet(xmlPullParser, baseUrl, segmentBase, periodDuration, baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs, periodStartUnixTimeMs, timeShiftBufferDepthMs);
    }
}
