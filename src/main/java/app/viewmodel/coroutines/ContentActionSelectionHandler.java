package app.viewmodel.coroutines;

import app.data.ContentActionRepository;
import app.data.RecordCoroutine;
import event.Event;
import lv.lmt.straume.common.api.model.AccessRightsCheckError;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.model.AccessRightsCheckResult;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModelKt;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;
import session.SubscriptionChecker;

/**
 * Handles a tap on a content action for one EPG item. It acts only when checkAccessRights returns
 * false and the user has the subscription.
 */
public final class ContentActionSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ContentActionViewModel viewModel;
    public final EpgItem epgItem;

    public ContentActionSelectionHandler(ContentActionViewModel contentActionViewModel, EpgItem epgItem) {
        super(1);
        this.viewModel = contentActionViewModel;
        this.epgItem = epgItem;
    }

    @Override
    public Object invoke(Object obj) {
        ContentActionUiModel uiModel = (ContentActionUiModel) obj;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        // When checkAccessRights returns true, nothing happens.
        if (!ContentActionViewModel.checkAccessRights(this.viewModel)) {
            ContentActionViewModel currentViewModel = this.viewModel;
            // Without the subscription, an AccessRightsCheckError with status SUBSCRIPTION is
            // posted and no action runs.
            boolean accessRestricted = !((SubscriptionChecker) currentViewModel.shareHelper).hasVtvSubscription();
            if (accessRestricted) {
                currentViewModel.postError(new AccessRightsCheckError("Access rights mismatch", new AccessRightsCheckResult(AccessRightsCheckResult.Status.SUBSCRIPTION, null, Integer.valueOf(1), 2, null), 0, 4, null));
            }
            if (!accessRestricted) {
                // A selected action asks to delete through a one-shot event, passing whether the
                // item is part of a series; an unselected one toggles through the repository.
                if (uiModel.isSelected()) {
                    this.viewModel.eventsLiveData.setValue(new Event<>(new ContentActionViewModel.ContentAction.DeleteRecordingContentAction(this.epgItem.isPartOfSeries(), new DeleteEpgRecordingAction(this.viewModel, this.epgItem, uiModel))));
                } else {
                    ContentActionViewModel actionViewModel = this.viewModel;
                    EpgItem selectedEpgItem = this.epgItem;
                    ContentActionRepository contentActionRepository = actionViewModel.contentActionRepository;
                    ContentActionUiModel.ContentActionCallback contentActionCallback = uiModel.getContentActionCallback();
                    // A null callback is passed on as null, not converted.
                    contentActionRepository.toggleContentAction(contentActionCallback == null ? null : ContentActionUiModelKt.toRepositoryCallback(contentActionCallback), new RecordCoroutine(selectedEpgItem, contentActionRepository, null));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
