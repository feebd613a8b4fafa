/*
 * Drives the favourite channel list form from the TV tab of MainActivity under Robolectric,
 * checking each result in the UI and through the stub server's favorites endpoint on port 18080.
 * tvTab logs in, selects the TV tab and waits for its header items. newListForm then taps the last
 * header tile and waits for the form's channels, tapChannel selects a channel by id, and
 * storedLists reads the account's lists back over HTTP with a fresh token. Both tests follow the
 * order form, selections, name, save, then server read; the second also reopens the saved list for
 * editing and deletes it.
 */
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
import testing.Finger;

/** From the TV tab a logged-in user creates a favourite channel list; its name is required; "All channels" lists every channel again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class FavoriteListFormTest {

    @Before
    public void setUp() {
        // A fresh stub server per test on port 18080, the port storedLists reads from.
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        // Paired with the start in setUp, so each test begins on a server of its own.
        StubServer.stop();
    }

    /** Taps the row of the channel; selected channels come first, then the "available" label and the rest. */
    private static void tapChannel(RecyclerView rows, int channelId) {
        // Positions come from the adapter's channels list and are looked up by id, because the
        // order puts selected channels first and so is not fixed.
        FavoriteChannelsAdapter adapter = (FavoriteChannelsAdapter) rows.getAdapter();
        // The form's channels can arrive after the form opens, so the id must be present before
        // its index is taken.
        waitUntil(() -> adapter.channels.stream().anyMatch(c -> c.getId() == channelId));
        // findFirst has a value here because of the wait above, and indexOf on that element gives
        // its adapter position.
        int position = adapter.channels.indexOf(adapter.channels.stream().filter(c -> c.getId() == channelId).findFirst().get());
        // findViewHolderForAdapterPosition finds only positions that are laid out, so the row is
        // scrolled to first.
        rows.scrollToPosition(position);
        // The instanceof check makes the wait end only on a channel row, not on a label row such
        // as the "available" one.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) instanceof FavoriteChannelsAdapter.ChannelHolder);
        SelectableChannelBinding row = ((FavoriteChannelsAdapter.ChannelHolder) rows.findViewHolderForAdapterPosition(position)).binding;
        row.contentView.performClick();
        // Returning only once the channel is marked selected keeps the next call from reading
        // positions while the list is still being updated.
        waitUntil(() -> adapter.channels.stream().anyMatch(c -> c.getId() == channelId && c.getSelected()));
    }

    private static MainActivity tvTab(String email) throws Exception {
        // Logging in before the activity is built makes the app start as this user.
        ProfileTabTest.logIn(email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.bottom_nav_view) != null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_tv);
        // Waits for header items as well as the fragment, because newListForm reads the last
        // header position.
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class) != null
                && !TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class).headerAdapter.items.isEmpty());
        return main;
    }

    /** The header row of the TV tab ends with the tile that opens the form for a new list. */
    private static FavoriteChannelListFormFragment newListForm(MainActivity main) {
        TvChannelListFragment tv = TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class);
        RecyclerView headers = tv.getBinding().contentRecyclerView;
        // The tile that opens the form is taken to be the last position, getItemCount() - 1, so it
        // must stay the final header item.
        int addNew = tv.headerAdapter.getItemCount() - 1;
        headers.scrollToPosition(addNew);
        // The scroll brings the tile into the laid-out rows; the tap below then finds it by its
        // text.
        waitUntil(() -> headers.findViewHolderForAdapterPosition(addNew) != null);
        TvTabTest.layOut();
        Finger.tap(TechSupportTest.withText(headers, main.getString(R.string.title_create_favorites_list)));
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) != null);
        FavoriteChannelListFormFragment form = TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class);
        // The form's channels must be loaded before returning, so tapChannel has rows to find.
        TvTabTest.waitFor(form.getPromotionReferrer(), () -> form.getPromotionReferrer().mutableChannels.getValue() != null);
        return form;
    }

    private static JsonArray storedLists(String email) throws Exception {
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080/api/v1/favorites").openConnection();
        // The token is fetched for the given address with password secret1, so the read shows what
        // the server stored for that account, whatever the app holds; the lists sit under "data".
        get.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=" + email + "&password=secret1"));
        return JsonParser.parseReader(new java.io.InputStreamReader(get.getInputStream())).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void aNamedListOfTwoChannelsIsStoredAndListed() throws Exception {
        MainActivity main = tvTab("fav@example.com");
        FavoriteChannelListFormFragment form = newListForm(main);
        RecyclerView rows = form.getBinding().recyclerView;
        // Channel 100 is tapped before 101, and the id checks below expect the server to keep that
        // order.
        tapChannel(rows, 100);
        tapChannel(rows, 101);
        // canSave stays null until the form works it out, and the wait keeps assertFalse from
        // unboxing null.
        waitUntil(() -> form.getPromotionReferrer().canSave.getValue() != null);

        // Two channels but no name: the list cannot be saved.
        View save = form.getBinding().toolbar.rightSideText;
        // With two channels but no name, saving is off and the save text is hidden.
        assertFalse(form.getPromotionReferrer().canSave.getValue());
        assertTrue(save.getVisibility() != View.VISIBLE);

        form.getBinding().favoriteName.setText("Sport");
        // Typing a name makes the save text visible, so the test waits for that before clicking
        // it.
        waitUntil(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();

        // Saved, the form closes and the TV tab lists the new list.
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) == null);
        TvChannelListFragment back = TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class);
        // The TV tab's header row gains the new list's title once the form closes.
        waitUntil(() -> back.headerAdapter.items.stream().map(HeaderItemUiModel::getTitle).anyMatch("Sport"::equals));

        JsonArray lists = storedLists("fav@example.com");
        // The account starts with no lists, so exactly one means the save created it.
        assertEquals(1, lists.size());
        JsonObject list = lists.get(0).getAsJsonObject();
        assertEquals("Sport", list.get("name").getAsString());
        JsonArray channels = list.getAsJsonArray("favoriteListContents");
        assertEquals(2, channels.size());
        // The stored contents keep the tapping order: 100, then 101.
        assertEquals(100, channels.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(101, channels.get(1).getAsJsonObject().get("id").getAsInt());

        // The saved list is selected: its two channels; a finger's tap on "All channels" lists every channel again.
        waitUntil(() -> back.channelAdapter.getItemCount() == 2);
        // The row is scrolled back to its start so that the "All channels" tile is laid out for
        // the tap.
        back.getBinding().contentRecyclerView.scrollToPosition(0);
        TvTabTest.layOut();
        Finger.tap(TechSupportTest.withText(back.getBinding().contentRecyclerView, main.getString(R.string.favorite_all_channels)));
        waitUntil(() -> back.channelAdapter.getItemCount() == 3);
        // The row's tiles fit the screen side by side, up to the new-list tile; a finger's tap on "Sport" selects it again.
        TvTabTest.layOut();
        // After the switch, the new-list tile still fits on screen beside the other tiles.
        assertTrue(TvTabTest.onScreen(TechSupportTest.withText(back.getBinding().contentRecyclerView, main.getString(R.string.title_create_favorites_list))));
        Finger.tap(TechSupportTest.withText(back.getBinding().contentRecyclerView, "Sport"));
        waitUntil(() -> back.channelAdapter.getItemCount() == 2);
    }

    /** The edit form (the TV toolbar's edit, for the list selected after saving) loads the list; delete removes it. */
    @Test
    public void theSelectedListIsEditedAndDeleted() throws Exception {
        MainActivity main = tvTab("del@example.com");
        FavoriteChannelListFormFragment create = newListForm(main);
        // One channel, 102, and the name "News" make the smallest list that can be saved.
        tapChannel(create.getBinding().recyclerView, 102);
        create.getBinding().favoriteName.setText("News");
        waitUntil(() -> create.getBinding().toolbar.rightSideText.getVisibility() == View.VISIBLE);
        create.getBinding().toolbar.rightSideText.performClick();
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) == null);
        // The id the server gave the list is kept to compare with the edit form's favorite.
        int id = storedLists("del@example.com").get(0).getAsJsonObject().get("id").getAsInt();

        // The TV toolbar's right button opens the form for the selected list, the one just saved.
        TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class).getBinding().toolbarUiModel.onRightButtonClick();
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) != null);
        FavoriteChannelListFormFragment edit = TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class);
        // Edit mode is ready only when both the channels and the stored name have loaded.
        TvTabTest.waitFor(edit.getPromotionReferrer(), () -> edit.getPromotionReferrer().mutableChannels.getValue() != null
                && "News".contentEquals(edit.getBinding().favoriteName.getText()));
        assertEquals(id, edit.getPromotionReferrer().favorite.getValue().getId());
        FavoriteChannelsAdapter rows = (FavoriteChannelsAdapter) edit.getBinding().recyclerView.getAdapter();
        // The list's one channel comes first and is marked selected, as selected channels lead the
        // list.
        assertEquals(102, rows.channels.get(0).getId());
        assertTrue(rows.channels.get(0).getSelected());

        // The trailing row asks to confirm; confirming deletes the list at the stand-in and closes the form.
        edit.getBinding().recyclerView.scrollToPosition(rows.getItemCount() - 1);
        // The delete row is the adapter's last position; it is scrolled to, then its itemView is
        // clicked.
        waitUntil(() -> edit.getBinding().recyclerView.findViewHolderForAdapterPosition(rows.getItemCount() - 1) != null);
        edit.getBinding().recyclerView.findViewHolderForAdapterPosition(rows.getItemCount() - 1).itemView.performClick();
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), app.ui.ConfirmationDialogFragment.class) != null);
        // onConfirm is invoked directly instead of tapping the dialog's button.
        TvTabTest.find(main.getSupportFragmentManager(), app.ui.ConfirmationDialogFragment.class).onConfirm.invoke();
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), FavoriteChannelListFormFragment.class) == null);
        // After the delete, the server holds no lists for this account.
        assertEquals(0, storedLists("del@example.com").size());
    }
}
