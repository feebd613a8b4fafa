package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.data.ShadowFirebaseMessaging;
import app.databinding.SelectableChannelBinding;
import app.ui.lists.FavoriteChannelsAdapter;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** J43: from the TV tab a logged-in user creates a favourite channel list; its name is required. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class FavoriteListFormTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Taps the row of the channel; selected channels come first, then the "available" label and the rest. */
    private static void tapChannel(RecyclerView rows, int channelId) {
        FavoriteChannelsAdapter adapter = (FavoriteChannelsAdapter) rows.getAdapter();
        waitUntil(() -> adapter.channels.stream().anyMatch(c -> c.getId() == channelId));
        int position = adapter.channels.indexOf(adapter.channels.stream().filter(c -> c.getId() == channelId).findFirst().get());
        rows.scrollToPosition(position);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) instanceof FavoriteChannelsAdapter.ChannelHolder);
        SelectableChannelBinding row = ((FavoriteChannelsAdapter.ChannelHolder) rows.findViewHolderForAdapterPosition(position)).binding;
        row.contentView.performClick();
        waitUntil(() -> adapter.channels.stream().anyMatch(c -> c.getId() == channelId && c.getSelected()));
    }

    @Test
    public void aNamedListOfTwoChannelsIsStoredAndListed() throws Exception {
        ProfileTabTest.logIn("fav@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.bottom_nav_view) != null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_tv);
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class) != null
                && !TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class).headerAdapter.items.isEmpty());
        TvChannelListFragment tv = TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class);
        // The header row ends with the tile that opens the form.
        RecyclerView headers = tv.getBinding().contentRecyclerView;
        int addNew = tv.headerAdapter.getItemCount() - 1;
        headers.scrollToPosition(addNew);
        waitUntil(() -> headers.findViewHolderForAdapterPosition(addNew) != null);
        headers.findViewHolderForAdapterPosition(addNew).itemView.performClick();

        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) != null);
        FavoriteChannelListFormFragment form = TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class);
        TvTabTest.waitFor(form.getPromotionReferrer(), () -> form.getPromotionReferrer().mutableChannels.getValue() != null);
        RecyclerView rows = form.getBinding().recyclerView;
        tapChannel(rows, 100);
        tapChannel(rows, 101);
        waitUntil(() -> form.getPromotionReferrer().canSave.getValue() != null);

        // Two channels but no name: the list cannot be saved.
        View save = form.getBinding().toolbar.rightSideText;
        assertFalse(form.getPromotionReferrer().canSave.getValue());
        assertTrue(save.getVisibility() != View.VISIBLE);

        form.getBinding().favoriteName.setText("Sport");
        waitUntil(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();

        // Saved, the form closes and the TV tab lists the new list.
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) == null);
        TvChannelListFragment back = TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class);
        waitUntil(() -> back.headerAdapter.items.stream().map(HeaderItemUiModel::getTitle).anyMatch("Sport"::equals));

        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080/api/v1/favorites").openConnection();
        get.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=fav@example.com&password=secret1"));
        JsonArray lists = JsonParser.parseReader(new java.io.InputStreamReader(get.getInputStream())).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, lists.size());
        JsonObject list = lists.get(0).getAsJsonObject();
        assertEquals("Sport", list.get("name").getAsString());
        JsonArray channels = list.getAsJsonArray("favoriteListContents");
        assertEquals(2, channels.size());
        assertEquals(100, channels.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(101, channels.get(1).getAsJsonObject().get("id").getAsInt());
    }
}
