/*
 * Shared function reference (INSTANCE) that inflates the playlist details layout with data binding
 * and serves as the binding inflater of PlaylistDetailsFragment.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.PlaylistDetailsBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.lmtapplication.R;

public final class PlaylistBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final PlaylistBindingInflater INSTANCE = new PlaylistBindingInflater();

    public PlaylistBindingInflater() {
        // Arity 3 covers the layout inflater, the parent view group and the attach flag, in the
        // order invoke casts them.
        super(3, PlaylistDetailsBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentPlaylistDetailsBinding;",
                0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        // A null third argument fails on unboxing.
        boolean attachToParent = (Boolean) p3;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // With attachToParent true the inflated root is added to parent; a null
        // DataBindingComponent selects the default component.
        return (PlaylistDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_details,
                parent, attachToParent, (DataBindingComponent) null);
    }
}
