/*
 * Creates a SwipeLayoutOutlineProvider for one card; ProgramCardView passes this factory to
 * AppUtils.createLazy to get the outline for its swipe layout.
 */
package app.ui.views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwipeLayoutOutlineFactory extends Lambda<SwipeLayoutOutlineProvider> implements Function0<SwipeLayoutOutlineProvider> {
    public final ProgramCardView card;

    public SwipeLayoutOutlineFactory(ProgramCardView programCardView) {
        super(0);
        this.card = programCardView;
    }

    @Override
    public SwipeLayoutOutlineProvider invoke() {
        return new SwipeLayoutOutlineProvider(this.card);
    }
}
