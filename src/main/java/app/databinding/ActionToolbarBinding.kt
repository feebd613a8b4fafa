/*
 * Binds a ToolbarUiModel to an app bar with a scrolling title, left and right text buttons and
 * left and right icon buttons. Setting the model or calling invalidateAll sets dirty bits under a
 * lock and requests a rebind. executeBindings later takes and clears those bits, reads the model
 * once, and writes visibility, texts, icons, scroll flags and the left icon's ripple to the views.
 * Clicks go through four BindingClickListener instances that call onClick with an event number,
 * and onClick forwards to the model's left or right button handler.
 */
package app.databinding

import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.ViewBindingAdapter
import callback.BindingClickListener
import com.google.android.material.appbar.AppBarLayout
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.view.CountIndicatorView
import lv.lmt.straume.mobile.view.ScrollTextView

/**
 * mapBindings supplies the views in fixed slots. Slot 1 is the Toolbar kept by this class, the
 * other slots go to the base class, and slot 7 is the count indicator found by id.
 */
class ActionToolbarBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    objects: Array<Any?>
) : AppBarToolbarBinding(
    component, view, 0,
    objects[0] as AppBarLayout, objects[7] as CountIndicatorView, objects[2] as TextView,
    objects[6] as ImageView, objects[5] as TextView, objects[4] as ScrollTextView, objects[3] as ImageView
), BindingClickListener.ClickHandler {

    /**
     * Bit 1 marks a new model and bit 2 marks a full invalidation, and executeBindings tests both
     * through the mask 3. The -1 start value is replaced by invalidateAll in init.
     */
    var dirtyFlags: Long = -1L
    val toolbar: Toolbar
    /**
     * Each listener carries an event number for onClick: 1 is the left text, 2 the left icon, 3
     * the right text and 4 the right icon.
     */
    val rightIconClickListener: Runnable
    val leftIconClickListener: Runnable
    val rightTextClickListener: Runnable
    val leftTextClickListener: Runnable

    /**
     * mapBindings collects eight slots from the inflated view tree and uses action_bar_Ids for the
     * one view that is located by id.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 8, null, action_bar_Ids))

    init {
        this.appBar.tag = null
        this.subtitleView.tag = null
        this.toolbar = objects[1] as Toolbar
        this.toolbar.tag = null
        this.navIcon.tag = null
        this.titleView.tag = null
        this.scrollTitle.tag = null
        this.shareIcon.tag = null
        view.setTag(R.id.dataBinding, this)
        this.rightIconClickListener = BindingClickListener(this, 4)
        this.leftIconClickListener = BindingClickListener(this, 2)
        this.rightTextClickListener = BindingClickListener(this, 3)
        this.leftTextClickListener = BindingClickListener(this, 1)
        // Because this sets bit 2, the first pass also attaches the click listeners.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: bit 2 passes every test in executeBindings, so
            // dropping a pending bit 1 loses nothing.
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * Stores the model, sets bit 1 and notifies observers. The views change only in the next
     * executeBindings, and the click listeners are not attached again.
     */
    override fun setToolbar(vm: ToolbarUiModel?) {
        (this as AppBarToolbarBinding).toolbar = vm
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 30) {
            setToolbar(variable as ToolbarUiModel?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlagsCopy = 0L
        // Bits are read and cleared under the same lock the setters use, so a setter that runs
        // during this pass sets fresh bits for a new pass and is not lost.
        synchronized(this) {
            dirtyFlagsCopy = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val vm: ToolbarUiModel? = (this as AppBarToolbarBinding).toolbar
        val vmToolbarVisibility: Int
        val vmToolbarLeftButtonText: String?
        val vmToolbarRightButtonText: String?
        val vmToolbarTitle: String?
        val vmToolbarScrollBehaviour: ToolbarUiModel.Behavior?
        val vmToolbarLeftButtonIconResource: Int
        val vmToolbarRightButtonIconResource: Int
        val hasLeftButtonListener: Boolean
        val leftTextVisibility: Int
        val rightTextVisibility: Int
        val actionbarLeftShareIconVisible: Int
        val actionbarRightNavIconVisible: Int

        // With a null model each value falls back to null, 0 or false, so the app bar gets
        // visibility 0 and every optional control is hidden.
        if (dirtyFlagsCopy and 3L != 0L) {
            vmToolbarVisibility = vm?.visibility ?: 0
            val leftIconResource: Int? = vm?.leftButtonIconResource
            vmToolbarRightButtonText = vm?.rightButtonText
            val leftButtonListener = vm?.onLeftButtonClickListener
            val rightIconResource: Int? = vm?.rightButtonIconResource
            vmToolbarTitle = vm?.title()
            vmToolbarScrollBehaviour = vm?.scrollBehaviour
            vmToolbarLeftButtonText = vm?.leftButtonText

            // safeUnbox turns a missing icon id into 0; the missing flag decides visibility, not
            // the 0.
            val leftIconMissing = leftIconResource == null
            vmToolbarLeftButtonIconResource = safeUnbox(leftIconResource)
            val rightTextMissing = vmToolbarRightButtonText == null
            hasLeftButtonListener = leftButtonListener != null
            val rightIconMissing = rightIconResource == null
            vmToolbarRightButtonIconResource = safeUnbox(rightIconResource)
            val leftTextMissing = vmToolbarLeftButtonText == null

            if (dirtyFlagsCopy and 3L != 0L) {
                dirtyFlagsCopy = dirtyFlagsCopy or if (leftIconMissing) 32L else 16L
            }

            if (dirtyFlagsCopy and 3L != 0L) {
                dirtyFlagsCopy = dirtyFlagsCopy or if (rightTextMissing) 128L else 64L
            }

            if (dirtyFlagsCopy and 3L != 0L) {
                dirtyFlagsCopy = dirtyFlagsCopy or if (rightIconMissing) 512L else 256L
            }

            if (dirtyFlagsCopy and 3L != 0L) {
                dirtyFlagsCopy = dirtyFlagsCopy or if (leftTextMissing) 8L else 4L
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, leftButtonText "Back" with a null
            // rightButtonText gives leftTextVisibility 0 and rightTextVisibility 8.
            leftTextVisibility = if (leftTextMissing) 8 else 0
            actionbarLeftShareIconVisible = if (leftIconMissing) 8 else 0
            rightTextVisibility = if (rightTextMissing) 8 else 0
            actionbarRightNavIconVisible = if (rightIconMissing) 8 else 0
        } else {
            vmToolbarVisibility = 0
            vmToolbarLeftButtonText = null
            vmToolbarRightButtonText = null
            vmToolbarTitle = null
            vmToolbarScrollBehaviour = null
            vmToolbarLeftButtonIconResource = 0
            vmToolbarRightButtonIconResource = 0
            hasLeftButtonListener = false
            leftTextVisibility = 0
            rightTextVisibility = 0
            actionbarLeftShareIconVisible = 0
            actionbarRightNavIconVisible = 0
        }

        if (dirtyFlagsCopy and 3L != 0L) {
            this.appBar.visibility = vmToolbarVisibility
            // The left button text goes to subtitleView, the right button text to titleView, the
            // left icon to shareIcon, the right icon to navIcon and the title to scrollTitle.
            TextViewBindingAdapter.setText(this.subtitleView, vmToolbarLeftButtonText)
            this.subtitleView.visibility = leftTextVisibility
            val lp = this.toolbar.layoutParams as AppBarLayout.LayoutParams
            // A null behaviour gets the same flags as SNAPPING. STICKY clears all scroll flags,
            // so the toolbar does not scroll.
            lp.scrollFlags = when (vmToolbarScrollBehaviour) {
                null -> 21
                ToolbarUiModel.Behavior.STICKY -> 0
                ToolbarUiModel.Behavior.SNAPPING -> 21
            }
            ViewBindingAdapter.setImageResource(this.navIcon, vmToolbarRightButtonIconResource)
            this.navIcon.visibility = actionbarRightNavIconVisible
            TextViewBindingAdapter.setText(this.titleView, vmToolbarRightButtonText)
            this.titleView.visibility = rightTextVisibility
            TextViewBindingAdapter.setText(this.scrollTitle, vmToolbarTitle)
            ViewBindingAdapter.setImageResource(this.shareIcon, vmToolbarLeftButtonIconResource)
            this.shareIcon.visibility = actionbarLeftShareIconVisible
            val view: View = this.shareIcon
            if (hasLeftButtonListener) {
                // Borderless ripple only while the left button has a listener
                val value = TypedValue()
                view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
                view.setBackgroundResource(value.resourceId)
            } else {
                // Without a listener the icon loses its background, so it shows no press ripple.
                view.background = null
            }
        }

        // Bit 2 comes only from invalidateAll, so the listeners are attached once per full
        // invalidation. They still serve any later model because onClick reads the model when the
        // click happens.
        if (dirtyFlagsCopy and 2L != 0L) {
            ViewBindingAdapter.setOnClick(this.subtitleView, this.leftTextClickListener)
            ViewBindingAdapter.setOnClick(this.navIcon, this.rightIconClickListener)
            ViewBindingAdapter.setOnClick(this.titleView, this.rightTextClickListener)
            ViewBindingAdapter.setOnClick(this.shareIcon, this.leftIconClickListener)
        }
    }

    /**
     * While the model is null, every click does nothing.
     */
    override fun onClick(event: Int) {
        when (event) {
            1, 2 -> (this as AppBarToolbarBinding).toolbar?.onLeftButtonClick()
            3, 4 -> (this as AppBarToolbarBinding).toolbar?.onRightButtonClick()
        }
    }

    companion object {
        @JvmField
        val action_bar_Ids: SparseIntArray = SparseIntArray()

        init {
            // Tells mapBindings that the view with this id goes in slot 7.
            action_bar_Ids.put(R.id.count_indicator, 7)
        }
    }
}
