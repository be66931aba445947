/*
 * Injects a LoyaltyRegisterPresenter with a loyalty bonus interactor, user model, resource manager
 * and app error handler. The constructor or create stores four Dagger Providers. injectMembers
 * asks each provider for a value in turn and passes it to a static setter that writes the
 * presenter field directly. No values are cached, so each injection call fetches all four again.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class LoyaltyRegisterPresenter_MembersInjector implements MembersInjector<LoyaltyRegisterPresenter> {
    /**
     * Field, parameter and setter names use the spelling loyality, matching the
     * LoyalityBonusInteractor type and the presenter field loyalityInteractor; renaming that
     * presenter field requires changing the assignment below.
     */
    private final Provider<LoyalityBonusInteractor> loyalityInteractorProvider;
    private final Provider<UserModel> userProfileModelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;

    public LoyaltyRegisterPresenter_MembersInjector(Provider<LoyalityBonusInteractor> loyalityInteractorProvider, Provider<UserModel> userProfileModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
        this.loyalityInteractorProvider = loyalityInteractorProvider;
        this.userProfileModelProvider = userProfileModelProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<LoyaltyRegisterPresenter> create(Provider<LoyalityBonusInteractor> loyalityInteractorProvider, Provider<UserModel> userProfileModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
        return new LoyaltyRegisterPresenter_MembersInjector(loyalityInteractorProvider, userProfileModelProvider, resourceManagerProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(LoyaltyRegisterPresenter instance) {
        // The interactor is set first; if its provider throws, none of the other three fields are
        // assigned.
        injectLoyalityInteractor(instance, loyalityInteractorProvider.get());
        injectUserProfileModel(instance, userProfileModelProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
    }

    /**
     * Static setter that works without any provider; it stores whatever it is given, null
     * included.
     */
    public static void injectLoyalityInteractor(LoyaltyRegisterPresenter instance, LoyalityBonusInteractor loyalityInteractor) {
        instance.loyalityInteractor = loyalityInteractor;
    }

    public static void injectUserProfileModel(LoyaltyRegisterPresenter instance, UserModel userProfileModel) {
        instance.userProfileModel = userProfileModel;
    }

    public static void injectResourceManager(LoyaltyRegisterPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectErrorHandler(LoyaltyRegisterPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
