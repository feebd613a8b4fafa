/*
 * Function0 that opens the FAQ through the shared single-page screen. It navigates to
 * singlePageFragment with a bundle whose page_id is "faq" and whose page_title is the localized
 * FAQ settings label.
 */
package app.viewmodel.coroutines;

import android.content.Context;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import androidx.core.os.BundleKt;

import lv.lmt.lmtapplication.R;

public final class OpenFaqAction extends Lambda<Unit> implements Function0<Unit> {

    public final NavController navController;

    public final Context context;

    public OpenFaqAction(NavController navController, Context context) {
        super(0);
        this.navController = navController;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        NavController controller = this.navController;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("page_id", "faq");
        // The title is read from the context's resources on each invoke, so it follows the current
        // locale rather than the one in effect when the action was created.
        String title = this.context.getResources().getString(R.string.profile_settings_item_faq);
        pairs[1] = new Pair<>("page_title", title);
        controller.navigate(R.id.singlePageFragment, BundleKt.bundleOf(pairs), null);
        return Unit.INSTANCE;
    }
}
