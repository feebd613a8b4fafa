/*
 * Abstract base for a form layout. It keeps a title view, a submit button and a text input layout
 * as final fields for a concrete subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputLayout inputLayout;

    @SuppressWarnings("WeakerAccess")
    public FormBinding(
            @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull TextView titleView, @NonNull Button submitButton,
            @NonNull TextView messageView, @NonNull TextInputLayout inputLayout,
            @NonNull TextView statusTextView) {
        // Each stored view is annotated non-null and assigned once here, so callers can use these
        // fields without null checks.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
    }
}
