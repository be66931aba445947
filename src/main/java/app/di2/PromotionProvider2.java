/*
 * Supplies a MainMenuSelectionSource from MenuModule.provideIsNetworkConnectedUseCase, given a
 * TabNavigatorImpl.
 */
package app.di2;

import app.tabs.TabNavigatorImpl;
import system.MainMenuSelectionSource;

public abstract class PromotionProvider2 implements dagger.internal.Factory {
    public static MainMenuSelectionSource providePromotion(MenuModule menuModule, TabNavigatorImpl tabNavigatorImpl) {
        // The graph must bind the concrete TabNavigatorImpl type, and null throws
        // NullPointerException.
        return (MainMenuSelectionSource) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideIsNetworkConnectedUseCase(tabNavigatorImpl));
    }
}
