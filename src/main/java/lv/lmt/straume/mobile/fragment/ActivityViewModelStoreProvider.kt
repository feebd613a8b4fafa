package lv.lmt.straume.mobile.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the fragment's activity.
 */
internal class ActivityViewModelStoreProvider(private val fragment: Fragment): ()->ViewModelStore {

    /**
     * Called on first access to the view model, so the fragment must be attached by then.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
