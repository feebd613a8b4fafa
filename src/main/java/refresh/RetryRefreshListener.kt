package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.BaseFragment

/**
 * Pull-to-refresh on a screen shown while the API cannot be reached: asks again for the API's
 * status.
 */
class RetryRefreshListener(private val fragment: BaseFragment<*>) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.appStatusViewModel.checkApiStatus()
    }
}
