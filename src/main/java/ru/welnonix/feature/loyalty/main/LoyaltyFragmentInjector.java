/*
 * Static setters, each writing one dependency straight into a LoyaltyFragment field. The fields
 * must be visible from this package, and values are assigned as given, null included.
 */
package ru.welnonix.feature.loyalty.main;

import javax.inject.Provider;

import ru.welnonix.common.message_controller.MessageController;

import usecase.GetPreferredPlatformServicesUseCase;

public abstract class LoyaltyFragmentInjector {
    public static void injectPreferredPlatformServicesUseCase(LoyaltyFragment instance, GetPreferredPlatformServicesUseCase preferredPlatformServicesUseCase) {
        instance.getPreferredPlatformServicesUseCase = preferredPlatformServicesUseCase;
    }

    /**
     * Stores the provider itself, not a presenter; a presenter appears only when the fragment
     * calls get on it.
     */
    public static void injectLoyaltyPresenterProvider(LoyaltyFragment instance, Provider loyaltyPresenterProvider) {
        instance.loyaltyPresenterProvider = loyaltyPresenterProvider;
    }

    public static void injectMessageController(LoyaltyFragment instance, MessageController messageController) {
        instance.messageController = messageController;
    }

    /**
     * Writes presenterProvider, a field separate from loyaltyPresenterProvider even though both
     * have type Provider.
     */
    public static void injectPresenterProvider(LoyaltyFragment instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
