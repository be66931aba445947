package app.di2;

import authstate.GetAuthTokenUseCase;
import app.offers.RefreshOffersCompletable;
import repository.OffersRepository;

public abstract class PromotionSummaryModule implements u3.b_2 {
    /**
     * Unlike the sync and clear completables, refreshing offers also needs the auth token use
     * case.
     */
    public static RefreshOffersCompletable providePromotionSummary(PromotionFactory promotionFactory, OffersRepository offersRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (RefreshOffersCompletable) u3.e_2.d(promotionFactory.createRefreshOffersCompletable(offersRepository, getAuthTokenUseCase));
    }
}
