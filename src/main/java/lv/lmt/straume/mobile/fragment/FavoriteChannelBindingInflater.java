/*
 * Wraps the data-binding inflate call for fragment_image_selection as a three-argument Kotlin
 * function; its one shared instance is given to BaseFragment to build ImagesBinding for the image
 * selection screen.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.lmtapplication.R;
import app.databinding.ImagesBinding;

public final class FavoriteChannelBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FavoriteChannelBindingInflater INSTANCE = new FavoriteChannelBindingInflater();

    @Override
    public Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        // Only the inflater is null-checked; parent may be null, and attachToParent was unboxed
        // above, so a null third argument throws NullPointerException.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return (ImagesBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_image_selection, parent, attachToParent, null);
    }

    public FavoriteChannelBindingInflater() {
        // These values are function-reference metadata naming the referenced inflate function;
        // invoke ignores them.
        super(3, ImagesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentImageSelectionBinding;", 0);
    }
}
