/*
 * A one-argument function that sets a navigation AnimBuilder's enter, exit, pop-enter and pop-exit
 * animators to the default ones. The shared INSTANCE can be passed wherever a Function1 taking an
 * AnimBuilder is expected.
 */
package app.ui;

import androidx.navigation.AnimBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;

public final class DefaultNavAnimationsBuilder extends Lambda implements Function1 {
    public static final DefaultNavAnimationsBuilder INSTANCE = new DefaultNavAnimationsBuilder();

    public DefaultNavAnimationsBuilder() {
        // Arity 1 matches Function1; the argument must be an AnimBuilder, or the cast in invoke
        // throws.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AnimBuilder animBuilder = (AnimBuilder) obj;
        animBuilder.setEnter(R.animator.nav_default_enter_anim);
        animBuilder.setExit(R.animator.nav_default_exit_anim);
        animBuilder.setPopEnter(R.animator.nav_default_pop_enter_anim);
        animBuilder.setPopExit(R.animator.nav_default_pop_exit_anim);
        return Unit.INSTANCE;
    }
}
