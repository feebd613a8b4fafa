/*
 * Builds banner views directly in a themed context and checks their click behavior: the
 * no-connection and new-pack banners hide themselves, and PromotionView routes taps to a
 * CtaClickListener according to its bound PromotionItemUiModel. Recorder turns each callback into
 * a string in a shared list, so the tests compare the exact order and count of calls. Any extra
 * callback, such as an impression, would make those comparisons fail. model() builds a MEDIUM
 * promotion with id 7 and CTA id 42, varying only the type, the URL and the page title.
 */
package lv.lmt.straume.mobile.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.promotion.CtaClickListener;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.section.CtaType;
import lv.lmt.straume.common.api.model.section.PromotionSection;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerViewsTest {

    /**
     * Views are built against the app theme rather than the bare application, so the theme
     * attributes they read resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    // A tap on the no-connection image or on the new-pack logo removes its banner from layout.
    @Test
    public void bannerClickHidesTheBanner() {
        NoConnectionView noConnection = new NoConnectionView(context, null);
        noConnection.setVisibility(View.VISIBLE);
        // The click goes to the image inside the binding, not to the banner view itself.
        noConnection.binding.no_connection_image.performClick();
        // The banner becomes GONE, not INVISIBLE, so it stops taking space in layout.
        assertEquals(View.GONE, noConnection.getVisibility());

        NewPackAddedView newPack = new NewPackAddedView(context, null);
        newPack.setVisibility(View.VISIBLE);
        newPack.binding.logoImage.performClick();
        assertEquals(View.GONE, newPack.getVisibility());
    }

    // A MEDIUM promotion link reports the link before the click; a PAGE without button text takes
    // the whole card and sends a null page title as ""; a link without URL reports nothing.
    @Test
    public void promotionClicksReachTheScreenListener() {
        List<String> calls = new ArrayList<>();
        PromotionView view = new PromotionView(context, null);
        view.setClickListener(new Recorder(calls));

        // For a MEDIUM link the whole card is clickable.
        view.setUiModel(model(CtaType.PROMOTION_LINK, "https://x", null));
        view.binding.getRoot().performClick();
        // The link callback fires before the generic promotion click, both for id 7.
        assertEquals(Arrays.asList("link https://x", "click 7"), calls);

        calls.clear();
        view.setUiModel(model(CtaType.PAGE, null, null));
        view.binding.getRoot().performClick();
        // For a page, the generic click comes first, then the page callback with CTA id 42 as
        // text; the null title has become an empty string, which leaves the trailing space.
        assertEquals(Arrays.asList("click 7", "page 42 "), calls);

        calls.clear();
        // Called directly with no URL, the link handler reports nothing, not even a promotion
        // click.
        view.onPromotionLinkClicked(model(CtaType.PROMOTION_LINK, null, null));
        assertEquals(new ArrayList<String>(), calls);
    }

    // A card rebound from a MEDIUM link to a HERO link opens only through its button: a tap on the
    // card itself no longer opens the previous promotion's link.
    @Test
    public void reboundPromotionDropsTheCardClickOfTheOldModel() {
        List<String> calls = new ArrayList<>();
        PromotionView view = new PromotionView(context, null);
        view.setClickListener(new Recorder(calls));
        // The view is bound first as MEDIUM, so the card gets a click handler for the old link.
        view.setUiModel(model(CtaType.PROMOTION_LINK, "https://old", null));

        // The rebound model is HERO, with a different id and URL and no button text.
        view.setUiModel(new PromotionItemUiModel(8, "title", null, 42, CtaType.PROMOTION_LINK, null, null,
                null, null, "https://new", PromotionSection.Visual.HERO));
        view.binding.getRoot().performClick();
        // No call at all means the old card handler was dropped on rebind, and a HERO card does
        // not open from the card itself.
        assertEquals(new ArrayList<String>(), calls);
    }

    private static PromotionItemUiModel model(CtaType type, String url, String pageTitle) {
        // Button text and the three slots before the page title are null in every case; id 7 and
        // CTA id 42 appear in the expected strings.
        return new PromotionItemUiModel(7, "title", null, 42, type, null, null, null, pageTitle, url,
                PromotionSection.Visual.MEDIUM);
    }

    /**
     * Every CtaClickListener callback is recorded, not only those the tests expect.
     */
    private static final class Recorder implements CtaClickListener {
        private final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onPageClicked(String pageId, String pageTitle) {
            // Concatenation writes a null title as "null", so the "page 42 " expectation shows
            // that the view passed an empty string.
            calls.add("page " + pageId + " " + pageTitle);
        }

        @Override
        public void onPromotionImpression(int promotionId) {
            calls.add("impression " + promotionId);
        }

        @Override
        public void onSectionClicked(int sectionId, String sectionTitle, Section.Layout sectionLayout) {
            calls.add("section " + sectionId);
        }

        @Override
        public void onContentClicked(ContentUiModel contentUiModel, Section.Layout sectionLayout) {
            calls.add("content " + sectionLayout);
        }

        @Override
        public void onPromotionLinkClicked(String url) {
            calls.add("link " + url);
        }

        @Override
        public void onPromotionClicked(int id) {
            calls.add("click " + id);
        }
    }
}
