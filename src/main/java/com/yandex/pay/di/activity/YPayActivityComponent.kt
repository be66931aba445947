/*
 * Abstract base for the activity component. It combines BaseActivityComponent with the feature
 * dependency and component-store provider interfaces. Each abstract member below is an exit from
 * the graph: Dagger supplies its body in the concrete subcomponent, such as
 * ExternalYPayActivityComponent, from bindings in that subcomponent's modules. Callers reach
 * routes, feature component factories and view-model factories only through these members, not by
 * injecting them directly.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel
import com.yandex.pay.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.core.di.feature.FeaturesComponentsStoreProvider
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.di.activity.features.FeaturesDependenciesProvider
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewComponent
import com.yandex.pay.presentation.features.onboarding.di.LoginOnBoardingComponent
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.di.ChangeSplitCardComponent
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.presentation.features.splashflow.di.SplashComponent
import com.yandex.pay.presentation.main.YPayActivityViewModel

internal abstract class YPayActivityComponent : BaseActivityComponent(),
    FeaturesDependenciesProvider,
    FeaturesComponentsStoreProvider {

    /**
     * The same destination map the routers receive. JvmSuppressWildcards on the return type keeps
     * its key equal to the bound Map type.
     */
    abstract fun navigation(): @JvmSuppressWildcards Map<Class<out FeaturesGraph>, FeaturesGraph>
    abstract fun featuresNavigation(): @JvmSuppressWildcards Set<FeatureNavigationProvider>
    /**
     * Factories used to create the splash, onboarding, payment, checkout web view and split-card
     * component objects from this activity graph.
     */
    abstract fun splashComponentFactory(): SplashComponent.Factory
    abstract fun loginOnBoardingComponentFactory(): LoginOnBoardingComponent.Factory
    abstract fun paymentComponentFactory(): PaymentComponent.Factory
    abstract fun checkoutWebViewComponentFactory(): CheckoutWebViewComponent.Factory
    abstract fun changeSplitCardComponentFactory(): ChangeSplitCardComponent.Factory
    /**
     * An abstract val becomes a getter supplied like the functions above, returning the bound
     * view-model factory.
     */
    abstract val activityViewModelFactory: YPayActivityViewModel.Factory
    abstract val networkSnackbarViewModelFactory: NetworkSnackbarViewModel.Factory
}
