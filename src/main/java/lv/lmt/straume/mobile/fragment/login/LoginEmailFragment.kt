/*
 * Takes the login address, validates it locally and asks LoginViewModel to check it, then moves to
 * the password screen when the check result event is true. The view model belongs to the activity,
 * so it is shared with the password step. The launched work runs in its scope, with failures
 * passed to LoginErrorHandler2.
 */
package lv.lmt.straume.mobile.fragment.login

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.EmailInputBinding2
import app.ui.BaseFragment
import app.viewmodel.coroutines.CheckEmailContinuation
import app.viewmodel.coroutines.LoginErrorHandler2
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

/** First login step: the email is checked with the backend before the password screen opens. */
class LoginEmailFragment : BaseFragment<EmailInputBinding2>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_login_email, parent, attach)
}) {

    val viewModel by activityViewModels<LoginViewModel>()

    override fun getPromotionReferrer(): LoginViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarModel = ToolbarUiModel(getString(R.string.log_with_email), null, R.drawable.ic_short_arrow_left, { requireActivity().onBackPressed() })
            executePendingBindings()
            acceptButton.setOnClickListener {
                val email = inputLayout.editText?.text.toString()
                when {
                    // An empty field shows the required error and starts nothing.
                    email.isEmpty() -> inputLayout.error = resources.getString(R.string.email_required)
                    // Only the format is checked here; whether an account exists is left to the
                    // request.
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> inputLayout.error = resources.getString(R.string.email_make_accuracy_sure)
                    else -> {
                        // The address is stored before the request, so emailAddress already holds
                        // it when the result event arrives and is read for the navigation below.
                        viewModel.updateEmail(email)
                        inputLayout.error = null
                        viewModel.loadingState.value = true
                        // The handler's context argument is ignored; only the throwable goes to
                        // LoginErrorHandler2.
                        viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, t -> LoginErrorHandler2(viewModel).invoke(t) }) {
                            CheckEmailContinuation(viewModel, email)
                        }
                    }
                }
            }
        }
        // A known email goes on to the password screen.
        viewModel.mutableCheckEmailResult.observe(viewLifecycleOwner, Observer<Event<Boolean>> { event ->
            if (event.getContentIfNotHandled() == true) {
                // The argument comes from the view model, not the field, so text changed after the
                // tap does not alter the address sent on.
                NavHostFragment.findNavController(this).navigate(R.id.toLoginPasswordFragment, bundleOf("email" to viewModel.emailAddress.value))
            }
        })
    }
}
