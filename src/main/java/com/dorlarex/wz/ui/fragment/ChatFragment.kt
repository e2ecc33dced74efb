/*
 * Shows the message key it was opened with, which HomeFragmentDirections puts under MESSAGE_KEY.
 */
package com.dorlarex.wz.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorlarex.wz.databinding.FragmentChatBinding

/**
 * A group's chat, opened with the group's message key.
 */
class ChatFragment : AppBaseFragment<FragmentChatBinding>() {
    override fun init() {
        // requireArguments throws if the fragment has no arguments; a missing key leaves the text
        // empty.
        binding?.tvMessageKey?.text = requireArguments().getString(MESSAGE_KEY)
    }

    override fun onListenInStateFlow() {
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentChatBinding {
        return FragmentChatBinding.inflate(inflater, parent, false)
    }

    companion object {
        const val MESSAGE_KEY = "messageKey"
    }
}
