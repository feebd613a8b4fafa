/*
 * Shows a list of languages and lets the user pick the app language. onViewCreated first builds a
 * ListItemAdapter whose click handler changes the stored preference and the default locale. It
 * then observes the view model's languages LiveData to refill that adapter, sets up the toolbar
 * and RecyclerView, and finally launches LoadLanguagesContinuation to fetch the rows. The view
 * model is created lazily in this fragment's own store through OwnerProvider. The steps read or
 * write its languageList, languages, mutableLanguages, loadingState and userPreferences.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.coroutines.LanguageClickCoroutine;
import app.viewmodel.coroutines.LanguageSelectErrorHandler;
import app.viewmodel.coroutines.LoadLanguagesContinuation;

import androidx.lifecycle.ViewModelKt;

import app.databinding.ToolbarListBaseBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.ui.lists.ListItemAdapter;

import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel;

import app.ui.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LanguageSelectFragment extends BaseFragment<ToolbarListBaseBinding> {

    /**
     * Assigned in onViewCreated before the observer and the RecyclerView read it. Reading it while
     * it is still null throws UninitializedPropertyAccessException, so those reads must stay after
     * the adapter is created.
     */
    public ListItemAdapter listAdapter;
    /**
     * Resolved on the first getPromotionReferrer call; later calls on this fragment instance get
     * the same view model.
     */
    public final kotlin.Lazy viewModelLazy;

    public LanguageSelectFragment() {
        super(LanguageSelectFragmentInflater.INSTANCE);
        OwnerProvider ownerProvider = new OwnerProvider(this);
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LanguageSelectViewModel.class), new ViewModelStoreProvider(ownerProvider), null);
    }

    @Override
    public LanguageSelectViewModel getPromotionReferrer() {
        return (LanguageSelectViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Click handler for a language row. It returns kotlin.Unit.INSTANCE on every path, whether or not
        // anything changed.
        final class LanguageClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The clicked row is matched to a Language by id, and that language's ISO 639-1
                // code becomes the new preference.
                ListItemUiModel selected = (ListItemUiModel) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "it");
                LanguageSelectViewModel viewModel = LanguageSelectFragment.this.getPromotionReferrer();
                List<Language> languageList = (List<Language>) viewModel.languageList.getValue();
                String isoCode = null;
                if (languageList != null) {
                    for (Language language : languageList) {
                        // A row with a null id never matches, so isoCode stays null and the click
                        // changes nothing.
                        Integer selectedId = selected.getId();
                        if (selectedId != null && language.getId() == selectedId.intValue()) {
                            isoCode = language.getIso639p1();
                            break;
                        }
                    }
                }
                // Only a found code that differs from the stored preference goes further; clicking
                // the current language returns without changes.
                if (isoCode != null && !kotlin.jvm.internal.Intrinsics.areEqual(viewModel.userPreferences.getPreferredLanguage(), isoCode)) {
                    List<ListItemUiModel> items = (List<ListItemUiModel>) viewModel.languages.getValue();
                    List previousItems;
                    if (items == null) {
                        previousItems = null;
                    } else {
                        // The copies are taken before the icons are changed below. setIconResource
                        // mutates the same item objects that languages still holds, so only these
                        // copies keep each row's old icon for LanguageSelectErrorHandler.
                        ArrayList<ListItemUiModel> copies = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                        for (ListItemUiModel item : items) {
                            copies.add(new ListItemUiModel(item.getId(), null, item.getTitle(), null,
                                    item.getTitleColorId(), null, 0, null, item.getIconResource(), null, null, null,
                                    3818, null));
                        }
                        previousItems = copies;
                    }
                    if (previousItems == null) {
                        // When the list had no value, kotlin.collections.EmptyList.INSTANCE is passed instead, so the handler
                        // never receives null.
                        previousItems = kotlin.collections.EmptyList.INSTANCE;
                    }
                    // The code is stored and made the JVM default locale before any server call,
                    // so the change applies locally even for guests.
                    viewModel.userPreferences.store.put("userPreferredLanguageLocale", isoCode);
                    Locale.setDefault(new Locale(isoCode));
                    List<ListItemUiModel> currentItems = (List<ListItemUiModel>) viewModel.languages.getValue();
                    if (currentItems != null) {
                        // Marks the chosen language with a check icon
                        ArrayList<ListItemUiModel> updatedItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentItems, 10));
                        // Example: rows with ids 1, 2 and 3 and a click on id 2 give icons null,
                        // ic_check and null. areEqual also treats two null ids as equal.
                        for (ListItemUiModel item : currentItems) {
                            item.setIconResource(kotlin.jvm.internal.Intrinsics.areEqual(item.getId(), selected.getId())
                                    ? Integer.valueOf(lv.lmt.lmtapplication.R.drawable.ic_check) : null);
                            updatedItems.add(item);
                        }
                        // A new list is posted so observers fire, even though the items themselves
                        // were changed in place.
                        viewModel.mutableLanguages.setValue(updatedItems);
                    }
                    // Guests stop here. For other users, LanguageClickCoroutine runs in the view
                    // model scope, with the copied rows given to the error handler.
                    if (!viewModel.userPreferences.isGuest()) {
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                                viewModel.withErrorHandler(viewModel.dispatcher,
                                        new LanguageSelectErrorHandler(viewModel, previousItems)),
                                kotlinx.coroutines.CoroutineStart.DEFAULT, new LanguageClickCoroutine(viewModel, isoCode, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }

            public LanguageClickAction() {
                super(1);
            }
        }
        this.listAdapter = new ListItemAdapter(new LanguageClickAction());

        // Null values are skipped, and each non-null list replaces all of the adapter's rows.
        // Observation is tied to the view's lifecycle, so it ends when the view is destroyed.
        getPromotionReferrer().languages.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    List list = (List) o;
                    ListItemAdapter adapter = LanguageSelectFragment.this.listAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    adapter.replaceItems(list);
                }
            }
        });

        ToolbarListBaseBinding binding = getBinding();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String title = getResources().getString(lv.lmt.lmtapplication.R.string.profile_settings_item_language);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…e_settings_item_language)");
        Integer leftActionIconResource = lv.lmt.lmtapplication.R.drawable.ic_short_arrow_left;
        final class BackAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // getActivity is null once the fragment is detached, and then the tap does
                // nothing.
                ComponentActivity activity = LanguageSelectFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return kotlin.Unit.INSTANCE;
            }

            public BackAction() {
                super(0);
            }
        }
        binding.setToolbar(new ToolbarUiModel(title, null, leftActionIconResource, new BackAction(), null, null, null, 0,
                null, 498, null));
        RecyclerView recyclerView = binding.itemsList;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        ListItemAdapter adapter = listAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        // Applies the toolbar binding immediately instead of on the next frame.
        binding.executePendingBindings();
        LanguageSelectViewModel viewModel = getPromotionReferrer();
        Collection collection = (Collection) viewModel.languages.getValue();
        // The loading flag is set only when no rows are cached yet. The load itself still runs
        // every time the view is created, using the current preferred language.
        if (collection == null || collection.isEmpty()) {
            viewModel.loadingState.setValue(Boolean.TRUE);
        }
        String language = viewModel.userPreferences.getPreferredLanguage();
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new LoadLanguagesContinuation(viewModel, language, null));
    }
}
