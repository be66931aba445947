package app.di2;

import app.offers.SyncOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionGroupModule implements u3.b_2 {
    /**
     * PromotionModule takes this sync completable as one of its inputs.
     */
    public static SyncOffersCompletable providePromotionGroup(PromotionFactory promotionFactory, OffersRepository offersRepository) {
        return (SyncOffersCompletable) u3.e_2.d(promotionFactory.createSyncOffersCompletable(offersRepository));
    }
}
