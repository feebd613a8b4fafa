/*
 * Used by CategoryFilterViewModel's mediator; the untyped apply casts its argument to List and
 * boxes the result.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.arch.core.util.Function;

import java.util.Collection;
import java.util.List;

/**
 * Maps a list to whether it is empty.
 */
public final class IsEmptyMapper<I, O> implements Function {
    public final boolean apply(List list) {
        Collection it = list;
        // A null list throws NullPointerException, so sources must never hold null.
        return it.isEmpty();
    }

    @Override
    public final Object apply(Object object) {
        return Boolean.valueOf(this.apply((List) object));
    }
}
