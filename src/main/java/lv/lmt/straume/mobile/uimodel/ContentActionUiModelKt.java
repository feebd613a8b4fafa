/*
 * Wraps a UI content action callback as the repository's listener type, so progress events from
 * the repository reach the UI callback.
 */
package lv.lmt.straume.mobile.uimodel;

import app.data.ContentActionRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ContentActionUiModelKt {
    public static final ContentActionRepository.ContentActionListener toRepositoryCallback(final ContentActionUiModel.ContentActionCallback contentActionCallback) {
        Intrinsics.checkNotNullParameter(contentActionCallback, "<this>");
        // The anonymous listener passes each event straight to the matching callback method and
        // holds a reference to the callback, which keeps the callback reachable while the listener
        // is.
        return new ContentActionRepository.ContentActionListener() {
            @Override
            public void onError() {
                contentActionCallback.onError();
            }

            @Override
            public void onStart() {
                contentActionCallback.onStart();
            }

            @Override
            public void onSuccess() {
                contentActionCallback.onSuccess();
            }
        };
    }
}
