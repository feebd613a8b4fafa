package base

import androidx.lifecycle.MutableLiveData
import viewmodel.ReferrerScreen

/**
 * Base of the player view models: a screen view model whose loading flag is the screen's loading
 * state.
 */
abstract class BaseViewModel : ReferrerScreen() {

    val loading: MutableLiveData<Boolean>
        get() = loadingState
}
