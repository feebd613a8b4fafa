package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Fragments.find;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.data.ShadowFirebaseMessaging;
import app.databinding.VideoDetailsBinding2;
import app.ui.BaseContentDetailsFragment;
import app.ui.PageFragment;
import app.ui.TwoOptionDialogFragment;
import app.viewmodel.coroutines.VideoDetailsViewModel;

import event.Event;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ContentWatchSeconds;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

import testing.Finger;
import testing.Fragments;

/** Content opened from the Home tab shows its details from the stand-in, with a play button; the pack screen it sends a guest to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class ContentDetailsTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }


    private static MainActivity navigateFromHome(int id, String type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv) != null
                && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();
        waitUntil(() -> find(main.getSupportFragmentManager(), PageFragment.class) != null
                && find(main.getSupportFragmentManager(), PageFragment.class).adapter.getItemCount() > 0);

        // A content card of the home page navigates through the app status view model.
        find(main.getSupportFragmentManager(), PageFragment.class).getAppStatusViewModel()
                .navigate(new NavigationEvent(id, type, null, Section.Layout.VERTICAL, null, null));
        return main;
    }

    private static <T extends BaseContentDetailsFragment<?>> VideoDetailsBinding2 open(int id, String type, Class<T> screen) {
        MainActivity main = navigateFromHome(id, type);
        waitUntil(() -> find(main.getSupportFragmentManager(), screen) != null
                && find(main.getSupportFragmentManager(), screen).getView() != null
                && ((VideoDetailsBinding2) find(main.getSupportFragmentManager(), screen).getBinding()).titleText.length() > 0);
        return (VideoDetailsBinding2) find(main.getSupportFragmentManager(), screen).getBinding();
    }

    @Test
    public void aMovieOpensItsDetailsWithTitleAndPlayButton() {
        VideoDetailsBinding2 binding = open(200, "Movie", MovieDetailsFragment.class);
        assertEquals("The Long Road", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.playButton.getVisibility());
        assertTrue(binding.playButton.hasOnClickListeners());
        // A guest lacks the movie's TV pack: the restriction row says so in words.
        assertEquals("Subscribe to a TV pack that includes this content to watch it.", binding.restrictionText.getText().toString());
        // The column scrolls down to the recommendations' heading.
        android.widget.TextView heading = binding.getRoot().findViewById(R.id.recommendations_tv);
        View column = binding.getRoot().findViewById(R.id.container_nsv);
        column.scrollTo(0, heading.getTop());
        assertEquals("You may also like", heading.getText().toString());
        assertTrue(heading.getGlobalVisibleRect(new Rect()));

        // Play takes the guest to the pack's screen, whose buy control opens the pack's purchase page.
        column.scrollTo(0, 0);
        Finger.tap(binding.playButton);
        MainActivity main = (MainActivity) FragmentManager.findFragment(binding.getRoot()).requireActivity();
        waitUntil(() -> find(main.getSupportFragmentManager(), PackSubscriptionFragment.class) != null
                && find(main.getSupportFragmentManager(), PackSubscriptionFragment.class).getView() != null
                && find(main.getSupportFragmentManager(), PackSubscriptionFragment.class).getBinding().durationView.length() > 0);
        app.databinding.TvPackDetailBinding pack = find(main.getSupportFragmentManager(), PackSubscriptionFragment.class).getBinding();
        assertEquals("Basic", pack.durationView.getText().toString());
        waitUntil(() -> !pack.contentFrame.isLayoutRequested());
        Finger.tap(pack.contentFrame);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1/buy", shadowOf(main).getNextStartedActivity().getDataString());

        // The toolbar's back arrow returns to the movie's page, which keeps the guest there.
        Finger.tap(pack.getRoot().findViewById(R.id.share_icon));
        waitUntil(() -> Fragments.resumed(main.getSupportFragmentManager(), MovieDetailsFragment.class) != null);
        testing.MainLooper.settle();
        assertNull(find(main.getSupportFragmentManager(), PackSubscriptionFragment.class));
        assertNotNull(Fragments.resumed(main.getSupportFragmentManager(), MovieDetailsFragment.class));
    }

    @Test
    public void aVodOpensItsDetailsWithTitleAndPlayButton() {
        VideoDetailsBinding2 binding = open(202, "Vod", VodDetailsFragment.class);
        assertEquals("Wild Rivers", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.playButton.getVisibility());
        assertTrue(binding.playButton.hasOnClickListeners());
        // A tap on the trailer's word plays the trailer.
        MainActivity main = (MainActivity) FragmentManager.findFragment(binding.getRoot()).requireActivity();
        waitUntil(() -> !binding.trailerText.isLayoutRequested());
        Finger.tap(binding.trailerText);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("Trailer", shadowOf(main).getNextStartedActivity().getStringExtra("content_type"));
    }

    @Test
    public void aPlaylistOpensWithItsItems() {
        MainActivity main = navigateFromHome(220, "Playlist");
        waitUntil(() -> find(main.getSupportFragmentManager(), PlaylistDetailsFragment.class) != null
                && find(main.getSupportFragmentManager(), PlaylistDetailsFragment.class).getView() != null
                && find(main.getSupportFragmentManager(), PlaylistDetailsFragment.class).playlistAdapter.getItemCount() > 0);
        PlaylistDetailsFragment playlist = find(main.getSupportFragmentManager(), PlaylistDetailsFragment.class);
        // The stand-in's "Weekend Picks" holds two movies and a VOD, all playable.
        assertEquals(3, playlist.playlistAdapter.getItemCount());
        assertEquals("Weekend Picks", playlist.getBinding().genreView.getText().toString());
        assertEquals(View.VISIBLE, playlist.getBinding().updatedView.getVisibility());
        // Its actions stand in the scrolling column: a tap on Share offers the playlist's link.
        waitUntil(() -> ContentActionsTest.action(playlist.requireView(), R.string.action_share) != null);
        View share = ContentActionsTest.action(playlist.requireView(), R.string.action_share);
        share.requestRectangleOnScreen(new Rect(0, 0, share.getWidth(), share.getHeight()), true);
        Finger.tap(share);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent offer = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Weekend Picks", offer.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void playAsksFirstWhenPartlyWatchedAndRestartsWhenFinished() {
        MainActivity main = navigateFromHome(200, "Movie");
        waitUntil(() -> find(main.getSupportFragmentManager(), MovieDetailsFragment.class) != null
                && find(main.getSupportFragmentManager(), MovieDetailsFragment.class).getView() != null);
        MovieDetailsFragment movie = find(main.getSupportFragmentManager(), MovieDetailsFragment.class);
        VideoDetailsViewModel model = movie.getViewModel();
        // As the app builds it: the restriction checked (none; the builder's -1 is no message and threw in the binding).
        VideoDetailsUiModel.Builder details = new VideoDetailsUiModel.Builder().withTitle("The Long Road").isWatched(true).withRestriction(null);

        // 600 of 5400 seconds watched: the continue / from the beginning choice comes first.
        model.getVideoDetailsData().setValue(details.withContentProgress(new ContentWatchSeconds(200, 600, 5400, null)).build());
        model.messageEvent.setValue(new Event<>("Movie"));
        waitUntil(() -> movie.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TwoOptionDialogFragment));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Watched to the end: progress is reset and the player starts at once.
        model.getVideoDetailsData().setValue(details.withContentProgress(new ContentWatchSeconds(200, 5400, 5400, null)).build());
        model.messageEvent.setValue(new Event<>("Movie"));
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("lv.lmt.straume.mobile.activity.PlayerActivity", player.getComponent().getClassName());
        assertEquals("Movie", player.getStringExtra("content_type"));
    }

    @Test
    public void aSeriesShowsItsSeasonsEpisodes() {
        MainActivity main = navigateFromHome(210, "Series");
        waitUntil(() -> find(main.getSupportFragmentManager(), SeriesDetailsFragment.class) != null
                && find(main.getSupportFragmentManager(), SeriesDetailsFragment.class).getView() != null
                && find(main.getSupportFragmentManager(), SeriesDetailsFragment.class).listAdapter.getItemCount() > 0);
        // The stand-in's "Harbour Town" has one season of two episodes.
        assertEquals(2, find(main.getSupportFragmentManager(), SeriesDetailsFragment.class).listAdapter.getItemCount());
        // Its recommendations load (by the episode's series) without an error.
        SeriesDetailsFragment series = find(main.getSupportFragmentManager(), SeriesDetailsFragment.class);
        // The list/grid toggle shows the list state's image from the start.
        assertEquals(R.drawable.ic_list, shadowOf(((android.widget.ImageView) series.requireView()
                .findViewById(R.id.toggle_list_type_button_iv)).getDrawable()).getCreatedFromResId());
        TvTabTest.waitFor(series.getPromotionReferrer(), () -> series.getPromotionReferrer().contents.getValue() != null);
        assertEquals(null, series.getPromotionReferrer().errorLiveData.getValue());

        // A tap on the toggle shows the season's episode cards in the season details container instead of the list.
        android.view.ViewGroup cards = series.requireView().findViewById(R.id.season_details_container_cl);
        series.getBinding().listTypeToggleImage.performClick();
        waitUntil(() -> !cards.isLayoutRequested());
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertTrue(cards.getHeight() > 0);
        assertEquals(cards, series.getBinding().seasonEpisodeCardsRecycler.getParent());
        assertEquals(2, series.getBinding().seasonEpisodeCardsRecycler.getChildCount());
        // A second tap shows the list again.
        series.getBinding().listTypeToggleImage.performClick();
        assertEquals(View.GONE, cards.getVisibility());
        assertEquals(View.VISIBLE, series.getBinding().seasonEpisodesRv.getVisibility());

        // An episode row's poster, its play control, shows the placeholder; for a guest a tap on it opens the missing pack's screen.
        View poster = series.getBinding().seasonEpisodesRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.poster_view);
        assertEquals(R.drawable.placeholder_image, shadowOf(poster.getBackground()).getCreatedFromResId());
        waitUntil(() -> !poster.isLayoutRequested());
        poster.requestRectangleOnScreen(new Rect(0, 0, poster.getWidth(), poster.getHeight()), true);
        Finger.tap(poster);
        waitUntil(() -> find(main.getSupportFragmentManager(), PackSubscriptionFragment.class) != null);
    }

    @Test
    public void anotherSeasonPickedInTheSeasonListShowsItsEpisodes() {
        MainActivity main = navigateFromHome(240, "Series");
        FragmentManager manager = main.getSupportFragmentManager();
        waitUntil(() -> find(manager, SeriesDetailsFragment.class) != null && find(manager, SeriesDetailsFragment.class).getView() != null
                && find(manager, SeriesDetailsFragment.class).listAdapter.getItemCount() > 0);
        // The stand-in's "Coastal Tales" opens on season 1 (one episode); season 2 holds two.
        assertEquals(1, find(manager, SeriesDetailsFragment.class).listAdapter.getItemCount());
        // Arriving on the series was a change of screen too: its reload ends before the list opens.
        testing.MainLooper.settle();
        find(manager, SeriesDetailsFragment.class).getBinding().selectSeasonButtonLayout.performClick();
        waitUntil(() -> find(manager, SeasonSelectFragment.class) != null && find(manager, SeasonSelectFragment.class).getView() != null
                && find(manager, SeasonSelectFragment.class).getBinding().itemsList.findViewHolderForAdapterPosition(1) != null);
        SeasonSelectFragment seasons = find(manager, SeasonSelectFragment.class);
        // The shown season carries the check mark.
        assertEquals(Integer.valueOf(R.drawable.ic_check), seasons.adapter.items.get(0).getIconResource());
        assertEquals(null, seasons.adapter.items.get(1).getIconResource());

        // Opening the list is a change of screen, which reloads the series: the pick comes after that reload.
        testing.MainLooper.settle();
        seasons.getBinding().itemsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> find(manager, SeasonSelectFragment.class) == null
                && find(manager, SeriesDetailsFragment.class).listAdapter.getItemCount() == 2);
        assertEquals(2, find(manager, SeriesDetailsFragment.class).getPromotionReferrer().getSeasonState().getValue().getNumber().intValue());
    }

    @Test
    public void aLiveStreamShowsItsDetailsAndPlayStartsThePlayer() {
        MainActivity main = navigateFromHome(230, "MultiplexLiveStream");
        waitUntil(() -> find(main.getSupportFragmentManager(), LiveStreamDetailsFragment.class) != null
                && find(main.getSupportFragmentManager(), LiveStreamDetailsFragment.class).getView() != null
                && find(main.getSupportFragmentManager(), LiveStreamDetailsFragment.class).getBinding().durationView.length() > 0);
        LiveStreamDetailsFragment stream = find(main.getSupportFragmentManager(), LiveStreamDetailsFragment.class);
        // The stand-in's "Multi-camera Match" went live an hour ago and runs for two more.
        assertEquals("Multi-camera Match", stream.getBinding().durationView.getText().toString());
        assertEquals(View.VISIBLE, stream.getBinding().coordinatorLayout.getVisibility());
        assertEquals(View.VISIBLE, stream.getBinding().progressView.getVisibility());

        // It has no camera cells, so play starts it as a plain live stream.
        stream.getBinding().rootLayout.performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("lv.lmt.straume.mobile.activity.PlayerActivity", player.getComponent().getClassName());
        assertEquals("LiveStream", player.getStringExtra("content_type"));
        assertEquals(230, player.getIntExtra("content_id", -1));
    }
}
