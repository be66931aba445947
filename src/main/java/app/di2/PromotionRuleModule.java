package app.di2;

import app.offers.ClearOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionRuleModule implements u3.b_2 {
    public static ClearOffersCompletable providePromotionRule(PromotionFactory promotionFactory, OffersRepository offersRepository) {
        // Takes only the offers repository, like the sync completable.
        return (ClearOffersCompletable) u3.e_2.d(promotionFactory.createClearOffersCompletable(offersRepository));
    }
}
