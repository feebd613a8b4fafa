/*
 * Zero-argument Kotlin function object that, when invoked, calls finishSeek(false) on the
 * binding's right tap-seek view and returns Unit; super(0) records its arity as zero.
 */
package player.ui;

import app.databinding.TapSeekBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import lv.lmt.straume.mobile.view.player.TapSeekView;

public final class RightTapSeekAction extends Lambda<Unit> implements Function0<Unit> {

    public final TapSeekBinding binding;

    @Override
    public Unit invoke() {

        TapSeekView tapSeekRight = this.binding.rightSeekView;
        tapSeekRight.finishSeek(false);
        return Unit.INSTANCE;
    }

    public RightTapSeekAction(  TapSeekBinding binding) {
        super(0);
        this.binding = binding;
    }
}
