/*
 * Shows a contact screen whose back button pops the navigation stack and whose customer label is
 * built from a string resource filled with a keyword from KeywordUtils; it inflates its own
 * binding and has no flows to observe.
 */
package com.dorlarex.wz.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.dorlarex.wz.databinding.FragmentContactUsBinding
import com.dorlarex.wz.utils.KeywordUtils
import com.taojindiandianlai.game.R

class ContactUsFragment : AppBaseFragment<FragmentContactUsBinding>(){
    override fun init() {
        binding?.back?.setOnClickListener {
            findNavController().popBackStack()
        }

        // The binding is nullable, so the label is set only while the view exists.
        binding?.wxCustomer?.let {
            it.text = resources.getString(
                R.string.wx_customer,
                KeywordUtils.keywordFor(KeywordUtils.Keyword.WX_KEY_WORD.key)
            )

        }
    }

    override fun onListenInStateFlow() {

    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentContactUsBinding {
        return FragmentContactUsBinding.inflate(inflater, parent, false)
    }

}
