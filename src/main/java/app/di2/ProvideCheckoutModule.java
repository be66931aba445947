/*
 * Produces ClearCookingDelayUseCase, which CookingDelayModule.provideCookNowDelayUseCase returns
 * when given the CookingTimeCalculator and a VoidInvoker.
 */
package app.di2;

import app.analytics.CookingTimeCalculator;
import app.callbacks.VoidInvoker;
import app.cookingdelay.ClearCookingDelayUseCase;

public abstract class ProvideCheckoutModule implements dagger.internal.Factory {
    public static ClearCookingDelayUseCase provideCheckout(CookingDelayModule cookingDelayModule, CookingTimeCalculator cookingTimeCalculator, VoidInvoker voidInvoker) {
        // Both arguments are passed as received. A null return throws NullPointerException.
        return (ClearCookingDelayUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(cookingDelayModule.provideCookNowDelayUseCase(cookingTimeCalculator, voidInvoker));
    }
}
