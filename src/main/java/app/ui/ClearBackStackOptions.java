/*
 * Configures a NavOptionsBuilder by handing DefaultNavAnimationsBuilder to anim, so navigation
 * built with these options gets that builder's animations; the shared INSTANCE holds no state and
 * can be reused for every call.
 */
package app.ui;

import androidx.navigation.NavOptionsBuilder;

/** Nav options that apply the default navigation animations. */
public final class ClearBackStackOptions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ClearBackStackOptions INSTANCE = new ClearBackStackOptions();

    @Override
    public Object invoke(Object obj) {
        NavOptionsBuilder options = (NavOptionsBuilder) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$this$navOptions");
        options.anim(DefaultNavAnimationsBuilder.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    public ClearBackStackOptions() {
        super(1);
    }
}
