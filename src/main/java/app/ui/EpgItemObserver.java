/*
 * Reloads the current program when the details view model emits an event that has not been handled
 * yet. The event's payload is only checked for null.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;

public final class EpgItemObserver<T> implements Observer {
    public final ProgramDetailsFragment fragment;

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if (event != null) {
            Object content = event.getContentIfNotHandled();
            if (content != null) {
                ProgramDetailsViewModel viewModel = fragment.getPromotionReferrer();
                // The id comes from the view model's current epgItem value. If that value is not
                // set, the event is consumed without a reload.
                EpgItemUiModel epgItemUiModel = viewModel.epgItem.d();
                if (epgItemUiModel != null) {
                    viewModel.reloadProgram(epgItemUiModel.getId());
                }
            }
        }
    }

    public EpgItemObserver(ProgramDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
