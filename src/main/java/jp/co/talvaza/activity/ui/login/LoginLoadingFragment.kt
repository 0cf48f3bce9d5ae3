/*
 * Binds LoginLoadingViewModel into the data-binding layout that shows the percentage, and watches
 * the same progress to leave for MainActivity. The binding's lifecycle owner is the view's, so
 * bound updates stop with the view.
 */
package jp.co.talvaza.activity.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LoginLoadingBinding
import app.login.LoginLoadingFragmentBase
import app.login.LoginLoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.main.MainActivity

/**
 * The loading screen after a login: the percentage of the first book refresh (LoginLoadingBinding);
 * at 100 the main screen opens and the login activity ends.
 */
@AndroidEntryPoint
class LoginLoadingFragment : LoginLoadingFragmentBase() {

    private val viewModel by viewModels<LoginLoadingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoginLoadingBinding>(inflater, R.layout.fragment_login_loading, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dataLazy.value.observe(viewLifecycleOwner) { percent ->
            if (percent >= 100 && !requireActivity().isFinishing) {
                // Progress can report 100 more than once, and the isFinishing check lets only the
                // first report start MainActivity. Finishing the activity keeps Back from
                // returning to login.
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            }
        }
    }
}
