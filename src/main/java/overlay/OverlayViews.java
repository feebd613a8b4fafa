package overlay;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;

/**
 * Creates a player overlay view: an instance of the given view class, built with the overlay's
 * context, given the id and added to the overlay filling it.
 */
public final class OverlayViews {

    private OverlayViews() {
    }

    /**
     * Returns the new view paired with its id, the key the controller stores overlay views under.
     */
    public static Collection<Pair<Integer, View>> create(ViewGroup overlay, int id, Class<? extends View> viewClass) {
        View view;
        try {
            view = viewClass.getConstructor(Context.class).newInstance(overlay.getContext());
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create overlay view " + viewClass.getName(), e);
        }
        view.setId(id);
        overlay.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return Collections.singletonList(new Pair<Integer, View>(id, view));
    }
}
