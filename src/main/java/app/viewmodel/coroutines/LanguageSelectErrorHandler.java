package app.viewmodel.coroutines;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel;

/**
 * On failure, this republishes the list given at construction, so the languages fall back to that
 * snapshot; the throwable is not reported.
 */
public final class LanguageSelectErrorHandler extends wd.j_2 implements vd.l_2 {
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
        x.e_2.g(th, "it");
        this.viewModel.mutableLanguages.j(this.list);
        return ld.m_2.a;
    }
}
