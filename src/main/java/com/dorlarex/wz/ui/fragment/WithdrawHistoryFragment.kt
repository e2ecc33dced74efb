/*
 * Lists the account asset log: init asks the activity-scoped UserViewModel to load it, and the
 * observer from onListenInStateFlow rewrites tvWithdrawals on every emission.
 */
package com.dorlarex.wz.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dorlarex.wz.databinding.FragmentWithdrawHistoryBinding
import com.dorlarex.wz.ui.viewmodels.UserViewModel
import com.dorlarex.wz.utils.ObserveUtils

/**
 * The withdrawals from the asset log, one line each.
 */
class WithdrawHistoryFragment : AppBaseFragment<FragmentWithdrawHistoryBinding>() {
    private val userViewModel by activityViewModels<UserViewModel>()

    override fun init() {
        userViewModel.loadAccountAssetLog()
    }

    override fun onListenInStateFlow() {
        // Each entry becomes "withdrawCode amount" on its own line, so W1 with 0.5 shows as W1
        // 0.5; an empty log gives empty text.
        ObserveUtils.observe(this, userViewModel.accountAssetLog) { log ->
            binding?.tvWithdrawals?.text = log.joinToString("\n") { "${it.withdrawCode} ${it.amount}" }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentWithdrawHistoryBinding {
        return FragmentWithdrawHistoryBinding.inflate(inflater, parent, false)
    }
}
