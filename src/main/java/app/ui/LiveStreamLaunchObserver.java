/*
 * Starts PlayerActivity for the stream in the calendar fragment's selected cell, each time an
 * event arrives that has not been handled yet. The cell's content type decides the extras. A
 * multiplex live stream gets its type, content id and multiplex stream id, and anything else is
 * launched as a live stream with its id. The fragment's viewModelFactory field is read again for
 * each extra, so all values come from the cell selected when the event is handled.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import event.Event;
import kotlin.jvm.internal.Intrinsics;
import widget.CalendarCellView;

import lv.lmt.straume.mobile.activity.PlayerActivity;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

/**
 * Launches the player for the selected stream when an unhandled event arrives
 */
public final class LiveStreamLaunchObserver<T> implements Observer<T> {
    /**
     * Gives access to the selected cell, the context and the host activity.
     */
    public final CalendarFragment fragment;

    public LiveStreamLaunchObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        Event event = (Event) t;
        if (event != null) {
            Object contentIfNotHandled = event.getContentIfNotHandled();
            if (contentIfNotHandled != null) {
                ((Boolean) contentIfNotHandled).booleanValue();
                CalendarFragment calendarFragment = fragment;
                CalendarCellView selectedStreamView = calendarFragment.viewModelFactory;
                Integer extraValue = null;
                ContentUiModel contentUiModel;
                String contentType;
                // No selected cell or no model yields a null type, which takes the live stream
                // branch.
                if (selectedStreamView != null && (contentUiModel = selectedStreamView.getContentUiModel()) != null) {
                    contentType = contentUiModel.getContentType();
                } else {
                    contentType = null;
                }
                Intent intent;
                // areEqual accepts null, so a missing type is not an error here.
                if (Intrinsics.areEqual(contentType, "MultiplexLiveStream")) {
                    Intent playerIntent = new Intent(calendarFragment.getContext(), PlayerActivity.class)
                            .putExtra("content_type", "MultiplexLiveStream");
                    CalendarCellView streamView = calendarFragment.viewModelFactory;
                    ContentUiModel streamModel;
                    Integer streamId;
                    if (streamView != null && (streamModel = streamView.getContentUiModel()) != null) {
                        streamId = streamModel.getId();
                    } else {
                        streamId = null;
                    }
                    Intent putExtra = playerIntent.putExtra("content_id", streamId);
                    CalendarCellView multiplexView = calendarFragment.viewModelFactory;
                    if (multiplexView != null) {
                        ContentUiModel multiplexModel = multiplexView.getContentUiModel();
                        if (multiplexModel != null) {
                            extraValue = multiplexModel.getMultiplexStreamId();
                        }
                    }
                    intent = putExtra.putExtra("content_stream", extraValue);
                } else {
                    // In this branch the type is always LiveStream, even when the cell reports
                    // another type or is absent; content_id is null when no cell or model is
                    // present.
                    Intent playerIntent = new Intent(calendarFragment.getContext(), PlayerActivity.class);
                    CalendarCellView streamView = calendarFragment.viewModelFactory;
                    if (streamView != null) {
                        ContentUiModel streamModel = streamView.getContentUiModel();
                        if (streamModel != null) {
                            extraValue = streamModel.getId();
                        }
                    }
                    intent = playerIntent.putExtra("content_id", extraValue).putExtra("content_type", "LiveStream");
                }
                Intrinsics.checkNotNullExpressionValue(intent, "if (selectedStreamView?.…PE_LIVE_STREAM)\n        }");
                // requireActivity throws if the fragment is detached when the event arrives.
                calendarFragment.requireActivity().startActivity(intent);
            }
        }
    }
}
