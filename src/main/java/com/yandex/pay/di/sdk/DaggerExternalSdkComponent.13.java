package com.yandex.pay.di.sdk;

import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.base.core.models.config.BaseConfig;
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
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.network.di.SessionNetworkModule;
import com.yandex.pay.di.activity.ExternalYPayActivityComponent;
import com.yandex.pay.di.activity.NavigationModule;
import com.yandex.pay.di.session.ExternalSessionComponent;
import com.yandex.pay.di.ypaybutton.YPayButtonComponent;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule;
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewComponent;
import com.yandex.pay.presentation.features.onboarding.di.LoginOnBoardingComponent;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent;
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule;
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule;
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule;
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule;
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the factories for each level of the component tree. The session factory stores the SDK
 * parent, the activity and button factories store the SDK and session, and the feature factories
 * store all three. Each child reaches its parents' bindings through those stored references.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {
  // Factories that build the feature components from the shared SDK, session and activity implementations.
  private static final class PaymentComponentFactory implements PaymentComponent.Factory {
    /**
     * The three parents are fixed when the factory is built. Every component it creates shares
     * these same instances, so any state held by the parents is common to all of them.
     */
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    /**
     * The constructor is private, so only the enclosing class can build the factory. Parent
     * references are stored without null checks.
     */
    private PaymentComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public PaymentComponent create() {
      // Returns a new component on every call. A screen that needs one instance must keep the
      // returned object rather than call create() again.
      return new PaymentComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Same layout as the payment factory: each call makes a new CheckoutWebViewComponentImpl over
   * the stored SDK, session and activity parents.
   */
  private static final class CheckoutWebViewComponentFactory implements CheckoutWebViewComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CheckoutWebViewComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CheckoutWebViewComponent create() {
      return new CheckoutWebViewComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new onboarding component. All of them share the stored parents.
   */
  private static final class LoginOnBoardingComponentFactory implements LoginOnBoardingComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private LoginOnBoardingComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public LoginOnBoardingComponent create() {
      return new LoginOnBoardingComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new error component over the same three parents. No per-error arguments are
   * taken, so error details must come from the parents' bindings.
   */
  private static final class ErrorComponentFactory implements ErrorComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ErrorComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ErrorComponent create() {
      return new ErrorComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new user settings component over the stored parents.
   */
  private static final class UserSettingsComponentFactory implements UserSettingsComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private UserSettingsComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public UserSettingsComponent create() {
      return new UserSettingsComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new bottom sheet navigation component over the same activity parent that the
   * other feature factories hold.
   */
  private static final class BottomSheetNavComponentFactory implements BottomSheetNavComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private BottomSheetNavComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public BottomSheetNavComponent create() {
      return new BottomSheetNavComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new split info component over the stored parents.
   */
  private static final class SplitInfoComponentFactory implements SplitInfoComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private SplitInfoComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public SplitInfoComponent create() {
      return new SplitInfoComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new cart component. Any cart state shared between screens has to live in a
   * parent, because each component built here starts fresh.
   */
  private static final class CartComponentFactory implements CartComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CartComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CartComponent create() {
      return new CartComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * This is a separate factory from the return variant, though both take the same parents and no
   * arguments.
   */
  private static final class ContinueVariantComponentFactory implements ContinueVariantComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ContinueVariantComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ContinueVariantComponent create() {
      return new ContinueVariantComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new return variant component over the stored parents.
   */
  private static final class ReturnVariantComponentFactory implements ReturnVariantComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ReturnVariantComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ReturnVariantComponent create() {
      return new ReturnVariantComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new card list component over the stored parents.
   */
  private static final class CardListComponentFactory implements CardListComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CardListComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CardListComponent create() {
      return new CardListComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new card binding component over the stored parents.
   */
  private static final class CardBindingComponentFactory implements CardBindingComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CardBindingComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CardBindingComponent create() {
      return new CardBindingComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new external link component over the stored parents.
   */
  private static final class ExternalLinkComponentFactory implements ExternalLinkComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ExternalLinkComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ExternalLinkComponent create() {
      return new ExternalLinkComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new cashback component over the stored parents.
   */
  private static final class CashbackComponentFactory implements CashbackComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CashbackComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CashbackComponent create() {
      return new CashbackComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Each call makes a new billing contact list component over the stored parents.
   */
  private static final class BillingContactListComponentFactory implements BillingContactListComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private BillingContactListComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public BillingContactListComponent create() {
      return new BillingContactListComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Builds the activity level under a fixed SDK and session. It holds no activity parent because
   * it creates that level itself.
   */
  private static final class ExternalYPayActivityComponentFactory implements ExternalYPayActivityComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private ExternalYPayActivityComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
    }

    @Override
    public ExternalYPayActivityComponent create(PaymentData paymentData) {
      // A null paymentData fails here with a NullPointerException, before any module is built,
      // instead of surfacing later when a binding that needs it is first resolved.
      Preconditions.checkNotNull(paymentData);
      // Every call builds fresh instances of all navigation and feature modules, so two activity
      // components never share module objects. paymentData is bound as passed.
      return new ExternalYPayActivityComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, new NavigationModule(), new CashbackNavigationModule(), new PaymentNavigationModule(), new CartNavigationModule(), new CardListNavigationModule(), new AuthorizationNavigationModule(), new AddCardNavigationModule(), new BillingContactsNavigationModule(), new ExternalLinkNavigationModule(), new CheckOutWebViewNavigationModule(), new BottomSheetNavNavigationModule(), new SplashNavigationModule(), new CardBindingReturnNavigationModule(), new UserSettingsNavigationModule(), new SplitInfoNavigationModule(), new ErrorNavigationModule(), new ChangeSplitCardNavigationModule(), new NfcFeatureModule(), new AuthFeatureModule(), paymentData);
    }
  }

  /**
   * Sits under the session, not under an activity. It stores only the SDK and session parents, so
   * a button component is built without PaymentData or the activity navigation modules.
   */
  private static final class YPayButtonComponentFactory implements YPayButtonComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private YPayButtonComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
    }

    @Override
    public YPayButtonComponent create(kotlinx.coroutines.E_2 coroutineScope) {
      // The scope is required, and a null throws here. The button component is tied to the scope
      // the caller passes in.
      Preconditions.checkNotNull(coroutineScope);
      return new YPayButtonComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, coroutineScope);
    }
  }

  /**
   * The SDK parent is fixed at construction, so every session component this factory creates
   * shares one SDK instance.
   */
  private static final class ExternalSessionComponentFactory implements ExternalSessionComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private ExternalSessionComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
    }

    @Override
    public ExternalSessionComponent create(PaymentSessionKey paymentSessionKey,
        BaseConfig baseConfig, InternalActivityDependencies internalActivityDependencies,
        InternalSessionDependencies internalSessionDependencies) {
      // Only the key and the config are checked. internalActivityDependencies and
      // internalSessionDependencies pass through unchecked, so a null for either reaches the
      // session component instead of failing here.
      Preconditions.checkNotNull(paymentSessionKey);
      Preconditions.checkNotNull(baseConfig);
      // New SessionNetworkModule and ExternalAuthModule instances are made for each session, so
      // network and auth module objects are never shared between sessions.
      return new ExternalSessionComponentImpl(externalSdkComponentImpl, new SessionNetworkModule(), new ExternalAuthModule(), paymentSessionKey, baseConfig, internalActivityDependencies, internalSessionDependencies);
    }
  }
}
