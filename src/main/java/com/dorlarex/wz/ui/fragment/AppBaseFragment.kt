/*
 * A base fragment whose subclasses supply the binding. Once the view exists, they do their setup
 * in init and then start observing state in onListenInStateFlow, in that order.
 */
package com.dorlarex.wz.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment with a view binding that exists between onCreateView and onDestroyView.
 */
abstract class AppBaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, hence the safe calls in subclasses.
     */
    protected var binding: VB? = null

    abstract fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    abstract fun init()

    abstract fun onListenInStateFlow()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateViewBinding(inflater, container).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        onListenInStateFlow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not keep the old views.
        binding = null
    }
}
