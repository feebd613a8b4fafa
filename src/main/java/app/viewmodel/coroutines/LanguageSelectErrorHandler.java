/*
 * Error callback for LanguageSelectViewModel that ignores the Throwable after its null check and
 * republishes the list captured at construction as the languages value, so observers receive that
 * list again after a failure.
 */
package app.viewmodel.coroutines;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel;

public final class LanguageSelectErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<ListItemUiModel> list;
    public final LanguageSelectViewModel viewModel;

    public LanguageSelectErrorHandler(LanguageSelectViewModel languageSelectViewModel, List<ListItemUiModel> list) {
        super(1);
        this.viewModel = languageSelectViewModel;
        this.list = list;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        this.viewModel.mutableLanguages.setValue(this.list);
        return kotlin.Unit.INSTANCE;
    }
}
