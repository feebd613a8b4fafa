package app.ui;

import androidx.navigation.NavOptionsBuilder;

/** Nav options that apply the default navigation animations. */
public final class ClearBackStackOptions extends wd.j_2 implements vd.l_2 {
    public static final ClearBackStackOptions INSTANCE = new ClearBackStackOptions();

    @Override
    public Object invoke(Object obj) {
        NavOptionsBuilder options = (NavOptionsBuilder) obj;
        x.e_2.g(options, "$this$navOptions");
        // Only animations are set here. No pop behaviour is configured, so the back stack stays as
        // it is.
        options.anim(DefaultNavAnimationsBuilder.INSTANCE);
        return ld.m_2.a;
    }

    public ClearBackStackOptions() {
        super(1);
    }
}
