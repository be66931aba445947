package ru.welnonix.mvp.presenter.coupon;

import com.facebook.appevents.AppEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.domain.model.CouponModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.state_machine.CouponConstructorInteractor2;

/**
 * The Class CouponDetailPresenter_MembersInjector.
 */
public final class CouponDetailPresenter_MembersInjector implements MembersInjector<CouponDetailPresenter> {

    /** The coupon model provider. */
    private final Provider<CouponModel> couponModelProvider;

    /** The basket interactor provider. */
    private final Provider<BasketInteractor> basketInteractorProvider;

    /** The error handler provider. */
    private final Provider<AppErrorHandler> errorHandlerProvider;

    /** The analytics provider. */
    private final Provider<IAnalyticsCommander> analyticsProvider;

    /** The facebook analytics provider. */
    private final Provider<AppEventsLogger> facebookAnalyticsProvider;

    /** The interactor provider. */
    private final Provider<CouponConstructorInteractor2> interactorProvider;

    /** The resource manager provider. */
    private final Provider<ResourceManager> resourceManagerProvider;

    /** The new menu manager provider. */
    private final Provider<NewMenuManager> newMenuManagerProvider;

    /**
     * Instantiates a new members injector for the coupon detail presenter.
     *
     * @param couponModelProvider the coupon model provider
     * @param basketInteractorProvider the basket interactor provider
     * @param errorHandlerProvider the error handler provider
     * @param analyticsProvider the analytics provider
     * @param facebookAnalyticsProvider the facebook analytics provider
     * @param interactorProvider the interactor provider
     * @param resourceManagerProvider the resource manager provider
     * @param newMenuManagerProvider the new menu manager provider
     */
    public CouponDetailPresenter_MembersInjector(Provider<CouponModel> couponModelProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppEventsLogger> facebookAnalyticsProvider, Provider<CouponConstructorInteractor2> interactorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        // Providers are only stored here. Nothing is resolved until injectMembers.
        this.couponModelProvider = couponModelProvider;
        this.basketInteractorProvider = basketInteractorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.facebookAnalyticsProvider = facebookAnalyticsProvider;
        this.interactorProvider = interactorProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.newMenuManagerProvider = newMenuManagerProvider;
    }

    /**
     * Creates a members injector for the coupon detail presenter.
     *
     * @param couponModelProvider the coupon model provider
     * @param basketInteractorProvider the basket interactor provider
     * @param errorHandlerProvider the error handler provider
     * @param analyticsProvider the analytics provider
     * @param facebookAnalyticsProvider the facebook analytics provider
     * @param interactorProvider the interactor provider
     * @param resourceManagerProvider the resource manager provider
     * @param newMenuManagerProvider the new menu manager provider
     * @return the members injector
     */
    public static MembersInjector<CouponDetailPresenter> create(Provider<CouponModel> couponModelProvider, Provider<BasketInteractor> basketInteractorProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppEventsLogger> facebookAnalyticsProvider, Provider<CouponConstructorInteractor2> interactorProvider, Provider<ResourceManager> resourceManagerProvider, Provider<NewMenuManager> newMenuManagerProvider) {
        // Builds a new injector on every call.
        return new CouponDetailPresenter_MembersInjector(couponModelProvider, basketInteractorProvider, errorHandlerProvider, analyticsProvider, facebookAnalyticsProvider, interactorProvider, resourceManagerProvider, newMenuManagerProvider);
    }

    /**
     * Inject analytics.
     *
     * @param instance the instance
     * @param analytics the analytics
     */
    public static void injectAnalytics(CouponDetailPresenter instance, IAnalyticsCommander analytics) {
        // This is a direct field write, so the presenter's fields must stay visible to this
        // package. A null argument is stored as is.
        instance.analytics = analytics;
    }

    /**
     * Inject basket interactor.
     *
     * @param instance the instance
     * @param basketInteractor the basket interactor
     */
    public static void injectBasketInteractor(CouponDetailPresenter instance, BasketInteractor basketInteractor) {
        instance.basketInteractor = basketInteractor;
    }

    /**
     * Inject coupon model.
     *
     * @param instance the instance
     * @param couponModel the coupon model
     */
    public static void injectCouponModel(CouponDetailPresenter instance, CouponModel couponModel) {
        instance.couponModel = couponModel;
    }

    /**
     * Inject error handler.
     *
     * @param instance the instance
     * @param errorHandler the error handler
     */
    public static void injectErrorHandler(CouponDetailPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Inject facebook analytics.
     *
     * @param instance the instance
     * @param facebookAnalytics the facebook analytics
     */
    public static void injectFacebookAnalytics(CouponDetailPresenter instance, AppEventsLogger facebookAnalytics) {
        instance.facebookAnalytics = facebookAnalytics;
    }

    /**
     * Inject interactor.
     *
     * @param instance the instance
     * @param interactor the interactor
     */
    public static void injectInteractor(CouponDetailPresenter instance, CouponConstructorInteractor2 interactor) {
        instance.interactor = interactor;
    }

    /**
     * Inject new menu manager.
     *
     * @param instance the instance
     * @param newMenuManager the new menu manager
     */
    public static void injectNewMenuManager(CouponDetailPresenter instance, NewMenuManager newMenuManager) {
        instance.newMenuManager = newMenuManager;
    }

    /**
     * Inject resource manager.
     *
     * @param instance the instance
     * @param resourceManager the resource manager
     */
    public static void injectResourceManager(CouponDetailPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    /**
     * Each provider is resolved once per call, in this order, and its result is written straight
     * into the presenter. The writes do not depend on each other, so the order carries no meaning.
     * If a get() throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(CouponDetailPresenter instance) {
        injectCouponModel(instance, couponModelProvider.get());
        injectBasketInteractor(instance, basketInteractorProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectFacebookAnalytics(instance, facebookAnalyticsProvider.get());
        injectInteractor(instance, interactorProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectNewMenuManager(instance, newMenuManagerProvider.get());
    }

}
