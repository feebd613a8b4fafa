/*
 * Stateless mapping function returning the very list it receives after a null check; the shared
 * INSTANCE avoids allocating one per use.
 */
package app.viewmodel.coroutines;

import java.util.List;

public final class ListIdentityMapper2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ListIdentityMapper2 INSTANCE = new ListIdentityMapper2();

    public ListIdentityMapper2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        return list;
    }
}
