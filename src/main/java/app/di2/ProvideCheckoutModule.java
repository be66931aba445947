package app.di2;

import app.analytics.CookingTimeCalculator;
import app.callbacks.VoidInvoker;
import app.cookingdelay.ClearCookingDelayUseCase;

public abstract class ProvideCheckoutModule implements u3.b_2 {
    /**
     * The clear-delay use case is built by provideCookNowDelayUseCase from the cooking time
     * calculator and the void invoker.
     */
    public static ClearCookingDelayUseCase provideCheckout(CookingDelayModule cookingDelayModule, CookingTimeCalculator cookingTimeCalculator, VoidInvoker voidInvoker) {
        return (ClearCookingDelayUseCase) u3.e_2.d(cookingDelayModule.provideCookNowDelayUseCase(cookingTimeCalculator, voidInvoker));
    }
}
