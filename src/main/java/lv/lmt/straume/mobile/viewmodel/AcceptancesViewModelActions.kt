package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.viewmodel.coroutines.LoadAcceptancesContinuation
import app.viewmodel.coroutines.UpdateAcceptancesContinuation
import kotlinx.coroutines.launch

/** Loads the acceptance items; a document row opens its page through [controller]. */
fun AcceptancesViewModel.loadAcceptances(controller: NavController) {
    loadingState.value = true
    viewModelScope.launch(defaultContext) {
        LoadAcceptancesContinuation(this@loadAcceptances, controller)
    }
}

/** Sends the checked state of every item; acceptanceResult reports the end. */
fun AcceptancesViewModel.updateAcceptances() {
    loadingState.value = true
    viewModelScope.launch(defaultContext) {
        UpdateAcceptancesContinuation(this@updateAcceptances)()
    }
}
