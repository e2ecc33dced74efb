/*
 * Holds the FragmentManager and saved-state flag that its owner keeps up to date, and shows the
 * withdraw popup as a DialogFragment tagged WITHDRAW_POPUP. The popup reports the chosen item
 * index to onChoice, and on dismissal it calls back with its tag.
 */
package com.dorlarex.wz.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taojindiandianlai.game.R

/**
 * Shows the app's popups and tells the callback when one is dismissed.
 */
class DialogManager(private val callback: Callback) {
    interface Callback {
        fun onDialogDismissed(tag: String)
    }

    var fragmentManager: FragmentManager? = null
    /**
     * While true, show does nothing, because committing a DialogFragment after the state is saved
     * throws IllegalStateException.
     */
    var stateSaved: Boolean = false

    /**
     * The withdraw popup: choice 0 is the withdrawal history, 1 the payout page.
     */
    fun show(onChoice: (Int) -> Unit) {
        val manager = fragmentManager ?: return
        if (stateSaved) return
        WithdrawPopup().also {
            it.onChoice = onChoice
            it.onDismissed = { callback.onDialogDismissed(WITHDRAW_POPUP) }
        }.show(manager, WITHDRAW_POPUP)
    }

    class WithdrawPopup : DialogFragment() {
        /**
         * Plain fields, not saved state: a popup that the FragmentManager recreates starts with
         * these no-op defaults.
         */
        var onChoice: (Int) -> Unit = {}
        var onDismissed: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setItems(R.array.withdraw_choices) { _, index -> onChoice(index) }
                .create()

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissed()
        }
    }

    companion object {
        const val WITHDRAW_POPUP = "withdraw_popup"
    }
}
