/*
 * Adapts ProgramCardView's listener interface to EpgAdapter.EpgItemListener by passing each card
 * event straight to the adapter's listener. Record and remind clicks become onRecordToggle and
 * onRemindToggle, and a selected index becomes onSwipeOpened. Each ProgramViewHolder creates its
 * own instance, so all cards report to the same listener.
 */
package app.ui.lists;

import app.ui.views.ProgramCardView;

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramCardCallback implements ProgramCardView.ProgramCardListener {
    public final EpgAdapter adapter;

    public ProgramCardCallback(EpgAdapter epgAdapter) {
        this.adapter = epgAdapter;
    }

    @Override // app.ui.views.ProgramCardView.ProgramCardListener
    public void onProgramClick(EpgItemUiModel epgItemUiModel) {
        Intrinsics.checkNotNullParameter(epgItemUiModel, "epgItemUiModel");
        this.adapter.listener.onProgramClick(epgItemUiModel);
    }

    @Override // app.ui.views.ProgramCardView.ProgramCardListener
    public void onIndexSelected(int i) {
        // The index from the card is passed on unchanged, without any range check here.
        this.adapter.listener.onSwipeOpened(i);
    }

    @Override // app.ui.views.ProgramCardView.ProgramCardListener
    public void onRecordClick(EpgItemUiModel epgItemUiModel) {
        Intrinsics.checkNotNullParameter(epgItemUiModel, "epgItemUiModel");
        this.adapter.listener.onRecordToggle(epgItemUiModel);
    }

    @Override // app.ui.views.ProgramCardView.ProgramCardListener
    public void onRemindClick(EpgItemUiModel epgItemUiModel) {
        Intrinsics.checkNotNullParameter(epgItemUiModel, "epgItemUiModel");
        this.adapter.listener.onRemindToggle(epgItemUiModel);
    }
}
