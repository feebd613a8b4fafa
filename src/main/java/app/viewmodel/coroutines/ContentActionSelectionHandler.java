/*
 * Reacts to the user picking a content action for an EPG item. Everything depends on
 * checkAccessRights returning false. In that case, missing VTV subscription reports an
 * access-rights error. Otherwise a selected action raises a confirm dialog and an unselected one
 * goes to the repository toggle.
 */
package app.viewmodel.coroutines;

import app.data.ContentActionRepository;
import app.data.RecordCoroutineKt;
import event.Event;
import lv.lmt.straume.common.api.model.AccessRightsCheckError;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.model.AccessRightsCheckResult;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModelKt;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;
import session.SubscriptionChecker;

/**
 * Function1 over the chosen ContentActionUiModel; the view model and item are fixed at
 * construction.
 */
public final class ContentActionSelectionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ContentActionUiModel, kotlin.Unit> {
    public final ContentActionViewModel viewModel;
    public final EpgItem epgItem;

    public ContentActionSelectionHandler(ContentActionViewModel contentActionViewModel, EpgItem epgItem) {
        super(1);
        this.viewModel = contentActionViewModel;
        this.epgItem = epgItem;
    }

    @Override
    public kotlin.Unit invoke(ContentActionUiModel obj) {
        ContentActionUiModel uiModel = (ContentActionUiModel) obj;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        // When checkAccessRights returns true, nothing is done and Unit is returned.
        if (!this.viewModel.checkAccessRights()) {
            ContentActionViewModel currentViewModel = this.viewModel;
            boolean accessRestricted = !((SubscriptionChecker) currentViewModel.getShareHelper()).hasVtvSubscription();
            if (accessRestricted) {
                // The error carries status SUBSCRIPTION, an empty list and the value 1.
                currentViewModel.handleError(new AccessRightsCheckError("Access rights mismatch", new AccessRightsCheckResult(AccessRightsCheckResult.Status.SUBSCRIPTION, kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(1))));
            }
            // The exact negation of the branch above, so exactly one of the two paths runs.
            if (!accessRestricted) {
                if (uiModel.isSelected()) {
                    // The dialog is told whether the item is part of a series and receives a
                    // DeleteEpgRecordingAction built from the repository, the item and uiModel;
                    // the whole event is wrapped in Event before posting.
                    this.viewModel.getEventsLiveData().setValue(new Event<>(new ContentActionViewModel.UiEvent.ConfirmDialogEvent(this.epgItem.isPartOfSeries(), new DeleteEpgRecordingAction(this.viewModel.getContentActionRepository(), this.epgItem, uiModel))));
                } else {
                    ContentActionViewModel actionViewModel = this.viewModel;
                    EpgItem selectedEpgItem = this.epgItem;
                    ContentActionRepository contentActionRepository = actionViewModel.getContentActionRepository();
                    ContentActionUiModel.ContentActionCallback contentActionCallback = uiModel.getContentActionCallback();
                    // A missing callback is passed as null. The lambda defers recordCoroutine with
                    // the captured item and repository until the repository calls it with a
                    // continuation.
                    contentActionRepository.toggleContentAction(contentActionCallback == null ? null : ContentActionUiModelKt.toRepositoryCallback(contentActionCallback), continuation -> RecordCoroutineKt.recordCoroutine(selectedEpgItem, contentActionRepository, continuation));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
