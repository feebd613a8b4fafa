package app.viewmodel.coroutines;

import java.util.List;

/**
 * Returns its list argument unchanged; the one shared INSTANCE holds no state.
 */
public final class ListIdentityMapper2 extends wd.j_2 implements vd.l_2 {
    public static final ListIdentityMapper2 INSTANCE = new ListIdentityMapper2();

    public ListIdentityMapper2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        x.e_2.g(list, "it");
        return list;
    }
}
