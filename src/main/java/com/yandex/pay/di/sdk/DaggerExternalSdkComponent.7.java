package com.yandex.pay.di.sdk;

import android.content.Context;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent;
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent;
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent;
import com.yandex.pay.base.presentation.features.error.split.di.ErrorComponent;
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent;
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent;
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature;
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature;
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature;
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature;
import com.yandex.pay.base.presentation.navigation.api.CardListFeature;
import com.yandex.pay.base.presentation.navigation.api.CartFeature;
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature;
import com.yandex.pay.base.presentation.navigation.api.ErrorFeature;
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature;
import com.yandex.pay.base.presentation.navigation.api.SplitInfoFeature;
import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature;
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.di.feature.FeatureNavigationProvider;
import com.yandex.pay.core.di.feature.FeaturesComponentsStore;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.di.activity.ExternalYPayActivityComponent;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule_ProvideNavProviderIntoSetFactory;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule_ProvideNavProviderIntoSetFactory;
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewComponent;
import com.yandex.pay.presentation.features.onboarding.di.LoginOnBoardingComponent;
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.di.ChangeSplitCardComponent;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent;
import com.yandex.pay.presentation.features.splashflow.di.SplashComponent;
import com.yandex.pay.presentation.main.YPayActivityViewModel;
import com.yandex.pay.presentation.navigation.api.AuthorizationFeature;
import com.yandex.pay.presentation.navigation.api.ChangeSplitCardFeature;
import com.yandex.pay.presentation.navigation.api.CheckOutWebViewFeature;
import com.yandex.pay.presentation.navigation.api.PaymentFeature;
import com.yandex.pay.presentation.navigation.api.SplashFeature;
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule;
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule_ProvidePaymentFactory;
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule;
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule;
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule_ProvidePaymentFactory;
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule;
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule_ProvidePaymentFactory;
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule;
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule_ProvideFeatureFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

@DaggerGenerated
public final class DaggerExternalSdkComponent {

    /**
     * Activity-level component implementation. It keeps references to the SDK-level and
     * session-level implementations and hands all three to every child factory, so child
     * components can reach bindings from any of the three levels.
     */
    private static final class ExternalYPayActivityComponentImpl extends ExternalYPayActivityComponent {
        /**
         * Provider fields are not final, so they can be assigned after construction. Reading one
         * before it is assigned fails with a NullPointerException in the getter or accessor that
         * uses it.
         */
        private C3.a_2 factoryProvider;
        private C3.a_2 factoryProvider2;
        private C3.a_2 provideBottomSheetRouterProvider;
        private C3.a_2 provideFeaturesComponentsStoreProvider;
        private C3.a_2 provideFeaturesFactoriesHolderProvider;
        private C3.a_2 provideFullscreenRouterProvider;
        private C3.a_2 provideGetPaymentDetailsUseCaseProvider;
        private C3.a_2 provideIMetadataRepositoryProvider;
        private C3.a_2 renderDetailsRepositoryProvider;
        private C3.a_2 restartPaymentHandlerProvider;
        private C3.a_2 selectedSplitPlanRepositoryProvider;
        private C3.a_2 setOfFeatureNavigationProvider;
        private C3.a_2 snackbarDataChannelProvider;
        private C3.a_2 splitMerchantDataRepositoryProvider;
        /**
         * This points to the same instance as this. Child factories receive it, so the static
         * accessors below can read the provider fields of this particular activity component.
         */
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl = this;
        /**
         * These parent references are final and are shared by every factory this component
         * creates. Replacing one would cut children off from that level's bindings.
         */
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        /**
         * Module instances are kept only so that the feature map and feature set can be rebuilt on
         * every call. Each map entry comes from exactly one of these modules.
         */
        private final CashbackNavigationModule cashbackNavigationModule;
        private final PaymentNavigationModule paymentNavigationModule;
        private final CartNavigationModule cartNavigationModule;
        private final CardListNavigationModule cardListNavigationModule;
        private final AuthorizationNavigationModule authorizationNavigationModule;
        private final AddCardNavigationModule addCardNavigationModule;
        private final BillingContactsNavigationModule billingContactsNavigationModule;
        private final ExternalLinkNavigationModule externalLinkNavigationModule;
        private final CheckOutWebViewNavigationModule checkOutWebViewNavigationModule;
        private final BottomSheetNavNavigationModule bottomSheetNavNavigationModule;
        private final SplashNavigationModule splashNavigationModule;
        private final CardBindingReturnNavigationModule cardBindingReturnNavigationModule;
        private final UserSettingsNavigationModule userSettingsNavigationModule;
        private final SplitInfoNavigationModule splitInfoNavigationModule;
        private final ErrorNavigationModule errorNavigationModule;
        private final ChangeSplitCardNavigationModule changeSplitCardNavigationModule;
        private final NfcFeatureModule nfcFeatureModule;
        private final AuthFeatureModule authFeatureModule;

        // Static accessors to the private provider fields, used by the nested component factories.
        static C3.a_2 getProvideBottomSheetRouterProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideBottomSheetRouterProvider;
        }

        static C3.a_2 getProvideFeaturesFactoriesHolderProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideFeaturesFactoriesHolderProvider;
        }

        static C3.a_2 getProvideFullscreenRouterProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideFullscreenRouterProvider;
        }

        static C3.a_2 getProvideGetPaymentDetailsUseCaseProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideGetPaymentDetailsUseCaseProvider;
        }

        static C3.a_2 getProvideIMetadataRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideIMetadataRepositoryProvider;
        }

        static C3.a_2 getRenderDetailsRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.renderDetailsRepositoryProvider;
        }

        static C3.a_2 getRestartPaymentHandlerProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.restartPaymentHandlerProvider;
        }

        static C3.a_2 getSelectedSplitPlanRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.selectedSplitPlanRepositoryProvider;
        }

        static C3.a_2 getSetOfFeatureNavigationProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.setOfFeatureNavigationProvider;
        }

        static C3.a_2 getSnackbarDataChannelProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.snackbarDataChannelProvider;
        }

        static C3.a_2 getSplitMerchantDataRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.splitMerchantDataRepositoryProvider;
        }

        /**
         * Each call creates a new factory object, and nothing is cached here. Any state shared
         * between children has to live in the providers reached through the three component
         * references, not in the factory.
         */
        @Override
        public BillingContactListComponent.Factory billingContactListComponentFactory$base_release() {
            return new BillingContactListComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public BottomSheetNavComponent.Factory bottomSheetNavComponentFactory$base_release() {
            return new BottomSheetNavComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CardBindingComponent.Factory cardBindingComponentFactory$base_release() {
            return new CardBindingComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CardListComponent.Factory cardListComponentFactory$base_release() {
            return new CardListComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CartComponent.Factory cartComponentFactory$base_release() {
            return new CartComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CashbackComponent.Factory cashbackComponentFactory$base_release() {
            return new CashbackComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ChangeSplitCardComponent.Factory changeSplitCardComponentFactory() {
            return new ChangeSplitCardComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CheckoutWebViewComponent.Factory checkoutWebViewComponentFactory() {
            return new CheckoutWebViewComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ErrorComponent.Factory errorComponentFactory$base_release() {
            return new ErrorComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ExternalLinkComponent.Factory externalLinkComponentFactory$base_release() {
            return new ExternalLinkComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public Set<FeatureNavigationProvider> featuresNavigation() {
            // The size passed to the builder equals the number of add calls, which is two. A new
            // navigation contribution needs its own add and a matching size. The set is rebuilt on
            // every call, so callers should not expect the same instance twice. Set semantics
            // merge two contributions that are equal to each other.
            return SetBuilder.newSetBuilder(2)
                    .add(NfcFeatureModule_ProvideNavProviderIntoSetFactory.provideNavProviderIntoSet(nfcFeatureModule))
                    .add(AuthFeatureModule_ProvideNavProviderIntoSetFactory.provideNavProviderIntoSet(authFeatureModule))
                    .build();
        }

        @Override
        public YPayActivityViewModel.Factory getActivityViewModelFactory() {
            // The value from get() is cast to the factory type. A provider bound to some other
            // type fails here with a ClassCastException, not at assignment.
            return (YPayActivityViewModel.Factory) factoryProvider.get();
        }

        @Override
        public Context getApplicationContext() {
            // Dagger's Preconditions.checkNotNullFromComponent throws a NullPointerException when
            // the base dependencies return a null Context. A null value therefore never leaves
            // this method.
            return (Context) Preconditions.checkNotNullFromComponent(
                    ExternalSdkComponentImpl.getBaseDeps(externalSdkComponentImpl).getContext());
        }

        @Override
        public IAuthFacade getAuthFacade() {
            // The facade comes straight from the session-level component, so every activity
            // component of one session sees the same source.
            return ExternalSessionComponentImpl.getAuthFacade2(externalSessionComponentImpl);
        }

        @Override
        public BottomSheetRouter getBottomSheetRouter() {
            return (BottomSheetRouter) provideBottomSheetRouterProvider.get();
        }

        @Override
        public CoroutineDispatchers getCoroutineDispatchers() {
            // Like the Context, these dispatchers must be non-null, or this method throws.
            return (CoroutineDispatchers) Preconditions.checkNotNullFromComponent(
                    ExternalSdkComponentImpl.getBaseDeps(externalSdkComponentImpl).getCoroutineDispatchers());
        }

        @Override
        public FeaturesComponentsStore getFeaturesComponentsStore() {
            // The store is read from a provider on each call. Whether repeated calls return one
            // instance depends on how that provider is set up, not on this method.
            return (FeaturesComponentsStore) provideFeaturesComponentsStoreProvider.get();
        }

        @Override
        public FullscreenRouter getFullscreenRouter() {
            return (FullscreenRouter) provideFullscreenRouterProvider.get();
        }

        @Override
        public Metrica getMetrica() {
            // Metrica is taken from the session component's provider on each call and is not held
            // by the activity component.
            return (Metrica) ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl).get();
        }

        @Override
        public NetworkSnackbarViewModel.Factory getNetworkSnackbarViewModelFactory() {
            return (NetworkSnackbarViewModel.Factory) factoryProvider2.get();
        }

        @Override
        public FullscreenRouter getRouter() {
            // This reads the same field as getFullscreenRouter, so both methods return whatever
            // that one provider yields. Changing the binding behind one changes both.
            return (FullscreenRouter) provideFullscreenRouterProvider.get();
        }

        @Override
        public StoreConfig getStoreConfig() {
            // StoreConfig comes from the base dependencies and is null-checked in the same way as
            // Context and CoroutineDispatchers.
            return (StoreConfig) Preconditions.checkNotNullFromComponent(
                    ExternalSdkComponentImpl.getBaseDeps(externalSdkComponentImpl).getStoreConfig());
        }

        @Override
        public LoginOnBoardingComponent.Factory loginOnBoardingComponentFactory() {
            return new LoginOnBoardingComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        /**
         * The map is keyed by feature class, and each value is the graph provided by that
         * feature's navigation module.
         */
        @Override
        public Map<Class<? extends FeaturesGraph>, FeaturesGraph> navigation() {
            // The size hint is 16, matching the 16 put calls below (Cashback through
            // ChangeSplitCard). A new feature needs one more put and a larger hint. Each key class
            // may appear only once. Some modules expose the value through a method named
            // providePayment and others through provideFeature; the key, not the method name,
            // decides which feature an entry belongs to. A new map is built on every call.
            return MapBuilder.<Class<? extends FeaturesGraph>, FeaturesGraph>newMapBuilder(16)
                    .put(CashbackFeature.class,
                    CashbackNavigationModule_ProvideFeatureFactory.provideFeature(cashbackNavigationModule))
                    .put(PaymentFeature.class,
                    PaymentNavigationModule_ProvidePaymentFactory.providePayment(paymentNavigationModule))
                    .put(CartFeature.class,
                    CartNavigationModule_ProvideFeatureFactory.provideFeature(cartNavigationModule))
                    .put(CardListFeature.class,
                    CardListNavigationModule_ProvideFeatureFactory.provideFeature(cardListNavigationModule))
                    .put(AuthorizationFeature.class,
                    AuthorizationNavigationModule_ProvidePaymentFactory.providePayment(authorizationNavigationModule))
                    .put(AddCardFeature.class,
                    AddCardNavigationModule_ProvideFeatureFactory.provideFeature(addCardNavigationModule))
                    .put(BillingContactsFeature.class,
                    BillingContactsNavigationModule_ProvideFeatureFactory.provideFeature(billingContactsNavigationModule))
                    .put(ExternalLinkFeature.class,
                    ExternalLinkNavigationModule_ProvideFeatureFactory.provideFeature(externalLinkNavigationModule))
                    .put(CheckOutWebViewFeature.class,
                    CheckOutWebViewNavigationModule_ProvidePaymentFactory.providePayment(checkOutWebViewNavigationModule))
                    .put(BottomSheetNavFeature.class,
                    BottomSheetNavNavigationModule_ProvideFeatureFactory.provideFeature(bottomSheetNavNavigationModule))
                    .put(SplashFeature.class,
                    SplashNavigationModule_ProvideFeatureFactory.provideFeature(splashNavigationModule))
                    .put(CardBindingReturnFeature.class,
                    CardBindingReturnNavigationModule_ProvideFeatureFactory.provideFeature(cardBindingReturnNavigationModule))
                    .put(UserSettingsFeature.class,
                    UserSettingsNavigationModule_ProvideFeatureFactory.provideFeature(userSettingsNavigationModule))
                    .put(SplitInfoFeature.class,
                    SplitInfoNavigationModule_ProvideFeatureFactory.provideFeature(splitInfoNavigationModule))
                    .put(ErrorFeature.class,
                    ErrorNavigationModule_ProvideFeatureFactory.provideFeature(errorNavigationModule))
                    .put(ChangeSplitCardFeature.class,
                    ChangeSplitCardNavigationModule_ProvideFeatureFactory.provideFeature(changeSplitCardNavigationModule))
                    .build();
        }

        /**
         * The continue and return card-input variants get separate factories, but both receive the
         * same three parent references.
         */
        @Override
        public ContinueVariantComponent.Factory paymentCardBindingContinueVariantComponent$base_release() {
            return new ContinueVariantComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ReturnVariantComponent.Factory paymentCardBindingReturnVariantComponent$base_release() {
            return new ReturnVariantComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        /**
         * Like every factory method here, this one builds a fresh factory per call and depends on
         * the parent references being set, which the final fields guarantee once construction
         * finishes.
         */
        @Override
        public PaymentComponent.Factory paymentComponentFactory() {
            return new PaymentComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public SplashComponent.Factory splashComponentFactory() {
            return new SplashComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public SplitInfoComponent.Factory splitInfoComponentFactory$base_release() {
            return new SplitInfoComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public UserSettingsComponent.Factory userSettingsComponentFactory$base_release() {
            return new UserSettingsComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }
    }
}
