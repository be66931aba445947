/*
 * Fills the dependency fields of a MainScreenPresenter from Dagger providers. The constructor and
 * the static create factory only store one Provider per dependency. Each call to injectMembers
 * asks every provider for a value and writes it into the presenter. The first five values are
 * written through the static helpers of BasketStatusPresenter_MembersInjector, and the rest
 * through this class's own static helpers. One ChallengeModel provider fills two separate fields.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MainScreenInteractor;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.mvp.model.model_interface.CouponModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.CrownsGameInteractor;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.mapper.UserMapper;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Holds sixteen providers. No value is resolved until injectMembers runs, so what each field
 * receives depends on each provider's scope at that moment.
 */
public final class MainScreenPresenter_MembersInjector
    implements MembersInjector<MainScreenPresenter> {
  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  private final Provider<LoyalityBonusInteractor> loyaltyInteractorProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * This one provider feeds both challengeModel and challengeInteractor. get() is called once for
   * each field, so the two fields hold the same object only if the provider returns the same
   * instance twice.
   */
  private final Provider<ChallengeModel> challengeInteractorAndChallengeModelProvider;

  private final Provider<CouponModel> couponModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<MainScreenInteractor> mainScreenInteractorProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<CrownsGameInteractor> crownsGameInteractorProvider;

  /**
   * Only stores the providers and calls no get(). Any problem in building a dependency therefore
   * shows up during injectMembers, not here.
   */
  public MainScreenPresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<UserModel> userModelProvider,
      Provider<ChallengeModel> challengeInteractorAndChallengeModelProvider,
      Provider<CouponModel> couponModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MainScreenInteractor> mainScreenInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<CrownsGameInteractor> crownsGameInteractorProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userMapperProvider = userMapperProvider;
    this.userModelProvider = userModelProvider;
    this.challengeInteractorAndChallengeModelProvider = challengeInteractorAndChallengeModelProvider;
    this.couponModelProvider = couponModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mainScreenInteractorProvider = mainScreenInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.crownsGameInteractorProvider = crownsGameInteractorProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor. The parameter order must
   * stay identical to the constructor's, because every provider type is distinct and a swap would
   * not compile, except where two parameters share a type.
   */
  public static MembersInjector<MainScreenPresenter> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<UserModel> userModelProvider,
      Provider<ChallengeModel> challengeInteractorAndChallengeModelProvider,
      Provider<CouponModel> couponModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MainScreenInteractor> mainScreenInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<CrownsGameInteractor> crownsGameInteractorProvider) {
    return new MainScreenPresenter_MembersInjector(
        basketInteractorProvider,
        errorHandlerProvider,
        menuDeliveryInteractorProvider,
        newRestaurantRepositoryProvider,
        newMenuManagerProvider,
        loyaltyInteractorProvider,
        paymentInteractorProvider,
        userRepositoryProvider,
        userMapperProvider,
        userModelProvider,
        challengeInteractorAndChallengeModelProvider,
        couponModelProvider,
        resourceManagerProvider,
        mainScreenInteractorProvider,
        analyticsProvider,
        crownsGameInteractorProvider);
  }

  /**
   * Resolves every provider again on each call. Calling it twice on the same presenter overwrites
   * all sixteen fields with whatever the providers return the second time. The five
   * BasketStatusPresenter helpers run first, then this class's own helpers in declaration order,
   * and the same order decides which provider's failure surfaces first.
   */
  @Override
  public void injectMembers(MainScreenPresenter instance) {
    // These five fields are assigned through BasketStatusPresenter_MembersInjector's helpers
    // rather than helpers declared in this class. A rename there must be matched here.
    BasketStatusPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BasketStatusPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewMenuManager(instance, newMenuManagerProvider.get());
    injectLoyaltyInteractor(instance, loyaltyInteractorProvider.get());
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserMapper(instance, userMapperProvider.get());
    injectUserModel(instance, userModelProvider.get());
    // First of two reads from the shared ChallengeModel provider. The second read, for
    // challengeInteractor, comes near the end of this method.
    injectChallengeModel(instance, challengeInteractorAndChallengeModelProvider.get());
    injectCouponModel(instance, couponModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectMainScreenInteractor(instance, mainScreenInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Second get() on the same provider used for challengeModel above. Whether the two fields end
    // up identical depends on the provider's scoping.
    injectChallengeInteractor(instance, challengeInteractorAndChallengeModelProvider.get());
    injectCrownsGameInteractor(instance, crownsGameInteractorProvider.get());
  }

  /**
   * Each static helper assigns the field directly. This only compiles while the target field is
   * not private and this class stays in the presenter's package. The helpers can also be called on
   * their own, for example to set a single field in a test.
   */
  public static void injectLoyaltyInteractor(MainScreenPresenter instance,
      LoyalityBonusInteractor loyaltyInteractor) {
    instance.loyaltyInteractor = loyaltyInteractor;
  }

  public static void injectPaymentInteractor(MainScreenPresenter instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectUserRepository(MainScreenPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserMapper(MainScreenPresenter instance, UserMapper userMapper) {
    instance.userMapper = userMapper;
  }

  public static void injectUserModel(MainScreenPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectChallengeModel(MainScreenPresenter instance,
      ChallengeModel challengeModel) {
    instance.challengeModel = challengeModel;
  }

  public static void injectCouponModel(MainScreenPresenter instance, CouponModel couponModel) {
    instance.couponModel = couponModel;
  }

  public static void injectResourceManager(MainScreenPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectMainScreenInteractor(MainScreenPresenter instance,
      MainScreenInteractor mainScreenInteractor) {
    instance.mainScreenInteractor = mainScreenInteractor;
  }

  public static void injectAnalytics(MainScreenPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  /**
   * The parameter type is ChallengeModel even though the field is named challengeInteractor. It
   * must match the declared type of that field in MainScreenPresenter.
   */
  public static void injectChallengeInteractor(MainScreenPresenter instance,
      ChallengeModel challengeInteractor) {
    instance.challengeInteractor = challengeInteractor;
  }

  /**
   * Last field written by injectMembers.
   */
  public static void injectCrownsGameInteractor(MainScreenPresenter instance,
      CrownsGameInteractor crownsGameInteractor) {
    instance.crownsGameInteractor = crownsGameInteractor;
  }
}
