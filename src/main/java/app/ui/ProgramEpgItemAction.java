/*
 * Opens the player from the program details screen by calling the static openPlayer with this
 * fragment and the type EpgItem; it keeps no state besides the fragment.
 */
package app.ui;

import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;

/** Opens the player for the program's EPG item. */
public final class ProgramEpgItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ProgramDetailsFragment fragment;

    @Override
    public Object invoke() {
        ProgramDetailsFragment.openPlayer(this.fragment, "EpgItem");
        return kotlin.Unit.INSTANCE;
    }

    public ProgramEpgItemAction(ProgramDetailsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
