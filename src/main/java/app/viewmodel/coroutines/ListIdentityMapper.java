/*
 * Function1 that casts its argument to List and returns the same object. A null argument passes
 * through, and a non-List throws ClassCastException.
 */
package app.viewmodel.coroutines;

import java.util.List;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListIdentityMapper extends Lambda implements Function1 {

    public static final ListIdentityMapper INSTANCE = new ListIdentityMapper();

    public ListIdentityMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        List list = (List) p1;
        return list;
    }
}
