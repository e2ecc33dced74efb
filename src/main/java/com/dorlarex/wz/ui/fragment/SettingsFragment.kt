/*
 * Settings screen with one button that opens the contact page through the navigation graph's
 * action; it observes no state.
 */
package com.dorlarex.wz.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.dorlarex.wz.databinding.FragmentSettingsBinding
import com.taojindiandianlai.game.R

class SettingsFragment : AppBaseFragment<FragmentSettingsBinding>() {
    override fun init() {
        binding?.btnContactUs?.setOnClickListener {
            // navigate throws IllegalArgumentException when the current destination has no such
            // action.
            findNavController().navigate(R.id.action_settingsFragment_to_contactUsFragment)
        }
    }

    override fun onListenInStateFlow() {
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, parent, false)
    }
}
