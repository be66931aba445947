/*
 * Creates ClearOffersCompletable over the offers repository through PromotionFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import app.offers.ClearOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionRuleModule implements dagger.internal.Factory {
    public static ClearOffersCompletable providePromotionRule(PromotionFactory promotionFactory, OffersRepository offersRepository) {
        return (ClearOffersCompletable) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createClearOffersCompletable(offersRepository));
    }
}
