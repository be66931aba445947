/*
 * Holds a ViewBinding made by the given inflater and drops it when the owner's lifecycle reaches
 * onDestroy. The observer then removes itself so it does not outlive the binding.
 */
package ru.welnonix.common.ui.binding

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingHolder {
    private var binding: ViewBinding? = null

    fun inflateAndBind(
        lifecycleOwner: LifecycleOwner,
        inflater: () -> ViewBinding
    ): View {
        val newBinding = inflater()
        binding = newBinding

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })

        return newBinding.root
    }

    /**
     * The !! throws before inflateAndBind or after destroy, and requireBinding and withBinding
     * share this.
     */
    fun getBinding(): ViewBinding = binding!!

    fun getBindingOrNull(): ViewBinding? = binding

    fun requireBinding(): ViewBinding = getBinding()

    fun withBinding(block: ViewBinding.() -> Unit) {
        getBinding().block()
    }

    fun withBindingIfPresent(bindingLambda: ViewBinding.() -> Unit) {
        // When no binding is held, the lambda is not run.
        binding?.bindingLambda()
    }
}
