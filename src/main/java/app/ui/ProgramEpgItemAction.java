package app.ui;

import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;

/** Opens the player for the program's EPG item. */
public final class ProgramEpgItemAction extends wd.j_2 implements vd.a_2 {
    public final ProgramDetailsFragment fragment;

    @Override
    public Object invoke() {
        // The player always opens with the type "EpgItem". No item or id is passed from here.
        ProgramDetailsFragment.openPlayer(this.fragment, "EpgItem");
        return ld.m_2.a;
    }

    public ProgramEpgItemAction(ProgramDetailsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
