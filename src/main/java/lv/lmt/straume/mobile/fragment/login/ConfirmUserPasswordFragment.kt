/*
 * Compares the re-typed password with the one passed in the arguments and, on a match, runs
 * registration in the view model's scope with loading shown. Errors posted by the view model
 * appear once on the input field, and a true registration result moves to the verification screen
 * with the same address. The view model is built from the same store and factory providers as the
 * other registration screens.
 */
package lv.lmt.straume.mobile.fragment.login

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ConfirmPasswordBinding
import app.support.LoggingExceptionHandler
import app.ui.BaseFragment
import app.viewmodel.coroutines.RegistrationFailureHandler
import event.Event
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel

/** Last registration step: the password typed again; a match registers the address and opens the e-mail verification screen. */
class ConfirmUserPasswordFragment : BaseFragment<ConfirmPasswordBinding>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_password, parent, attach)
}) {

    // The providers are cast to the function types createViewModelLazy takes; the lookup runs on
    // first access.
    @Suppress("UNCHECKED_CAST")
    val viewModel: RegistrationViewModel by createViewModelLazy(RegistrationViewModel::class,
        RegistrationStoreOwnerProvider(this) as () -> ViewModelStore, RegistrationFactoryProvider(this) as () -> ViewModelProvider.Factory)

    // Read from the arguments on every access; a missing value throws, so the previous screen must
    // pass both email and password.
    val email: String
        get() = requireArguments().getString("email")!!

    val password: String
        get() = requireArguments().getString("password")!!

    override fun getPromotionReferrer(): RegistrationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(ToolbarUiModel(email, null, R.drawable.ic_short_arrow_left, { requireActivity().onBackPressed() }))
            executePendingBindings()
            button.setOnClickListener {
                val passwordConfirmation = inputLayout.editText?.text.toString()
                if (password == passwordConfirmation) {
                    inputLayout.error = null
                    viewModel.loadingState.value = true
                    // Any exception from register is routed to RegistrationFailureHandler for this
                    // view model instead of escaping the scope.
                    viewModel.viewModelScope.launch(LoggingExceptionHandler("") { RegistrationFailureHandler(viewModel).invoke(it) }) {
                        // Sends the confirmation, which equals password at this point.
                        viewModel.register(email, passwordConfirmation)
                    }
                } else inputLayout.error = resources.getString(R.string.passwords_dont_match)
            }
            // An error shows once, on the screen whose request it answers.
            viewModel.errorMessage.observe(viewLifecycleOwner, Observer<Event<String>> { event ->
                event.getContentIfNotHandled()?.let { inputLayout.error = it }
            })
        }
        // A registered address has its verification link sent: the verification screen follows.
        viewModel.registrationResult.observe(viewLifecycleOwner, Observer<Event<Boolean>> { event ->
            if (event.getContentIfNotHandled() == true) {
                // Only a true result navigates; a false or null content leaves the screen as it
                // is.
                NavHostFragment.findNavController(this).navigate(R.id.emailVerificationRequiredFragment, bundleOf("email" to email))
            }
        })
    }
}
