/*
 * Lets the user ask for a password reset link. The address field is prefilled from the "email"
 * argument, checked on the spot, and sent through ForgotPasswordViewModel.sendReset in the view
 * model's coroutine scope. Results come back as one-shot events: a successful send shows a toast,
 * and a limit error opens the limit screen.
 */
package lv.lmt.straume.mobile.fragment.login

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ForgotPasswordBinding
import app.support.ApiExceptionHandler
import app.ui.BaseFragment
import app.viewmodel.coroutines.ForgotPasswordErrorHandler
import event.Event
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel

/** Password reset: the address (from the password screen's "email" argument) is sent a reset link. */
class ForgotPasswordFragment : BaseFragment<ForgotPasswordBinding>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, parent, attach)
}) {

    // Unlike the login screens, the view model lives in this fragment's own store, with its
    // factory from LoginFactoryProvider, so its state is not shared with other screens.
    @Suppress("UNCHECKED_CAST")
    val viewModel: ForgotPasswordViewModel by createViewModelLazy(ForgotPasswordViewModel::class,
        { viewModelStore }, LoginFactoryProvider(this) as () -> ViewModelProvider.Factory)

    override fun getPromotionReferrer(): ForgotPasswordViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(ToolbarUiModel(getString(R.string.password_reset_title), null, R.drawable.ic_short_arrow_left, { requireActivity().onBackPressed() }))
            executePendingBindings()
            // The field is prefilled only on first creation; after a restore it keeps what the
            // user typed.
            if (savedInstanceState == null) inputLayout.editText?.setText(arguments?.getString("email"))
            submitButton.setOnClickListener {
                val email = inputLayout.editText?.text.toString()
                when {
                    email.isEmpty() -> inputLayout.error = getString(R.string.email_required)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> inputLayout.error = getString(R.string.email_make_accuracy_sure)
                    else -> {
                        inputLayout.error = null
                        // The request runs in viewModelScope, so it continues if this view is
                        // destroyed. Its outcome reaches the screen only through the LiveData
                        // observed below.
                        viewModel.loadingState.value = true
                        // ApiExceptionHandler routes failures of sendReset to
                        // ForgotPasswordErrorHandler. The loading flag is set just before, so that
                        // path has to clear it.
                        viewModel.viewModelScope.launch(ApiExceptionHandler { ForgotPasswordErrorHandler(viewModel).invoke(it) }) {
                            viewModel.sendReset(email)
                        }
                    }
                }
            }
        }
        // getContentIfNotHandled lets each result show its toast once, even when a new view
        // observes the same event again.
        viewModel.resetResult.observe(viewLifecycleOwner, Observer<Event<Boolean>> { event ->
            if (event.getContentIfNotHandled() == true) {
                Toast.makeText(context, getString(R.string.password_reset_email_sent), Toast.LENGTH_LONG).show()
            }
        })
        // Too many reset requests (HTTP 429) open the limit screen with the retry-after seconds
        // (0, the argument's default, when the answer gave none).
        viewModel.resetError.observe(viewLifecycleOwner, Observer<Event<Pair<Boolean, Int?>>> { event ->
            event.getContentIfNotHandled()?.takeIf { it.first }?.let {
                NavHostFragment.findNavController(this).navigate(R.id.limitReachedFragment, bundleOf("reasonId" to "passwordResetLimitReached", "retryAfter" to (it.second ?: 0)))
            }
        })
    }
}
