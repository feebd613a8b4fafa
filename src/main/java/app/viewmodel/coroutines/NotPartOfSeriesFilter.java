/*
 * Predicate true for ContentUiModel items that do not belong to the series named by the captured
 * EpgRecord's content id.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.common.api.model.profile.EpgRecord;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class NotPartOfSeriesFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EpgRecord record;

    public NotPartOfSeriesFilter(EpgRecord epgRecord) {
        super(1);
        this.record = epgRecord;
    }

    @Override
    public Object invoke(Object obj) {
        ContentUiModel contentUiModel = (ContentUiModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel, "it");
        Integer seriesContentId = contentUiModel.getSeriesContentId();
        int contentId = this.record.getContentId();
        // No series id counts as a mismatch; e.g. content id 5 gives true for series id null or 6
        // and false for 5.
        return Boolean.valueOf(seriesContentId == null || seriesContentId.intValue() != contentId);
    }
}
