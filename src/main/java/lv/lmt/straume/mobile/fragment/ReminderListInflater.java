/*
 * Inflates the reminder list layout through data binding and returns the binding. It is the
 * three-argument inflate function that ReminderListFragment hands to its base class.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ContentEmptyPageBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.lmtapplication.R;

public final class ReminderListInflater extends FunctionReferenceImpl implements Function3 {
    public static final ReminderListInflater INSTANCE = new ReminderListInflater();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater p0 = (LayoutInflater)p1;
        ViewGroup parent = (ViewGroup)p2;
        boolean attachToParent = (Boolean)p3;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Only the inflater is checked, so a null parent passes to DataBindingUtil, and
        // attachToParent is forwarded unchanged.
        return (ContentEmptyPageBinding)DataBindingUtil.inflate(p0, R.layout.fragment_reminder_list, parent, attachToParent, null);
    }

    public ReminderListInflater() {
        // Arity 3 plus the name and signature describe this object as a function reference.
        super(3, ContentEmptyPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentReminderListBinding;", 0);
    }
}
