package app.state;

import lv.lmt.straume.common.api.model.TvPack;

import q2.b_2;

public final class SharedState {
    /**
     * Static fields never assigned in this class, so readers must expect null.
     */
    public static b_2<TvPack> tvPacks;
    public static b_2<String> language;
}
