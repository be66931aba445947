package app.di2;

import app.offers.WelcomeOfferMaybeAction;

public abstract class PromoCodeModule implements u3.b_2 {
    /**
     * Needs no inputs. PromotionApplyModule takes the result as a dependency.
     */
    public static WelcomeOfferMaybeAction providePromoCode(PromotionFactory promotionFactory) {
        return (WelcomeOfferMaybeAction) u3.e_2.d(promotionFactory.createWelcomeOfferMaybeAction());
    }
}
