package lv.lmt.straume.mobile.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner returned by [provider].
 */
internal class ViewModelStoreProvider(private val provider: ()->ViewModelStoreOwner): ()-> ViewModelStore {
    /**
     * Asks the provider again on every call; nothing is cached.
     */
    override fun invoke(): ViewModelStore {
        return provider().viewModelStore
    }
}
