/*
 * Focus listener for the profile name field. On focus it swaps the hint and hides the image view.
 * When focus leaves, it restores both and stores the typed name through the fragment's
 * getPromotionReferrer().setTitle.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.databinding.AbstractProfileEditBinding;
import app.livedata.DimensionUtils;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.ProfileEditFragment;

public final class ProfileNameFocusListener implements View.OnFocusChangeListener {
    public final ProfileEditFragment fragment;
    public final EditText editText;
    public final AbstractProfileEditBinding binding;

    public ProfileNameFocusListener(EditText editText, AbstractProfileEditBinding abstractProfileEditBinding, ProfileEditFragment profileEditFragment) {
        this.editText = editText;
        this.binding = abstractProfileEditBinding;
        this.fragment = profileEditFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean focusGained) {
        EditText nameInput = this.editText;
        AbstractProfileEditBinding profileBinding = this.binding;
        ProfileEditFragment profileFragment = this.fragment;
        // Gaining focus only changes the hint and image. The text is saved only on focus loss, so
        // edits made while focused are not stored until focus leaves.
        if (focusGained) {
            nameInput.setHint(R.string.profile_name_hint_empty);
            ImageView imageView = profileBinding.imageView;
            DimensionUtils.hide(imageView);
        } else {
            nameInput.setHint(R.string.profile_name_hint);
            ImageView imageView = profileBinding.imageView;
            DimensionUtils.show(imageView);
            // Store the entered name once editing ends
            profileFragment.getPromotionReferrer().setTitle(nameInput.getText().toString());
        }
    }
}
