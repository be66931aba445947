/*
 * Shows the login onboarding screen in a bottom sheet and forwards screen display, button taps and
 * sheet closing to its view model. The view model is built lazily: a fragment-scoped component is
 * taken from the activity component, and its factory is wrapped in a saved-state factory. The
 * factory kind then decides whether a SavedStateHandle reaches the view model. The base class
 * receives the layout id and the state and side-effect types.
 */
package com.yandex.pay.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.activity.bottomsheet.BottomSheetCloseInterceptor
import com.yandex.pay.bolt.R
import com.yandex.pay.bolt.databinding.YpayFragmentLoginOnboardingBinding
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.onboarding.di.LoginOnBoardingComponent

internal class LoginOnBoardingFragment : BaseFragment<LoginOnBoardingUiState, LoginOnBoardingSideEffect>(
    contentLayoutId = R.layout.ypay_fragment_login_onboarding
), BottomSheetCloseInterceptor {

    private val binding by viewBinding(YpayFragmentLoginOnboardingBinding::bind)

    override val viewModel: LoginOnBoardingViewModel by viewModels {
        // The host's component is cast to YPayActivityComponent, so the hosting activity must
        // provide that component or the cast throws.
        val component: LoginOnBoardingComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                .loginOnBoardingComponentFactory()
                .create()
        }
        val viewModelFactory: IViewModelFactory<LoginOnBoardingViewModel> =
            component.loginOnBoardingViewModelFactory
        // This lambda runs on the first access of viewModel, so the fragment must be in a
        // navigation graph by then. The back-stack entry's handle may be null when no entry is
        // current.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { savedStateHandle ->
            // The factory kind decides whether the saved state handle is passed on
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    override fun onCloseBottomSheet() = viewModel.onCloseBottomSheet()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a view rebuilt after a return from the back stack
        // reports the screen again.
        viewModel.onScreenShow()
        binding.ypayLoginButton.setOnClickListener { viewModel.onStartLogin() }
        binding.ypayBackButton.setOnClickListener { viewModel.onBackPressed() }
    }
}
