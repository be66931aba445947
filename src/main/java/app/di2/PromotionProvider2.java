package app.di2;

import app.tabs.TabNavigatorImpl;
import system.MainMenuSelectionSource;

public abstract class PromotionProvider2 implements u3.b_2 {
    public static MainMenuSelectionSource providePromotion(MenuModule menuModule, TabNavigatorImpl tabNavigatorImpl) {
        // Returns MainMenuSelectionSource, built from the tab navigator through
        // provideIsNetworkConnectedUseCase.
        return (MainMenuSelectionSource) u3.e_2.d(menuModule.provideIsNetworkConnectedUseCase(tabNavigatorImpl));
    }
}
