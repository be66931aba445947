/*
 * Merges into one abstract type the activity scope component, Hilt's activity view-model factory
 * entry point, the fragment and view scope builder entry points, a component marker, a view-model
 * factory entry, and one injector or component interface for each listed feature screen. One
 * object of this type can then act as the activity-level component for every one of those screens.
 * The class declares nothing itself, so all its behavior comes from the inherited interfaces. Any
 * concrete subclass must implement every abstract method they declare.
 */
package ru.welnonix;

import extras.ExtraActivityInjector;
import generated.ComponentMarker;
import managers.FragmentScopeManager;
import managers.ViewScopeManager;
import ru.welnonix.feature.auth.AuthActivityInjector;
import ru.welnonix.feature.auth.restart.RestartAuthInjector;
import ru.welnonix.feature.base.BaseFeatureInjector;
import ru.welnonix.feature.cart.CartThreeStepActivityInjector;
import ru.welnonix.feature.cartV2.address.ChooseDeliveryAddressActivityInjector;
import ru.welnonix.feature.cartV2.all_crown_dishes.AllCrownDishesActivityInjector;
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivityInjector;
import ru.welnonix.feature.cartV2.take_out_option.pick.table.qr.QrCodeTableScannerActivityInjector;
import ru.welnonix.feature.common.location.LocationControlActivityInjector;
import ru.welnonix.feature.common.main.MainActivityInjector;
import ru.welnonix.feature.common.tech_work.AlriNoDialogActivityInjector;
import ru.welnonix.feature.common.tutorial.TutorialActivityInjector;
import ru.welnonix.feature.common.webview.WebViewActivityInjector;
import ru.welnonix.feature.common.webview.payment.PaymentWebViewActivityInjector;
import ru.welnonix.feature.coupon_assembly.CouponAssemblyComponent;
import ru.welnonix.feature.lifeline.LifeLineActivityInjector;
import ru.welnonix.feature.lifeline.pay.LifeLinePayActivityInjector;
import ru.welnonix.feature.loyalty.main.story.StoriesActivityInjector;
import ru.welnonix.feature.order.detail.OrderDetailsActivityComponent;
import ru.welnonix.feature.profile.common.popup.PopupDialogActivityInjector;
import ru.welnonix.feature.profile.general.avatar.AvatarActivityInjector;
import ru.welnonix.feature.restaurants.select.ChooseRestaurantActivityInjector;
import ru.welnonix.feature.splash.SplashActivityInjector;
import scopes.ActivityScopeComponent;
import viewmodels.ViewModelFactoryEntry;

/**
 * The order of the implements list has no effect in Java. Two interfaces that declare the same
 * method signature with incompatible return types would stop this class from compiling. Adding a
 * feature means appending its injector here. Removing one drops its injection methods from the
 * shared type.
 */
public abstract class FeatureContracts implements ActivityScopeComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        FragmentScopeManager.BuilderEntryPoint,
        ViewScopeManager.BuilderEntryPoint,
        ComponentMarker,
        ViewModelFactoryEntry,
        AuthActivityInjector,
        RestartAuthInjector,
        BaseFeatureInjector,
        CartThreeStepActivityInjector,
        ChooseDeliveryAddressActivityInjector,
        AllCrownDishesActivityInjector,
        SpecifyPaymentMethodActivityInjector,
        QrCodeTableScannerActivityInjector,
        LocationControlActivityInjector,
        MainActivityInjector,
        AlriNoDialogActivityInjector,
        TutorialActivityInjector,
        WebViewActivityInjector,
        PaymentWebViewActivityInjector,
        CouponAssemblyComponent,
        ExtraActivityInjector,
        LifeLineActivityInjector,
        LifeLinePayActivityInjector,
        StoriesActivityInjector,
        OrderDetailsActivityComponent,
        PopupDialogActivityInjector,
        AvatarActivityInjector,
        ChooseRestaurantActivityInjector,
        SplashActivityInjector {

}
