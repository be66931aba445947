package app.di2;

import app.offers.WelcomeOfferMaybeCommand;

public abstract class PromotionListModule implements u3.b_2 {
    /**
     * Needs no inputs. PromotionApplyModule takes the resulting command.
     */
    public static WelcomeOfferMaybeCommand providePromotionList(PromotionFactory promotionFactory) {
        return (WelcomeOfferMaybeCommand) u3.e_2.d(promotionFactory.createWelcomeOfferMaybeCommand());
    }
}
