package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenSubscriptionsScreenAction extends Lambda implements Function0 {

    public final NavController navController;

    public OpenSubscriptionsScreenAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        // Same destination and arguments as OpenSubscriptionsAction.
        this.navController.navigate(R.id.tvSubscriptionsFragment, null, null);
        return Unit.INSTANCE;
    }
}
