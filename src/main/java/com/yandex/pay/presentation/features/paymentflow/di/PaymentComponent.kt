/*
 * Defines the fragment-scoped Dagger subcomponent for the payment flow. It installs PaymentModule
 * and exposes an assisted factory for each of the seven payment-flow view models. Callers create
 * the component through its factory, then read a view model factory from it. The view models built
 * within one component instance therefore share its FragmentScope bindings, such as the single
 * PaymentInteractor.
 */
package com.yandex.pay.presentation.features.paymentflow.di

import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel

import dagger.Subcomponent

/**
 * FragmentScope means scoped providers run once per component instance, so every view model made
 * from it sees the same interactor.
 */
@FragmentScope
@Subcomponent(modules = [PaymentModule::class])
internal interface PaymentComponent {

    /**
     * Builds component instances through the shared IComponentFactory contract.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<PaymentComponent>

    val bankSelectionViewModelFactory: BankSelectionViewModel.Factory

    /**
     * Backs the 3-D Secure confirmation screen.
     */
    val payment3DSViewModelFactory: PaymentConfirm3DSViewModel.Factory

    val paymentGraphViewModel: PaymentGraphViewModel.Factory

    val paymentLoadingViewModelFactory: PaymentLoadingViewModel.Factory

    val paymentResultFailViewModelFactory: PaymentResultFailViewModel.Factory

    val paymentResultSuccessViewModelFactory: PaymentResultSuccessViewModel.Factory

    val paymentViewModelFactory: PaymentViewModel.Factory
}
