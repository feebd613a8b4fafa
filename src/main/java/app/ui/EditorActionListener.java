/*
 * Handles keyboard action keys for text fields. A kind code chosen at construction picks which
 * branch runs and what the target is cast to.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import lv.lmt.straume.mobile.fragment.SearchFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * The EditText constructor takes the kind from the caller; the SearchFragment constructor
     * fixes it at 2, which reaches the default branch.
     */
    public final int kind;
    public final Object target;

    // kinds 0 (favorite channel list form) and 1 (profile edit) clear the field's focus on IME "done";
    // any other kind belongs to the search screen and reacts to IME "search"
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                {
                    EditText editText = (EditText) this.target;
                    // 6 is EditorInfo.IME_ACTION_DONE; any other action leaves focus alone.
                    if (actionId == 6) {
                        editText.clearFocus();
                    }
                    // Returning false reports the action as not consumed, so the TextView's
                    // default handling still runs.
                    return false;
                }
            case 1:
                {
                    EditText editText = (EditText) this.target;
                    if (actionId == 6) {
                        editText.clearFocus();
                    }
                    return false;
                }
            default:
                {
                    SearchFragment fragment = (SearchFragment) this.target;
                    // 3 is EditorInfo.IME_ACTION_SEARCH; the keyboard is hidden before
                    // clearAndSearch runs.
                    if (actionId == 3) {
                        fragment.hideKeyboard();
                        fragment.clearAndSearch();
                    }
                    return false;
                }
        }
    }

    public EditorActionListener(EditText target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public EditorActionListener(SearchFragment target) {
        this.kind = 2;
        this.target = target;
    }
}
