package app.viewmodel.coroutines;

import androidx.navigation.NavController;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.lmtapplication.R;

public final class OpenSubscriptionsAction extends Lambda implements Function0 {

    public final NavController navController;

    public OpenSubscriptionsAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        // Navigates to the subscriptions fragment without arguments or navigation options.
        this.navController.navigate(R.id.tvSubscriptionsFragment, null, null);
        return Unit.INSTANCE;
    }
}
