/*
 * Wraps a page with its content repository and its own loading flag, exposed read-only as loading;
 * this holder is separate from the inherited loadingState and starts with no value.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.ContentRepository;
import viewmodel.ReferrerScreen;

public final class PageWrapperViewModel extends ReferrerScreen {

    public final ContentRepository contentRepository;
    public final MutableLiveData<Boolean> mutableLoading;
    public final LiveData<Boolean> loading;

    public PageWrapperViewModel(ContentRepository contentRepository) {
        super();
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        this.contentRepository = contentRepository;
        this.mutableLoading = new MutableLiveData<>();
        this.loading = this.mutableLoading;
    }
}
