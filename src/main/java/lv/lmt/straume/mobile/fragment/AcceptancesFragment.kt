/*
 * Displays a list of acceptances that the user can check or uncheck, backed by a view model scoped
 * to the acceptances navigation graph. onViewCreated loads the list if the view model has none,
 * and routes checkbox toggles back into the view model's mutable list. It observes three streams:
 * the list, a flag and a one-shot result. Each list change is diffed into the adapter and decides
 * whether the toolbar's right button is enabled. That button calls updateAcceptances, and
 * EventObserver reacts to the result by signalling login or going back.
 */
package lv.lmt.straume.mobile.fragment

import app.ui.lists.AcceptancesAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import event.Event
import lv.lmt.lmtapplication.R
import androidx.databinding.DataBindingUtil
import app.databinding.AcceptancesBinding
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel
import lv.lmt.straume.mobile.viewmodel.LoginViewModel
import lv.lmt.straume.mobile.viewmodel.loadAcceptances
import lv.lmt.straume.mobile.viewmodel.updateAcceptances

class AcceptancesFragment : BaseFragment<AcceptancesBinding>({ inflater, parent, attachToParent ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_acceptances, parent, attachToParent)
}) {

    // Scoped to the navigation graph, so every screen inside acceptances_graph shares one instance
    // and its loaded list.
    private val viewModel: AcceptancesViewModel by hiltNavGraphViewModels(R.id.acceptances_graph)

    override fun getPromotionReferrer(): AcceptancesViewModel
        = viewModel

    private val loginViewModel: LoginViewModel by activityViewModels()

    private lateinit var acceptancesListAdapter: AcceptancesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both flags default to false when the fragment has no arguments, which selects the plain
        // back-arrow toolbar variant.
        val isLoggingIn = arguments?.getBoolean("isLoggingIn") ?: false
        val acceptancesUpdated = arguments?.getBoolean("acceptancesUpdated") ?: false

        // Loading only when the list is null or empty keeps toggles already made inside the graph
        // from being overwritten when the view is recreated.
        if(promotionReferrer.acceptances.value.isNullOrEmpty()) {
            promotionReferrer.loadAcceptances(findNavController())
        }

        acceptancesListAdapter = AcceptancesAdapter { model , isChecked ->
            val modelId = model.id
            // Replaces the whole list with a copy in which only the matching id changes, so the
            // observer below runs and re-checks validity; if the list is null, the toggle is
            // dropped.
            promotionReferrer.mutableAcceptances.value?.let { items ->
                promotionReferrer.mutableAcceptances.value = items.map { item -> if (item.id == modelId) item.copy(isChecked = isChecked) else item }
            }
        }

        promotionReferrer.acceptances.observe(viewLifecycleOwner) {

            if (it == null) return@observe

            // Diff the shown items against the new list before swapping them in
            val diffResult = DiffUtil.calculateDiff(acceptancesListAdapter.AcceptancesDiffCallback(acceptancesListAdapter.items, it), true)
            // Items must be swapped in before dispatching, because the adapter reads the new list
            // when it receives the change notifications.
            acceptancesListAdapter.items = it
            diffResult.dispatchUpdatesTo(acceptancesListAdapter)

            // True when at least one obligatory item is still unchecked. For example, [obligatory
            // checked, obligatory unchecked] gives true, so the button is disabled.
            val allFalse = it.any { item -> item.isObligatory && !item.isChecked }

            val isValid = allFalse == false && promotionReferrer.hasAcceptedTerms() == false

            updateToolbar(if (isValid) ButtonState.NORMAL else ButtonState.DISABLED, isLoggingIn, acceptancesUpdated)
        }

        promotionReferrer.acceptanceFlag.observe(viewLifecycleOwner) {
            it?.let {  acceptancesUpdated ->
                appStatusViewModel.isInitialized = acceptancesUpdated
            }
        }

        // The observer captures the argument flags, so the reaction to a result is fixed at the
        // moment the view is created.
        promotionReferrer.acceptanceResult.observe(viewLifecycleOwner, EventObserver(isLoggingIn, this@AcceptancesFragment, acceptancesUpdated))

        binding.apply {
            lifecycleOwner = viewLifecycleOwner

            // Starts disabled because LiveData delivers the current list only once the view
            // lifecycle reaches started, and the observer above then sets the real state.
            updateToolbar(ButtonState.DISABLED, isLoggingIn, acceptancesUpdated)

            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = acceptancesListAdapter
            }

            executePendingBindings()
        }
    }

    fun updateToolbar(buttonState: ButtonState, isLoggingIn: Boolean, acceptancesUpdated: Boolean) {

        // The logging-in case shows a different icon with no click handler. When only
        // acceptancesUpdated is set, no icon and no handler are shown, so the user cannot leave
        // without saving.
        val endIcon = when {
            !isLoggingIn && !acceptancesUpdated -> R.drawable.ic_short_arrow_left
            isLoggingIn -> R.drawable.ic_straume_shape
            else -> null
        }

        // A disabled button gets no text and no listener, which hides it rather than greying it
        // out.
        val loginButtonText = when {
            buttonState == ButtonState.NORMAL && isLoggingIn -> resources.getString(R.string.to_continue)
            buttonState == ButtonState.NORMAL -> resources.getString(R.string.save)
            else -> null
        }

        binding.setToolbarUiModel(ToolbarUiModel(
            title = getString(R.string.profile_settings_item_acceptances),
            leftButtonIconResource = endIcon,
            onLeftButtonClickListener = if (isLoggingIn || acceptancesUpdated) null else { { activity?.onBackPressed() }},
            rightButtonText = loginButtonText,
            onRightButtonClickListener = when (buttonState) {
                ButtonState.NORMAL -> { {
                    promotionReferrer.updateAcceptances()
                }}
                ButtonState.DISABLED -> null
            }
        ))
        binding.executePendingBindings()
    }

    class EventObserver(
        private val isLoggingIn: Boolean,
        private val fragment: AcceptancesFragment,
        private val acceptancesUpdated: Boolean
    ) : Observer<Event<Boolean>> {

        /**
         * Any unhandled content triggers navigation whether its Boolean is true or false. In the
         * logging-in case it posts a new login Event instead of going back.
         */
        override fun onChanged(acceptancesResult: Event<Boolean>?) {
            acceptancesResult?.getContentIfNotHandled()?.let {

                if (isLoggingIn) {
                    fragment.loginViewModel.login.value = Event(true)
                } else if (acceptancesUpdated) {
                    fragment.activity?.onBackPressed()
                } else {
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }

    enum class ButtonState {
        NORMAL, DISABLED
    }

}
