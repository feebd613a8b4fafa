/*
 * Handles two search screen clicks chosen by action. 0 opens the search filter destination, and
 * any other value empties the search term history. The history LiveData is cleared at once, before
 * a coroutine in the view model scope does the deletion.
 */
package app.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import androidx.lifecycle.ViewModelKt;
import app.viewmodel.coroutines.DeleteSearchHistoryCoroutine;
import app.viewmodel.coroutines.SearchHistoryRestoreAction;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.SearchTerm;
import lv.lmt.straume.mobile.fragment.SearchFragment;
import lv.lmt.straume.mobile.viewmodel.SearchViewModel;

public final class SearchActionListener implements android.view.View.OnClickListener {
    public final int action;
    public final SearchFragment fragment;

    public SearchActionListener(SearchFragment searchFragment, int action) {
        this.action = action;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                SearchFragment searchFragment = this.fragment;
                int initialValue = SearchFragment.initialValue;
                NavController navController = NavHostFragment.findNavController(searchFragment);
                // No arguments or navigation options are passed to the filter screen.
                navController.navigate(R.id.searchFilterFragment, null, null);
                return;
            }
            default: {
                SearchFragment searchFragment = this.fragment;
                int initialValue = SearchFragment.initialValue;
                SearchViewModel model = searchFragment.getViewModel();
                // The current list is captured before clearing so the error handler can receive
                // it.
                List<SearchTerm> previousTerms = model.searchTermHistory.getValue();
                // The coroutine context adds an error handler built from the view model's error
                // event and a SearchHistoryRestoreAction; DEFAULT start schedules
                // DeleteSearchHistoryCoroutine at once.
                model.searchTermHistory.setValue(EmptyList.INSTANCE);
                // Clears the history; the previous terms are restored if deleting fails
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.getDispatcher().plus(model.createErrorHandler(model.getErrorEvent(), new SearchHistoryRestoreAction(model, previousTerms))), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteSearchHistoryCoroutine(model, null));
                return;
            }
        }
    }
}
