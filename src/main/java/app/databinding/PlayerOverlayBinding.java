/*
 * Abstract base for the player overlay binding. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and keeps the left and right containers, the progress
 * layout and three labels as public, nullable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerOverlayBinding extends ViewDataBinding {
    /**
     * The fields are final and assigned only here, so a subclass must pass every view through this
     * constructor.
     */
    public PlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftContainer, FrameLayout rightContainer, View dummy, ConstraintLayout progressLayout, TextView primaryLabel, TextView secondaryLabel, FrameLayout container, TextView tertiaryLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.progressLayout = progressLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
    }

    @Nullable
    public final FrameLayout leftContainer;
    @Nullable
    public final FrameLayout rightContainer;
    @Nullable
    public final ConstraintLayout progressLayout;
    @Nullable
    public final TextView primaryLabel;
    @Nullable
    public final TextView secondaryLabel;
    @Nullable
    public final TextView tertiaryLabel;
}
