/*
 * Base for a section with a root LinearLayout, a description and a title TextView, holding the
 * sectionTitle string that subclasses bind. getSingleTitle and setSingleTitle are aliases over
 * that field and the abstract setter, so a value set through the alias follows the subclass's
 * setSectionTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SectionBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView descriptionText;
    public final TextView sectionTitleText;
    /**
     * Null until setSectionTitle or setSingleTitle assigns it through a subclass.
     */
    public String sectionTitle;

    public SectionBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, TextView descriptionText, TextView sectionTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.sectionTitleText = sectionTitleText;
    }

    public abstract void setSectionTitle(String sectionTitle);

    public String getSingleTitle() {
        // Returns the stored field, which may be null before a subclass sets it.
        return sectionTitle;
    }

    public void setSingleTitle(String singleTitle) {
        // Delegates, so the dirty bits and rebind of the subclass setter still run.
        setSectionTitle(singleTitle);
    }

    /** The description_tv text view. */
    public TextView getDescription() {
        return descriptionText;
    }
}
