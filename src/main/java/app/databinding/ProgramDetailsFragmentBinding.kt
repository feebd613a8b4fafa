/*
 * Binds the program details screen to two inputs: a ToolbarUiModel that is passed on to an
 * included toolbar binding, and a ProgramDetailsFragmentUiModel whose program LiveData supplies
 * the titles, time, categories, image, progress, restriction and archive state. Setters and
 * LiveData changes set dirty bits under a lock and request a rebind. executeBindings takes and
 * clears the bits, registers the current program LiveData, computes display values and writes only
 * the views whose bits are set. The included toolbar is invalidated, rebound and given the
 * lifecycle owner along with this binding, and its pending work counts as pending here.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.adapters.ViewBindings
import app.binding.adapters.ViewBindingAdapter
import app.support.DateFormattingKt
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.uimodel.ProgramDetailsFragmentUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.view.ExpandableTextView
import lv.lmt.straume.mobile.view.ProgressView

/**
 * Describes the bindings of program detail fragment.
 */
class ProgramDetailsFragmentBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    objects: Array<Any?>
) : ProgramDetailsBinding(
    component, view, 2,
    objects[4] as TextView, objects[11] as NestedScrollView, objects[12] as FrameLayout,
    objects[0] as CoordinatorLayout, objects[13] as ExpandableTextView, objects[8] as ConstraintLayout,
    objects[1] as ConstraintLayout, objects[14] as LinearLayout, objects[15] as RecyclerView,
    objects[3] as ProgressView, objects[5] as TextView, objects[10] as SwipeRefreshLayout,
    objects[7] as TextView, objects[6] as TextView, objects[9] as AppBarToolbarBinding
) {
    /**
     * Bit 1 means the included toolbar changed, 2 the program LiveData changed, 4 a new toolbar
     * model, 8 a new details model and 16 a full invalidation. Mask 26 (2, 8, 16) selects the
     * program work and mask 20 (4, 16) the toolbar work. Within one pass, executeBindings also ORs
     * in branch bits from 32 to 1024.
     */
    var dirtyFlags: Long = -1L
    /**
     * Taken from slot 2 here because the base class constructor does not receive this view.
     */
    val imageView: ImageView

    /**
     * mapBindings fills 16 slots. Slot 9 holds the included toolbar binding declared in
     * listAdapterCollection, and slots 10 to 15 hold views found by id through
     * containerCollection.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 16, listAdapterCollection, containerCollection))

    init {
        this.descriptionText.tag = null
        this.headerLayout.tag = null
        this.titleText.tag = null
        this.footerLayout.tag = null
        this.imageView = objects[2] as ImageView
        this.imageView.tag = null
        this.progressView.tag = null
        this.secondTextView.tag = null
        this.subtitleText.tag = null
        this.firstTextView.tag = null
        // Registers the included toolbar binding as a child of this binding.
        this.setContainedBinding(this.toolbar)
        view.setTag(R.id.dataBinding, this)
        // This starts with only bit 16, which is part of every mask tested in executeBindings, so
        // the first pass binds everything.
        this.invalidateAll()
    }

    /**
     * Sets the actual model.
     *
     * @param vm a [ToolbarUiModel]
     */
    override fun setToolbar(vm: ToolbarUiModel?) {
        // Only bit 4 is set, so a new toolbar model recomputes none of the program views.
        this.toolbarModel = vm
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    /**
     * Sets the actual model.
     *
     * @param vm a [ProgramDetailsFragmentUiModel]
     */
    override fun setProgramDetails(vm: ProgramDetailsFragmentUiModel?) {
        // Bit 8 is part of mask 26, so replacing the details model reads its program LiveData
        // again and registers an observer on it.
        this.programDetails = vm
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8L
        }
        notifyPropertyChanged(31)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            30 -> setToolbar(variable as ToolbarUiModel?)
            31 -> setProgramDetails(variable as ProgramDetailsFragmentUiModel?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, fieldId: Int): Boolean {
        var result = false
        // Local field 0 is the included toolbar binding and local field 1 is the program LiveData
        // registered in executeBindings. fieldId 0 sets bit 1 or bit 2 and returns true so that a
        // rebind follows; any other combination returns false.
        when (localFieldId) {
            0 -> {
                localFieldObject as AppBarToolbarBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                        result = true
                    }
                }
            }

            1 -> {
                localFieldObject as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 2L
                        result = true
                    }
                }
            }
        }
        return result
    }

    /**
     * Contains all logic related to binding ui with toolbar view model and program details fragment view model.
     */
    override fun executeBindings() {
        var dirtyFlagsCopy = 0L
        // Bits are read and cleared under the lock the setters use, so a change made during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlagsCopy = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val vm: ToolbarUiModel? = this.toolbarModel
        val programDetails: ProgramDetailsFragmentUiModel? = this.programDetails
        // These defaults remain when the program bits are clear or when the program value is null.
        var progCtrl: EpgItemUiModel? = null
        var unavailablePlaceHolder = false
        var imagePath: String? = null
        var hasRestriction = false
        var progressVisibility = 0
        var restriction: Int? = null
        var subtitle: String? = null
        var willBeAvailableInArchive = false
        var progress = 0.0f
        var live = false

        if (dirtyFlagsCopy and 26L != 0L) {
            val program = programDetails?.program
            // Moves local field 1 onto the current LiveData, so the program LiveData of a replaced
            // details model no longer triggers rebinds here.
            updateLiveDataRegistration(1, program)
            // May be null, for example before the LiveData holds a value.
            progCtrl = program?.value

            val image: ApiImage? = progCtrl?.image
            restriction = progCtrl?.restriction
            unavailablePlaceHolder = progCtrl?.isUnavailablePlaceHolder ?: false
            subtitle = progCtrl?.subtitle
            willBeAvailableInArchive = progCtrl?.willBeAvailableInArchive ?: false
            progress = progCtrl?.progress ?: 0.0f
            live = progCtrl?.isLive ?: false

            if (dirtyFlagsCopy and 26L != 0L) {
                // The branch bits record which way each test went for the reads below: 512 means
                // not a placeholder, 32 means not live, and 128 or 256 mean that progress is
                // present or absent.
                dirtyFlagsCopy = dirtyFlagsCopy or if (unavailablePlaceHolder) 1024L else 512L
            }
            if (dirtyFlagsCopy and 26L != 0L) {
                dirtyFlagsCopy = dirtyFlagsCopy or if (live) 64L else 32L
            }

            imagePath = image?.fullPath
            hasRestriction = restriction != null
            val noProgress = progress == 0.0f

            if (dirtyFlagsCopy and 26L != 0L) {
                dirtyFlagsCopy = dirtyFlagsCopy or if (noProgress) 256L else 128L
            }

            progressVisibility = if (noProgress) 8 else 0
        }

        // The title is read from the program only when it is not a placeholder; a placeholder gets
        // a string resource below instead.
        var title: String? = if (dirtyFlagsCopy and 512L != 0L && progCtrl != null) progCtrl.title else null

        // The archive flag is read only for programs that are not live, and safeUnbox turns a null
        // into false. Example: live false with isAvailableInArchive null gives false, while live
        // true skips the read and is set to true just below.
        var archiveAvailable = if (dirtyFlagsCopy and 32L != 0L) {
            safeUnbox(progCtrl?.isAvailableInArchive)
        } else {
            false
        }

        val programDirtyFlags = dirtyFlagsCopy and 26L
        if (programDirtyFlags != 0L) {
            // Live programs can always be opened
            if (live) {
                archiveAvailable = true
            }
            if (unavailablePlaceHolder) {
                // firstTextView is used only to reach resources here. The text itself is set at the
                // end of this block.
                title = this.firstTextView.resources.getString(R.string.epg_not_available)
            }
        } else {
            // The view updates below use the same test, so these values are never written to a
            // view.
            archiveAvailable = false
            title = null
        }

        if (programDirtyFlags != 0L) {
            ViewBindingAdapter.setActivated(this.descriptionText, willBeAvailableInArchive)
            ViewBindingAdapter.setActivated(this.titleText, live)
            // The footer is clickable and shown as selected only when the program can be opened,
            // either live or from the archive.
            this.footerLayout.isClickable = archiveAvailable
            ViewBindings.setViewSelected(this.footerLayout, archiveAvailable)
            ViewBindings.bindSectionImage(this.imageView, imagePath, true, null, null)
            // A progress of exactly 0.0 hides the progress view (8); any other value shows it and
            // passes the value on.
            this.progressView.visibility = progressVisibility
            this.progressView.setProgress(progress)
            ViewBindingAdapter.setRestriction(this.secondTextView, restriction)
            ViewBindingAdapter.setActivated(this.secondTextView, hasRestriction)
            // When a program value exists, the text set here is replaced just below.
            TextViewBindingAdapter.setText(this.subtitleText, subtitle)

            val textView: TextView = this.subtitleText
            if (progCtrl != null) {
                // "start-end" time followed by the content categories
                val time = DateFormattingKt.formatDateTime(progCtrl.startTime, textView.context) + "-" + DateFormattingKt.formatShortTime(progCtrl.endTime)
                val categories = progCtrl.contentCategories ?: emptyList()
                // Example: with categories News and Sport the text reads "<start>-<end>, News,
                // Sport", with the start formatted by formatDateTime and the end by
                // formatShortTime; with null or empty categories it is only "<start>-<end>".
                textView.text = listOf(time, *categories.toTypedArray()).joinToString(", ")
            }

            TextViewBindingAdapter.setText(this.firstTextView, title)
        }

        // Bit 16 is set only by invalidateAll, so clipping to the outline is applied once per full
        // invalidation.
        if (dirtyFlagsCopy and 16L != 0L) {
            ViewBindingAdapter.setClipToOutline(this.footerLayout, true)
        }

        if (dirtyFlagsCopy and 20L != 0L) {
            // The toolbar model is handed to the included binding when it was set or on a full
            // invalidation, and that binding then sets its own dirty bits.
            this.toolbar.setToolbar(vm)
        }

        // Runs the included binding's pending work in this same pass, so the toolbar and the
        // content update together.
        executeBindingsOn(this.toolbar)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        // Bindings still pending in the included toolbar count as pending for this binding too.
        if (this.toolbar.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 16 and also invalidates the included toolbar, so both bind
            // fully on the next pass.
            this.dirtyFlags = 16L
        }
        this.toolbar.invalidateAll()
        requestRebind()
    }

    /**
     * Sets the lifecycle owner for this binding and the included toolbar.
     *
     * @param lifecycleOwner - lifecycle owner member
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so that the included toolbar's LiveData observers use the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner)
    }

    companion object {

        private val listAdapterCollection: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(16)

        @JvmField
        val containerCollection: SparseIntArray

        init {
            // Declares one include on the root view: the layout R.layout.toolbar tagged "toolbar"
            // goes to slot 9, which the constructor casts to AppBarToolbarBinding.
            listAdapterCollection.setIncludes(0, arrayOf("toolbar"), intArrayOf(9), intArrayOf(R.layout.toolbar))
            containerCollection = SparseIntArray()
            // These slot numbers, 10 to 15, must match the casts in the private constructor.
            containerCollection.put(R.id.swipe_refresh_layout, 10)
            containerCollection.put(R.id.container_nsv, 11)
            containerCollection.put(R.id.content_action_fragment_container, 12)
            containerCollection.put(R.id.description_etv, 13)
            containerCollection.put(R.id.next_items_label_ll, 14)
            containerCollection.put(R.id.next_items_rv, 15)
        }
    }
}
