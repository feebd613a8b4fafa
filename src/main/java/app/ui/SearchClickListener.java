/*
 * Dispatches three search bar clicks by action value. 0 starts a search, 1 hides the clear control
 * and the keyboard, and any other value resets the bar. The reset works on the passed
 * SearchBarBinding and also on the fragment's own binding cast to SearchBarBinding.
 */
package app.ui;

import android.text.Editable;
import android.view.View;

import app.databinding.SearchBarBinding;
import kotlin.text.StringsKt;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.SearchFragment;

public final class SearchClickListener implements android.view.View.OnClickListener {
    public final SearchBarBinding binding;
    public final SearchFragment fragment;
    public final int action;

    public SearchClickListener(SearchBarBinding searchBarBinding, SearchFragment searchFragment, int action) {
        this.action = action;
        this.binding = searchBarBinding;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                SearchBarBinding searchBarBinding = this.binding;
                SearchFragment searchFragment = this.fragment;
                int initialValue = SearchFragment.initialValue;
                Editable text = searchBarBinding.searchTermField.getText();
                // Null or blank text such as "   " moves focus to the field instead of searching.
                if(text == null || StringsKt.isBlank(text)) {
                    searchBarBinding.searchTermField.requestFocus();
                    return;
                }
                // Reached only with non-blank text.
                searchFragment.clearAndSearch();
                return;
            }
            case 1: {
                SearchBarBinding searchBarBinding = this.binding;
                SearchFragment searchFragment = this.fragment;
                int initialValue = SearchFragment.initialValue;
                // A boxed Boolean is passed because the binding variable is set as an object.
                searchBarBinding.setClearVisible(Boolean.FALSE);
                searchFragment.hideKeyboard();
                return;
            }
            default: {
                SearchBarBinding searchBarBinding = this.binding;
                SearchFragment searchFragment = this.fragment;
                int initialValue = SearchFragment.initialValue;
                Editable text = searchBarBinding.searchTermField.getText();
                if(text != null) {
                    // Clears the field's Editable in place, which updates the field's contents.
                    text.clear();
                }
                // After the filter flag is turned off, the fragment's binding gets the search
                // prompt text and a hidden filter icon.
                searchBarBinding.setFilterActive(Boolean.FALSE);
                ((SearchBarBinding)searchFragment.getBinding()).emptyText.setText(searchFragment.getString(R.string.search_prompt));
                View filterIv = ((SearchBarBinding)searchFragment.getBinding()).filterIv;
                filterIv.setVisibility(View.GONE);
            }
        }
    }
}
