/*
 * Outline for a program card's swipe layout that rounds only its right corners, using the card's
 * corner radius.
 */
package app.ui.views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeLayoutOutlineProvider extends ViewOutlineProvider {
    public final ProgramCardView owner;

    public SwipeLayoutOutlineProvider(ProgramCardView programCardView) {
        this.owner = programCardView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // Starting one radius left of the view pushes the left corners outside it; with width 300
        // and radius 8 the rectangle spans -8 to 300.
        outline.setRoundRect(0 - ProgramCardView.access$getCardCornerRadius(this.owner), 0, view.getWidth(), view.getHeight(), (float) ProgramCardView.access$getCardCornerRadius(this.owner));
    }
}
