/*
 * Function0 that, when invoked, navigates the given NavController to the acceptances_graph
 * destination with no arguments and no navigation options, then returns Unit.
 */
package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenAcceptancesAction extends Lambda<Unit> implements Function0<Unit> {

    public final NavController navController;

    public OpenAcceptancesAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Unit invoke() {
        this.navController.navigate(R.id.acceptances_graph, null, null);
        return Unit.INSTANCE;
    }
}
