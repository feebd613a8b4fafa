/*
 * Turns ContentActionViewModel events into a delete-recording confirmation on the hosting
 * fragment. Each consumed ConfirmDialogEvent becomes a ConfirmationDialogFragment. That dialog
 * receives a ContentActionInvoker holding the same event, so the original action is carried into
 * the dialog.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

/**
 * Shows a delete confirmation only for ConfirmDialogEvent. Other action types are
 * dropped here.
 */
public final class DeleteRecordingObserver<T> implements Observer {
    public final Fragment fragment;

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if (event != null) {
            Object content = event.getContentIfNotHandled();
            if (content != null) {
                ContentActionViewModel.UiEvent action = (ContentActionViewModel.UiEvent) content;
                if (action instanceof ContentActionViewModel.UiEvent.ConfirmDialogEvent) {
                    // The texts are the delete-recording title, a confirmation description, a "no"
                    // label and a "yes, delete" label.
                    ConfirmationDialogFragment newInstance = ConfirmationDialogFragment.newInstance(
                            new ConfirmationDialogUiModel(R.string.delete_recording, R.string.delete_recording_confirmation_description, Integer.valueOf(R.string.no), Integer.valueOf(R.string.yes_delete), null, null, 48, null),
                            new ContentActionInvoker(action));
                    // The child fragment manager ties the dialog to this fragment; no tag is
                    // given.
                    newInstance.show(fragment.getChildFragmentManager(), null);
                }
            }
        }
    }

    public DeleteRecordingObserver(Fragment fragment) {
        this.fragment = fragment;
    }
}
