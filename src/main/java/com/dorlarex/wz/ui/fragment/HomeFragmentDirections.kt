/*
 * Builds the NavDirections from the home fragment to ChatFragment, bundling the message key under
 * ChatFragment.MESSAGE_KEY so both sides use the same key.
 */
package com.dorlarex.wz.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taojindiandianlai.game.R

/**
 * The navigation graph's actions from homeFragment that carry arguments.
 */
class HomeFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same key compare equal.
     */
    private data class ActionHomeFragmentToChatFragment(val messageKey: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_chatFragment

        override fun getArguments(): Bundle = Bundle().apply { putString(ChatFragment.MESSAGE_KEY, messageKey) }
    }

    companion object {
        fun actionHomeFragmentToChatFragment(messageKey: String): NavDirections = ActionHomeFragmentToChatFragment(messageKey)
    }
}
