/*
 * Dagger members injector for CouponTermsOfUsePresenter. It holds one provider per injected field,
 * and injectMembers takes a value from each provider and writes it straight into the presenter
 * through the static inject methods.
 */
package ru.welnonix.mvp.presenter.coupon;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.domain.model.CouponModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

/**
 * Injects CouponTermsOfUsePresenter. Its ResourceManager is the ru.welnonix.mvp.domain.model
 * type, not the one CouponDetailPresenter takes.
 */
public final class CouponTermsOfUsePresenter_MembersInjector implements MembersInjector<CouponTermsOfUsePresenter> {
  private final Provider<CouponModel> couponModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public CouponTermsOfUsePresenter_MembersInjector(
      Provider<CouponModel> couponModelProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.couponModelProvider = couponModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<CouponTermsOfUsePresenter> create(
      Provider<CouponModel> couponModelProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new CouponTermsOfUsePresenter_MembersInjector(couponModelProvider, resourceManagerProvider);
  }

  /**
   * Sets the coupon model first, then the resource manager. Each run calls get() again, so whether
   * instances are shared depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(CouponTermsOfUsePresenter instance) {
    injectCouponModel(instance, couponModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * These are static so that component code can set a single field without an injector instance.
   * The direct write requires the presenter field to be non-private and in this package.
   */
  public static void injectCouponModel(CouponTermsOfUsePresenter instance, CouponModel couponModel) {
    instance.couponModel = couponModel;
  }

  public static void injectResourceManager(CouponTermsOfUsePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
