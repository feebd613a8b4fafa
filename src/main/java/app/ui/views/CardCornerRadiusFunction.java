/*
 * Supplies the card corner radius in pixels for ProgramCardView's lazy field, read from the
 * card_corner_radius dimension each time it is invoked.
 */
package app.ui.views;

import android.content.Context;

import lv.lmt.lmtapplication.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardCornerRadiusFunction extends Lambda<Integer> implements Function0<Integer> {
    public final Context $context;

    public CardCornerRadiusFunction(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Integer invoke() {
        // The float pixel size is truncated, so 8.75 becomes 8.
        return (int) this.$context.getResources().getDimension(R.dimen.card_corner_radius);
    }
}
