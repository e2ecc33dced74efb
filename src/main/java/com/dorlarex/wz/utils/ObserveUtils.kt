/*
 * Runs the block on each value in the owner's lifecycleScope; launchWhenStarted pauses collection
 * below STARTED rather than cancelling it, and the scope ends it on destroy.
 */
package com.dorlarex.wz.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

object ObserveUtils {
    /**
     * Collects the flow while the owner is at least started.
     */
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, block: (T) -> Unit) {
        owner.lifecycleScope.launchWhenStarted {
            flow.collect { block(it) }
        }
    }
}
