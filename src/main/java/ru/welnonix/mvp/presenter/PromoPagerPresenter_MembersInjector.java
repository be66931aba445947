/*
 * Fills six fields of a PromoPagerPresenter from providers stored at construction: promo model,
 * coupon interactor, profile model, coupon model, error handler and restaurant repository.
 * injectMembers takes one value from each provider and passes it to the matching static inject
 * method. That method writes the presenter's package-visible field directly, which only works
 * while this class stays in the presenter's package. The static methods can also set a single
 * field without a provider.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.domain.interactor.GetPromoCouponsInteractor;
import ru.welnonix.mvp.business.model.CouponModel;
import ru.welnonix.mvp.business.model.PromoModel;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class PromoPagerPresenter_MembersInjector implements MembersInjector<PromoPagerPresenter> {
  private final Provider<PromoModel> promoModelProvider;

  private final Provider<GetPromoCouponsInteractor> getPromoCouponsInteractorProvider;

  private final Provider<UserModel> profileModelProvider;

  private final Provider<CouponModel> couponModelProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  /**
   * The constructor only stores the providers. None of them is called until injectMembers runs, so
   * building the injector creates no dependencies.
   */
  public PromoPagerPresenter_MembersInjector(Provider<PromoModel> promoModelProvider,
      Provider<GetPromoCouponsInteractor> getPromoCouponsInteractorProvider,
      Provider<UserModel> profileModelProvider, Provider<CouponModel> couponModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
    this.promoModelProvider = promoModelProvider;
    this.getPromoCouponsInteractorProvider = getPromoCouponsInteractorProvider;
    this.profileModelProvider = profileModelProvider;
    this.couponModelProvider = couponModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector as its
   * MembersInjector interface type.
   */
  public static MembersInjector<PromoPagerPresenter> create(
      Provider<PromoModel> promoModelProvider,
      Provider<GetPromoCouponsInteractor> getPromoCouponsInteractorProvider,
      Provider<UserModel> profileModelProvider, Provider<CouponModel> couponModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider) {
    return new PromoPagerPresenter_MembersInjector(promoModelProvider, getPromoCouponsInteractorProvider, profileModelProvider, couponModelProvider, errorHandlerProvider, newRestaurantRepositoryProvider);
  }

  /**
   * The inject methods appear in alphabetical order, not in the order injectMembers uses. Each one
   * overwrites its field with whatever value it is given, including null.
   */
  public static void injectCouponModel(PromoPagerPresenter instance, CouponModel couponModel) {
    instance.couponModel = couponModel;
  }

  public static void injectErrorHandler(PromoPagerPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGetPromoCouponsInteractor(PromoPagerPresenter instance,
      GetPromoCouponsInteractor getPromoCouponsInteractor) {
    instance.getPromoCouponsInteractor = getPromoCouponsInteractor;
  }

  public static void injectNewRestaurantRepository(PromoPagerPresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  public static void injectProfileModel(PromoPagerPresenter instance, UserModel profileModel) {
    instance.profileModel = profileModel;
  }

  public static void injectPromoModel(PromoPagerPresenter instance, PromoModel promoModel) {
    instance.promoModel = promoModel;
  }

  /**
   * Fields are set in this order: promo model, coupon interactor, profile model, coupon model,
   * error handler, restaurant repository. Each get() runs once per call, so injecting the same
   * presenter twice fetches all six again and replaces them. If a provider throws, the fields
   * before it already hold new values and the later ones are left unchanged.
   */
  @Override
  public void injectMembers(PromoPagerPresenter instance) {
    injectPromoModel(instance, promoModelProvider.get());
    injectGetPromoCouponsInteractor(instance, getPromoCouponsInteractorProvider.get());
    injectProfileModel(instance, profileModelProvider.get());
    injectCouponModel(instance, couponModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
  }
}
