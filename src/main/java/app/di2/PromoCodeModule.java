/*
 * Gets WelcomeOfferMaybeAction from PromotionFactory with no inputs. PromotionApplyModule consumes
 * it, and a null result throws NullPointerException.
 */
package app.di2;

import app.offers.WelcomeOfferMaybeAction;

public abstract class PromoCodeModule implements dagger.internal.Factory {
    public static WelcomeOfferMaybeAction providePromoCode(PromotionFactory promotionFactory) {
        return (WelcomeOfferMaybeAction) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createWelcomeOfferMaybeAction());
    }
}
