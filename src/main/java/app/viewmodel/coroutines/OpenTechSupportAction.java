/*
 * Function0 that, when invoked, navigates the given NavController to techSupportFragment with no
 * arguments or navigation options and returns Unit.
 */
package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenTechSupportAction extends Lambda<Unit> implements Function0<Unit> {

    public final NavController navController;

    public OpenTechSupportAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Unit invoke() {
        this.navController.navigate(R.id.techSupportFragment, null, null);
        return Unit.INSTANCE;
    }
}
