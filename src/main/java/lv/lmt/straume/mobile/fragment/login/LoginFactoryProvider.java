package lv.lmt.straume.mobile.fragment.login;

import androidx.fragment.app.o_2;

import app.function.a_2;

import app.util3.j_2;

/**
 * Supplies the view model factory, read from l0().o() on each invoke.
 */
public final class LoginFactoryProvider extends j_2 implements a_2 {
    public final o_2 fragment;

    public LoginFactoryProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.l0().o();
    }
}
