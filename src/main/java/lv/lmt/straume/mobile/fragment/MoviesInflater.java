/*
 * Serves as the binding factory for the movies screen. invoke casts its three arguments to a
 * LayoutInflater, a parent ViewGroup and an attach flag. It then inflates fragment_movies via
 * DataBindingUtil with a null binding component and returns a PageContentBinding2.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.lmtapplication.R;
import app.databinding.PageContentBinding2;

public final class MoviesInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single shared instance is handed to MoviesFragment's base constructor.
     */
    public static final MoviesInflater INSTANCE = new MoviesInflater();

    public MoviesInflater() {
        super(3, PageContentBinding2.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentMoviesBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // A null DataBindingComponent is passed explicitly. The cast fails if the layout's
        // generated binding is not a PageContentBinding2.
        return (PageContentBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_movies, viewGroup, booleanValue, null);
    }
}
