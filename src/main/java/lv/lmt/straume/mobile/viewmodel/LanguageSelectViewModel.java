/*
 * Holds the language choices for a language selection screen. mutableLanguages carries list items,
 * exposed read-only as languages, while languageList carries raw Language objects with no
 * read-only view. The constructor checks the repository and preferences for null and stores the
 * same preferences object in both sharedPreferenceManager and userPreferences. withErrorHandler
 * adds a handler that forwards uncaught coroutine failures to a callback and can be combined with
 * dispatcher.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.LanguageRepository;
import app.preferences.UserPreferences;
import session.TvClientChecker;
import viewmodel.ReferrerScreen;

import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Dispatchers;

import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public final class LanguageSelectViewModel extends ReferrerScreen {

    public LanguageRepository languageRepository;
    public final UserPreferences sharedPreferenceManager;
    /**
     * The one constructor argument that is not checked for null.
     */
    public final TvClientChecker promotionHelper;
    public final MutableLiveData<List<ListItemUiModel>> mutableLanguages;
    public final LiveData<List<ListItemUiModel>> languages;
    public final MutableLiveData<List<Language>> languageList;
    /** The preferences the screen reads the chosen language and the guest flag from. */
    public final UserPreferences userPreferences;
    /** The loads set LiveData values, so they run on the main thread. */
    public final CoroutineContext dispatcher = Dispatchers.getMain();

    public LanguageSelectViewModel(LanguageRepository languageRepository, UserPreferences sharedPreferenceManager, TvClientChecker promotionHelper) {
        super();
        Intrinsics.checkNotNullParameter(languageRepository, "languageRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceManager, "sharedPreferenceManager");
        this.languageRepository = languageRepository;
        this.sharedPreferenceManager = sharedPreferenceManager;
        // Same instance as sharedPreferenceManager, so both fields read the same preferences.
        this.userPreferences = sharedPreferenceManager;
        this.promotionHelper = promotionHelper;
        this.mutableLanguages = new MutableLiveData<>();
        this.languages = this.mutableLanguages;
        this.languageList = new MutableLiveData<>();
    }

    /** The context with a handler that passes a failure to onError. */
    public CoroutineContext withErrorHandler(CoroutineContext context, Function1<? super Throwable, ?> onError) {
        // The elements in context are kept, and any handler already in it is replaced, because
        // plus keeps the right-hand element for each key.
        return context.plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((coroutineContext, throwable) -> {
            onError.invoke(throwable);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
