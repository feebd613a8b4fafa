/*
 * Decides, as a Function2 returning a Boolean, whether a favourite list may be saved, given the
 * current channel list and the list object. It keeps only channels whose getSelected is true and
 * checks the list's name only when at least one remains. A null channel list or null list object
 * yields false. FavoritesViewModel combines its two holders with this function to produce canSave.
 */
package lv.lmt.straume.mobile.viewmodel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

/**
 * A list can be saved once at least one channel is selected and its name is not blank.
 */
public final class FavoriteListValidator extends Lambda implements Function2 {

    public static final FavoriteListValidator INSTANCE = new FavoriteListValidator();

    public FavoriteListValidator() {
        super(2);
    }

    @Override
    public Object invoke(Object channelsObject, Object favoriteObject) {
        Iterable channels = (List) channelsObject;
        FavoriteTvChannelList favorite = (FavoriteTvChannelList) favoriteObject;
        String name = null;
        ArrayList selected;
        // A null channel list leaves selected null, which the check below treats the same as an
        // empty selection.
        if (channels == null) {
            selected = null;
        } else {
            selected = new ArrayList<>();
            for (Object channel : channels) {
                if (((SelectableChannelUiModel) channel).getSelected()) {
                    selected.add(channel);
                }
            }
        }
        boolean canSave = false;
        if (selected != null && !selected.isEmpty()) {
            if (favorite != null) {
                name = favorite.getName();
            }
            // isBlank also rejects whitespace-only names; for example, two selected channels with
            // the name "  " give false.
            if (name != null && !StringsKt.isBlank(name)) {
                canSave = true;
            }
        }
        return canSave;
    }
}
