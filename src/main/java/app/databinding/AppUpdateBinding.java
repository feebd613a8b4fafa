/*
 * Abstract binding base for an app-update layout. It keeps two of its text views as final fields
 * and holds a nullable AppUpdateUiModel, which a concrete subclass receives through setAppUpdate.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.AppUpdateUiModel;

public abstract class AppUpdateBinding extends ViewDataBinding {

    public static final int sDefaultPosition = 0;
    @Nullable
    public AppUpdateUiModel appUpdate;

    @SuppressWarnings("WeakerAccess")
    public AppUpdateBinding(
        @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
        @NonNull TextView textView, @NonNull TextView secondTextView,
        @NonNull TextView thirdTextView, @NonNull TextView lastTextView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.lastTextView = lastTextView;
    }

    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView lastTextView;

    /**
     * A concrete subclass implements this. The appUpdate field stays null until a model is set,
     * and null may be passed here.
     */
    public abstract void setAppUpdate(@Nullable AppUpdateUiModel appUpdate);
}
