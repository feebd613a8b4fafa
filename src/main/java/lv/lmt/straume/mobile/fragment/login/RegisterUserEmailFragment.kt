/*
 * Validates the typed address and asks the shared registration view model whether it is known,
 * with loading shown and failures routed to RegistrationErrorHandler. The answer arrives through
 * emailResult: true reveals contentLayout, false navigates to the password step with the address
 * stored in the view model. The primary button navigates to the log-in password screen with the
 * field's text, and errors posted by the view model show once on the input field.
 */
package lv.lmt.straume.mobile.fragment.login

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.EmailConnectBinding
import app.support.ApiExceptionHandler
import app.ui.BaseFragment
import app.viewmodel.coroutines.RegistrationErrorHandler
import event.Event
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel

/** First registration step: a new address goes on to the password; a known one is offered the log-in password screen. */
class RegisterUserEmailFragment : BaseFragment<EmailConnectBinding>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_register_email, parent, attach)
}) {

    // Same store and factory providers as the other registration steps, cast to the function types
    // createViewModelLazy takes.
    @Suppress("UNCHECKED_CAST")
    val viewModel: RegistrationViewModel by createViewModelLazy(RegistrationViewModel::class,
        RegistrationStoreOwnerProvider(this) as () -> ViewModelStore, RegistrationFactoryProvider(this) as () -> ViewModelProvider.Factory)

    override fun getPromotionReferrer(): RegistrationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(ToolbarUiModel(getString(R.string.email), null, R.drawable.ic_short_arrow_left, { requireActivity().onBackPressed() }))
            executePendingBindings()
            primaryButton.setOnClickListener {
                // The text is passed as it stands, without the checks the secondary button makes.
                NavHostFragment.findNavController(this@RegisterUserEmailFragment).navigate(R.id.toLoginPasswordFragment, bundleOf("email" to inputLayout.editText?.text.toString()))
            }
            secondaryButton.setOnClickListener {
                val email = inputLayout.editText?.text.toString()
                when {
                    email.isEmpty() -> inputLayout.error = resources.getString(R.string.email_required)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> inputLayout.error = resources.getString(R.string.email_make_accuracy_sure)
                    else -> {
                        // Stored before the check so the false branch below can navigate with
                        // viewModel.email.
                        viewModel.updateEmail(email)
                        inputLayout.error = null
                        viewModel.loadingState.value = true
                        viewModel.viewModelScope.launch(ApiExceptionHandler { RegistrationErrorHandler(viewModel).invoke(it) }) {
                            viewModel.checkEmail(email)
                        }
                    }
                }
            }
            // An error shows once, on the screen whose request it answers.
            viewModel.errorMessage.observe(viewLifecycleOwner, Observer<Event<String>> { event ->
                event.getContentIfNotHandled()?.let { inputLayout.error = it }
            })
        }
        // An address that has an account shows the way to log in; a new one goes on to its password.
        viewModel.emailResult.observe(viewLifecycleOwner, Observer<Event<Boolean>> { event ->
            when (event.getContentIfNotHandled()) {
                true -> binding.contentLayout.visibility = View.VISIBLE
                false -> NavHostFragment.findNavController(this).navigate(R.id.registerUserPasswordFragment, bundleOf("email" to viewModel.email.value))
                // Null content leaves the screen unchanged.
                null -> {}
            }
        })
    }
}
