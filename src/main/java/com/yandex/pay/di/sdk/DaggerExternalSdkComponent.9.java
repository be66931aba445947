package com.yandex.pay.di.sdk;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase_Factory;
import com.yandex.pay.base.presentation.features.cart.impl.cases.GetCartInfoFlowUseCase_Factory;
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent;
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel;
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel_Factory;
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel;
import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel_Factory;
import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.error.split.di.ErrorComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel;
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel_Factory;
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent;
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel;
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel_Factory;
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent;
import com.yandex.pay.checkout.converters.WebPaymentSheetConverter_Factory;
import com.yandex.pay.checkout.domain.CheckoutUrlGenerationUseCase_Factory;
import com.yandex.pay.checkout.domain.WebMessageHandler_Factory;
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel;
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel_Factory;
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewComponent;
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory;
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel;
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel_Factory;
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.onboarding.di.LoginOnBoardingComponent;
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel;
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent;
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel;
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel;
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerExternalSdkComponent {

  /**
   * Each numbered provider backs one getter, and the numbers do not follow the getter order:
   * factoryProvider serves the graph view model, 2 the payment screen, 3 the 3DS screen, 4 bank
   * selection, 5 success, 6 failure and 7 loading. Check this mapping before renumbering or adding
   * a screen.
   */
  private static final class PaymentComponentImpl implements PaymentComponent {
    private C3.a_2 factoryProvider4;

    private C3.a_2 factoryProvider5;

    private C3.a_2 factoryProvider6;

    private C3.a_2 factoryProvider7;

    private C3.a_2 factoryProvider;

    private C3.a_2 factoryProvider2;

    private C3.a_2 factoryProvider3;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private PaymentComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      // initialize() runs last because it reads the three parent components. Calling it before
      // they are assigned would hand null dependencies to every provider built here.
      initialize();
    }

    @Override
    public PaymentGraphViewModel.Factory getPaymentGraphViewModel() {
      // The field has no view-model type, so this cast is the only type check. If the wrong
      // provider is wired to a getter, the ClassCastException comes on the first call, not when
      // the component is built.
      return (PaymentGraphViewModel.Factory) factoryProvider.get();
    }

    @Override
    public PaymentConfirm3DSViewModel.Factory getPayment3DSViewModelFactory(
        ) {
      return (PaymentConfirm3DSViewModel.Factory) factoryProvider3.get();
    }

    @Override
    public BankSelectionViewModel.Factory getBankSelectionViewModelFactory(
        ) {
      return (BankSelectionViewModel.Factory) factoryProvider4.get();
    }

    @Override
    public PaymentResultSuccessViewModel.Factory getPaymentResultSuccessViewModelFactory(
        ) {
      return (PaymentResultSuccessViewModel.Factory) factoryProvider5.get();
    }

    @Override
    public PaymentResultFailViewModel.Factory getPaymentResultFailViewModelFactory(
        ) {
      return (PaymentResultFailViewModel.Factory) factoryProvider6.get();
    }

    @Override
    public PaymentLoadingViewModel.Factory getPaymentLoadingViewModelFactory(
        ) {
      return (PaymentLoadingViewModel.Factory) factoryProvider7.get();
    }

    @Override
    public PaymentViewModel.Factory getPaymentViewModelFactory(
        ) {
      return (PaymentViewModel.Factory) factoryProvider2.get();
    }
  }

  /**
   * Each view-model factory for the checkout web view is wired once, in the constructor, from
   * providers held by the SDK, session and activity components passed in. Nothing here is resolved
   * until a getter calls get().
   */
  private static final class CheckoutWebViewComponentImpl implements CheckoutWebViewComponent {
    private final CheckoutWebViewComponentImpl checkoutWebViewComponentImpl = this;

    private C3.a_2 factoryProvider;

    private C3.a_2 provideAuthority$bolt_prodReleaseProvider;

    private C3.a_2 checkoutUrlGenerationUseCaseProvider;

    private CheckoutWebViewViewModel_Factory checkoutWebViewViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CheckoutWebViewComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // This must be assigned before the URL use case below is created. That use case receives
      // this field's current value, so moving the line down would pass it null. The authority
      // depends only on the session's API environment.
      this.provideAuthority$bolt_prodReleaseProvider = k3.c_2.c(CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory.create(externalSessionComponentImpl.provideYPayApiEnvironmentProvider));

      // The arguments are positional and must match the parameter order of
      // CheckoutUrlGenerationUseCase_Factory.create. Several of them are providers of similar
      // shape, so a swapped pair may still compile but wire the wrong dependency. The converter
      // factory takes no arguments, so it pulls nothing from the parent components.
      this.checkoutUrlGenerationUseCaseProvider = CheckoutUrlGenerationUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.providePayApiBaseUrlProvider, provideAuthority$bolt_prodReleaseProvider, externalSessionComponentImpl.authFacadeProvider, externalSdkComponentImpl.providesKotlinSerializerProvider, externalSessionComponentImpl.provideSessionIdProvider, externalYPayActivityComponentImpl.paymentSheetRepositoryImplProvider, WebPaymentSheetConverter_Factory.create());

      // The assignment inside the argument list keeps the concrete view-model factory in its own
      // field while the same instance is wrapped into factoryProvider. Both refer to one object.
      // The use-case provider must already be set on the line above.
      this.factoryProvider = CheckoutWebViewViewModel_Factory_Impl.create(checkoutWebViewViewModelProvider = CheckoutWebViewViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSessionComponentImpl.providePayApiBaseUrlProvider, checkoutUrlGenerationUseCaseProvider, WebMessageHandler_Factory.create(), externalSdkComponentImpl.providesKotlinSerializerProvider, externalYPayActivityComponentImpl.paymentResultRepositoryImplProvider, externalYPayActivityComponentImpl.finishPaymentHandlerProvider, externalSessionComponentImpl.metricaProvider, externalYPayActivityComponentImpl.provideAuthFeatureProvider, externalYPayActivityComponentImpl.authSuccessLoginProcessorImplProvider));
    }

    @Override
    public CheckoutWebViewViewModel.Factory getCheckoutWebViewViewModelFactory(
        ) {
      // The cast here is unchecked in the same way as in the payment getters. A mismatch surfaces
      // only when this getter is called.
      return (CheckoutWebViewViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * This subcomponent builds one view-model factory in its constructor. The returned factory is
   * whatever the wrapped provider yields on each getter call.
   */
  private static final class LoginOnBoardingComponentImpl implements LoginOnBoardingComponent {
    private final LoginOnBoardingComponentImpl loginOnBoardingComponentImpl = this;

    private C3.a_2 factoryProvider;

    private LoginOnBoardingViewModel_Factory loginOnBoardingViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private LoginOnBoardingComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // The login onboarding factory takes the same auth feature, login processor and
      // finish-payment handler providers as the checkout web view. Both screens share these from
      // the activity component.
      this.factoryProvider = LoginOnBoardingViewModel_Factory_Impl.create(loginOnBoardingViewModelProvider = LoginOnBoardingViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider, externalYPayActivityComponentImpl.provideAuthFeatureProvider, externalSessionComponentImpl.metricaProvider, externalYPayActivityComponentImpl.authSuccessLoginProcessorImplProvider, externalYPayActivityComponentImpl.finishPaymentHandlerProvider));
    }

    @Override
    public LoginOnBoardingViewModel.Factory getLoginOnBoardingViewModelFactory(
        ) {
      return (LoginOnBoardingViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * This subcomponent wires the error screen's view-model factory from the SDK and activity
   * components.
   */
  private static final class ErrorComponentImpl implements ErrorComponent {
    private final ErrorComponentImpl errorComponentImpl = this;

    private C3.a_2 factoryProvider;

    private ErrorViewModel_Factory errorViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ErrorComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // The error view model depends only on the store config and the fullscreen router. Neither
      // the session nor any use case is involved.
      this.factoryProvider = ErrorViewModel_Factory_Impl.create(errorViewModelProvider = ErrorViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider));
    }

    @Override
    public ErrorViewModel.Factory getErrorViewModelFactory() {
      // The factory is obtained from the provider on every call, so callers should not assume a
      // cached instance beyond what the provider gives.
      return (ErrorViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * This subcomponent wires the user settings screen. The billing-contact use cases are created
   * here, not in the session, so each instance of this component builds its own chain.
   */
  private static final class UserSettingsComponentImpl implements UserSettingsComponent {
    private final UserSettingsComponentImpl userSettingsComponentImpl = this;

    private C3.a_2 getBillingContactsStateFlowUseCaseProvider;

    private C3.a_2 getBillingContactsFlowUseCaseProvider;

    private C3.a_2 getSelectedBillingContactFlowUseCaseProvider;

    private C3.a_2 factoryProvider;

    private UserSettingsViewModel_Factory userSettingsViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private UserSettingsComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Order matters in this method. Each use case is built from the provider assigned just
      // before it: state flow, then contacts flow, then selected contact. The view-model factory
      // last takes the selected-contact provider. Reordering would pass null into a create call.
      this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.billingContactsRepositoryImplProvider);

      this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsStateFlowUseCaseProvider);

      this.getSelectedBillingContactFlowUseCaseProvider = GetSelectedBillingContactFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsFlowUseCaseProvider);

      // The router is the first argument here but the second in the cart and split-info factories.
      // Argument order follows each create signature, not a shared convention.
      this.factoryProvider = UserSettingsViewModel_Factory_Impl.create(userSettingsViewModelProvider = UserSettingsViewModel_Factory.create(externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSdkComponentImpl.storeConfigProvider, externalSessionComponentImpl.requiredFieldsFlowUseCaseProvider, getSelectedBillingContactFlowUseCaseProvider, externalSessionComponentImpl.metricaProvider, externalYPayActivityComponentImpl.provideAuthFeatureProvider, externalYPayActivityComponentImpl.authSuccessLoginProcessorImplProvider));
    }

    @Override
    public UserSettingsViewModel.Factory getUserSettingsViewModel() {
      return (UserSettingsViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * This subcomponent wires the bottom-sheet navigation view model from the activity's router,
   * navigator holder and feature registries.
   */
  private static final class BottomSheetNavComponentImpl implements BottomSheetNavComponent {
    private final BottomSheetNavComponentImpl bottomSheetNavComponentImpl = this;

    private C3.a_2 factoryProvider;

    private BottomSheetNavViewModel_Factory bottomSheetNavViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private BottomSheetNavComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // The navigation view model takes the activity's map and set providers for feature graphs
      // and navigations. Adding a feature screen therefore changes what these providers hold, not
      // this line.
      this.factoryProvider = BottomSheetNavViewModel_Factory_Impl.create(bottomSheetNavViewModelProvider = BottomSheetNavViewModel_Factory.create(externalYPayActivityComponentImpl.bottomSheetRouterProvider, externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.provideBottomSheetNavigatorHolderProvider, externalYPayActivityComponentImpl.mapOfClassOfAndFeaturesGraphProvider, externalYPayActivityComponentImpl.setOfFeatureNavigationProvider));
    }

    @Override
    public BottomSheetNavViewModel.Factory getBottomSheetNavViewModelFactory(
        ) {
      return (BottomSheetNavViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * This subcomponent wires the split info screen's view-model factory.
   */
  private static final class SplitInfoComponentImpl implements SplitInfoComponent {
    private final SplitInfoComponentImpl splitInfoComponentImpl = this;

    private C3.a_2 factoryProvider;

    private SplitInfoViewModel_Factory splitInfoViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private SplitInfoComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Like the error screen, split info needs only the fullscreen router and store config. The
      // session and activity fields are kept for symmetry with the other subcomponents.
      this.factoryProvider = SplitInfoViewModel_Factory_Impl.create(splitInfoViewModelProvider = SplitInfoViewModel_Factory.create(externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSdkComponentImpl.storeConfigProvider));
    }

    @Override
    public SplitInfoViewModel.Factory getSplitInfoViewModelFactory() {
      return (SplitInfoViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * This subcomponent wires the cart screen. The cart-info use case is built here from the
   * session's cart repository.
   */
  private static final class CartComponentImpl implements CartComponent {
    private final CartComponentImpl cartComponentImpl = this;

    private C3.a_2 getCartInfoFlowUseCaseProvider;

    private C3.a_2 factoryProvider;

    private CartViewModel_Factory cartViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CartComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // This must precede the next line, which passes getCartInfoFlowUseCaseProvider into the cart
      // view-model factory.
      this.getCartInfoFlowUseCaseProvider = GetCartInfoFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.cartInfoRepositoryImplProvider);

      this.factoryProvider = CartViewModel_Factory_Impl.create(cartViewModelProvider = CartViewModel_Factory.create(externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSdkComponentImpl.storeConfigProvider, getCartInfoFlowUseCaseProvider, externalSessionComponentImpl.metricaProvider));
    }

    @Override
    public CartViewModel.Factory getCartViewModelFactory() {
      return (CartViewModel.Factory) factoryProvider.get();
    }
  }

  private static final class ContinueVariantComponentImpl implements ContinueVariantComponent {
    private C3.a_2 cardNetworkPatternDictionaryProvider;

    private C3.a_2 cardBindingInteractorProvider;

    private C3.a_2 addCardUseCaseProvider;

    private C3.a_2 cardNetworkWithPatternCheckerProvider;

    private CardInputContinuousViewModelGraph_Factory cardInputContinuousViewModelGraphProvider;

    private CardInputViewModel_Factory cardInputViewModelProvider;

    private CardContinuousVariant3DSViewModel_Factory cardContinuousVariant3DSViewModelProvider;
  }
}
