/*
 * Supplies a ProfileGeneralPresenter with six dependencies after construction: user model, user
 * mapper, analytics commander, resource manager and two error handlers, AppErrorHandler and
 * OperationsErrorHandler. Each comes from its own Dagger Provider, captured by the constructor or
 * create. injectMembers calls get on every provider in a fixed order and hands each value to a
 * static setter that assigns the presenter field directly. The injector holds no state beyond the
 * providers, so a single instance can inject any number of presenters.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.error.handler.OperationsErrorHandler;
import ru.welnonix.presentation.mapper.UserMapper;

public final class ProfileGeneralPresenter_MembersInjector implements MembersInjector<ProfileGeneralPresenter> {
    /**
     * Providers are stored unresolved; every injectMembers call asks each one again, and whether
     * the same object comes back depends on its binding.
     */
    private final Provider<UserModel> userModelProvider;
    private final Provider<UserMapper> userMapperProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * The two handler providers have distinct types, so they cannot be swapped in the constructor
     * call without a compile error; each lands in its own presenter field.
     */
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<OperationsErrorHandler> operationsErrorHandlerProvider;

    public ProfileGeneralPresenter_MembersInjector(Provider<UserModel> userModelProvider, Provider<UserMapper> userMapperProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<OperationsErrorHandler> operationsErrorHandlerProvider) {
        this.userModelProvider = userModelProvider;
        this.userMapperProvider = userMapperProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.operationsErrorHandlerProvider = operationsErrorHandlerProvider;
    }

    public static MembersInjector<ProfileGeneralPresenter> create(Provider<UserModel> userModelProvider, Provider<UserMapper> userMapperProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<OperationsErrorHandler> operationsErrorHandlerProvider) {
        return new ProfileGeneralPresenter_MembersInjector(userModelProvider, userMapperProvider, analyticsProvider, resourceManagerProvider, errorHandlerProvider, operationsErrorHandlerProvider);
    }

    @Override
    public void injectMembers(ProfileGeneralPresenter instance) {
        // Order matters only on failure: if a provider throws, the fields after it in this
        // sequence keep their earlier values.
        injectUserModel(instance, userModelProvider.get());
        injectUserMapper(instance, userMapperProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectOperationsErrorHandler(instance, operationsErrorHandlerProvider.get());
    }

    /**
     * Every static setter is a bare assignment with no null check and needs the presenter field to
     * be visible from this package.
     */
    public static void injectUserModel(ProfileGeneralPresenter instance, UserModel userModel) {
        instance.userModel = userModel;
    }

    public static void injectUserMapper(ProfileGeneralPresenter instance, UserMapper userMapper) {
        instance.userMapper = userMapper;
    }

    public static void injectAnalytics(ProfileGeneralPresenter instance, IAnalyticsCommander analytics) {
        instance.analytics = analytics;
    }

    public static void injectResourceManager(ProfileGeneralPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectErrorHandler(ProfileGeneralPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Calling this again replaces the handler that injectMembers set earlier.
     */
    public static void injectOperationsErrorHandler(ProfileGeneralPresenter instance, OperationsErrorHandler operationsErrorHandler) {
        instance.operationsErrorHandler = operationsErrorHandler;
    }
}
