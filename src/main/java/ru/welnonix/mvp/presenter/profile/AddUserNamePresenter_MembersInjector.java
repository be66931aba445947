/*
 * Fills an AddUserNamePresenter with its user model, resource manager, analytics commander, orders
 * model and app error handler after construction. One Dagger Provider per dependency is stored
 * when the injector is built. Each injectMembers call invokes get on all five in a fixed order and
 * passes every value to a static setter that assigns the matching presenter field. The injector
 * keeps only these providers, so it can be reused across presenters.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class AddUserNamePresenter_MembersInjector implements MembersInjector<AddUserNamePresenter> {
    /**
     * UserModel is requested as the concrete model_impl class, while OrdersModel comes through its
     * interface type; a binding must exist for each exact type.
     */
    private final Provider<UserModel> userModelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<OrdersModel> ordersModelProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;

    public AddUserNamePresenter_MembersInjector(Provider<UserModel> userModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<OrdersModel> ordersModelProvider, Provider<AppErrorHandler> errorHandlerProvider) {
        this.userModelProvider = userModelProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.ordersModelProvider = ordersModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<AddUserNamePresenter> create(Provider<UserModel> userModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<OrdersModel> ordersModelProvider, Provider<AppErrorHandler> errorHandlerProvider) {
        return new AddUserNamePresenter_MembersInjector(userModelProvider, resourceManagerProvider, analyticsProvider, ordersModelProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(AddUserNamePresenter instance) {
        // If any get throws, the remaining fields are not assigned, leaving the presenter partly
        // injected.
        injectUserModel(instance, userModelProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectOrdersModel(instance, ordersModelProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
    }

    /**
     * Static, so one dependency can be set without a provider; the presenter field must be
     * reachable from this package.
     */
    public static void injectUserModel(AddUserNamePresenter instance, UserModel userModel) {
        instance.userModel = userModel;
    }

    public static void injectResourceManager(AddUserNamePresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(AddUserNamePresenter instance, IAnalyticsCommander analytics) {
        instance.analytics = analytics;
    }

    public static void injectOrdersModel(AddUserNamePresenter instance, OrdersModel ordersModel) {
        instance.ordersModel = ordersModel;
    }

    /**
     * Plain assignment: a second call replaces the earlier handler, and null passes through
     * unchecked.
     */
    public static void injectErrorHandler(AddUserNamePresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
