/*
 * Declares what the profile edit screen's binding offers: the views a concrete binding passes to
 * the constructor, the model fields it fills, and the setters it must implement. inflate goes
 * through DataBindingUtil with the fragment_profile_edit layout, so the object it returns is the
 * binding class the library maps to that layout. ProfileEditFormBinding extends this class and
 * stores the setToolbar and setProfileItem arguments in mToolbar and mProfileItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;

public abstract class AbstractProfileEditBinding extends ViewDataBinding {
    public static final int ZERO;
    /**
     * The concrete setters write these fields and executeBindings reads them back; each stays null
     * until its setter is called.
     */
    public ToolbarUiModel mToolbar;
    public ProfileItemUiModel mProfileItem;
    public final LinearLayout container;
    public final FrameLayout frameLayout;
    public final CheckBox checkBox;
    public final ImageView imageView;
    public final EditText nameEditText;
    public final AppBarToolbarBinding toolbar;

    static {
        ZERO = 0;
    }

    public AbstractProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , FrameLayout frameLayout
        , CheckBox checkBox
        , ImageView imageView
        , EditText nameEditText
        , AppBarToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frameLayout = frameLayout;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.nameEditText = nameEditText;
        this.toolbar = toolbar;
    }
    /**
     * With attachToParent false the view is only laid out against parent and not added to it, as
     * with LayoutInflater.inflate.
     */
    public static AbstractProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_edit, parent, attachToParent);
    }

    public abstract void setToolbar(ToolbarUiModel toolbar);

    public abstract void setViewModel(ProfileEditViewModel viewModel);

    public abstract void setProfileItem(ProfileItemUiModel profileItem);
}
