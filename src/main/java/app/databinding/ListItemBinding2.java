/*
 * Binds a ListItemUiModel to a row with a title, a text, an optional icon and a badge, and
 * forwards row clicks to the model. Bit 4 of the dirty flags marks a new item and bit 8 a full
 * invalidation. Bits 1 and 2 mark a change inside the item's observable title or text, reported
 * through onFieldChange. executeBindings recomputes only the parts whose inputs are flagged: icon,
 * badge and colors on bit 4 or 8, the title on 1, 4 or 8, and the text on 2, 4 or 8. A plain title
 * or text takes precedence, and only when it is null is the matching ObservableField registered
 * and read.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import callback.BindingClickListener;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemBinding2 extends ListItemBinding implements BindingClickListener.ClickHandler {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final TextView titleView;
    public final FrameLayout badgeContainer;
    public final FrameLayout badgeBackgroundView;
    public final TextView badgeTextView;
    public final ImageView badgeIconView;
    /**
     * Created once with handler id 1; it calls back into onClick, which ignores the id.
     */
    public final Runnable clickHandler;

    public ListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so each of the 8 slots must be found through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots are 0 for the observable title and 1 for the observable text;
        // bindings slots 5 and 7 become the inherited container and textView.
        super(bindingComponent, root, 2, (FrameLayout) bindings[5], (TextView) bindings[7]);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.badgeContainer = (FrameLayout) bindings[2];
        this.badgeContainer.setTag(null);
        this.badgeBackgroundView = (FrameLayout) bindings[3];
        this.badgeBackgroundView.setTag(null);
        this.badgeTextView = (TextView) bindings[4];
        this.badgeTextView.setTag(null);
        this.badgeIconView = (ImageView) bindings[6];
        this.badgeIconView.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll, so the first bind, which runs with bit 8 set, can attach it
        // to the root.
        this.clickHandler = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListItemUiModel item1 = item;
        Drawable badgeBackground;
        int iconResourceId;
        int badgeTextColor;
        int titleColor;
        int badgeVisibility;
        int containerVisibility;
        boolean hasIcon;
        String itemTitle;
        boolean hasTitle;
        String itemText;
        boolean hasText;
        String itemBadgeText;
        // 0xf covers all four input bits; with none of them set, every derived value keeps its
        // default and the later guards skip all view updates.
        if ((dirtyFlags & 0xfL) != 0L) {
            long itemDirty = dirtyFlags & 0xcL;
            if (itemDirty != 0L) {
                Integer iconResource;
                int badgeTextColorId;
                int titleColorId;
                if (item1 != null) {
                    iconResource = item1.getIconResource();
                    badgeTextColorId = item1.getBadgeTextColorId();
                    itemBadgeText = item1.getBadgeText();
                    titleColorId = item1.getTitleColorId();
                    badgeBackground = item1.getBadgeBackground();
                } else {
                    badgeBackground = null;
                    iconResource = null;
                    itemBadgeText = null;
                    titleColorId = 0;
                    badgeTextColorId = 0;
                }
                // A null icon resource hides container, and safeUnbox turns it into 0 for
                // setImageResource.
                boolean noIcon = iconResource == null;
                iconResourceId = ViewDataBinding.safeUnbox(iconResource);
                Context context = getRoot().getContext();
                // A color id of 0 means no color and yields 0, a fully transparent color; any
                // other id is resolved through the root's context.
                badgeTextColor = badgeTextColorId != 0 ? context.getColor(badgeTextColorId) : 0;
                boolean noBadgeText = itemBadgeText == null;
                titleColor = titleColorId != 0 ? getRoot().getContext().getColor(titleColorId) : 0;
                if (itemDirty != 0L) {
                    if (noIcon) {
                        dirtyFlags = dirtyFlags | 0x20L | 2048L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 1024L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= noBadgeText ? 128L : 64L;
                }
                // For example, badge text "New" makes badgeContainer visible, while null badge
                // text leaves it GONE.
                badgeVisibility = View.GONE;
                containerVisibility = noIcon ? View.GONE : View.VISIBLE;
                hasIcon = !noIcon;
                if (!noBadgeText) {
                    badgeVisibility = View.VISIBLE;
                }
            } else {
                badgeBackground = null;
                itemBadgeText = null;
                badgeVisibility = 0;
                titleColor = 0;
                badgeTextColor = 0;
                iconResourceId = 0;
                containerVisibility = 0;
                hasIcon = false;
            }
            // 0xd is bits 1, 4 and 8: a change in the observable title, a new item, or a full
            // invalidation.
            long titleDirty = dirtyFlags & 0xdL;
            if (titleDirty != 0L) {
                if (item1 != null) {
                    itemTitle = item1.getTitle();
                } else {
                    itemTitle = null;
                }
                hasTitle = itemTitle != null;
                if (titleDirty != 0L) {
                    if (hasTitle) {
                        // 0x2000 means a plain title exists; 0x1000 means it is null, and only
                        // then is the observable title read below.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                itemTitle = null;
                hasTitle = false;
            }
            // 0xe is bits 2, 4 and 8, the text counterpart of the title mask.
            long textDirty = dirtyFlags & 0xeL;
            if (textDirty != 0L) {
                if (item1 != null) {
                    itemText = item1.getText();
                } else {
                    itemText = null;
                }
                hasText = itemText != null;
                if (textDirty != 0L) {
                    if (hasText) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                itemText = null;
                hasText = false;
            }
        } else {
            badgeBackground = null;
            itemBadgeText = null;
            itemTitle = null;
            itemText = null;
            badgeVisibility = 0;
            titleColor = 0;
            badgeTextColor = 0;
            iconResourceId = 0;
            containerVisibility = 0;
            hasIcon = false;
            hasTitle = false;
            hasText = false;
        }
        // The observable title is only read while the plain title is missing
        String titleValue;
        if ((dirtyFlags & 0x1000L) != 0L) {
            ObservableField nullableTitle;
            if (item1 != null) {
                nullableTitle = item1.getObservableTitle();
            } else {
                nullableTitle = null;
            }
            // Registering slot 0 subscribes to the field, so its changes reach onFieldChange as
            // event 0.
            updateRegistration(0, nullableTitle);
            if (nullableTitle != null) {
                titleValue = (String) nullableTitle.get();
            } else {
                titleValue = null;
            }
        } else {
            titleValue = null;
        }
        // The observable text is only read while the plain text is missing
        String observableTextValue;
        if ((dirtyFlags & 0x100L) != 0L) {
            ObservableField nullableText;
            if (item1 != null) {
                nullableText = item1.getObservableText();
            } else {
                nullableText = null;
            }
            // Slot 1 subscribes to the observable text, so its changes arrive as event 1.
            updateRegistration(1, nullableText);
            if (nullableText != null) {
                observableTextValue = (String) nullableText.get();
            } else {
                observableTextValue = null;
            }
        } else {
            observableTextValue = null;
        }
        boolean textChanged = (dirtyFlags & 0xeL) != 0L;
        String textValue;
        if (textChanged) {
            // For example, a null plain text with an observable text of "3 min" shows "3 min"; a
            // non-null plain text is shown instead, and the observable one is not read.
            textValue = hasText ? itemText : observableTextValue;
        } else {
            textValue = null;
        }
        // If the plain title is null, titleValue keeps the observable value read above, or null
        // when that value was not read.
        long titleChanged = dirtyFlags & 0xdL;
        if (titleChanged != 0L) {
            if (hasTitle) {
                titleValue = itemTitle;
            }
        } else {
            titleValue = null;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.container.setVisibility(containerVisibility);
            View view = this.mboundView0;
            // Only rows with an icon get this foreground.
            if (hasIcon) {
                // Uses the theme's selectable item background as the foreground
                TypedValue value = new TypedValue();
                view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                view.setForeground(view.getContext().getDrawable(value.resourceId));
            }
            this.titleView.setTextColor(titleColor);
            this.badgeContainer.setVisibility(badgeVisibility);
            this.badgeBackgroundView.setBackground(badgeBackground);
            TextViewBindingAdapter.setText(this.badgeTextView, itemBadgeText);
            this.badgeTextView.setTextColor(badgeTextColor);
            ViewBindingAdapter.setImageResource(this.badgeIconView, iconResourceId);
        }
        // Bit 8 comes only from invalidateAll, so the click listener is attached on the first bind
        // rather than on each item change.
        if ((dirtyFlags & 8L) != 0L) {
            ViewBindingAdapter.bindClick(this.mboundView0, this.clickHandler);
        }
        if (titleChanged != 0L) {
            // titleView shows the title, while the inherited textView shows the text.
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        if (textChanged) {
            TextViewBindingAdapter.setText(this.textView, textValue);
        }
    }

    @Override
    public boolean onFieldChange(int eventId, final Object tobj, int fieldId) {
        // Event ids match the updateRegistration slots: 0 for the title and 1 for the text.
        switch (eventId) {
            case 0 :
                return onChangeNullableTitle(((ObservableField) tobj), fieldId);
            case 1 :
                return onChangeNullableText(((ObservableField) tobj), fieldId);
        }
        return false;
    }
    private boolean onChangeNullableTitle(ObservableField NullableTitle, int __localFieldId) {
        // Field id 0 signals that the whole value changed; only then is bit 1 set and true
        // returned, so a rebind follows.
        if (__localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNullableText(ObservableField NullableText, int __localFieldId) {
        // The text counterpart: a whole-value change sets bit 2 so the text is recomputed.
        if (__localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ListItemUiModel Item) {
        // 13 is the id of the item variable, the same id that setVariable matches.
        item = Item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void onClick(int __handlerId) {
        // A click with no item set does nothing.
        ListItemUiModel itemIsNotNull = this.item;
        if ((itemIsNotNull != null ? 1 : 0) != 0) {
            itemIsNotNull.onClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 8, which lies inside masks 0xc, 0xd and 0xe, so every
            // view and the click listener are rebound.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 13 is handled; any other id returns false.
        if (13 == variableId) {
            setItem((ListItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
