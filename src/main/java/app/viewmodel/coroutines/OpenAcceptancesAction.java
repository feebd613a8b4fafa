package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenAcceptancesAction extends Lambda implements Function0 {

    public final NavController navController;

    public OpenAcceptancesAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        // The target is a navigation graph id rather than a single fragment.
        this.navController.navigate(R.id.acceptances_graph, null, null);
        return Unit.INSTANCE;
    }
}
