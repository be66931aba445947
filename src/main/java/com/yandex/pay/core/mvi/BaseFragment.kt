/*
 * Full-screen fragment base for view models that have a router. It sends system back presses to
 * the view model and listens for window insets on its root view. It sets the status bar color and
 * picks the icon contrast from the dark-mode flag. It then observes state and side effects for the
 * view lifecycle. The render and sideEffect methods do nothing unless overridden.
 */
package com.yandex.pay.core.mvi

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.design.insets.WindowInsetsListener
import com.yandex.pay.core.mvi.components.observe

internal abstract class BaseFragment<STATE : Any, SIDE_EFFECT : Any> : Fragment, WindowInsetsListener {

    protected abstract val viewModel: BaseViewModel<STATE, SIDE_EFFECT>

    /**
     * Color resource applied to the activity status bar in onViewCreated; subclasses override it
     * to change the color.
     */
    @ColorRes
    protected open val statusBarColor = DesignResources.color.ypay_surface_elevated_0

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    protected open fun render(state: STATE) {
        // Only if needed
    }

    protected open fun sideEffect(sideEffect: SIDE_EFFECT) {
        // Only if needed
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is registered with this fragment as lifecycle owner, so it follows the
        // fragment lifecycle and sends back presses to viewModel.onBackPressed instead of the
        // default activity handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view, this)

        val isDarkMode: Boolean = requireContext().resources.isDarkMode
        // Light mode gets dark status-bar icons, and dark mode gets light ones.
        setupStatusBar(statusBarColor, !isDarkMode)

        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::render,
            sideEffect = ::sideEffect
        )
    }

    protected open fun setupStatusBar(
        @ColorRes statusBarColor: Int,
        isDarkText: Boolean,
    ) {
        requireActivity().window.statusBarColor = requireContext().getColor(statusBarColor)
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        ).isAppearanceLightStatusBars = isDarkText
    }
}
