/*
 * Maps Android layout resource ids to data-binding classes for this app module. The layoutIds
 * table turns a resource id into a dense local number from 1 to 145. The getDataBinder overloads
 * switch on that number, check the inflated root view's tag against the expected "layout/<name>_0"
 * string, and construct the matching binding. Numbers 1–100 are switched inside the single-view
 * getDataBinder and 101–145 inside getBindingForTag, while only 131, 143 and 145 also appear in
 * the view-array overload. getLayoutId runs the other way, from tag to resource id, through the
 * nested InnerLayoutIdLookup map, and collectDependencies names two further mappers for layouts
 * outside these tables.
 */
package lv.lmt.straume.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.lmtapplication.R;

import app.databinding.AcceptanceItemBinding2;
import app.databinding.PlaylistDetailsBinding2;
import app.databinding.AcceptancesBinding;
import app.databinding.ActionToolbarBinding;
import app.databinding.AppStatusBinding;
import app.databinding.VideoDetailsBinding3;
import app.databinding.VideoDetailsBinding6;
import app.databinding.VideoDetailsBindingImpl;
import app.databinding.LiveStreamBinding2;
import app.databinding.ArrowTitleBinding;
import app.databinding.BadgeBinding;
import app.databinding.BarcodeScannerBinding2;
import app.databinding.BottomNavBinding;
import app.databinding.CalendarDayItemBinding;
import app.databinding.CarouselBinding;
import app.databinding.CarouselPagerBinding;
import app.databinding.ChannelItemBinding;
import app.databinding.ContentItemBinding3;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ConfirmPasswordBinding;
import app.databinding.ConfirmationBinding;
import app.databinding.ConfirmationDialogBinding;
import app.databinding.ContentActionBinding2;
import app.databinding.ContentActionItemBinding;
import app.databinding.ContentCardBinding4;
import app.databinding.ContentCardBinding;
import app.databinding.ContentItemBinding4;
import app.databinding.ContentItemBinding5;
import databinding.ContentWideItemBinding;
import app.databinding.CountdownBinding2;
import app.databinding.CountdownBinding3;
import databinding.CurrentPasswordBinding;
import app.databinding.DateTileBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DevicesBinding;
import app.databinding.EmailInputBinding;
import app.databinding.EmailInputBinding2;
import app.databinding.EmptyGridBinding2;
import app.databinding.EmptyPageBinding;
import app.databinding.EpgItemBindingImpl;
import app.databinding.ExpandableTextBinding;
import app.databinding.ImageContainerBinding;
import databinding.FavoriteChannelItemBinding;
import app.databinding.FavoriteChannelListFormBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.FragmentContentActionsBinding;
import app.databinding.FragmentInterestsBinding;
import app.databinding.FragmentPageBinding;
import app.databinding.FragmentTvSubscriptionStatusBinding;
import app.databinding.FrameBinding;
import databinding.ContentProgressBinding;
import app.databinding.GreenBarBinding;
import app.databinding.ContentItemBinding2;
import app.databinding.HeaderItemBinding;
import app.databinding.ImageBinding;
import app.databinding.ImagesBinding;
import app.databinding.InterestItemBinding2;
import app.databinding.LanguagesBinding;
import app.databinding.LimitReachedBinding;
import app.databinding.ListPageBinding;
import app.databinding.ListItemBinding2;
import app.databinding.ListItemBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginNavBinding;
import app.databinding.MainBinding;
import app.databinding.MenuItemViewBinding;
import app.databinding.MergeAccountsBinding;
import app.databinding.PageContentBinding2;
import databinding.NoConnectionBinding;
import app.databinding.NotificationItemBinding2;
import app.databinding.ContentListBinding;
import app.databinding.OptionsBinding;
import app.databinding.TvPackDetailBinding2;
import databinding.PageWrapperBinding;
import app.databinding.LogoInfoBindingImpl;
import app.databinding.ContentItemBinding7;
import app.databinding.PasswordDialogBinding;
import app.databinding.PasswordEntryBinding;
import app.databinding.PlayerControlsBinding2;
import app.databinding.PlayerProgressBinding2;
import app.databinding.PlayerSettingsItemBinding;
import app.databinding.PlayerViewBinding;
import app.databinding.VideoDetailsHeaderBinding;
import app.databinding.PriceCardBinding;
import app.databinding.ProfileEditBinding2;
import app.databinding.ProfileEditFormBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ProfileFrameBinding;
import app.databinding.ProfileItemBinding2;
import databinding.ProfileSwitchBinding;
import app.databinding.ProgramDetailsFragmentBinding;
import app.databinding.ProgramsBinding;
import app.databinding.PromoDialogBinding;
import app.databinding.PromotionItemBindingImpl;
import app.databinding.ContentListBinding2;
import app.databinding.RecyclerViewBinding;
import app.databinding.EmailConnectBinding;
import app.databinding.PasswordBinding;
import app.databinding.ContentEmptyPageBinding;
import app.databinding.RemoveDeviceBinding;
import app.databinding.SearchFilterBinding;
import app.databinding.SearchTermBinding;
import app.databinding.SeasonsBinding;
import app.databinding.SettingsBinding;
import app.databinding.SectionBinding2;
import app.databinding.SectionBinding;
import app.databinding.EmptyGridBinding;
import app.databinding.SectionNoContentBinding;
import app.databinding.SeekTriangleBinding2;
import app.databinding.VideoDetailsAltBinding;
import app.databinding.SimpleLinearBindingImpl;
import app.databinding.ContinueWatchingAction;
import app.databinding.AccountsBinding;
import app.databinding.SocialProfileStatusBoxBindingImpl;
import databinding.StreamContentItemBinding;
import app.databinding.TagItemBinding;
import app.databinding.IconGroupBinding;
import app.databinding.TapSeekBinding2;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.LoginBinding3;
import app.databinding.TextBinding;
import app.databinding.TitleDescriptionBinding;
import app.databinding.TitleDescriptionButtonBinding;
import app.databinding.TitleItemBinding;
import app.databinding.TitleMenuBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ToolbarEmailConfirmationBinding;
import app.databinding.ToolbarFrameBindingImpl;
import app.databinding.ToolbarListBinding4;
import app.databinding.ToolbarScreenBinding;
import app.databinding.CalendarBinding2;
import app.databinding.FragmentCalendarSectionBinding;
import app.databinding.SwipeContentBinding;
import app.databinding.SwipeRefreshPageBinding;
import app.databinding.TvPackLogoBinding;
import app.databinding.TvSubscriptionBinding2;
import app.databinding.TvSubscriptionsBinding;
import app.databinding.UnauthorizedBinding;
import databinding.UnlinkTvDialogBinding;
import app.databinding.AppUpdateBinding2;
import app.databinding.VideoDetailsBinding7;
import app.databinding.ToolbarBackBinding;
import app.databinding.VideoDetailsBinding4;
import app.databinding.WebViewBinding;
import app.databinding.WelcomeBinding;

/**
 * An unknown layout or tag yields null or 0 rather than an exception. Only a known layout whose
 * root tag is missing or different throws. So a caller can ask this mapper about any layout id
 * without first checking whether the id belongs to this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id and valued by the local number that the switches below use.
   * SparseIntArray.get returns 0 for a missing key, so 0 is never assigned and each lookup tests
   * for a value above 0. The field is public and mutable: a put from elsewhere changes which
   * branch a resource id reaches. A capacity of 145 equals the number of entries, so the static
   * block fills it without growing the backing arrays.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(145);

  static {
    // Local numbers follow the alphabetical order of the layout names, starting at 1. Each number
    // must match the case with the same value in getDataBinder or getBindingForTag; for example
    // activity_login gives 1, case 1, LoginNavBinding. Inserting a layout in the middle of the
    // list shifts every later number, so the later entries and their cases must be renumbered
    // together.
    layoutIds.put(R.layout.activity_login, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_player, 3);
    layoutIds.put(R.layout.activity_scan, 4);
    layoutIds.put(R.layout.activity_splash, 5);
    layoutIds.put(R.layout.calendar_day, 6);
    layoutIds.put(R.layout.content_action, 7);
    layoutIds.put(R.layout.content_with_description, 8);
    // The dialog_fragment_ group runs from 9 to 17. Each of these is a plain single-view layout,
    // so none of them has a case in the View[] overload.
    layoutIds.put(R.layout.dialog_fragment_acceptances, 9);
    layoutIds.put(R.layout.dialog_fragment_acces_rights_error, 10);
    layoutIds.put(R.layout.dialog_fragment_confirmation, 11);
    layoutIds.put(R.layout.dialog_fragment_error, 12);
    layoutIds.put(R.layout.dialog_fragment_informative, 13);
    layoutIds.put(R.layout.dialog_fragment_pip_error, 14);
    layoutIds.put(R.layout.dialog_fragment_season_select, 15);
    layoutIds.put(R.layout.dialog_fragment_two_option_choice, 16);
    layoutIds.put(R.layout.dialog_fragment_unlink_tv, 17);
    layoutIds.put(R.layout.dialog_login, 18);
    // The fragment_ layouts start at 19 and run through 86. Most of them fall below the 100
    // boundary and are therefore handled by the first switch.
    layoutIds.put(R.layout.fragment_acceptances, 19);
    layoutIds.put(R.layout.fragment_api_error, 20);
    layoutIds.put(R.layout.fragment_api_unreachable, 21);
    layoutIds.put(R.layout.fragment_authorized_profile, 22);
    layoutIds.put(R.layout.fragment_bottom_nav, 23);
    layoutIds.put(R.layout.fragment_calendar_section, 24);
    layoutIds.put(R.layout.fragment_category_filter, 25);
    layoutIds.put(R.layout.fragment_confirm_password, 26);
    layoutIds.put(R.layout.fragment_content_actions, 27);
    layoutIds.put(R.layout.fragment_device_info, 28);
    layoutIds.put(R.layout.fragment_devices_list, 29);
    layoutIds.put(R.layout.fragment_email_update, 30);
    layoutIds.put(R.layout.fragment_email_update_confirmation, 31);
    layoutIds.put(R.layout.fragment_email_verification_required, 32);
    layoutIds.put(R.layout.fragment_empty_page, 33);
    layoutIds.put(R.layout.fragment_favorite_channel_list_form, 34);
    layoutIds.put(R.layout.fragment_favorite_channel_list_image_selection, 35);
    layoutIds.put(R.layout.fragment_filtered_grid, 36);
    layoutIds.put(R.layout.fragment_forgot_password, 37);
    layoutIds.put(R.layout.fragment_home, 38);
    layoutIds.put(R.layout.fragment_image_selection, 39);
    layoutIds.put(R.layout.fragment_interests, 40);
    layoutIds.put(R.layout.fragment_language_select, 41);
    layoutIds.put(R.layout.fragment_limit_reached, 42);
    layoutIds.put(R.layout.fragment_livestream_details, 43);
    layoutIds.put(R.layout.fragment_login_email, 44);
    layoutIds.put(R.layout.fragment_login_menu, 45);
    layoutIds.put(R.layout.fragment_login_password, 46);
    layoutIds.put(R.layout.fragment_merge_accounts, 47);
    layoutIds.put(R.layout.fragment_movie_details, 48);
    layoutIds.put(R.layout.fragment_movie_details_end, 49);
    layoutIds.put(R.layout.fragment_movies, 50);
    layoutIds.put(R.layout.fragment_notification_list, 51);
    layoutIds.put(R.layout.fragment_pack_subscription, 52);
    layoutIds.put(R.layout.fragment_page, 53);
    layoutIds.put(R.layout.fragment_page_wrapper, 54);
    layoutIds.put(R.layout.fragment_password_update_current_password, 55);
    layoutIds.put(R.layout.fragment_player_control, 56);
    layoutIds.put(R.layout.fragment_playlist_details, 57);
    layoutIds.put(R.layout.fragment_playlist_details_end, 58);
    layoutIds.put(R.layout.fragment_profile, 59);
    layoutIds.put(R.layout.fragment_profile_edit, 60);
    layoutIds.put(R.layout.fragment_profile_switch, 61);
    layoutIds.put(R.layout.fragment_program_details, 62);
    layoutIds.put(R.layout.fragment_program_list, 63);
    layoutIds.put(R.layout.fragment_recording_list, 64);
    layoutIds.put(R.layout.fragment_register_email, 65);
    layoutIds.put(R.layout.fragment_register_password, 66);
    layoutIds.put(R.layout.fragment_reminder_list, 67);
    layoutIds.put(R.layout.fragment_search, 68);
    layoutIds.put(R.layout.fragment_section_grid, 69);
    layoutIds.put(R.layout.fragment_series_details, 70);
    layoutIds.put(R.layout.fragment_series_details_end, 71);
    layoutIds.put(R.layout.fragment_settings, 72);
    layoutIds.put(R.layout.fragment_single_page, 73);
    layoutIds.put(R.layout.fragment_social_profile_status, 74);
    layoutIds.put(R.layout.fragment_tech_support, 75);
    layoutIds.put(R.layout.fragment_temporary_login_menu, 76);
    layoutIds.put(R.layout.fragment_text, 77);
    layoutIds.put(R.layout.fragment_tv_calendar, 78);
    layoutIds.put(R.layout.fragment_tv_channel_list, 79);
    layoutIds.put(R.layout.fragment_tv_subscription_status, 80);
    layoutIds.put(R.layout.fragment_tv_subscriptions, 81);
    layoutIds.put(R.layout.fragment_unauthorized_profile, 82);
    layoutIds.put(R.layout.fragment_update_available, 83);
    layoutIds.put(R.layout.fragment_vod_details, 84);
    layoutIds.put(R.layout.fragment_vod_details_end, 85);
    layoutIds.put(R.layout.fragment_welcome, 86);
    layoutIds.put(R.layout.layout_seek_indicator, 87);
    layoutIds.put(R.layout.layout_video_details_toolbar, 88);
    layoutIds.put(R.layout.pager_item, 89);
    layoutIds.put(R.layout.pager_item_content, 90);
    // Numbers 91–115 cover the rv_ layouts. Of these, 91–100 go through the switch in
    // getDataBinder, and 101 onward go through getBindingForTag. The split point is therefore a
    // number, not a name prefix.
    layoutIds.put(R.layout.rv_header_item, 91);
    layoutIds.put(R.layout.rv_header_item_favorite_all_channels, 92);
    layoutIds.put(R.layout.rv_item_acceptance, 93);
    layoutIds.put(R.layout.rv_item_content, 94);
    layoutIds.put(R.layout.rv_item_content_wide, 95);
    layoutIds.put(R.layout.rv_item_favorite_channel_list_channel, 96);
    layoutIds.put(R.layout.rv_item_grid_content, 97);
    layoutIds.put(R.layout.rv_item_group_label, 98);
    layoutIds.put(R.layout.rv_item_image_selection_list_image, 99);
    layoutIds.put(R.layout.rv_item_interest, 100);
    // rv_item_list_item is the first entry past the 100 boundary, so it is the first layout
    // reached through the default branch instead of a direct case.
    layoutIds.put(R.layout.rv_item_list_item, 101);
    layoutIds.put(R.layout.rv_item_list_title, 102);
    layoutIds.put(R.layout.rv_item_notification, 103);
    layoutIds.put(R.layout.rv_item_profile, 104);
    layoutIds.put(R.layout.rv_item_profiles_list_title, 105);
    layoutIds.put(R.layout.rv_item_reminder, 106);
    layoutIds.put(R.layout.rv_item_search_term, 107);
    layoutIds.put(R.layout.rv_item_settings_cell, 108);
    layoutIds.put(R.layout.rv_item_social_profile_status_box, 109);
    layoutIds.put(R.layout.rv_item_tag, 110);
    layoutIds.put(R.layout.rv_item_tv_channel, 111);
    layoutIds.put(R.layout.rv_item_tv_channel_horizontal, 112);
    layoutIds.put(R.layout.rv_item_tv_pack, 113);
    layoutIds.put(R.layout.rv_item_tv_pack_required, 114);
    layoutIds.put(R.layout.rv_item_tv_program, 115);
    layoutIds.put(R.layout.section_algorithm_slider, 116);
    layoutIds.put(R.layout.section_algorythm, 117);
    layoutIds.put(R.layout.section_description, 118);
    layoutIds.put(R.layout.section_menu, 119);
    layoutIds.put(R.layout.section_no_content, 120);
    layoutIds.put(R.layout.section_promotion_slider, 121);
    layoutIds.put(R.layout.section_tag_row, 122);
    layoutIds.put(R.layout.section_title, 123);
    layoutIds.put(R.layout.section_tv_pack_logo, 124);
    layoutIds.put(R.layout.show_more_card, 125);
    layoutIds.put(R.layout.toolbar, 126);
    layoutIds.put(R.layout.view_calendar_button, 127);
    layoutIds.put(R.layout.view_child_playlist_section, 128);
    layoutIds.put(R.layout.view_content_action, 129);
    layoutIds.put(R.layout.view_content_action_bar, 130);
    // view_content_progress, view_seek_triangles (143) and view_tap_overlay (145) are the only
    // numbers that both the View and the View[] overloads handle. Their binding classes are always
    // constructed with a View array.
    layoutIds.put(R.layout.view_content_progress, 131);
    layoutIds.put(R.layout.view_count_indicator, 132);
    layoutIds.put(R.layout.view_countdown, 133);
    layoutIds.put(R.layout.view_expandable_text, 134);
    layoutIds.put(R.layout.view_limit_reached_countdown, 135);
    layoutIds.put(R.layout.view_menu_item, 136);
    layoutIds.put(R.layout.view_new_pack_added, 137);
    layoutIds.put(R.layout.view_no_connection, 138);
    layoutIds.put(R.layout.view_player_item_view, 139);
    layoutIds.put(R.layout.view_player_progress, 140);
    layoutIds.put(R.layout.view_profiles_list_item, 141);
    layoutIds.put(R.layout.view_promotion, 142);
    layoutIds.put(R.layout.view_seek_triangles, 143);
    layoutIds.put(R.layout.view_stream_content_item, 144);
    // 145 is the highest local number. It equals both the SparseIntArray capacity and the HashMap
    // capacity used for the two lookup tables.
    layoutIds.put(R.layout.view_tap_overlay, 145);
  }

  /**
   * Resolves the binding for one inflated root view. layoutId is mapped through layoutIds. A
   * result of 0 means the resource is not in this module's table, and null is returned. Otherwise
   * the root must carry a tag, and the switch checks it. Example: R.layout.fragment_home gives 38;
   * the tag "layout/fragment_home_0" matches; a ToolbarFrameBindingImpl is built on component and
   * view. If a caller passes a view inflated from another layout, its tag differs and the matching
   * case throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A non-positive value can come only from the SparseIntArray default of 0 for an unknown id,
    // since every stored value lies between 1 and 145.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, because every branch compares it. A root inflated
      // without a tag fails here with a plain RuntimeException, before any layout-specific check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the "_0" variant of its own layout name. Any
      // other tag makes it throw IllegalArgumentException naming the layout and the received tag.
      // A root of one layout passed with another layout's id therefore fails instead of being
      // bound to the wrong class.
      switch(localizedLayoutId) {
        // activity_login builds LoginNavBinding. Here, as in many cases below, the binding's class
        // name does not follow the layout name. Within this file the case body is the only link
        // between a layout and its binding class.
        case  1: {
          // The literal comes first in equals, so a tag of any non-String type, such as an
          // Integer, simply compares false and falls through to the throw.
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginNavBinding(component, view);
          }
          // The message concatenates the tag, so its toString appears in the text. For example, a
          // root tagged "layout/activity_main_0" passed with activity_login's id reports that
          // string in the exception.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_main builds MainBinding. Like every case, it hands the caller's component to
        // the constructor unchanged. The mapper itself never creates or replaces a
        // DataBindingComponent.
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Cases 3 to 5 cover the remaining activity_ layouts: activity_player builds
        // PlayerViewBinding, activity_scan builds BarcodeScannerBinding2, and activity_splash
        // builds AppStatusBinding.
        case  3: {
          if ("layout/activity_player_0".equals(tag)) {
            return new PlayerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new BarcodeScannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new AppStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // calendar_day builds CalendarDayItemBinding. It is distinct from view_calendar_button
        // (127), which builds DateTileBinding, and from fragment_tv_calendar (78), which builds
        // CalendarBinding2.
        case  6: {
          if ("layout/calendar_day_0".equals(tag)) {
            return new CalendarDayItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_day is invalid. Received: " + tag);
        }
        // content_action (7) and view_content_action (129) are separate layouts with separate
        // bindings: ContentActionItemBinding here and ContentActionBinding2 in getBindingForTag.
        // Their tags differ only by the "view_" prefix, and passing one layout's root with the
        // other's id throws.
        case  7: {
          if ("layout/content_action_0".equals(tag)) {
            return new ContentActionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_action is invalid. Received: " + tag);
        }
        // content_with_description builds ContentItemBinding5. Several ContentItemBinding variants
        // (2, 3, 4, 5 and 7) each belong to a different layout, so the number suffix picks a
        // layout, not a version.
        case  8: {
          if ("layout/content_with_description_0".equals(tag)) {
            return new ContentItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for content_with_description is invalid. Received: " + tag);
        }
        // dialog_fragment_acceptances builds ConfirmDialogBindingImpl, whereas
        // fragment_acceptances (19) builds AcceptancesBinding. The two acceptance layouts do not
        // share a binding class.
        case  9: {
          if ("layout/dialog_fragment_acceptances_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_acceptances is invalid. Received: " + tag);
        }
        // The tag literal must repeat the resource name character for character, here
        // dialog_fragment_acces_rights_error. The sKeys entry for the same layout must do the
        // same, or getLayoutId and this case would stop matching the same root.
        case  10: {
          if ("layout/dialog_fragment_acces_rights_error_0".equals(tag)) {
            return new PromoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_acces_rights_error is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_fragment_confirmation_0".equals(tag)) {
            return new ConfirmationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_confirmation is invalid. Received: " + tag);
        }
        // The error and informative dialogs, 12 and 13, build TitleDescriptionBinding and
        // TitleDescriptionButtonBinding respectively. Each keeps its own tag, so a root from one
        // is rejected by the other.
        case  12: {
          if ("layout/dialog_fragment_error_0".equals(tag)) {
            return new TitleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_error is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_fragment_informative_0".equals(tag)) {
            return new TitleDescriptionButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_informative is invalid. Received: " + tag);
        }
        // dialog_fragment_pip_error builds PasswordDialogBinding. The class choice is fixed here
        // and nowhere else in this mapper.
        case  14: {
          if ("layout/dialog_fragment_pip_error_0".equals(tag)) {
            return new PasswordDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_pip_error is invalid. Received: " + tag);
        }
        // The season-select dialog builds SeasonsBinding, and the two-option dialog (16) builds
        // OptionsBinding.
        case  15: {
          if ("layout/dialog_fragment_season_select_0".equals(tag)) {
            return new SeasonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_season_select is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_fragment_two_option_choice_0".equals(tag)) {
            return new OptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_two_option_choice is invalid. Received: " + tag);
        }
        // UnlinkTvDialogBinding is imported from the databinding package rather than
        // app.databinding. The switch constructs classes from both packages in exactly the same
        // way, since it only needs each to be a ViewDataBinding with a (component, view)
        // constructor.
        case  17: {
          if ("layout/dialog_fragment_unlink_tv_0".equals(tag)) {
            return new UnlinkTvDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_unlink_tv is invalid. Received: " + tag);
        }
        // dialog_login builds WebViewBinding, the only dialog_ layout outside the dialog_fragment_
        // group.
        case  18: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_acceptances_0".equals(tag)) {
            return new AcceptancesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acceptances is invalid. Received: " + tag);
        }
        // The two API failure screens differ: fragment_api_error builds SwipeRefreshPageBinding,
        // and fragment_api_unreachable (21) builds ToolbarScreenBinding.
        case  20: {
          if ("layout/fragment_api_error_0".equals(tag)) {
            return new SwipeRefreshPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_api_error is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_api_unreachable_0".equals(tag)) {
            return new ToolbarScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_api_unreachable is invalid. Received: " + tag);
        }
        // fragment_authorized_profile builds ProfileHeaderBinding, while its counterpart
        // fragment_unauthorized_profile (82) builds UnauthorizedBinding.
        case  22: {
          if ("layout/fragment_authorized_profile_0".equals(tag)) {
            return new ProfileHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorized_profile is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_bottom_nav_0".equals(tag)) {
            return new BottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_nav is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_calendar_section_0".equals(tag)) {
            return new FragmentCalendarSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_section is invalid. Received: " + tag);
        }
        // fragment_category_filter builds ToolbarListBinding4, whereas fragment_tech_support (75)
        // builds ToolbarListBindingImpl. The two toolbar-list layouts therefore map to different
        // classes.
        case  25: {
          if ("layout/fragment_category_filter_0".equals(tag)) {
            return new ToolbarListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_filter is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_confirm_password_0".equals(tag)) {
            return new ConfirmPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_password is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_content_actions_0".equals(tag)) {
            return new FragmentContentActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_actions is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_device_info_0".equals(tag)) {
            return new RemoveDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_devices_list_0".equals(tag)) {
            return new DevicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices_list is invalid. Received: " + tag);
        }
        // fragment_email_update builds EmailInputBinding, and fragment_login_email (44) builds
        // EmailInputBinding2. The two email screens are told apart only by local number and tag.
        case  30: {
          if ("layout/fragment_email_update_0".equals(tag)) {
            return new EmailInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_update is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_email_update_confirmation_0".equals(tag)) {
            return new ToolbarEmailConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_update_confirmation is invalid. Received: " + tag);
        }
        // fragment_email_verification_required builds ConfirmationBinding, which is a different
        // class from ConfirmationDialogBinding in case 11.
        case  32: {
          if ("layout/fragment_email_verification_required_0".equals(tag)) {
            return new ConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verification_required is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_empty_page_0".equals(tag)) {
            return new EmptyPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_page is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_favorite_channel_list_form_0".equals(tag)) {
            return new FavoriteChannelListFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_channel_list_form is invalid. Received: " + tag);
        }
        // The favorite-channel image-selection screen builds ListPageBinding, while the general
        // fragment_image_selection (39) builds ImagesBinding.
        case  35: {
          if ("layout/fragment_favorite_channel_list_image_selection_0".equals(tag)) {
            return new ListPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_channel_list_image_selection is invalid. Received: " + tag);
        }
        // fragment_filtered_grid builds EmptyGridBinding2, and fragment_section_grid (69) builds
        // EmptyGridBinding.
        case  36: {
          if ("layout/fragment_filtered_grid_0".equals(tag)) {
            return new EmptyGridBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filtered_grid is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        // fragment_home builds ToolbarFrameBindingImpl, one of several classes here whose names
        // end in Impl. The suffix makes no difference to dispatch.
        case  38: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new ToolbarFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_image_selection_0".equals(tag)) {
            return new ImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_selection is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_interests_0".equals(tag)) {
            return new FragmentInterestsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interests is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_language_select_0".equals(tag)) {
            return new LanguagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_select is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_limit_reached_0".equals(tag)) {
            return new LimitReachedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limit_reached is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_livestream_details_0".equals(tag)) {
            return new LiveStreamBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livestream_details is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_login_email_0".equals(tag)) {
            return new EmailInputBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
        }
        // fragment_login_menu builds LoginBinding, while fragment_temporary_login_menu (76) builds
        // LoginBinding3. The two login menus never share a binding.
        case  45: {
          if ("layout/fragment_login_menu_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_menu is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_login_password_0".equals(tag)) {
            return new PasswordEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_merge_accounts_0".equals(tag)) {
            return new MergeAccountsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merge_accounts is invalid. Received: " + tag);
        }
        // Each details screen has a base layout and an _end layout with distinct bindings. Movie
        // details (48, 49) build VideoDetailsBinding6 and 7, playlist (57, 58) build
        // PlaylistDetailsBinding2 and VideoDetailsHeaderBinding, series (70, 71) build
        // VideoDetailsBindingImpl and VideoDetailsAltBinding, and vod (84, 85) build
        // VideoDetailsBinding3 and 4.
        case  48: {
          if ("layout/fragment_movie_details_0".equals(tag)) {
            return new VideoDetailsBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_details is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_movie_details_end_0".equals(tag)) {
            return new VideoDetailsBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_details_end is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_movies_0".equals(tag)) {
            return new PageContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movies is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new ContentListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_pack_subscription_0".equals(tag)) {
            return new TvPackDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pack_subscription is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_page_0".equals(tag)) {
            return new FragmentPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        // PageWrapperBinding, like ContentWideItemBinding and StreamContentItemBinding, comes from
        // the databinding package, yet it is dispatched no differently from the app.databinding
        // classes.
        case  54: {
          if ("layout/fragment_page_wrapper_0".equals(tag)) {
            return new PageWrapperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_wrapper is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_password_update_current_password_0".equals(tag)) {
            return new CurrentPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_update_current_password is invalid. Received: " + tag);
        }
        // fragment_player_control builds PlayerControlsBinding2. The player's smaller views, such
        // as seek indicators, progress and tap overlay, have numbers of their own further down.
        case  56: {
          if ("layout/fragment_player_control_0".equals(tag)) {
            return new PlayerControlsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_control is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_playlist_details_0".equals(tag)) {
            return new PlaylistDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_details is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_playlist_details_end_0".equals(tag)) {
            return new VideoDetailsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_details_end is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/fragment_profile_edit_0".equals(tag)) {
            return new ProfileEditFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_profile_switch_0".equals(tag)) {
            return new ProfileSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_switch is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_program_details_0".equals(tag)) {
            return new ProgramDetailsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_details is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/fragment_program_list_0".equals(tag)) {
            return new ProgramsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_list is invalid. Received: " + tag);
        }
        // fragment_recording_list builds ContentListBinding, whereas fragment_notification_list
        // (51) builds ContentListBinding2.
        case  64: {
          if ("layout/fragment_recording_list_0".equals(tag)) {
            return new ContentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recording_list is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/fragment_register_email_0".equals(tag)) {
            return new EmailConnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_email is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/fragment_register_password_0".equals(tag)) {
            return new PasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_password is invalid. Received: " + tag);
        }
        // fragment_reminder_list builds ContentEmptyPageBinding. The individual reminder rows,
        // rv_item_reminder (106), build ContentCardBinding4 instead.
        case  67: {
          if ("layout/fragment_reminder_list_0".equals(tag)) {
            return new ContentEmptyPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder_list is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/fragment_section_grid_0".equals(tag)) {
            return new EmptyGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_section_grid is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/fragment_series_details_0".equals(tag)) {
            return new VideoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_details is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/fragment_series_details_end_0".equals(tag)) {
            return new VideoDetailsAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_details_end is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // fragment_single_page builds ContinueWatchingAction. Although its name lacks "Binding",
        // it is returned as a ViewDataBinding, so it must extend that type for this line to
        // compile.
        case  73: {
          if ("layout/fragment_single_page_0".equals(tag)) {
            return new ContinueWatchingAction(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_page is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/fragment_social_profile_status_0".equals(tag)) {
            return new AccountsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_profile_status is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/fragment_tech_support_0".equals(tag)) {
            return new ToolbarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech_support is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/fragment_temporary_login_menu_0".equals(tag)) {
            return new LoginBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temporary_login_menu is invalid. Received: " + tag);
        }
        // fragment_text builds TextBinding, and so does rv_item_group_label (98). The class is
        // shared, but each layout still has its own tag and number, so neither case accepts the
        // other's root.
        case  77: {
          if ("layout/fragment_text_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
        }
        // fragment_tv_calendar builds CalendarBinding2, and its nested fragment_calendar_section
        // (24) builds FragmentCalendarSectionBinding.
        case  78: {
          if ("layout/fragment_tv_calendar_0".equals(tag)) {
            return new CalendarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_calendar is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/fragment_tv_channel_list_0".equals(tag)) {
            return new SwipeContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_channel_list is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/fragment_tv_subscription_status_0".equals(tag)) {
            return new FragmentTvSubscriptionStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_subscription_status is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/fragment_tv_subscriptions_0".equals(tag)) {
            return new TvSubscriptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_subscriptions is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/fragment_unauthorized_profile_0".equals(tag)) {
            return new UnauthorizedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unauthorized_profile is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/fragment_update_available_0".equals(tag)) {
            return new AppUpdateBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_available is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/fragment_vod_details_0".equals(tag)) {
            return new VideoDetailsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod_details is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/fragment_vod_details_end_0".equals(tag)) {
            return new VideoDetailsBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod_details_end is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // layout_seek_indicator builds SeekTriangleBinding2 through a single view. The similarly
        // named view_seek_triangles (143) instead builds IconGroupBinding from a View array.
        case  87: {
          if ("layout/layout_seek_indicator_0".equals(tag)) {
            return new SeekTriangleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_seek_indicator is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/layout_video_details_toolbar_0".equals(tag)) {
            return new ToolbarBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_details_toolbar is invalid. Received: " + tag);
        }
        // pager_item builds LogoInfoBindingImpl, and pager_item_content (90) builds
        // ContentItemBinding7.
        case  89: {
          if ("layout/pager_item_0".equals(tag)) {
            return new LogoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/pager_item_content_0".equals(tag)) {
            return new ContentItemBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_content is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/rv_header_item_0".equals(tag)) {
            return new HeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_header_item is invalid. Received: " + tag);
        }
        // rv_header_item_favorite_all_channels builds ImageContainerBinding. The plain
        // rv_header_item (91) builds HeaderItemBinding.
        case  92: {
          if ("layout/rv_header_item_favorite_all_channels_0".equals(tag)) {
            return new ImageContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_header_item_favorite_all_channels is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/rv_item_acceptance_0".equals(tag)) {
            return new AcceptanceItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_acceptance is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/rv_item_content_0".equals(tag)) {
            return new ContentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_content is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/rv_item_content_wide_0".equals(tag)) {
            return new ContentWideItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_content_wide is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/rv_item_favorite_channel_list_channel_0".equals(tag)) {
            return new ChannelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_favorite_channel_list_channel is invalid. Received: " + tag);
        }
        // rv_item_grid_content builds ContentItemBinding2, whereas rv_item_content (94) builds
        // ContentCardBinding and rv_item_content_wide (95) builds ContentWideItemBinding.
        case  97: {
          if ("layout/rv_item_grid_content_0".equals(tag)) {
            return new ContentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_grid_content is invalid. Received: " + tag);
        }
        // rv_item_group_label shares TextBinding with fragment_text (77). Only the tag string
        // separates the two cases.
        case  98: {
          if ("layout/rv_item_group_label_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_group_label is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/rv_item_image_selection_list_image_0".equals(tag)) {
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_image_selection_list_image is invalid. Received: " + tag);
        }
        // rv_item_interest, number 100, is the last case handled in this switch. Every higher
        // number continues in getBindingForTag.
        case  100: {
          if ("layout/rv_item_interest_0".equals(tag)) {
            return new InterestItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_interest is invalid. Received: " + tag);
        }
        // The local number and the tag that is already known to be non-null are passed on, so
        // getBindingForTag skips both the layoutIds lookup and the null-tag check.
        default:
          // layouts from 101 on are resolved by the helper below
          return getBindingForTag(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when layoutId is absent from layoutIds. Here null means this mapper has no
    // entry for the layout, whereas the exceptions above mean the layout is known but the view
    // does not match it.
    return null;
  }

  /**
   * Lists two further mappers: the data-binding library's base-adapters mapper and the
   * lv.lmt.straume.common module's mapper. Each call creates fresh instances of both. The list's
   * initial capacity of 2 matches the two adds exactly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lv.lmt.straume.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding whose root spans several views, checking only the tag of views[0]. Only local
   * numbers 131, 143 and 145 have cases here. Any other known layout falls out of the switch and
   * returns null; for example, R.layout.fragment_home maps to 38 but has no case. Example:
   * R.layout.view_tap_overlay gives 145; views[0] is tagged "layout/view_tap_overlay_0";
   * TapSeekBinding2 is built over the whole array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Later entries in the array go to the constructor
      // without any tag check in this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // ContentProgressBinding is also built by getBindingForTag case 131, from a single view
        // wrapped in a one-element array. Both overloads therefore hand it a View[].
        case  131: {
          if ("layout/view_content_progress_0".equals(tag)) {
            return new ContentProgressBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_content_progress is invalid. Received: " + tag);
        }
        // IconGroupBinding for view_seek_triangles likewise receives the array directly here, and
        // a wrapped single view in getBindingForTag case 143.
        case  143: {
          if ("layout/view_seek_triangles_0".equals(tag)) {
            return new IconGroupBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_seek_triangles is invalid. Received: " + tag);
        }
        // TapSeekBinding2 completes the three array-taking bindings. Any other local number ends
        // the switch without a match.
        case  145: {
          if ("layout/view_tap_overlay_0".equals(tag)) {
            return new TapSeekBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_tap_overlay is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for resource ids missing from layoutIds and for known layouts that have no
    // array case, so null does not distinguish those two situations.
    return null;
  }

  /** Resolves a root tag "layout/<name>_0" to its layout resource id; 0 for a tag of no layout here. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag. Callers cannot tell the two apart
    // from the result.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the 145-entry map is built
    // on the first tag lookup rather than when the mapper loads. A missing key yields a null
    // Integer, which is turned into 0 instead of being unboxed. Example: "layout/toolbar_0"
    // returns R.layout.toolbar, while "layout/toolbar_1" returns 0 because only "_0" keys are
    // stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only the BR._all id has a name here, "_all". Every other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == lv.lmt.lmtapplication.BR._all ? "_all" : null;
  }

  /**
   * Holds the reverse table from tag to resource id. It repeats the layout list of layoutIds but
   * is keyed by tag string instead of resource id, so both static blocks must list the same
   * layouts for lookups in either direction to agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 145 makes the HashMap allocate 256 buckets with a resize threshold of
     * 192 under the default 0.75 load factor, so the 145 puts never trigger a rehash.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(145);

    static {
      // Each key is "layout/" plus the resource name plus "_0". That is the same literal the
      // matching switch case compares. A key here without a case, or a case without a key, would
      // make getLayoutId and getDataBinder disagree about one layout.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/calendar_day_0", R.layout.calendar_day);
      sKeys.put("layout/content_action_0", R.layout.content_action);
      sKeys.put("layout/content_with_description_0", R.layout.content_with_description);
      sKeys.put("layout/dialog_fragment_acceptances_0", R.layout.dialog_fragment_acceptances);
      sKeys.put("layout/dialog_fragment_acces_rights_error_0", R.layout.dialog_fragment_acces_rights_error);
      sKeys.put("layout/dialog_fragment_confirmation_0", R.layout.dialog_fragment_confirmation);
      sKeys.put("layout/dialog_fragment_error_0", R.layout.dialog_fragment_error);
      sKeys.put("layout/dialog_fragment_informative_0", R.layout.dialog_fragment_informative);
      sKeys.put("layout/dialog_fragment_pip_error_0", R.layout.dialog_fragment_pip_error);
      sKeys.put("layout/dialog_fragment_season_select_0", R.layout.dialog_fragment_season_select);
      sKeys.put("layout/dialog_fragment_two_option_choice_0", R.layout.dialog_fragment_two_option_choice);
      sKeys.put("layout/dialog_fragment_unlink_tv_0", R.layout.dialog_fragment_unlink_tv);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/fragment_acceptances_0", R.layout.fragment_acceptances);
      sKeys.put("layout/fragment_api_error_0", R.layout.fragment_api_error);
      sKeys.put("layout/fragment_api_unreachable_0", R.layout.fragment_api_unreachable);
      sKeys.put("layout/fragment_authorized_profile_0", R.layout.fragment_authorized_profile);
      sKeys.put("layout/fragment_bottom_nav_0", R.layout.fragment_bottom_nav);
      sKeys.put("layout/fragment_calendar_section_0", R.layout.fragment_calendar_section);
      sKeys.put("layout/fragment_category_filter_0", R.layout.fragment_category_filter);
      sKeys.put("layout/fragment_confirm_password_0", R.layout.fragment_confirm_password);
      sKeys.put("layout/fragment_content_actions_0", R.layout.fragment_content_actions);
      sKeys.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
      sKeys.put("layout/fragment_devices_list_0", R.layout.fragment_devices_list);
      sKeys.put("layout/fragment_email_update_0", R.layout.fragment_email_update);
      sKeys.put("layout/fragment_email_update_confirmation_0", R.layout.fragment_email_update_confirmation);
      sKeys.put("layout/fragment_email_verification_required_0", R.layout.fragment_email_verification_required);
      sKeys.put("layout/fragment_empty_page_0", R.layout.fragment_empty_page);
      sKeys.put("layout/fragment_favorite_channel_list_form_0", R.layout.fragment_favorite_channel_list_form);
      sKeys.put("layout/fragment_favorite_channel_list_image_selection_0", R.layout.fragment_favorite_channel_list_image_selection);
      sKeys.put("layout/fragment_filtered_grid_0", R.layout.fragment_filtered_grid);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_image_selection_0", R.layout.fragment_image_selection);
      sKeys.put("layout/fragment_interests_0", R.layout.fragment_interests);
      sKeys.put("layout/fragment_language_select_0", R.layout.fragment_language_select);
      sKeys.put("layout/fragment_limit_reached_0", R.layout.fragment_limit_reached);
      sKeys.put("layout/fragment_livestream_details_0", R.layout.fragment_livestream_details);
      sKeys.put("layout/fragment_login_email_0", R.layout.fragment_login_email);
      sKeys.put("layout/fragment_login_menu_0", R.layout.fragment_login_menu);
      sKeys.put("layout/fragment_login_password_0", R.layout.fragment_login_password);
      sKeys.put("layout/fragment_merge_accounts_0", R.layout.fragment_merge_accounts);
      sKeys.put("layout/fragment_movie_details_0", R.layout.fragment_movie_details);
      sKeys.put("layout/fragment_movie_details_end_0", R.layout.fragment_movie_details_end);
      sKeys.put("layout/fragment_movies_0", R.layout.fragment_movies);
      sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_pack_subscription_0", R.layout.fragment_pack_subscription);
      sKeys.put("layout/fragment_page_0", R.layout.fragment_page);
      sKeys.put("layout/fragment_page_wrapper_0", R.layout.fragment_page_wrapper);
      sKeys.put("layout/fragment_password_update_current_password_0", R.layout.fragment_password_update_current_password);
      sKeys.put("layout/fragment_player_control_0", R.layout.fragment_player_control);
      sKeys.put("layout/fragment_playlist_details_0", R.layout.fragment_playlist_details);
      sKeys.put("layout/fragment_playlist_details_end_0", R.layout.fragment_playlist_details_end);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_edit_0", R.layout.fragment_profile_edit);
      sKeys.put("layout/fragment_profile_switch_0", R.layout.fragment_profile_switch);
      sKeys.put("layout/fragment_program_details_0", R.layout.fragment_program_details);
      sKeys.put("layout/fragment_program_list_0", R.layout.fragment_program_list);
      sKeys.put("layout/fragment_recording_list_0", R.layout.fragment_recording_list);
      sKeys.put("layout/fragment_register_email_0", R.layout.fragment_register_email);
      sKeys.put("layout/fragment_register_password_0", R.layout.fragment_register_password);
      sKeys.put("layout/fragment_reminder_list_0", R.layout.fragment_reminder_list);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_section_grid_0", R.layout.fragment_section_grid);
      sKeys.put("layout/fragment_series_details_0", R.layout.fragment_series_details);
      sKeys.put("layout/fragment_series_details_end_0", R.layout.fragment_series_details_end);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_single_page_0", R.layout.fragment_single_page);
      sKeys.put("layout/fragment_social_profile_status_0", R.layout.fragment_social_profile_status);
      sKeys.put("layout/fragment_tech_support_0", R.layout.fragment_tech_support);
      sKeys.put("layout/fragment_temporary_login_menu_0", R.layout.fragment_temporary_login_menu);
      sKeys.put("layout/fragment_text_0", R.layout.fragment_text);
      sKeys.put("layout/fragment_tv_calendar_0", R.layout.fragment_tv_calendar);
      sKeys.put("layout/fragment_tv_channel_list_0", R.layout.fragment_tv_channel_list);
      sKeys.put("layout/fragment_tv_subscription_status_0", R.layout.fragment_tv_subscription_status);
      sKeys.put("layout/fragment_tv_subscriptions_0", R.layout.fragment_tv_subscriptions);
      sKeys.put("layout/fragment_unauthorized_profile_0", R.layout.fragment_unauthorized_profile);
      sKeys.put("layout/fragment_update_available_0", R.layout.fragment_update_available);
      sKeys.put("layout/fragment_vod_details_0", R.layout.fragment_vod_details);
      sKeys.put("layout/fragment_vod_details_end_0", R.layout.fragment_vod_details_end);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/layout_seek_indicator_0", R.layout.layout_seek_indicator);
      sKeys.put("layout/layout_video_details_toolbar_0", R.layout.layout_video_details_toolbar);
      sKeys.put("layout/pager_item_0", R.layout.pager_item);
      sKeys.put("layout/pager_item_content_0", R.layout.pager_item_content);
      sKeys.put("layout/rv_header_item_0", R.layout.rv_header_item);
      sKeys.put("layout/rv_header_item_favorite_all_channels_0", R.layout.rv_header_item_favorite_all_channels);
      sKeys.put("layout/rv_item_acceptance_0", R.layout.rv_item_acceptance);
      sKeys.put("layout/rv_item_content_0", R.layout.rv_item_content);
      sKeys.put("layout/rv_item_content_wide_0", R.layout.rv_item_content_wide);
      sKeys.put("layout/rv_item_favorite_channel_list_channel_0", R.layout.rv_item_favorite_channel_list_channel);
      sKeys.put("layout/rv_item_grid_content_0", R.layout.rv_item_grid_content);
      sKeys.put("layout/rv_item_group_label_0", R.layout.rv_item_group_label);
      sKeys.put("layout/rv_item_image_selection_list_image_0", R.layout.rv_item_image_selection_list_image);
      sKeys.put("layout/rv_item_interest_0", R.layout.rv_item_interest);
      // From rv_item_list_item on, the keys correspond to layouts resolved in getBindingForTag.
      // The map itself has no such split and stores all 145 entries together.
      sKeys.put("layout/rv_item_list_item_0", R.layout.rv_item_list_item);
      sKeys.put("layout/rv_item_list_title_0", R.layout.rv_item_list_title);
      sKeys.put("layout/rv_item_notification_0", R.layout.rv_item_notification);
      sKeys.put("layout/rv_item_profile_0", R.layout.rv_item_profile);
      sKeys.put("layout/rv_item_profiles_list_title_0", R.layout.rv_item_profiles_list_title);
      sKeys.put("layout/rv_item_reminder_0", R.layout.rv_item_reminder);
      sKeys.put("layout/rv_item_search_term_0", R.layout.rv_item_search_term);
      sKeys.put("layout/rv_item_settings_cell_0", R.layout.rv_item_settings_cell);
      sKeys.put("layout/rv_item_social_profile_status_box_0", R.layout.rv_item_social_profile_status_box);
      sKeys.put("layout/rv_item_tag_0", R.layout.rv_item_tag);
      sKeys.put("layout/rv_item_tv_channel_0", R.layout.rv_item_tv_channel);
      sKeys.put("layout/rv_item_tv_channel_horizontal_0", R.layout.rv_item_tv_channel_horizontal);
      sKeys.put("layout/rv_item_tv_pack_0", R.layout.rv_item_tv_pack);
      sKeys.put("layout/rv_item_tv_pack_required_0", R.layout.rv_item_tv_pack_required);
      sKeys.put("layout/rv_item_tv_program_0", R.layout.rv_item_tv_program);
      sKeys.put("layout/section_algorithm_slider_0", R.layout.section_algorithm_slider);
      sKeys.put("layout/section_algorythm_0", R.layout.section_algorythm);
      sKeys.put("layout/section_description_0", R.layout.section_description);
      sKeys.put("layout/section_menu_0", R.layout.section_menu);
      sKeys.put("layout/section_no_content_0", R.layout.section_no_content);
      sKeys.put("layout/section_promotion_slider_0", R.layout.section_promotion_slider);
      sKeys.put("layout/section_tag_row_0", R.layout.section_tag_row);
      sKeys.put("layout/section_title_0", R.layout.section_title);
      sKeys.put("layout/section_tv_pack_logo_0", R.layout.section_tv_pack_logo);
      sKeys.put("layout/show_more_card_0", R.layout.show_more_card);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/view_calendar_button_0", R.layout.view_calendar_button);
      sKeys.put("layout/view_child_playlist_section_0", R.layout.view_child_playlist_section);
      sKeys.put("layout/view_content_action_0", R.layout.view_content_action);
      sKeys.put("layout/view_content_action_bar_0", R.layout.view_content_action_bar);
      sKeys.put("layout/view_content_progress_0", R.layout.view_content_progress);
      sKeys.put("layout/view_count_indicator_0", R.layout.view_count_indicator);
      sKeys.put("layout/view_countdown_0", R.layout.view_countdown);
      sKeys.put("layout/view_expandable_text_0", R.layout.view_expandable_text);
      sKeys.put("layout/view_limit_reached_countdown_0", R.layout.view_limit_reached_countdown);
      sKeys.put("layout/view_menu_item_0", R.layout.view_menu_item);
      sKeys.put("layout/view_new_pack_added_0", R.layout.view_new_pack_added);
      sKeys.put("layout/view_no_connection_0", R.layout.view_no_connection);
      sKeys.put("layout/view_player_item_view_0", R.layout.view_player_item_view);
      sKeys.put("layout/view_player_progress_0", R.layout.view_player_progress);
      sKeys.put("layout/view_profiles_list_item_0", R.layout.view_profiles_list_item);
      sKeys.put("layout/view_promotion_0", R.layout.view_promotion);
      sKeys.put("layout/view_seek_triangles_0", R.layout.view_seek_triangles);
      sKeys.put("layout/view_stream_content_item_0", R.layout.view_stream_content_item);
      // The last key, view_tap_overlay, matches local number 145, the last case in both
      // getBindingForTag and the View[] overload.
      sKeys.put("layout/view_tap_overlay_0", R.layout.view_tap_overlay);
    }
  }

  /**
   * This is the second half of single-view dispatch: the switch for local numbers 101 to 145,
   * reached from getDataBinder's default branch. It expects a number already produced by layoutIds
   * and a tag already checked for null. If called directly with a null tag, each equals compares
   * false, so it throws IllegalArgumentException with "Received: null" instead of the
   * RuntimeException from getDataBinder. Numbers outside 101–145, including 1–100, return null. It
   * is final, so subclasses cannot override it.
   */
  public final ViewDataBinding getBindingForTag(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      // rv_item_list_item builds ListItemBinding2, and rv_item_list_title (102) builds
      // ListItemBindingImpl. These are two classes for an item and its title row.
      case  101: {
        if ("layout/rv_item_list_item_0".equals(tag)) {
          return new ListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_list_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/rv_item_list_title_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_list_title is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/rv_item_notification_0".equals(tag)) {
          return new NotificationItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_notification is invalid. Received: " + tag);
      }
      // rv_item_profile builds ProfileItemBinding2, the same class that view_profiles_list_item
      // (141) builds. The shared class does not merge the two numbers, which still need their own
      // tags.
      case  104: {
        if ("layout/rv_item_profile_0".equals(tag)) {
          return new ProfileItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_profile is invalid. Received: " + tag);
      }
      // rv_item_profiles_list_title builds TitleTextBinding, separate from the section_title
      // layout (123), which builds TitleItemBinding.
      case  105: {
        if ("layout/rv_item_profiles_list_title_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_profiles_list_title is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/rv_item_reminder_0".equals(tag)) {
          return new ContentCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_reminder is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/rv_item_search_term_0".equals(tag)) {
          return new SearchTermBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_search_term is invalid. Received: " + tag);
      }
      // rv_item_settings_cell builds ArrowTitleBinding. The surrounding fragment_settings (72)
      // builds SettingsBinding in the first switch.
      case  108: {
        if ("layout/rv_item_settings_cell_0".equals(tag)) {
          return new ArrowTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_settings_cell is invalid. Received: " + tag);
      }
      // rv_item_social_profile_status_box builds SocialProfileStatusBoxBindingImpl, while its
      // screen fragment_social_profile_status (74) builds AccountsBinding.
      case  109: {
        if ("layout/rv_item_social_profile_status_box_0".equals(tag)) {
          return new SocialProfileStatusBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_social_profile_status_box is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/rv_item_tag_0".equals(tag)) {
          return new TagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tag is invalid. Received: " + tag);
      }
      // The vertical and horizontal channel rows, 111 and 112, build ContentItemBinding3 and
      // ContentItemBinding4. The orientation is therefore fixed by which layout was inflated.
      case  111: {
        if ("layout/rv_item_tv_channel_0".equals(tag)) {
          return new ContentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tv_channel is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/rv_item_tv_channel_horizontal_0".equals(tag)) {
          return new ContentItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tv_channel_horizontal is invalid. Received: " + tag);
      }
      // rv_item_tv_pack builds TvSubscriptionBinding2, while rv_item_tv_pack_required (114) builds
      // PriceCardBinding. The two pack rows do not share a class.
      case  113: {
        if ("layout/rv_item_tv_pack_0".equals(tag)) {
          return new TvSubscriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tv_pack is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/rv_item_tv_pack_required_0".equals(tag)) {
          return new PriceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tv_pack_required is invalid. Received: " + tag);
      }
      // rv_item_tv_program builds EpgItemBindingImpl, the row class for fragment_program_list
      // (63), which builds ProgramsBinding.
      case  115: {
        if ("layout/rv_item_tv_program_0".equals(tag)) {
          return new EpgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tv_program is invalid. Received: " + tag);
      }
      // The two algorithm sections are separate layouts: section_algorithm_slider builds
      // CarouselBinding, and section_algorythm (117) builds SectionBinding2. Each tag literal
      // repeats its resource name exactly as spelled.
      case  116: {
        if ("layout/section_algorithm_slider_0".equals(tag)) {
          return new CarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_algorithm_slider is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/section_algorythm_0".equals(tag)) {
          return new SectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for section_algorythm is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/section_description_0".equals(tag)) {
          return new DescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_description is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/section_menu_0".equals(tag)) {
          return new TitleMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_menu is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/section_no_content_0".equals(tag)) {
          return new SectionNoContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_no_content is invalid. Received: " + tag);
      }
      // section_promotion_slider builds CarouselPagerBinding. Its pages, view_promotion (142),
      // build PromotionItemBindingImpl.
      case  121: {
        if ("layout/section_promotion_slider_0".equals(tag)) {
          return new CarouselPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_promotion_slider is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/section_tag_row_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_tag_row is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/section_title_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/section_tv_pack_logo_0".equals(tag)) {
          return new TvPackLogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_tv_pack_logo is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/show_more_card_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_more_card is invalid. Received: " + tag);
      }
      // The layout named simply toolbar builds ActionToolbarBinding. Its tag is the shortest here,
      // "layout/toolbar_0".
      case  126: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ActionToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/view_calendar_button_0".equals(tag)) {
          return new DateTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_calendar_button is invalid. Received: " + tag);
      }
      // view_child_playlist_section builds SectionBinding, whereas section_algorythm (117) builds
      // SectionBinding2.
      case  128: {
        if ("layout/view_child_playlist_section_0".equals(tag)) {
          return new SectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_child_playlist_section is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/view_content_action_0".equals(tag)) {
          return new ContentActionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_action is invalid. Received: " + tag);
      }
      // view_content_action_bar builds SimpleLinearBindingImpl, while the single action
      // view_content_action (129) builds ContentActionBinding2.
      case  130: {
        if ("layout/view_content_action_bar_0".equals(tag)) {
          return new SimpleLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_action_bar is invalid. Received: " + tag);
      }
      // ContentProgressBinding is constructed only from a View[]. This case is how a single-root
      // inflation of view_content_progress reaches it.
      case  131: {
        if ("layout/view_content_progress_0".equals(tag)) {
          // Wrapping the lone view in a one-element array lets the array constructor serve this
          // path as well. Example: a root tagged "layout/view_content_progress_0" becomes new
          // View[]{view} of length 1, the same shape the View[] overload passes when it receives
          // one view.
          return new ContentProgressBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_content_progress is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/view_count_indicator_0".equals(tag)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_count_indicator is invalid. Received: " + tag);
      }
      // view_countdown builds CountdownBinding3, whereas view_limit_reached_countdown (135) builds
      // CountdownBinding2. The countdown for fragment_limit_reached (42) therefore uses a
      // different class from the general countdown.
      case  133: {
        if ("layout/view_countdown_0".equals(tag)) {
          return new CountdownBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_countdown is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/view_expandable_text_0".equals(tag)) {
          return new ExpandableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_expandable_text is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/view_limit_reached_countdown_0".equals(tag)) {
          return new CountdownBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_limit_reached_countdown is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/view_menu_item_0".equals(tag)) {
          return new MenuItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_item is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/view_new_pack_added_0".equals(tag)) {
          return new GreenBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_pack_added is invalid. Received: " + tag);
      }
      // view_no_connection builds NoConnectionBinding, from the databinding package. The API error
      // screens 20 and 21 use other classes.
      case  138: {
        if ("layout/view_no_connection_0".equals(tag)) {
          return new NoConnectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_connection is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/view_player_item_view_0".equals(tag)) {
          return new PlayerSettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_item_view is invalid. Received: " + tag);
      }
      // view_player_progress builds PlayerProgressBinding2, and view_player_item_view (139) builds
      // PlayerSettingsItemBinding.
      case  140: {
        if ("layout/view_player_progress_0".equals(tag)) {
          return new PlayerProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_progress is invalid. Received: " + tag);
      }
      // view_profiles_list_item reuses ProfileItemBinding2 from case 104.
      case  141: {
        if ("layout/view_profiles_list_item_0".equals(tag)) {
          return new ProfileItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profiles_list_item is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/view_promotion_0".equals(tag)) {
          return new PromotionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_promotion is invalid. Received: " + tag);
      }
      // IconGroupBinding for view_seek_triangles, like case 131, is given its single root wrapped
      // in a one-element array.
      case  143: {
        if ("layout/view_seek_triangles_0".equals(tag)) {
          return new IconGroupBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_seek_triangles is invalid. Received: " + tag);
      }
      // view_stream_content_item builds StreamContentItemBinding from a single view. It is not one
      // of the array-taking bindings, so it has no case in the View[] overload.
      case  144: {
        if ("layout/view_stream_content_item_0".equals(tag)) {
          return new StreamContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stream_content_item is invalid. Received: " + tag);
      }
      // TapSeekBinding2 is the third array-taking binding. Here it receives the single root
      // wrapped in an array of length 1.
      case  145: {
        if ("layout/view_tap_overlay_0".equals(tag)) {
          return new TapSeekBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_tap_overlay is invalid. Received: " + tag);
      }
    }
    // Reached for any number without a case here, which includes every number from 1 to 100 if
    // this method is called directly instead of through getDataBinder.
    return null;
  }
}
