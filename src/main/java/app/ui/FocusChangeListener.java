/*
 * Reacts to focus changes on three kinds of target, each chosen by the constructor used: a
 * favorite channel list form, a search bar and a TV unlink dialog. The constructor sets kind and
 * target together, so the cast in each branch matches the object that was stored. Only the first
 * branch acts on both gaining and losing focus; the other two act only on gain.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.databinding.FavoriteChannelListBinding;
import app.databinding.SearchBarBinding;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.fragment.FavoriteChannelListFormFragment;
import lv.lmt.straume.mobile.fragment.SearchFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * 0 for the channel list binding, 1 for the search bar binding, 2 for the unlink dialog; the
     * constructors assign no other value.
     */
    public final int kind;
    public final Object target;

    public FocusChangeListener(SearchBarBinding target) {
        this.kind = 1;
        this.target = target;
    }

    public FocusChangeListener(FavoriteChannelListBinding target) {
        this.kind = 0;
        this.target = target;
    }

    public FocusChangeListener(UnlinkTvDialogFragment target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0: {
                FavoriteChannelListBinding binding = (FavoriteChannelListBinding) this.target;
                int formFlag = FavoriteChannelListFormFragment.FORM_FLAG;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                View pencilIv = binding.pencilView;
                Intrinsics.checkNotNullExpressionValue(pencilIv, "pencilIv");
                // The pencil icon is hidden while the field has focus and shown again when focus
                // leaves.
                if (!z) {
                    pencilIv.setVisibility(View.VISIBLE);
                    return;
                } else {
                    pencilIv.setVisibility(View.GONE);
                    return;
                }
            }
            case 1: {
                SearchBarBinding binding2 = (SearchBarBinding) this.target;
                int initialValue = SearchFragment.initialValue;
                Intrinsics.checkNotNullParameter(binding2, "$this_with");
                // Losing focus does not hide the clear control again.
                if (z) {
                    binding2.setClearVisible(Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                DialogFragment dialogFragment = (UnlinkTvDialogFragment) this.target;
                int placeholderZero = UnlinkTvDialogFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Nothing happens on focus loss, or when the dialog or its window is not present.
                if (z) {
                    Dialog dialog = dialogFragment.getDialog();
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Keep the soft keyboard visible while the field has focus
                            window.setSoftInputMode(5);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
