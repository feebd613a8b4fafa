/*
 * Plain holder of application settings with public fields and no logic; fields are read and
 * assigned directly, so primitives stay 0 or false and references stay null until something
 * assigns them.
 */
package lv.lmt.straume.common.api.model;

import java.util.List;

public class Settings {

    public ApiImage app_loading_bg;

    public boolean archive_enabled;

    public List<ApiImage> fav_list_images;

    public List<ApiImage> placeholderImages;

    public List<ApiImage> profile_images;

    public int player_rewind_on_resume_sec;

    public int promotion_autorotate_seconds;

    public int recording_buffer_end;

    public int recording_buffer_start;

    public int standby_countdown_length;

    public int standby_timeout_length;

    public int default_recording_lifetime;

    public int min_supported_app_version;

    public String url_roles;

    public String url_faq;

    public int default_recording_buffer_length;

    public int default_video_credits_length;

    public int show_side_panels_overlay;

    public int side_panels_overlay_repeat_interval_minutes;

    public String drm_merchant;

    public String manslmt_buy_pack_url;

    public String urlAboutVtv;

    public String lmt_auth_webview_ru;

    public String lmt_auth_webview_lv;

    public String lmt_auth_webview_en;

    public String smartTvSubscriptionAdditionalInfoUrl;

    public int app_usage_agreement_version;

    public String app_usage_agreement_text;

    /**
     * Declared as Integer rather than int, so null can mean no value apart from a real 0.
     */
    public Integer max_social_auth_limit;

    /**
     * Null until assigned, like every other list field here; callers must check before iterating.
     */
    public List<StartupSlider> startupSliderList;

    public String technical_support_phone_number;
}
