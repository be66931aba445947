/*
 * Includes the per-feature navigation modules and builds the bottom-sheet and fullscreen routers
 * for one activity. Each router implementation is created once per activity scope from the
 * coroutine scopes and the destination map keyed by FeaturesGraph class. The four providers at the
 * end hand out that same scoped instance under two interfaces each: a NavigatorHolder and a Router
 * for the matching navigator kind. As a result, every class in the activity that injects either
 * interface shares the same router state.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule
import dagger.Module
import dagger.Provides

/**
 * Bindings from every included module become part of this module's graph. The listing order has no
 * effect on resolution.
 */
@Module(
    includes = [
        CashbackNavigationModule::class,
        PaymentNavigationModule::class,
        CartNavigationModule::class,
        CardListNavigationModule::class,
        AuthorizationNavigationModule::class,
        AddCardNavigationModule::class,
        BillingContactsNavigationModule::class,
        ExternalLinkNavigationModule::class,
        CheckOutWebViewNavigationModule::class,
        BottomSheetNavNavigationModule::class,
        SplashNavigationModule::class,
        CardBindingReturnNavigationModule::class,
        UserSettingsNavigationModule::class,
        SplitInfoNavigationModule::class,
        ErrorNavigationModule::class,
        ChangeSplitCardNavigationModule::class,
    ],
)
internal class NavigationModule {

    @ActivityScope
    @Provides
    fun provideBottomSheetRouterImpl(
        coroutineScopes: CoroutineScopes,
        destination: Map<@JvmSuppressWildcards Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    ): BottomSheetRouterImpl {
        // ActivityScope on this provider makes one BottomSheetRouterImpl per activity component.
        // Both interface views below depend on that single instance.
        return BottomSheetRouterImpl(
            coroutineScopes = coroutineScopes,
            destination = destination,
        )
    }

    @ActivityScope
    @Provides
    fun provideFullscreenRouterImpl(
        coroutineScopes: CoroutineScopes,
        destination: Map<@JvmSuppressWildcards Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    ): FullscreenRouterImpl {
        // Same construction as the bottom-sheet router, with the same coroutine scopes and
        // destination map, scoped to one instance per activity component.
        return FullscreenRouterImpl(
            coroutineScopes = coroutineScopes,
            destination = destination,
        )
    }

    /**
     * Returns the scoped impl itself, not a copy. The holder injected here and the
     * BottomSheetRouter injected elsewhere in the same activity are therefore the same object.
     */
    @ActivityScope
    @Provides
    fun provideBottomSheetNavigatorHolder(
        impl: BottomSheetRouterImpl,
    ): NavigatorHolder<BottomSheetNavigator> = impl

    @ActivityScope
    @Provides
    fun provideBottomSheetRouter(
        impl: BottomSheetRouterImpl,
    ): BottomSheetRouter = impl

    /**
     * Like the bottom-sheet pair, the fullscreen holder and router views are one
     * FullscreenRouterImpl per activity component.
     */
    @ActivityScope
    @Provides
    fun provideFullscreenNavigatorHolder(
        impl: FullscreenRouterImpl,
    ): NavigatorHolder<FullscreenNavigator> = impl

    @ActivityScope
    @Provides
    fun provideFullscreenRouter(
        impl: FullscreenRouterImpl,
    ): FullscreenRouter = impl
}
