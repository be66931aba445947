/*
 * Wires the coupon and promo presenters with their dependencies, all taken from an AppComponent
 * that must be supplied through the builder before build() succeeds. Coupon presenters are filled
 * directly: each inject call asks the AppComponent for every field and rejects a null with a
 * NullPointerException. Promo presenters go through a nested PromoComponent that is created per
 * call with its own PromoModule and reads the outer component's state. That nested component
 * caches one promo model and one promo coupons interactor, built from Provider adapters that
 * forward to the AppComponent on every get().
 */
package ru.welnonix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.di.module.PromoModule;
import ru.welnonix.di.module.PromoModule_GetPromoCouponsInteractorFactory;
import ru.welnonix.di.module.PromoModule_GetPromoModelInstanceFactory;
import ru.welnonix.domain.interactor.GetPromoCouponsInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManagerImpl;
import ru.welnonix.mvp.model.model_interface.PromoModel;
import ru.welnonix.mvp.presenter.PromoGridPresenter;
import ru.welnonix.mvp.presenter.PromoGridPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.PromoPagerPresenter;
import ru.welnonix.mvp.presenter.PromoPagerPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.PromoPresenter;
import ru.welnonix.mvp.presenter.PromoPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.coupon.CouponDetailPresenter;
import ru.welnonix.mvp.presenter.coupon.CouponDetailPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.coupon.CouponTermsOfUsePresenter;
import ru.welnonix.mvp.presenter.coupon.CouponTermsOfUsePresenter_MembersInjector;
import ru.welnonix.mvp.presenter.coupon.CouponsListPresenter;
import ru.welnonix.mvp.presenter.coupon.CouponsListPresenter_MembersInjector;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.state_machine.CouponConstructorPresenter;
import ru.welnonix.state_machine.CouponConstructorPresenter_MembersInjector;

public final class DaggerCouponComponent implements CouponComponent {
  /**
   * Single source of every dependency in this graph; assigned once in initialize and read by the
   * inject methods and by PromoComponentImpl.
   */
  private AppComponent appComponent;

  /**
   * This and the five Provider fields below are only consumed by PromoComponentImpl's factories;
   * each one calls back into appComponent on every get() and caches nothing itself.
   */
  private Provider<PersistenceManager> persistenceManagerProvider;

  private Provider<PromoRepository> promoRepositoryProvider;

  private Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private Provider<NewMenuManager> newMenuManagerProvider;

  private Provider<BasketInteractor> basketInteractorProvider;

  private Provider<CouponRepository> couponRepositoryProvider;

  /**
   * Reachable only through CouponComponentBuilder.build(), which has already rejected a missing
   * AppComponent, so initialize never sees a null builder.appComponent.
   */
  private DaggerCouponComponent(CouponComponentBuilder builder) {
    initialize(builder);
  }

  public static CouponComponentBuilder builder() {
    return new CouponComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CouponComponentBuilder builder) {
    // Stored separately from the adapters because the coupon inject methods call appComponent
    // directly instead of going through a Provider.
    this.appComponent = builder.appComponent;
    // Adapters are created eagerly but are cheap: construction only keeps the reference, and no
    // AppComponent method runs until a PromoComponent asks for a value.
    this.persistenceManagerProvider =
        new PersistenceManagerProvider(builder.appComponent);
    this.promoRepositoryProvider = new PromoRepositoryProvider(builder.appComponent);
    this.newRestaurantRepositoryProvider =
        new NewRestaurantRepositoryProvider(builder.appComponent);
    this.newMenuManagerProvider = new NewMenuManagerProvider(builder.appComponent);
    this.basketInteractorProvider = new BasketInteractorProvider(builder.appComponent);
    this.couponRepositoryProvider = new CouponRepositoryProvider(builder.appComponent);
  }

  /**
   * Each call builds a fresh PromoComponentImpl, so two calls with the same module still produce
   * two separate promo model and interactor caches.
   */
  @Override
  public PromoComponent promoComponent(PromoModule promoModule) {
    return new PromoComponentImpl(promoModule);
  }

  /**
   * The four inject overloads discard the instance returned by the helper; the presenter is filled
   * in place.
   */
  @Override
  public void inject(CouponsListPresenter presenter) {
    injectCouponsListPresenter(presenter);
  }

  @Override
  public void inject(CouponDetailPresenter presenter) {
    injectCouponDetailPresenter(presenter);
  }

  @Override
  public void inject(CouponConstructorPresenter presenter) {
    injectCouponConstructorPresenter(presenter);
  }

  @Override
  public void inject(CouponTermsOfUsePresenter presenter) {
    injectCouponTermsOfUsePresenter(presenter);
  }

  /**
   * Fields are set in the order shown, each through checkNotNull, so a null from the AppComponent
   * throws a NullPointerException with the given message and leaves the later fields unset.
   */
  private CouponConstructorPresenter injectCouponConstructorPresenter(
      CouponConstructorPresenter instance) {
    CouponConstructorPresenter_MembersInjector.injectInteractor(
        instance, Preconditions.checkNotNull(appComponent.couponConstructorInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    CouponConstructorPresenter_MembersInjector.injectResourceManager(
        instance, Preconditions.checkNotNull(appComponent.resourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    CouponConstructorPresenter_MembersInjector.injectErrorHandler(
        instance, Preconditions.checkNotNull(appComponent.appErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    CouponConstructorPresenter_MembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(appComponent.analyticsCommander(),
            "Cannot return null from a non-@Nullable component method"));
    CouponConstructorPresenter_MembersInjector.injectPrefsRepository(
        instance, Preconditions.checkNotNull(appComponent.prefsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Unlike the constructor and terms presenters, this one does not receive
   * appComponent.resourceManager() but a ResourceManagerImpl built here, so each injection gets
   * its own instance.
   */
  private CouponDetailPresenter injectCouponDetailPresenter(CouponDetailPresenter instance) {
    CouponDetailPresenter_MembersInjector.injectCouponModel(
        instance, Preconditions.checkNotNull(appComponent.couponModel(),
            "Cannot return null from a non-@Nullable component method"));
    CouponDetailPresenter_MembersInjector.injectBasketInteractor(
        instance, Preconditions.checkNotNull(appComponent.basketInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    CouponDetailPresenter_MembersInjector.injectErrorHandler(
        instance, Preconditions.checkNotNull(appComponent.appErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    CouponDetailPresenter_MembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(appComponent.analyticsCommander(),
            "Cannot return null from a non-@Nullable component method"));
    CouponDetailPresenter_MembersInjector.injectFacebookAnalytics(
        instance, Preconditions.checkNotNull(appComponent.appEventsLogger(),
            "Cannot return null from a non-@Nullable component method"));
    // Same couponConstructorInteractor lookup as the constructor presenter; whether both
    // presenters share one object depends on how AppComponent provides it.
    CouponDetailPresenter_MembersInjector.injectInteractor(
        instance, Preconditions.checkNotNull(appComponent.couponConstructorInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    // A fresh resource manager is built from the application context for this presenter.
    CouponDetailPresenter_MembersInjector.injectResourceManager(
        instance, new ResourceManagerImpl(Preconditions.checkNotNull(appComponent.context(),
            "Cannot return null from a non-@Nullable component method")));
    CouponDetailPresenter_MembersInjector.injectNewMenuManager(
        instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only the coupon model and the shared resource manager, both fetched from appComponent on
   * each injection.
   */
  private CouponTermsOfUsePresenter injectCouponTermsOfUsePresenter(
      CouponTermsOfUsePresenter instance) {
    CouponTermsOfUsePresenter_MembersInjector.injectCouponModel(
        instance, Preconditions.checkNotNull(appComponent.couponModel(),
            "Cannot return null from a non-@Nullable component method"));
    CouponTermsOfUsePresenter_MembersInjector.injectResourceManager(
        instance, Preconditions.checkNotNull(appComponent.resourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mirrors the detail presenter's lookups for model, basket, analytics, error handler and menu
   * manager, adding userModel and leaving out the interactor and resource manager.
   */
  private CouponsListPresenter injectCouponsListPresenter(CouponsListPresenter instance) {
    CouponsListPresenter_MembersInjector.injectCouponModel(
        instance, Preconditions.checkNotNull(appComponent.couponModel(),
            "Cannot return null from a non-@Nullable component method"));
    CouponsListPresenter_MembersInjector.injectBasketInteractor(
        instance, Preconditions.checkNotNull(appComponent.basketInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    CouponsListPresenter_MembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(appComponent.analyticsCommander(),
            "Cannot return null from a non-@Nullable component method"));
    CouponsListPresenter_MembersInjector.injectUserModel(
        instance, Preconditions.checkNotNull(appComponent.userModel(),
            "Cannot return null from a non-@Nullable component method"));
    CouponsListPresenter_MembersInjector.injectErrorHandler(
        instance, Preconditions.checkNotNull(appComponent.appErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    CouponsListPresenter_MembersInjector.injectNewMenuManager(
        instance, Preconditions.checkNotNull(appComponent.provideNewMenuManger(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required dependency; callers must call appComponent(...) before build().
   */
  public static final class CouponComponentBuilder {
    private AppComponent appComponent;

    private CouponComponentBuilder() {}

    public CouponComponentBuilder appComponent(AppComponent appComponent) {
      // Passing null fails here with a NullPointerException rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CouponComponent build() {
      // Covers the case where appComponent(...) was never called: the field is still null and
      // build() throws IllegalStateException naming the AppComponent type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }
  }

  /**
   * Non-static so it can read the outer component's Provider fields and appComponent; its lifetime
   * owns the two cached promo objects.
   */
  private final class PromoComponentImpl implements PromoComponent {
    private final PromoModule promoModule;

    /**
     * Wrapped in DoubleCheck, so the first get() runs the factory and every later get() on this
     * instance returns that same PromoModel.
     */
    private Provider<PromoModel> getPromoModelInstanceProvider;

    private Provider<GetPromoCouponsInteractor> getPromoCouponsInteractorProvider;

    private PromoComponentImpl(PromoModule promoModuleParam) {
      // A null module fails immediately with a NullPointerException, before any provider is built.
      this.promoModule = Preconditions.checkNotNull(promoModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The factory receives the module plus four outer adapters; DoubleCheck makes the first
      // request build the model and later requests reuse it, also when calls race across threads.
      this.getPromoModelInstanceProvider =
          DoubleCheck.provider(
              PromoModule_GetPromoModelInstanceFactory.create(
                  promoModule,
                  DaggerCouponComponent.this.persistenceManagerProvider,
                  DaggerCouponComponent.this.promoRepositoryProvider,
                  DaggerCouponComponent.this.newRestaurantRepositoryProvider,
                  DaggerCouponComponent.this.newMenuManagerProvider));
      // Shares promoRepositoryProvider with the model factory, but each adapter call asks
      // AppComponent again, so repository sharing depends on AppComponent's own scoping.
      this.getPromoCouponsInteractorProvider =
          DoubleCheck.provider(
              PromoModule_GetPromoCouponsInteractorFactory.create(
                  promoModule,
                  DaggerCouponComponent.this.promoRepositoryProvider,
                  DaggerCouponComponent.this.basketInteractorProvider,
                  DaggerCouponComponent.this.couponRepositoryProvider));
    }

    /**
     * All three inject methods pull the promo model from the same cached provider, so presenters
     * injected through one PromoComponent see one PromoModel; for example PromoPresenter and
     * PromoGridPresenter injected here get the identical object.
     */
    @Override
    public void inject(PromoGridPresenter presenter) {
      injectPromoGridPresenter(presenter);
    }

    @Override
    public void inject(PromoPresenter presenter) {
      injectPromoPresenter(presenter);
    }

    @Override
    public void inject(PromoPagerPresenter presenter) {
      injectPromoPagerPresenter(presenter);
    }

    /**
     * Only presenter here that also takes the cached GetPromoCouponsInteractor; its remaining
     * fields come straight from appComponent with null checks.
     */
    private PromoPagerPresenter injectPromoPagerPresenter(PromoPagerPresenter instance) {
      PromoPagerPresenter_MembersInjector.injectPromoModel(
          instance, getPromoModelInstanceProvider.get());
      PromoPagerPresenter_MembersInjector.injectGetPromoCouponsInteractor(
          instance, getPromoCouponsInteractorProvider.get());
      PromoPagerPresenter_MembersInjector.injectProfileModel(
          instance, Preconditions.checkNotNull(DaggerCouponComponent.this.appComponent.userModel(),
              "Cannot return null from a non-@Nullable component method"));
      PromoPagerPresenter_MembersInjector.injectCouponModel(
          instance, Preconditions.checkNotNull(DaggerCouponComponent.this.appComponent.couponModel(),
              "Cannot return null from a non-@Nullable component method"));
      PromoPagerPresenter_MembersInjector.injectErrorHandler(
          instance, Preconditions.checkNotNull(DaggerCouponComponent.this.appComponent.appErrorHandler(),
              "Cannot return null from a non-@Nullable component method"));
      // Fetched directly from appComponent rather than through newRestaurantRepositoryProvider;
      // both paths call the same AppComponent method.
      PromoPagerPresenter_MembersInjector.injectNewRestaurantRepository(
          instance, Preconditions.checkNotNull(
              DaggerCouponComponent.this.appComponent.newRestaurantRepository(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Takes the cached promo model and an analytics object looked up fresh on each injection.
     */
    private PromoPresenter injectPromoPresenter(PromoPresenter instance) {
      PromoPresenter_MembersInjector.injectPromoModel(
          instance, getPromoModelInstanceProvider.get());
      PromoPresenter_MembersInjector.injectAnalytics(
          instance, Preconditions.checkNotNull(
              DaggerCouponComponent.this.appComponent.analyticsCommander(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Receives nothing but the cached promo model, so a first injection here triggers the model's
     * creation if no sibling presenter has done so yet.
     */
    private PromoGridPresenter injectPromoGridPresenter(PromoGridPresenter instance) {
      PromoGridPresenter_MembersInjector.injectPromoModel(
          instance, getPromoModelInstanceProvider.get());
      return instance;
    }
  }

  /**
   * Adapts the AppComponent method to a Provider so it can be passed to a factory; the other five
   * adapter classes below follow the same shape.
   */
  private static class PersistenceManagerProvider implements Provider<PersistenceManager> {
    private final AppComponent appComponent;

    PersistenceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PersistenceManager get() {
      // A null result throws a NullPointerException with this message instead of handing null to
      // the factory.
      return Preconditions.checkNotNull(
          appComponent.persistenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PromoRepositoryProvider implements Provider<PromoRepository> {
    private final AppComponent appComponent;

    PromoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PromoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.promoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to newRestaurantRepository() on every get(), with the same null check as the other
   * adapters.
   */
  private static class NewRestaurantRepositoryProvider
      implements Provider<NewRestaurantRepository> {
    private final AppComponent appComponent;

    NewRestaurantRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewRestaurantRepository get() {
      return Preconditions.checkNotNull(
          appComponent.newRestaurantRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to provideNewMenuManger(), the same method the coupon presenters use for their menu
   * manager.
   */
  private static class NewMenuManagerProvider implements Provider<NewMenuManager> {
    private final AppComponent appComponent;

    NewMenuManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewMenuManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideNewMenuManger(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the promo coupons interactor factory; the coupon presenters call basketInteractor()
   * directly.
   */
  private static class BasketInteractorProvider implements Provider<BasketInteractor> {
    private final AppComponent appComponent;

    BasketInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BasketInteractor get() {
      return Preconditions.checkNotNull(
          appComponent.basketInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the promo coupons interactor factory; each get() asks couponRepository() again
   * and rejects null.
   */
  private static class CouponRepositoryProvider implements Provider<CouponRepository> {
    private final AppComponent appComponent;

    CouponRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CouponRepository get() {
      return Preconditions.checkNotNull(
          appComponent.couponRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
