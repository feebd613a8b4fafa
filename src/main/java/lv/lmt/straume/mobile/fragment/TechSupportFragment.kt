package lv.lmt.straume.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ToolbarListBinding2
import app.ui.BaseFragment
import app.ui.TechSupportClickListener
import app.ui.TechSupportRefreshAction
import app.ui.lists.ListItemAdapter
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.TechSupportViewModel

/**
 * Tech support screen (fragment_tech_support): the support number, the device, app and network
 * facts of TechSupportViewModel as a list, a button that sends the device report and one that
 * clears the app's data once confirmed.
 */
class TechSupportFragment : BaseFragment<ToolbarListBinding2>(
    { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean ->
        DataBindingUtil.inflate<ToolbarListBinding2>(inflater, R.layout.fragment_tech_support, parent, attach)
    }
) {

    private val techSupportViewModel by viewModels<TechSupportViewModel>()

    private val adapter = ListItemAdapter()

    override fun getPromotionReferrer(): TechSupportViewModel = techSupportViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setToolbarUiModel(
                ToolbarUiModel(
                    title = getString(R.string.profile_settings_item_technical_help),
                    leftButtonIconResource = R.drawable.ic_short_arrow_left,
                    onLeftButtonClickListener = { activity?.onBackPressed() },
                )
            )
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            executePendingBindings()
        }
        adapter.replaceItems(techSupportViewModel.buildListItems(requireContext()))
        view.findViewById<View>(R.id.send_data_bnt_fl).setOnClickListener(TechSupportClickListener(this, 0))
        view.findViewById<View>(R.id.clear_data_btn_fl).setOnClickListener(TechSupportClickListener(this, 1))
    }

    /**
     * The clear-data dialog's confirmation: logs the deletion, logs the user out and clears the
     * app's data.
     */
    fun refreshState() {
        TechSupportRefreshAction(this).invoke()
    }

    companion object {
        /** Read by TechSupportRefreshAction when it starts the clearing; nothing else uses it. */
        const val REFRESH_FLAG = 0
    }
}
