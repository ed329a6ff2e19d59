/*
 * Decides at startup whether the user still has to accept the privacy agreement. It first points
 * the shared PrivacyPrefs holder at a private preferences file, then reads the stored agreement
 * flag in a coroutine. If either source shows consent, it navigates straight to the main screen;
 * otherwise it shows the agreement dialog.
 */
package com.briralio.yunyubizhiapp.ui.splash

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.databinding.FragmentSplashBinding
import com.briralio.yunyubizhiapp.ui.base.BaseFragment
import common.PrivacyPrefs
import kotlinx.coroutines.launch

class SplashFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override fun initViews(view: View) {
        FragmentSplashBinding.bind(view)
    }

    override fun initData() {
        val context = requireContext()
        // This assignment has to come before the coroutine below, because the check there reads
        // PrivacyPrefs.prefs.
        PrivacyPrefs.prefs = context.getSharedPreferences("yunyu_privacy_prefs", Context.MODE_PRIVATE)
        
        lifecycleScope.launch {
            val agreement = StorageManager.getAgreement()
            // Either source is enough: a stored agreement value of 1, or a "privacy_agreed" flag
            // that defaults to false when it is absent.
            if (agreement == 1 || PrivacyPrefs.prefs.getBoolean("privacy_agreed", false)) {
                findNavController().navigate(R.id.action_splash_to_main)
            } else {
                val dialog = AgreementDialogFragment().apply {
                    // Inside apply, `this` is the dialog, so the callbacks name SplashFragment
                    // explicitly to use the fragment's scope and nav controller.
                    agreeCallback = {
                        this@SplashFragment.lifecycleScope.launch {
                            // Agreement is saved before navigating.
                            StorageManager.setAgreement()
                            this@SplashFragment.findNavController().navigate(R.id.action_splash_to_main)
                        }
                    }
                    // Declining closes the host activity; if the fragment is already detached,
                    // activity is null and nothing happens.
                    disagreeCallback = {
                        this@SplashFragment.activity?.finish()
                    }
                }
                dialog.show(parentFragmentManager, "agreement")
            }
        }
    }
}
