/*
 * Hosts a nested navigation graph inside a Material bottom-sheet dialog and passes its results to
 * the parent as fragment results under REQUEST_KEY. When the dialog is created, the fragment
 * releases the activity's insets controller, sends back presses to the activity and reports
 * OpenedBottomSheetResult. When the fragment is destroyed, it sets the activity's controller up
 * again. In onViewCreated the view model builds the graph on the child NavController and receives
 * a navigator whose results also flow through dispatchBottomSheetResult. Child screens report
 * through a CHILD_REQUEST_KEY fragment result, whose bundle is forwarded unchanged, or through a
 * swipeOutResult that is read when the sheet is cancelled.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentBottomSheetNavBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.activity.insets.BottomSheetInsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.features.payment.OpenedBottomSheetResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.design.R as DesignResources
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.R as NavigationR
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetContainerHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigatorImpl
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigatorSettings
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult

internal class BottomSheetNavFragment :
    BottomSheetDialogFragment(R.layout.ypay_fragment_bottom_sheet_nav),
    BottomSheetContainerHolder,
    InsetsOwner,
    BottomSheetResultSetter<OpenedBottomSheetResult> {

    /**
     * Null here because onCancel reads this value from the child on top of the nested stack, not
     * from this fragment.
     */
    override val swipeOutResult: OpenedBottomSheetResult? = null

    private val binding by viewBinding(YpayFragmentBottomSheetNavBinding::bind)

    private val viewModel: BottomSheetNavViewModel by viewModels {
        // The factory comes from the activity's BaseActivityComponent, found through
        // ComponentFinder, so the activity must host such a component or the cast throws.
        val bottomSheetNavViewModelFactory = scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this@BottomSheetNavFragment)
                .component as BaseActivityComponent).let { parentComponent ->
                parentComponent.bottomSheetNavComponentFactory().create()
            }
        }.value.bottomSheetNavViewModelFactory
        // The handle comes from the current back stack entry and may be null. The when expression
        // calls whichever create variant the injected factory kind supports.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { savedStateHandle ->
            when (val viewModelFactory: IViewModelFactory<BottomSheetNavViewModel> = bottomSheetNavViewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    /**
     * Lazy, so navController, which needs the inflated NavHostFragment, is read only on first use
     * in onViewCreated.
     */
    private val bottomSheetNavigator by lazy {
        val settings = BottomSheetNavigatorSettings(
            NavigationR.id.ypay_bottomsheet_container,
            navController,
            { this },
            ::dispatchBottomSheetResult,
        )
        BottomSheetNavigatorImpl(settings)
    }

    /**
     * On API 30 and above the dialog's own window is used, with the activity's window as a
     * fallback when the dialog has none. Below API 30 the activity's window is always used.
     */
    private val window: Window by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireDialog().window ?: requireActivity().window
        } else {
            requireActivity().window
        }
    }
    override val insetsController: InsetsController by lazy {
        BottomSheetInsetsController(window, container, lifecycleScope)
    }

    /**
     * These getters query the dialog on every read, and requireDialog throws if they are read
     * before the dialog exists.
     */
    private val container: View
        get() = requireDialog().findViewById(MaterialR.id.container)

    /**
     * The cast throws if the binding's container holds anything other than a NavHostFragment.
     */
    private val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(binding.ypayBottomsheetFragmentContainer.id) as NavHostFragment

    private val navController: NavController
        get() = navHostFragment.navController

    override val bottomSheetContainer: View
        get() = requireDialog().findViewById(NavigationR.id.ypay_bottomsheet_container)

    override val coordinatorLayout: View
        get() = requireDialog().findViewById(MaterialR.id.coordinator)

    override val decorView: View?
        get() = requireDialog().window?.decorView

    override val res: Resources
        get() = resources

    private fun setBottomSheetResultBundle(bundle: Bundle) {
        setFragmentResult(REQUEST_KEY, bundle)
    }

    /**
     * The child on top of the nested stack may supply a result for a swipe or outside tap. It is
     * sent before super cancels the dialog, and nothing is sent when it is null.
     */
    override fun onCancel(dialog: DialogInterface) {
        val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        (currentFragment as? BottomSheetResultSetter<*>)?.swipeOutResult?.let {
            dispatchBottomSheetResult(it)
        }

        super.onCancel(dialog)
    }

    /**
     * The activity's controller is released before the sheet shows, so the two controllers do not
     * handle insets at the same time.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (requireActivity() as InsetsOwner).insetsController.releaseController()
        (dialog as? ComponentDialog)?.let { componentDialog ->
            componentDialog.onBackPressedDispatcher.addCallback(componentDialog) {
                // The callback is tied to the dialog's lifetime and hands back presses to the
                // activity instead of letting the dialog dismiss itself.
                requireActivity().onBackPressed()
            }
        }

        // Reported each time a dialog is created, including when it is recreated.
        dispatchBottomSheetResult(OpenedBottomSheetResult)

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        (requireActivity() as InsetsOwner).insetsController.setupController()
    }

    private fun setChildrenResultListener() {
        // The listener is bound to this fragment's lifecycle, and each child bundle is passed on
        // as is under REQUEST_KEY.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            CHILD_REQUEST_KEY,
            this,
        ) { _, bundle ->
            setBottomSheetResultBundle(bundle)
        }
    }

    private fun setUpBottomSheet() {
        // Does nothing without a dialog. The cast throws if the dialog is not a BottomSheetDialog.
        // With skipCollapsed the sheet goes from expanded straight to hidden.
        dialog?.let { dialog ->
            val behavior = (dialog as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isFitToContents = true
            behavior.isHideable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireDialog().window?.run {
            setWindowAnimations(DesignResources.style.ypay_BottomSheetDialogAnimation)
            // The insets controller observes the fragment's lifecycle, not the window's.
            lifecycle.addObserver(this@BottomSheetNavFragment.insetsController)
        }

        // The graph must be set on the controller before the navigator that drives it is handed
        // over.
        viewModel.createGraph(navController)
        viewModel.setNavigator(bottomSheetNavigator)

        setUpBottomSheet()
        setChildrenResultListener()
    }

    private fun dispatchBottomSheetResult(result: BottomSheetResult) {
        // Wraps the result under BUNDLE_RESULT_KEY and sends it by the same REQUEST_KEY route as
        // child bundles.
        setBottomSheetResultBundle(bundleOf(BUNDLE_RESULT_KEY to result))
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY"
        const val CHILD_REQUEST_KEY = "CHILD_REQUEST_KEY"
        const val BUNDLE_RESULT_KEY = "BUNDLE_RESULT_KEY"
    }
}
