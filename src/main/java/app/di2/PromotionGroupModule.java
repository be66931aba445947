/*
 * Creates SyncOffersCompletable over the offers repository through PromotionFactory.
 * PromotionModule takes this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.offers.SyncOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionGroupModule implements dagger.internal.Factory {
    public static SyncOffersCompletable providePromotionGroup(PromotionFactory promotionFactory, OffersRepository offersRepository) {
        return (SyncOffersCompletable) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createSyncOffersCompletable(offersRepository));
    }
}
