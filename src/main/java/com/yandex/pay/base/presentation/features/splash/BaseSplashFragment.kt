package com.yandex.pay.base.presentation.features.splash

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentSplashBinding
import com.yandex.pay.core.mvi.BaseFragment

/**
 * The loading screen shown while the data of the payment form is preloaded. Its view model
 * navigates on only while the screen is resumed.
 */
internal abstract class BaseSplashFragment<DATA> :
    BaseFragment<SplashUiState, SplashSideEffect>(R.layout.ypay_fragment_splash) {

    abstract override val viewModel: BaseSplashViewModel<DATA>

    private val binding by viewBinding(YpayFragmentSplashBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ypayPaymentBackButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayShimmerframelayout.startShimmer()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResumed()
    }

    override fun onPause() {
        viewModel.onFragmentPaused()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.ypayShimmerframelayout.stopShimmer()
        super.onDestroyView()
    }
}
