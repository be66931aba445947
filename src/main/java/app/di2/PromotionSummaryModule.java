/*
 * Creates RefreshOffersCompletable from the offers repository and the auth token use case through
 * PromotionFactory. Unlike the sync and clear variants, it also takes the token use case. A null
 * result throws NullPointerException.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.offers.RefreshOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionSummaryModule implements dagger.internal.Factory {
    public static RefreshOffersCompletable providePromotionSummary(PromotionFactory promotionFactory, OffersRepository offersRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (RefreshOffersCompletable) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createRefreshOffersCompletable(offersRepository, getAuthTokenUseCase));
    }
}
