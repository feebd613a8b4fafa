/*
 * Outline for a program card's content layout that rounds only its left corners, using the card's
 * corner radius.
 */
package app.ui.views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramCardOutlineProvider extends ViewOutlineProvider {
    public final ProgramCardView owner;

    public ProgramCardOutlineProvider(ProgramCardView programCardView) {
        this.owner = programCardView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // The rectangle runs one radius past the right edge, so the right corners fall outside the
        // view; with width 300 and radius 8 it spans 0 to 308.
        outline.setRoundRect(0, 0, view.getWidth() + ProgramCardView.access$getCardCornerRadius(this.owner), view.getHeight(), (float) ProgramCardView.access$getCardCornerRadius(this.owner));
    }
}
