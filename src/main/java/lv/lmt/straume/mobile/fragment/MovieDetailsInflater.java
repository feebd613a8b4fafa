/*
 * Serves as the binding factory handed to the movie details base fragment. Given a LayoutInflater,
 * a parent ViewGroup and an attach flag, it inflates fragment_movie_details through
 * DataBindingUtil and returns the result cast to VideoDetailsBinding6.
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
import app.databinding.VideoDetailsBinding6;

public final class MovieDetailsInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance is enough, because invoke keeps no state between calls.
     */
    public static final MovieDetailsInflater INSTANCE = new MovieDetailsInflater();

    public MovieDetailsInflater() {
        super(3, VideoDetailsBinding6.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentMovieDetailsBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // A null attach flag throws on unboxing. Otherwise the flag is passed through, so the
        // caller decides whether the root joins the parent.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (VideoDetailsBinding6) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_movie_details, viewGroup, booleanValue);
    }
}
