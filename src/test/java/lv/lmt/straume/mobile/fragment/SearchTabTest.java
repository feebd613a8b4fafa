/*
 * Exercises the search tab under Robolectric against StubServer as a guest. searchFor starts
 * MainActivity, skips the login, selects the search tab and submits a term. results then waits
 * until the view model has answered that exact term before collecting titles. The tests drive the
 * language filter, the empty and too-short messages, and the section grid reached through the
 * results list's show-more card. card and inner dig into the nested RecyclerViews of the results
 * page, and onScreen checks where views land on screen.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.data.ShadowFirebaseMessaging;
import app.promotion.ClickDebouncer;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.SearchPageUiModel;
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel;

import kotlinx.coroutines.sync.Mutex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;
import testing.Fragments;

/** On the search tab the language filter narrows the results, and "show more" opens the section's grid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class SearchTabTest {
    /**
     * Set by searchFor; every helper that reads fragments goes through this activity.
     */
    private MainActivity main;

    /**
     * The app's click debouncer is one lock for the whole process, held for 100 ms after a click; an
     * earlier test's app can leave it held (Robolectric drops that test's pending cooldown), which a
     * newly started app never finds, so it is let go first.
     */
    @Before
    public void setUp() throws Exception {
        // The lock is a static field, so after opening it to reflection it is read with a null
        // receiver.
        Field lock = ClickDebouncer.class.getDeclaredField("debounceMutex");
        lock.setAccessible(true);
        // It is unlocked only when locked, because a kotlinx Mutex throws on unlocking a lock that
        // is free. null is passed as the owner.
        if (((Mutex) lock.get(null)).isLocked()) ((Mutex) lock.get(null)).unlock(null);
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    /**
     * The waits treat a null result as "not ready yet" while the tab is still opening.
     */
    private SearchFragment search() {
        return Fragments.resumed(main.getSupportFragmentManager(), SearchFragment.class);
    }

    /** The titles of the search's one section once the search of the term has answered. */
    private List<String> results(String term) {
        // Three conditions must hold together: a page exists, it belongs to this term rather than
        // to an earlier search, and loading has finished. Without the term check, a previous page
        // could be read.
        waitUntil(() -> search() != null && search().getViewModel().getSearchPage().getValue() != null
                && term.equals(search().getViewModel().getSearchPage().getValue().getSearchTerm())
                && Boolean.FALSE.equals(search().getViewModel().getLoading().getValue()));
        SearchPageUiModel page = search().getViewModel().getSearchPage().getValue();
        // Every section is cast to AlgorithmSectionUiModel, and their contents are flattened into
        // one title list. A page with no sections gives an empty list, as the no-finds test
        // expects.
        return page.getSectionUiModelList().stream().flatMap(s -> ((AlgorithmSectionUiModel) s).getContents().stream())
                .map(ContentUiModel::getTitle).collect(Collectors.toList());
    }

    /** Skips the login, opens the search tab and searches for the term as typed. */
    private List<String> searchFor(String term) {
        // A fresh activity is built each time. No login is made, so searches run as a guest.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv) != null
                && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();
        waitUntil(() -> main.findViewById(R.id.bottom_nav_view) != null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_search);
        waitUntil(() -> search() != null);
        search().getBinding().searchTermField.setText(term);
        // Setting the text and then firing the Search editor action is what submits the term.
        search().getBinding().searchTermField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return results(term);
    }

    @Test
    public void theLanguageFilterNarrowsTheResults() {
        // Three of the four finds are shown, then the "show more" card.
        assertEquals(Arrays.asList("Coastal Tales", "Coastal Tales 1", "Coastal Tales 2x1", "Search results"), searchFor("coastal"));
        assertFalse(search().getBinding().emptyText.isShown());

        search().getBinding().filterIv.performClick();
        // The filter lists a title row plus three languages, so waiting for four items means the
        // languages have loaded.
        waitUntil(() -> Fragments.resumed(main.getSupportFragmentManager(), SearchFilterFragment.class) != null
                && Fragments.resumed(main.getSupportFragmentManager(), SearchFilterFragment.class).adapter.getItemCount() == 4);
        SearchFilterFragment filter = Fragments.resumed(main.getSupportFragmentManager(), SearchFilterFragment.class);
        // The title row, then the languages, all checked; unchecking two leaves Russian.
        List<ListItemUiModel> rows = filter.adapter.items;
        assertEquals(Arrays.asList("Latviešu", "English", "Русский"),
                rows.subList(1, 4).stream().map(ListItemUiModel::getTitle).collect(Collectors.toList()));
        // The first click uses rows. The second re-reads the adapter's items, so it acts on the
        // list as the first click left it; position 2 is English.
        filter.adapter.onItemClick.invoke(rows.get(1));
        filter.adapter.onItemClick.invoke(filter.adapter.items.get(2));
        filter.getBinding().toolbarModel.onRightButtonClick();

        // Confirming through the toolbar returns to search, after which the only selected language
        // id is 3.
        waitUntil(() -> search() != null && search().getViewModel().selectedLanguageIds != null);
        assertEquals(Arrays.asList(3), search().getViewModel().selectedLanguageIds);
        // The narrowed search answers later, so the wait repeats results until the new page
        // arrives. Its two finds include Coastal Tales 2x2, which was not among the three shown
        // before.
        waitUntil(() -> results("coastal").size() == 2);
        assertEquals(Arrays.asList("Coastal Tales", "Coastal Tales 2x2"), results("coastal"));
    }

    @Test
    public void aTermWithNoFindsSaysNothingFoundAndATooShortOneSaysSo() {
        // A three-letter term with no matches gives no sections and the Nothing found message.
        assertEquals(Arrays.asList(), searchFor("zzz"));
        assertEquals("Nothing found", search().getBinding().emptyText.getText().toString());
        assertTrue(search().getBinding().emptyText.isShown());

        // A two-letter term is below the three-character minimum the message names, so the page
        // stays empty and the message changes.
        search().getBinding().searchTermField.setText("zz");
        search().getBinding().searchTermField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList(), results("zz"));
        assertEquals("Enter at least 3 characters", search().getBinding().emptyText.getText().toString());
        assertTrue(search().getBinding().emptyText.isShown());
    }

    @Test
    public void showMoreOpensTheGridWithTheWholeSection() {
        searchFor("coastal");
        // The section's last card, "show more", as the list shows it.
        waitUntil(() -> card(search().getBinding().pageContentRv, 3) != null);
        org.junit.Assert.assertTrue(card(search().getBinding().pageContentRv, 3).getHeight() > 0);
        // Position 3 is the fourth card, the show-more card that follows the three finds in the
        // filter test's list.
        card(search().getBinding().pageContentRv, 3).performClick();

        // The grid holds the whole section: four contents, one more than the results list showed.
        waitUntil(() -> Fragments.resumed(main.getSupportFragmentManager(), SearchSectionGridFragment.class) != null
                && Fragments.resumed(main.getSupportFragmentManager(), SearchSectionGridFragment.class).getGridAdapter().getCurrentList() != null
                && Fragments.resumed(main.getSupportFragmentManager(), SearchSectionGridFragment.class).getGridAdapter().getCurrentList().size() == 4);
        SearchSectionGridFragment grid = Fragments.resumed(main.getSupportFragmentManager(), SearchSectionGridFragment.class);
        // The term reaches the grid as its searchTerm argument.
        assertEquals("coastal", grid.getArguments().getString("searchTerm"));
        assertEquals(Arrays.asList("Coastal Tales", "Coastal Tales 1", "Coastal Tales 2x1", "Coastal Tales 2x2"),
                grid.getGridAdapter().getCurrentList().stream().map(ContentUiModel::getTitle).collect(Collectors.toList()));

        // The first card reads on its own: its count on the picture, then its title and subtitle below it.
        RecyclerView cards = grid.requireView().findViewById(R.id.content_rv);
        waitUntil(() -> cards.findViewHolderForAdapterPosition(0) != null);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        TextView title = card.findViewById(R.id.grid_count_view), count = card.findViewById(R.id.grid_subtitle_view);
        assertEquals("Coastal Tales", title.getText().toString());
        assertEquals("3", count.getText().toString());
        // Each area is the view's visible rectangle on screen. The view read as the count must lie
        // inside the picture. The view read as the title must start at or below the picture's
        // bottom, and the duration view at or below the title's bottom.
        Rect picture = onScreen(card.findViewById(R.id.grid_primary_image)), countArea = onScreen(count);
        Rect titleArea = onScreen(title), subtitleArea = onScreen(card.findViewById(R.id.grid_duration_view));
        assertTrue(picture.contains(countArea));
        assertTrue(titleArea.top >= picture.bottom && subtitleArea.top >= titleArea.bottom);
    }

    private static Rect onScreen(View view) {
        Rect area = new Rect();
        // getGlobalVisibleRect returns false for a view that is not visible. Rejecting an empty
        // rectangle as well makes a laid-out but zero-sized view fail.
        assertTrue(view.getGlobalVisibleRect(area) && !area.isEmpty());
        return area;
    }

    /** The card at a position of the first section's own list, scrolled to as a user would and laid out. */
    private static View card(RecyclerView sections, int position) {
        // Any missing step gives null. When the card's holder is not bound yet, the inner list is
        // scrolled to it and null is returned, so the caller's wait finds the card on a later poll
        // after layout.
        RecyclerView.ViewHolder section = sections.findViewHolderForAdapterPosition(0);
        RecyclerView cards = section == null ? null : inner(section.itemView);
        RecyclerView.ViewHolder card = cards == null ? null : cards.findViewHolderForAdapterPosition(position);
        if (cards != null && card == null) cards.scrollToPosition(position);
        return card == null ? null : card.itemView;
    }

    /**
     * Depth-first search. It returns the view itself if it is a RecyclerView, otherwise the first
     * one found among its descendants in child order, or null.
     */
    private static RecyclerView inner(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = inner(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
