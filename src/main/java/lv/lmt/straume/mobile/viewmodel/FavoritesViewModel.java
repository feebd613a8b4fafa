/*
 * Holds the state of a favourite channel list editor, with the channel list and the list being
 * edited in two LiveData holders. canSave is derived from both through combineLiveData with
 * FavoriteListValidator. setListImage and setListName change the current list object in place and
 * then set it again so observers are notified. The constructor stores the injected collaborators
 * and checks only settingsRepository for null. withErrorHandler builds contexts whose uncaught
 * failures are passed to a callback.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.channels.ChannelFetcher;
import kotlin.jvm.internal.Intrinsics;
import app.data.SettingsRepository;
import event.Event;
import app.favorite.FavoriteRepository;
import app.favorite.FavoriteSyncable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import app.livedata.LiveDataKtKt;
import viewmodel.ReferrerScreen;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Dispatchers;

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

/**
 * Favourites screen View Model implementation.
 */
public final class FavoritesViewModel extends ReferrerScreen {

    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean isEditing;
    public final SettingsRepository settingsRepository;
    public final FavoriteRepository channelsFilter;
    public final FavoriteRepository imageFilter;
    public final FavoriteRepository nameFilter;
    public final FavoriteRepository ratingFilter;
    public final ChannelFetcher channelMapper;
    public final FavoriteSyncable validator;
    public final FavoriteRepository sortFilter;
    public final MutableLiveData<List<SelectableChannelUiModel>> mutableChannels;
    public final MutableLiveData<FavoriteTvChannelList> mutableFavorite;
    public final LiveData<FavoriteTvChannelList> favorite;
    public final LiveData<Boolean> canSave;
    public final MutableLiveData<List<ApiImage>> mutableImages;
    public final LiveData<List<ApiImage>> images;
    public final MutableLiveData<Event<Integer>> mutableError;
    public final LiveData<Event<Integer>> error;
    public final Function1<TvChannel, SelectableChannelUiModel> channelConverter;
    /** The loads and the save set LiveData values, so they run on the main thread. */
    public final CoroutineContext dispatcher = Dispatchers.getMain();

    public FavoritesViewModel(SettingsRepository settingsRepository, FavoriteRepository channelsFilter, FavoriteRepository imageFilter, FavoriteRepository nameFilter, FavoriteRepository ratingFilter, ChannelFetcher channelMapper, FavoriteSyncable validator, FavoriteRepository sortFilter) {
        super();
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.settingsRepository = settingsRepository;
        this.channelsFilter = channelsFilter;
        this.imageFilter = imageFilter;
        this.nameFilter = nameFilter;
        this.ratingFilter = ratingFilter;
        this.channelMapper = channelMapper;
        this.validator = validator;
        this.sortFilter = sortFilter;
        this.mutableChannels = new MutableLiveData<>();
        this.mutableFavorite = new MutableLiveData<>();
        this.favorite = this.mutableFavorite;
        // Its value comes from FavoriteListValidator applied to the current channels and list, so
        // it becomes true only once a list with a non-blank name and at least one selected channel
        // are both present.
        this.canSave = LiveDataKtKt.combineLiveData(this.mutableChannels, this.favorite, FavoriteListValidator.INSTANCE);
        this.mutableImages = new MutableLiveData<>();
        this.images = this.mutableImages;
        this.mutableError = new MutableLiveData<>();
        this.error = this.mutableError;
        this.channelConverter = ChannelToUiModelMapper.INSTANCE;
    }

    /** The context with a handler that passes a failure to onError. */
    public final CoroutineContext withErrorHandler(CoroutineContext context, Function1<? super Throwable, ?> onError) {
        // The handler only receives exceptions that are not caught inside the coroutine; its own
        // context argument is ignored and the callback's return value is discarded.
        return context.plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((coroutineContext, throwable) -> {
            onError.invoke(throwable);
            return kotlin.Unit.INSTANCE;
        }));
    }

    public final void setListImage(List<ApiImage> images) {
        // Does nothing when no list is loaded yet or the list already has an image, so an existing
        // image is never replaced.
        FavoriteTvChannelList list = this.mutableFavorite.getValue();
        if (list != null) {
            if (list.getImage() == null) {
                // random throws on an empty list, so images must hold at least one entry whenever
                // the current list has no image.
                ApiImage image = CollectionsKt.random(images, Random.Default);
                FavoriteTvChannelList current = list;
                current.setImageId(image.getId());
                current.setImage(image);
                // The object was changed in place, so setting the same instance again is what
                // tells observers, including canSave's source, that it changed.
                this.mutableFavorite.setValue(list);
            }
        }
    }

    public final void setListName(String name) {
        String it = name;
        // A null name is ignored and the current name stays as it is.
        if (it != null) {
            FavoriteTvChannelList list = this.mutableFavorite.getValue();
            if (list != null) {
                FavoriteTvChannelList current = list;
                current.setName(it);
                this.mutableFavorite.setValue(list);
            }
        }
    }
}
