/*
 * Converts a TvChannel into a SelectableChannelUiModel holding its id, title, Integer.MAX_VALUE
 * and logo, and turns a null title into an empty string. The untyped invoke casts its argument and
 * delegates, so the single INSTANCE can be passed wherever a Function1 is expected.
 */
package lv.lmt.straume.mobile.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

public final class ChannelToUiModelMapper extends Lambda implements Function1 {

    public static final ChannelToUiModelMapper INSTANCE = new ChannelToUiModelMapper();

    public ChannelToUiModelMapper() {
        super(1);
    }

    public final SelectableChannelUiModel invoke(TvChannel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String title = it.getTitle();
        if (title == null) {
            title = "";
        }

        return new SelectableChannelUiModel(it.getId(), title, Integer.MAX_VALUE, it.getLogo());
    }

    @Override
    public Object invoke(Object channel) {
        return this.invoke((TvChannel) channel);
    }
}
