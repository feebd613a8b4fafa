/*
 * Takes the password for the address in the arguments and, when it is non-empty, runs login in the
 * activity-scoped view model with loading shown; an empty field only gets an error. Errors posted
 * by the view model show once on the input field, a tap on the forgot-password area opens that
 * screen, and a retry event opens the limit screen.
 */
package lv.lmt.straume.mobile.fragment.login

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.PasswordEntryBinding
import app.support.ApiExceptionHandler
import app.ui.BaseFragment
import app.viewmodel.coroutines.LoginErrorHandler
import app.viewmodel.coroutines.login
import event.Event
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

/** Second login step: the password for the email from the arguments; the activity follows the login result. */
class LoginPasswordFragment : BaseFragment<PasswordEntryBinding>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_login_password, parent, attach)
}) {

    // Scoped to the activity, so the activity and its other fragments see the same login state.
    val viewModel by activityViewModels<LoginViewModel>()

    // Read on every access; a missing argument throws.
    val email: String
        get() = requireArguments().getString("email")!!

    override fun getPromotionReferrer(): LoginViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar = ToolbarUiModel(email, null, R.drawable.ic_short_arrow_left, { requireActivity().onBackPressed() })
            executePendingBindings()
            // The forgot-password screen starts with the same address.
            container.setOnClickListener {
                NavHostFragment.findNavController(this@LoginPasswordFragment).navigate(R.id.toForgotPasswordFragment, bundleOf("email" to email))
            }
            actionButton.setOnClickListener {
                val password = inputLayout.editText?.text.toString()
                when {
                    // Only emptiness is checked before the request.
                    password.isNotEmpty() -> {
                        inputLayout.error = null
                        viewModel.loadingState.value = true
                        // An exception from login goes to LoginErrorHandler for this view model
                        // rather than escaping the scope.
                        viewModel.viewModelScope.launch(ApiExceptionHandler { LoginErrorHandler(viewModel).invoke(it) }) {
                            viewModel.login(email, password)
                        }
                    }
                    else -> inputLayout.error = resources.getString(R.string.password_empty)
                }
            }
            viewModel.errorMessage.observe(viewLifecycleOwner, Observer<Event<String>> { event ->
                event.getContentIfNotHandled()?.let { inputLayout.error = it }
            })
        }
        // Too many attempts (HTTP 429) open the limit screen with the retry-after seconds (0, the
        // argument's default, when the answer gave none: the error handler passes a null on).
        viewModel.retryEvent.observe(viewLifecycleOwner, Observer<Event<Pair<Boolean, Int>>> { event ->
            event.getContentIfNotHandled()?.let {
                // Only the pair's second value is read; its first one does not affect the
                // navigation. For example, a pair of (true, 30) opens the limit screen with
                // retryAfter 30.
                NavHostFragment.findNavController(this).navigate(R.id.limitReachedFragment, bundleOf("reasonId" to "loginLimitReached", "retryAfter" to (it.second as Int? ?: 0)))
            }
        })
    }
}
