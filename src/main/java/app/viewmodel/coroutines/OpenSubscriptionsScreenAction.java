/*
 * Function0 that navigates to the same tvSubscriptionsFragment destination as
 * OpenSubscriptionsAction, with no arguments or navigation options, and returns Unit.
 */
package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenSubscriptionsScreenAction extends Lambda<Unit> implements Function0<Unit> {

    public final NavController navController;

    public OpenSubscriptionsScreenAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Unit invoke() {
        this.navController.navigate(R.id.tvSubscriptionsFragment, null, null);
        return Unit.INSTANCE;
    }
}
