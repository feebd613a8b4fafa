/*
 * Forwards a tap on a list row to the onItemClick callback of the owning ContentAdapter2, passing
 * the content model captured when the listener was built.
 */
package app.ui.lists;

import android.view.View;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class ChildClickListener implements View.OnClickListener {

    public final int kind;

    public final ContentAdapter2 owner;

    public final ContentUiModel child;

    public ChildClickListener(ContentAdapter2 contentAdapter2,
                              ContentUiModel contentUiModel, int kind) {
        this.kind = kind;
        this.owner = contentAdapter2;
        this.child = contentUiModel;
    }

    @Override
    public final void onClick(View view) {
        // The kind 0 branch and the default branch make the same call, so any kind value gives the
        // same result. The null checks throw before the callback runs if owner or child is null.
        switch (kind) {
            case 0: {
                ContentAdapter2 contentAdapter2 = this.owner;
                ContentUiModel contentUiModel = this.child;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentAdapter2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel, "$child");
                contentAdapter2.onItemClick.invoke(contentUiModel);
                break;
            }
            default: {
                ContentAdapter2 contentAdapter2 = this.owner;
                ContentUiModel contentUiModel = this.child;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentAdapter2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel, "$child");
                contentAdapter2.onItemClick.invoke(contentUiModel);
                break;
            }
        }
    }
}
