package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenTechSupportAction extends Lambda implements Function0 {

    public final NavController navController;

    public OpenTechSupportAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        // Navigates without arguments or navigation options.
        this.navController.navigate(R.id.techSupportFragment, null, null);
        return Unit.INSTANCE;
    }
}
