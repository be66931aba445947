/*
 * Supplies a UserModel to Dagger by delegating to UserProfileModelModule.getUserProfileModel,
 * which receives eleven dependencies. These cover the two API services, the user, prefs, payment,
 * loyalty and order repositories, analytics, a user mapper, a network parameter controller and a
 * HotWifi interactor. The constructor only stores the providers. get() reads each of them in
 * declaration order, passes the values to the module and refuses a null result. No value is held
 * between calls.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository;
import ru.welnonix.data.repository.repository_interface.PaymentRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.HotWifiInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.ApiV3Service;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.mapper.UserMapper;

public final class UserProfileModelModule_GetUserProfileModelInstanceFactory implements Factory<UserModel> {

    /**
     * Module instance whose getUserProfileModel builds each returned model.
     */
    private final UserProfileModelModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ApiV3Service> apiV3ServiceProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    /**
     * Supplies the LoyaltyBonusRepository, passed sixth to the module method.
     */
    private final Provider<LoyaltyBonusRepository> loyaltyRepositoryProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<IOrdersRepository> orderRepositoryProvider;
    private final Provider<UserMapper> userMapperProvider;
    private final Provider<NetworkParameterController> networkControllerProvider;
    private final Provider<HotWifiInteractor> hotWifiInteractorProvider;

    /**
     * Stores providers without calling them, so building this factory triggers none of the eleven
     * dependencies. They are resolved only when get() is called.
     */
    public UserProfileModelModule_GetUserProfileModelInstanceFactory(
            UserProfileModelModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiV3Service> apiV3ServiceProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<LoyaltyBonusRepository> loyaltyRepositoryProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<IOrdersRepository> orderRepositoryProvider,
            Provider<UserMapper> userMapperProvider,
            Provider<NetworkParameterController> networkControllerProvider,
            Provider<HotWifiInteractor> hotWifiInteractorProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.apiV3ServiceProvider = apiV3ServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.userMapperProvider = userMapperProvider;
        this.networkControllerProvider = networkControllerProvider;
        this.hotWifiInteractorProvider = hotWifiInteractorProvider;
    }

    @Override
    public UserModel get() {
        // The providers are read in this fixed order, matching the module method's parameter list.
        // Each has a distinct type, so mixing up two of them would not compile. A provider that
        // throws stops the call before the module method runs.
        UserModel result =
                module.getUserProfileModel(
                        apiServiceProvider.get(),
                        apiV3ServiceProvider.get(),
                        userRepositoryProvider.get(),
                        prefsRepositoryProvider.get(),
                        paymentRepositoryProvider.get(),
                        loyaltyRepositoryProvider.get(),
                        analyticsProvider.get(),
                        orderRepositoryProvider.get(),
                        userMapperProvider.get(),
                        networkControllerProvider.get(),
                        hotWifiInteractorProvider.get());
        // A null from getUserProfileModel becomes a NullPointerException here, so injected
        // UserModel fields never receive null.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static equivalent of the constructor. Callers must supply all eleven providers in the
     * constructor's order.
     */
    public static Factory<UserModel> create(
            UserProfileModelModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiV3Service> apiV3ServiceProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<LoyaltyBonusRepository> loyaltyRepositoryProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<IOrdersRepository> orderRepositoryProvider,
            Provider<UserMapper> userMapperProvider,
            Provider<NetworkParameterController> networkControllerProvider,
            Provider<HotWifiInteractor> hotWifiInteractorProvider) {
        return new UserProfileModelModule_GetUserProfileModelInstanceFactory(module, apiServiceProvider, apiV3ServiceProvider, userRepositoryProvider, prefsRepositoryProvider, paymentRepositoryProvider, loyaltyRepositoryProvider, analyticsProvider, orderRepositoryProvider, userMapperProvider, networkControllerProvider, hotWifiInteractorProvider);
    }
}
