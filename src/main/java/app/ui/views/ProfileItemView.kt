/*
 * Shows one profile list item through data binding. The layout is inflated into this FrameLayout
 * in init. Each assignment to uiModel pushes the new model into the binding and asks it to
 * refresh. setItemSelected assigns a changed copy so that the setter runs, and a click on the
 * badge view passes the current model to onEditAction when one is set.
 */
package app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileItemBinding
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel

class ProfileItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileItemBinding

    var onEditAction: ((uiModel: ProfileItemUiModel) -> Unit)? = null

    /**
     * The initial value is stored straight into the field without running the setter, so the
     * binding first gets a model on the first later assignment.
     */
    var uiModel: ProfileItemUiModel = ProfileItemUiModel()
        set(value) {
            field = value
            binding.profileItem = value
            binding.notifyChange()
        }

    fun setItemSelected(selected: Boolean) {
        uiModel = uiModel.copy(isSelected = selected)
    }

    init {
        binding = DataBindingUtil.inflate<ProfileItemBinding>(
                LayoutInflater.from(context),
                R.layout.view_profiles_list_item,
                this,
                true
        )

        // uiModel is read when the click happens, so the callback always gets the latest model.
        binding.badgeView.setOnClickListener { onEditAction?.invoke(uiModel) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
