/*
 * Fills seven dependency fields of a SideMenuPresenter, following the same pattern as the other
 * presenter injectors. Providers are captured at construction and resolved only inside
 * injectMembers, with one get call each in a fixed order. Each result is written to the presenter
 * through a static setter that can also be used alone.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.mapper.UserMapper;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Immutable once built, since every field is final, so a single instance can inject many
 * presenters one after another.
 */
public final class SideMenuPresenter_MembersInjector implements MembersInjector<SideMenuPresenter> {
  /**
   * None of these providers is called at construction. A null one only fails, with a
   * NullPointerException, when injectMembers reaches it.
   */
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<LoyalityBonusInteractor> loyaltyInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<OrdersModel> ordersModelImplProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  /**
   * Assigns the seven providers as given, without null checks. The parameter order is the contract
   * that create follows.
   */
  public SideMenuPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider, Provider<UserModel> userModelProvider, Provider<UserMapper> userMapperProvider, Provider<LoyalityBonusInteractor> loyaltyInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<OrdersModel> ordersModelImplProvider, Provider<BasketInteractor> basketInteractorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userModelProvider = userModelProvider;
    this.userMapperProvider = userMapperProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.ordersModelImplProvider = ordersModelImplProvider;
    this.basketInteractorProvider = basketInteractorProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface and does nothing besides calling
   * the constructor with the arguments in the same order.
   */
  public static MembersInjector<SideMenuPresenter> create(Provider<IAnalyticsCommander> analyticsProvider, Provider<UserModel> userModelProvider, Provider<UserMapper> userMapperProvider, Provider<LoyalityBonusInteractor> loyaltyInteractorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<OrdersModel> ordersModelImplProvider, Provider<BasketInteractor> basketInteractorProvider) {
    return new SideMenuPresenter_MembersInjector(analyticsProvider, userModelProvider, userMapperProvider, loyaltyInteractorProvider, resourceManagerProvider, ordersModelImplProvider, basketInteractorProvider);
  }

  /**
   * Resolves the providers one at a time from analytics to basketInteractor, calling each get
   * exactly once. If a get throws midway, the earlier fields are set and the later ones are left
   * unchanged.
   */
  @Override
  public void injectMembers(SideMenuPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectUserMapper(instance, userMapperProvider.get());
    injectLoyaltyInteractor(instance, loyaltyInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectOrdersModelImpl(instance, ordersModelImplProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
  }

  /**
   * The static setters assign straight to presenter fields with no null check, so those fields
   * must stay non-private and visible from this package.
   */
  public static void injectAnalytics(SideMenuPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserModel(SideMenuPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectUserMapper(SideMenuPresenter instance, UserMapper userMapper) {
    instance.userMapper = userMapper;
  }

  public static void injectLoyaltyInteractor(SideMenuPresenter instance, LoyalityBonusInteractor loyaltyInteractor) {
    instance.loyaltyInteractor = loyaltyInteractor;
  }

  public static void injectResourceManager(SideMenuPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The field is assigned whatever OrdersModel the provider returns. The parameter type is the
   * interface, so any implementation is accepted here.
   */
  public static void injectOrdersModelImpl(SideMenuPresenter instance, OrdersModel ordersModelImpl) {
    instance.ordersModelImpl = ordersModelImpl;
  }

  public static void injectBasketInteractor(SideMenuPresenter instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }
}
