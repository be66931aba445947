/*
 * Gets WelcomeOfferMaybeCommand from PromotionFactory with no inputs. PromotionApplyModule
 * consumes it, and a null result throws NullPointerException.
 */
package app.di2;

import app.offers.WelcomeOfferMaybeCommand;

public abstract class PromotionListModule implements dagger.internal.Factory {
    public static WelcomeOfferMaybeCommand providePromotionList(PromotionFactory promotionFactory) {
        return (WelcomeOfferMaybeCommand) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createWelcomeOfferMaybeCommand());
    }
}
