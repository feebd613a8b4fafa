/*
 * Inflates the recording list layout through data binding and returns the binding. It is the
 * three-argument inflate function that RecordingListFragment hands to its base class.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ContentListBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.lmtapplication.R;

public final class Inflater extends FunctionReferenceImpl implements Function3 {
    public static final Inflater INSTANCE = new Inflater();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater p0 = (LayoutInflater)p1;
        ViewGroup parent = (ViewGroup)p2;
        boolean attachToParent = (Boolean)p3;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Only the inflater is checked, so a null parent passes straight to DataBindingUtil, and
        // attachToParent is forwarded unchanged.
        return (ContentListBinding)DataBindingUtil.inflate(p0, R.layout.fragment_recording_list, parent, attachToParent, null);
    }

    public Inflater() {
        // Arity 3 plus the name and signature describe this object as a function reference.
        super(3, ContentListBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentRecordingListBinding;", 0);
    }
}
