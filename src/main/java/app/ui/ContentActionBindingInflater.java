/*
 * A function object that lets the fragment base class inflate the content-actions layout binding
 * from an inflater, a parent and an attach flag. The generic three-argument invoke casts its
 * arguments and hands them to the typed overload, which does the real inflation.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RootLayoutBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ContentActionBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * This shared instance has no state, so ContentActionFragment can hand it to its superclass
     * constructor.
     */
    public static final ContentActionBindingInflater INSTANCE = new ContentActionBindingInflater();

    public ContentActionBindingInflater() {
        super(3, RootLayoutBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentContentActionsBinding;", 0);
    }

    public RootLayoutBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // A null inflater is rejected here, before inflation starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return app.databinding.FragmentContentActionsBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Arguments of any other type fail here with ClassCastException.
        return invoke((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
