/*
 * Builds OfferMaybeSupplier from the offers repository and five offer operations, including the
 * SyncOffersCompletable that PromotionGroupModule provides.
 */
package app.di2;

import app.offers.OfferMaybeSupplier;
import app.offers.OffersCompletableAction;
import app.offers.OffersListSingle;
import app.offers.OffersSingleLoader;
import app.offers.OffersSingleProvider;
import app.offers.SyncOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionModule implements dagger.internal.Factory {
    /**
     * PromotionFactory receives all six inputs unchanged. PromotionApplyModule consumes the
     * result, and a null result from the factory throws NullPointerException.
     */
    public static OfferMaybeSupplier providePromotion(PromotionFactory promotionFactory, OffersRepository offersRepository, OffersSingleProvider offersSingleProvider, SyncOffersCompletable syncOffersCompletable, OffersSingleLoader offersSingleLoader, OffersListSingle offersListSingle, OffersCompletableAction offersCompletableAction) {
        return (OfferMaybeSupplier) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createOfferMaybeSupplier(offersRepository, offersSingleProvider, syncOffersCompletable, offersSingleLoader, offersListSingle, offersCompletableAction));
    }
}
