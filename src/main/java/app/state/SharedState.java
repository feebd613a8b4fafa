package app.state;

import lv.lmt.straume.common.api.model.TvPack;

import collection.ItemCache;

/**
 * Process-wide static caches for TV packs and language values; both are null until assigned.
 */
public final class SharedState {
    public static ItemCache<TvPack> tvPacks;
    public static ItemCache<String> language;
}
