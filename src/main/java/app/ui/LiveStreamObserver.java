/*
 * Binds each non-null LiveStreamUiModel update into the calendar fragment's binding.
 * executePendingBindings applies it right away rather than on the next frame.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.CalendarBinding;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;

public final class LiveStreamObserver<T> implements Observer {
    public final CalendarSectionFragment viewModel;

    public LiveStreamObserver(CalendarSectionFragment calendarSectionFragment) {
        this.viewModel = calendarSectionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            LiveStreamUiModel liveStreamUiModel = (LiveStreamUiModel) t;
            CalendarBinding binding = this.viewModel.getBinding();
            binding.setLiveStream(liveStreamUiModel);
            binding.executePendingBindings();
        }
    }
}
