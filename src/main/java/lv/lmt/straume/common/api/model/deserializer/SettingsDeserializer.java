/*
 * Builds a Settings object from an API response whose "data" array holds entries, each with a
 * "code" string and a "value" array. Each entry is routed to one of two private overloads. The
 * JsonPrimitive overload reads the first value object's "value" member for scalar codes. The
 * JsonArray overload parses image lists, the loading background and the startup sliders with a
 * fresh default Gson. The two overloads switch on disjoint sets of codes, so at most one of them
 * assigns a field per entry. Failures inside either overload are logged and skipped per entry,
 * while a malformed envelope or entry shape throws out of deserialize.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.StartupSlider;

import timber.log.Timber;

public final class SettingsDeserializer implements JsonDeserializer<Settings> {
    /**
     * Setting codes as the API sends them; some switch labels below use these constants and others
     * repeat the same strings as literals, which compare identically.
     */
    private static final String APP_LOADING_BG = "APP_LOADING_BG";
    private static final String ARCHIVE_ENABLED = "ARCHIVE_ENABLED";
    private static final String DEFAULT_RECORDING_BUFFER_LENGTH = "DEFAULT_RECORDING_BUFFER_LENGTH";
    private static final String DEFAULT_RECORDING_LIFETIME = "DEFAULT_RECORDING_LIFETIME";
    private static final String DEFAULT_VIDEO_CREDITS_LENGTH = "DEFAULT_VIDEO_CREDITS_LENGTH";
    private static final String DRM_MERCHANT = "DRM_MERCHANT";
    private static final String EXTERNAL_AUTH_LMT_WEBVIEW_EN = "EXTERNAL_AUTH_LMT_WEBVIEW_EN";
    private static final String EXTERNAL_AUTH_LMT_WEBVIEW_LV = "EXTERNAL_AUTH_LMT_WEBVIEW_LV";
    private static final String EXTERNAL_AUTH_LMT_WEBVIEW_RU = "EXTERNAL_AUTH_LMT_WEBVIEW_RU";
    private static final String FAV_LIST_IMAGES = "FAV_LIST_IMAGES";
    private static final String MANSLMT_BUY_PACK_URL = "MANSLMT_BUY_PACK_URL";
    /**
     * The switch matches on the string value, not on the constant's name.
     */
    private static final String MAX_SOCIAL_AUTH_LIMIT = "MAX_NETWORK_AUTH_LIMIT";
    private static final String MOBILE_PLACEHOLDER = "MOBILE_PLACEHOLDER";
    private static final String PLAYER_REWIND_ON_RESUME = "PLAYER_REWIND_ON_RESUME";
    private static final String PROFILE_IMAGES = "PROFILE_IMAGES";
    private static final String PROMOTION_AUTOROTATE_SECONDS = "PROMOTION_AUTOROTATE_SECONDS";
    private static final String RECORDING_TIME_BUFFER_AFTER = "RECORDING_TIME_BUFFER_AFTER";
    private static final String RECORDING_TIME_BUFFER_BEFORE = "RECORDING_TIME_BUFFER_BEFORE";
    private static final String SHOW_SIDE_PANELS_OVERLAY = "SHOW_SIDE_PANELS_OVERLAY";
    private static final String SIDE_PANELS_OVERLAY_REPEAT_INTERVAL_MINUTES = "SIDE_PANELS_OVERLAY_REPEAT_INTERVAL_MINUTES";
    private static final String SMART_TV_SUBSCRIPTION_ADDITIONAL_INFO_URL = "SMART_TV_SUBSCRIPTION_ADDITIONAL_INFO_URL";
    private static final String STANDBY_COUNTDOWN_LENGTH = "STANDBY_COUNTDOWN_LENGTH";
    private static final String STANDBY_TIMEOUT_LENGTH = "STANDBY_TIMEOUT_LENGTH";
    private static final String STARTUP_SLIDER = "STARTUP_SLIDER";
    private static final String SUPPORT_PHONE = "SUPPORT_PHONE";
    private static final String URL_ABOUT_VTV = "URL_ABOUT_VTV";
    private static final String URL_FAQ = "URL_FAQ";
    private static final String URL_RULES = "URL_RULES";
    private static final String USAGE_AGREEMENT_TEXT = "USAGE_AGREEMENT_TEXT";
    private static final String USAGE_AGREEMENT_VERSION = "USAGE_AGREEMENT_VERSION";
    /**
     * Holds no members here; it exists only as the static instance built through the marker
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Handles codes whose setting is built from the whole value array. Codes not listed fall to
     * the default and leave settings untouched, which is how scalar codes pass through harmlessly
     * when deserialize calls this for every non-empty array.
     */
    private final void mapConfigToSettings(Settings settings, String code, JsonArray jsonArray) {
        switch (code) {
            case "MOBILE_PLACEHOLDER": {
                ArrayList images = new ArrayList();
                // Each element becomes one ApiImage through a new default Gson, so adapters
                // registered on the calling context are not applied here. An element that is not a
                // valid image object throws, and the caller logs it and skips the whole code.
                Iterable<JsonElement> imageArray = jsonArray.getAsJsonArray();
                // collectionSizeOrDefault only sizes the list; a JsonArray is not a Collection, so
                // the capacity is 10.
                Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(imageArray, 10));
                for (JsonElement imageJson : imageArray) {
                    results.add(Boolean.valueOf(images.add((ApiImage) new GsonBuilder().create().fromJson(imageJson, ApiImage.class))));
                }
                // The list is replaced, not merged, so a later entry with the same code overwrites
                // an earlier one.
                settings.placeholderImages = images;
                return;
            }
            case "FAV_LIST_IMAGES": {
                Iterable<JsonElement> imageArray = jsonArray.getAsJsonArray();
                // Same per-element parsing as the placeholder images, collected straight into the
                // list that is stored.
                ArrayList<ApiImage> images = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageArray, 10));
                for (JsonElement imageJson : imageArray) {
                    images.add((ApiImage) new GsonBuilder().create().fromJson(imageJson, ApiImage.class));
                }
                settings.fav_list_images = images;
                return;
            }
            case "APP_LOADING_BG":
                // Only the first array element is used and any extra elements are ignored. An
                // empty array never gets here, because deserialize skips empty arrays.
                settings.app_loading_bg = (ApiImage) new GsonBuilder().create().fromJson(jsonArray.getAsJsonArray().get(0), ApiImage.class);
                return;
            case "PROFILE_IMAGES": {
                ArrayList images = new ArrayList();
                Iterable<JsonElement> imageArray = jsonArray.getAsJsonArray();
                Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(imageArray, 10));
                for (JsonElement imageJson : imageArray) {
                    results.add(Boolean.valueOf(images.add((ApiImage) new GsonBuilder().create().fromJson(imageJson, ApiImage.class))));
                }
                settings.profile_images = images;
                return;
            }
            case "STARTUP_SLIDER":
                // Unlike the image codes, the first value object carries its own "value" member,
                // which is itself an array of slider objects; for example,
                // [{"value":[{...},{...}]}] gives two StartupSlider entries.
                if (jsonArray.size() > 0) {
                    JsonElement firstEntry = jsonArray.get(0);
                    List<StartupSlider> sliders = null;
                    if (firstEntry != null) {
                        JsonElement sliderValues = firstEntry.getAsJsonObject().get("value");
                        if (sliderValues != null) {
                            Iterable<JsonElement> sliderArray = sliderValues.getAsJsonArray();
                            sliders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sliderArray, 10));
                            for (JsonElement sliderJson : sliderArray) {
                                sliders.add((StartupSlider) new GsonBuilder().create().fromJson(sliderJson, StartupSlider.class));
                            }
                        }
                    }
                    // A first entry without a "value" member leaves sliders null, which becomes an
                    // empty list, so the field is never null once this code is seen.
                    if (sliders == null) {
                        sliders = CollectionsKt.emptyList();
                    }
                    settings.startupSliderList = sliders;
                    return;
                }
                settings.startupSliderList = CollectionsKt.emptyList();
                return;
            default:
                return;
        }
    }

    /**
     * Handles scalar codes by converting the first value object's "value" primitive to the type of
     * the target field; codes outside the switch are ignored.
     */
    private final void mapConfigToSettings(Settings settings, String code, JsonPrimitive jsonPrimitive) {
        switch (code) {
            case "ARCHIVE_ENABLED":
                // getAsBoolean reads a JSON boolean directly and otherwise parses the string form,
                // so "true" in any case gives true and anything else, including 1, gives false.
                settings.archive_enabled = jsonPrimitive.getAsBoolean();
                return;
            case "DRM_MERCHANT":
                settings.drm_merchant = jsonPrimitive.getAsString();
                return;
            case "MAX_NETWORK_AUTH_LIMIT":
                // getAsInt accepts numbers and numeric strings. A JSON number 2.5 is truncated to
                // 2, while a string such as "2.5" or "abc" throws NumberFormatException, which
                // deserialize logs.
                settings.max_social_auth_limit = jsonPrimitive.getAsInt();
                return;
            case "PROMOTION_AUTOROTATE_SECONDS":
                settings.promotion_autorotate_seconds = jsonPrimitive.getAsInt();
                return;
            case "SUPPORT_PHONE":
                settings.technical_support_phone_number = jsonPrimitive.getAsString();
                return;
            case "STANDBY_COUNTDOWN_LENGTH":
                settings.standby_countdown_length = jsonPrimitive.getAsInt();
                return;
            case "RECORDING_TIME_BUFFER_BEFORE":
                settings.recording_buffer_start = jsonPrimitive.getAsInt();
                return;
            case DEFAULT_RECORDING_LIFETIME:
                settings.default_recording_lifetime = jsonPrimitive.getAsInt();
                return;
            case SHOW_SIDE_PANELS_OVERLAY:
                settings.show_side_panels_overlay = jsonPrimitive.getAsInt();
                return;
            case DEFAULT_VIDEO_CREDITS_LENGTH:
                settings.default_video_credits_length = jsonPrimitive.getAsInt();
                return;
            case SMART_TV_SUBSCRIPTION_ADDITIONAL_INFO_URL:
                settings.smartTvSubscriptionAdditionalInfoUrl = jsonPrimitive.getAsString();
                return;
            case DEFAULT_RECORDING_BUFFER_LENGTH:
                settings.default_recording_buffer_length = jsonPrimitive.getAsInt();
                return;
            case EXTERNAL_AUTH_LMT_WEBVIEW_LV:
                settings.lmt_auth_webview_lv = jsonPrimitive.getAsString();
                return;
            case "URL_ABOUT_VTV":
                settings.urlAboutVtv = jsonPrimitive.getAsString();
                return;
            case USAGE_AGREEMENT_TEXT:
                settings.app_usage_agreement_text = jsonPrimitive.getAsString();
                return;
            case "PLAYER_REWIND_ON_RESUME":
                settings.player_rewind_on_resume_sec = jsonPrimitive.getAsInt();
                return;
            case "URL_RULES":
                settings.url_roles = jsonPrimitive.getAsString();
                return;
            case URL_FAQ:
                settings.url_faq = jsonPrimitive.getAsString();
                return;
            case EXTERNAL_AUTH_LMT_WEBVIEW_EN:
                settings.lmt_auth_webview_en = jsonPrimitive.getAsString();
                return;
            case "RECORDING_TIME_BUFFER_AFTER":
                settings.recording_buffer_end = jsonPrimitive.getAsInt();
                return;
            case "MANSLMT_BUY_PACK_URL":
                settings.manslmt_buy_pack_url = jsonPrimitive.getAsString();
                return;
            case "SIDE_PANELS_OVERLAY_REPEAT_INTERVAL_MINUTES":
                settings.side_panels_overlay_repeat_interval_minutes = jsonPrimitive.getAsInt();
                return;
            case USAGE_AGREEMENT_VERSION:
                settings.app_usage_agreement_version = jsonPrimitive.getAsInt();
                return;
            case STANDBY_TIMEOUT_LENGTH:
                settings.standby_timeout_length = jsonPrimitive.getAsInt();
                return;
            case EXTERNAL_AUTH_LMT_WEBVIEW_RU:
                settings.lmt_auth_webview_ru = jsonPrimitive.getAsString();
                return;
            default:
                return;
        }
    }

    @Override
    public Settings deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The response must be an object with a "data" array; anything else throws here before any
        // setting is read.
        Iterable<JsonElement> dataArray = jsonElement.getAsJsonObject().get("data").getAsJsonArray();
        // Fields whose code never appears keep the defaults Settings starts with.
        Settings settings = new Settings();
        for (JsonElement entry : dataArray) {
            JsonObject entryObject = entry.getAsJsonObject();
            // Each entry needs a "code" string and a "value" array; a missing or differently typed
            // member throws outside the try blocks and aborts the whole result.
            String code = entryObject.getAsJsonObject().get("code").getAsString();
            JsonArray valueArrayJson = entryObject.get("value").getAsJsonArray();
            // Scalar settings come from the first value entry, list settings from the whole array
            if (valueArrayJson.size() > 0 && valueArrayJson.get(0).getAsJsonObject().has("value") && !(valueArrayJson.get(0).getAsJsonObject().get("value") instanceof JsonNull) && !"STARTUP_SLIDER".equals(code)) {
                try {
                    JsonPrimitive valuePrimitive = valueArrayJson.get(0).getAsJsonObject().getAsJsonPrimitive("value");
                    mapConfigToSettings(settings, code, valuePrimitive);
                } catch (Exception e) {
                    // Catching here keeps one bad value from discarding the settings already
                    // mapped from other entries.
                    Timber.w(e, "Failed mapping settings with code: " + code + " from API");
                }
            }
            // Runs for every non-empty array, including scalar codes already handled above; the
            // array overload's default ignores those, so nothing is set twice.
            if (valueArrayJson.size() > 0) {
                try {
                    mapConfigToSettings(settings, code, valueArrayJson);
                } catch (Exception e) {
                    Timber.w(e, "Failed mapping settings with code: " + code + " from API");
                }
            }
        }
        return settings;
    }
}
