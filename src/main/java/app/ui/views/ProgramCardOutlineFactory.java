/*
 * Creates a ProgramCardOutlineProvider for one card; ProgramCardView passes this factory to
 * AppUtils.createLazy to get the outline for its content layout.
 */
package app.ui.views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgramCardOutlineFactory extends Lambda<ProgramCardOutlineProvider> implements Function0<ProgramCardOutlineProvider> {
    public final ProgramCardView card;

    public ProgramCardOutlineFactory(ProgramCardView programCardView) {
        super(0);
        this.card = programCardView;
    }

    @Override
    public ProgramCardOutlineProvider invoke() {
        return new ProgramCardOutlineProvider(this.card);
    }
}
