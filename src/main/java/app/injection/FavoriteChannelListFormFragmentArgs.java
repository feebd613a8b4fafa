package app.injection;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments for the favourite channel list form: the id of the list to edit, -1 (the
 * graph's default) for a new list. TvChannelListFragment passes it as "favListToEditId".
 */
public final class FavoriteChannelListFormFragmentArgs implements NavArgs {
    public final int favoriteChannelListId;

    public FavoriteChannelListFormFragmentArgs(int favoriteChannelListId) {
        this.favoriteChannelListId = favoriteChannelListId;
    }

    public static FavoriteChannelListFormFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FavoriteChannelListFormFragmentArgs.class.getClassLoader());
        return new FavoriteChannelListFormFragmentArgs(bundle.getInt("favListToEditId", -1));
    }
}
