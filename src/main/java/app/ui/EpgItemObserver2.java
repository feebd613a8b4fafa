/*
 * Shows the program details layout and its description whenever a non-null EPG item arrives; null
 * values change nothing.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.ProgramDetailsBinding;

import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;

/** Observer that shows the description of the observed EPG item. */
public final class EpgItemObserver2<T> implements Observer {
    public final ProgramDetailsFragment fragment;

    public EpgItemObserver2(ProgramDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            EpgItemUiModel item = (EpgItemUiModel) obj;
            ProgramDetailsBinding binding = fragment.getBinding();
            binding.rootCoordinator.setVisibility(View.VISIBLE);
            // The text is set only when the current text does not equal the description, so
            // repeated emissions of the same value leave the TextView untouched.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(binding.descriptionText.getText(), item.getDescription())) {
                binding.descriptionText.setText(item.getDescription());
            }
        }
    }

}
