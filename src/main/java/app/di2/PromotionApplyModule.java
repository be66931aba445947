/*
 * Builds WelcomeOfferFlagsRequest from seven inputs: the delivery order type check, the offers
 * fetcher, the balance use case, and four offer-related types. PromoCodeModule,
 * PromotionListModule and PromotionModule provide three of those four types.
 */
package app.di2;

import loyalty.GetKingClubBalanceUseCase;
import app.offers.OfferMaybeSupplier;
import app.offers.OffersSingleFetcher;
import app.offers.WelcomeOfferFlagsRequest;
import app.offers.WelcomeOfferMaybeAction;
import app.offers.WelcomeOfferMaybeCommand;
import app.offers.WelcomeOfferMaybeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class PromotionApplyModule implements dagger.internal.Factory {
    /**
     * All seven inputs go to PromotionFactory unchanged and in this order, and a null result
     * throws NullPointerException.
     */
    public static WelcomeOfferFlagsRequest providePromotionApply(PromotionFactory promotionFactory, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, OffersSingleFetcher offersSingleFetcher, GetKingClubBalanceUseCase getKingClubBalanceUseCase, WelcomeOfferMaybeAction welcomeOfferMaybeAction, WelcomeOfferMaybeCommand welcomeOfferMaybeCommand, OfferMaybeSupplier offerMaybeSupplier, WelcomeOfferMaybeUseCase welcomeOfferMaybeUseCase) {
        return (WelcomeOfferFlagsRequest) dagger.internal.Preconditions.checkNotNullFromProvides(promotionFactory.createWelcomeOfferFlagsRequest(isDeliveryOrderTypeSelectedUseCase, offersSingleFetcher, getKingClubBalanceUseCase, welcomeOfferMaybeAction, welcomeOfferMaybeCommand, offerMaybeSupplier, welcomeOfferMaybeUseCase));
    }
}
