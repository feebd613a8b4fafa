package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

/**
 * Shows a delete confirmation only for DeleteRecordingContentAction. Other action types are
 * dropped here.
 */
public final class DeleteRecordingObserver<T> implements Observer {
    public final ProgramDetailsFragment fragment;

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if (event != null) {
            Object content = event.getContentIfNotHandled();
            if (content != null) {
                ContentActionViewModel.ContentAction action = (ContentActionViewModel.ContentAction) content;
                if (action instanceof ContentActionViewModel.ContentAction.DeleteRecordingContentAction) {
                    // Mask 48 is 16 + 32, bits 4 and 5, so the two trailing null arguments take
                    // their defaults. The action goes to ContentActionInvoker for the dialog.
                    ConfirmationDialogFragment newInstance = ConfirmationDialogFragment.newInstance(
                            new ConfirmationDialogUiModel(R.string.delete_recording, R.string.delete_recording_confirmation_description, Integer.valueOf(R.string.no), Integer.valueOf(R.string.yes_delete), null, null, 48, null),
                            new ContentActionInvoker(action));
                    newInstance.D0(fragment.m(), null);
                }
            }
        }
    }

    public DeleteRecordingObserver(ProgramDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
