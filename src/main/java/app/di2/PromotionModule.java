package app.di2;

import app.offers.OfferMaybeSupplier;
import app.offers.OffersCompletableAction;
import app.offers.OffersListSingle;
import app.offers.OffersSingleLoader;
import app.offers.OffersSingleProvider;
import app.offers.SyncOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionModule implements u3.b_2 {
    /**
     * The sync step comes from PromotionGroupModule. The resulting supplier is in turn an input of
     * PromotionApplyModule, so both must resolve before the welcome-offer flags request.
     */
    public static OfferMaybeSupplier providePromotion(PromotionFactory promotionFactory, OffersRepository offersRepository, OffersSingleProvider offersSingleProvider, SyncOffersCompletable syncOffersCompletable, OffersSingleLoader offersSingleLoader, OffersListSingle offersListSingle, OffersCompletableAction offersCompletableAction) {
        return (OfferMaybeSupplier) u3.e_2.d(promotionFactory.createOfferMaybeSupplier(offersRepository, offersSingleProvider, syncOffersCompletable, offersSingleLoader, offersListSingle, offersCompletableAction));
    }
}
