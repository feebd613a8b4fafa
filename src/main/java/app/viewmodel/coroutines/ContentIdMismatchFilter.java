/*
 * Predicate that is true when a ContentUiModel's id differs from the captured EpgRecord's content
 * id, e.g. content id 7 gives false for an item with id 7 and true for id 8.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.common.api.model.profile.EpgRecord;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class ContentIdMismatchFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EpgRecord record;

    public ContentIdMismatchFilter(EpgRecord epgRecord) {
        super(1);
        this.record = epgRecord;
    }

    @Override
    public Object invoke(Object obj) {
        ContentUiModel contentUiModel = (ContentUiModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel, "it");
        return Boolean.valueOf(contentUiModel.getId() != this.record.getContentId());
    }
}
