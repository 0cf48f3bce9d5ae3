/*
 * Sends the typed e-mail and password to LoginViewModel and redraws the form from each uiModel it
 * emits: the progress shown and the button disabled while loading, the error's string or empty
 * text, and one move to the loading screen once login completes. The observer is tied to
 * viewLifecycleOwner, so it stops when the view is destroyed and starts again on a new view.
 */
package jp.co.talvaza.activity.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.login.LoginFragmentBase
import app.login.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import jp.co.talvaza.activity.R

/**
 * The login form: e-mail, password and the login button. While the login runs the progress shows;
 * an error shows its message; a completed login goes on to the loading screen.
 */
@AndroidEntryPoint
class LoginFragment : LoginFragmentBase() {

    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<Button>(view, R.id.login_button).setOnClickListener { login() }
        viewModel.uiModel.observe(viewLifecycleOwner) { model ->
            ViewCompat.requireViewById<View>(view, R.id.login_progress).isVisible = model.isLoading
            // Disabling the button while loading stops a second tap from starting another login
            // during the first.
            ViewCompat.requireViewById<Button>(view, R.id.login_button).isEnabled = !model.isLoading
            // The empty text clears an earlier error when a later model carries none.
            ViewCompat.requireViewById<TextView>(view, R.id.login_error).text = model.error?.let { getString(it.toStringRes()) } ?: ""
            val navController = findNavController()
            // A completed model can arrive again, for instance when the view is made again, and
            // this destination check keeps it from navigating twice. Once the loading screen is
            // current, the action is not available, and Navigation would throw.
            if (model.isLoginCompleted && navController.currentDestination?.id == R.id.loginFragment) {
                navController.navigate(R.id.action_loginFragment_to_loginLoadingFragment)
            }
        }
    }

    /** Logs in with what the e-mail and password fields hold. */
    fun login() {
        val view = requireView()
        viewModel.login(
            ViewCompat.requireViewById<EditText>(view, R.id.login_email).text.toString(),
            ViewCompat.requireViewById<EditText>(view, R.id.login_password).text.toString()
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
