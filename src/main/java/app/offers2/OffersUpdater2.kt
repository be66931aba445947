/*
 * Recomputes the currently selected offer for an update request. It reads the authorization state
 * and waits 1500 ms. It asks the welcome-offer request for an offer only when the user is
 * authorized and the request's restaurant or address selection still matches the current one. A
 * rejected request, or one that yields no offer, selects EmptyOffer in the repository. The
 * returned Completable finishes when that repository selection finishes.
 */
package app.offers2

import auth.IsUserAuthorizedUseCase
import app.offers.OffersUpdateCompletable
import app.offers.WelcomeOfferFlagsRequest
import repository.OffersRepository
import restaurant.GetCurrentRestaurantUseCase
import app.rx.DeliveryAddressProvider
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import ru.welnonix.domain.model.offers.EmptyOffer
import ru.welnonix.domain.model.offers.OffersUpdateRequest
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class OffersUpdater2(
    private val offersRepository: OffersRepository,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val checkOffersUseCase: WelcomeOfferFlagsRequest,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
) : OffersUpdateCompletable {
    override fun updateOffers(request: OffersUpdateRequest): Completable {
        // The delay comes before the filter, so the selection comparison uses the restaurant and
        // address current after the wait, not at call time.
        return isUserAuthorizedUseCase()
            .delay(AUTHORIZATION_SYNC_DELAY, TimeUnit.MILLISECONDS)
            .filter { isRequestMatching(request, it) }
            .flatMap { checkOffers(request, it) }
            .defaultIfEmpty(EmptyOffer)
            .flatMapCompletable(offersRepository::selectOffer)
    }

    private fun isRequestMatching(request: OffersUpdateRequest, isAuthorized: Boolean): Boolean {
        return isAuthorized && isSelectionUnchanged(request.selectedRestaurantId, request.selectedAddressId)
    }

    private fun checkOffers(request: OffersUpdateRequest, it: Boolean) = checkOffersUseCase.requestOffer(
        request.useCachedWelcomeOffers,
        request.useCachedCrowns,
    )

    // True when nothing was selected, or when the selected restaurant or delivery address is still the current one.
    private fun isSelectionUnchanged(selectedRestaurantId: Long?, selectedAddressId: Long?): Boolean {
        if (selectedRestaurantId == null && selectedAddressId == null) {
            return true
        }

        // If the restaurant differs, a matching address still passes. Example: selected restaurant
        // 5 with current restaurant 7, and selected address 3 with current address 3, gives true.
        // A null selected address with no current address also counts as a match.
        if (selectedRestaurantId != getCurrentRestaurantUseCase().id) {
            val currentAddress: UserDeliveryAddress? = getCurrentDeliveryAddressUseCase()

            if (selectedAddressId != currentAddress?.id) {
                return false
            }
        }

        return true
    }

    companion object {
        /**
         * Milliseconds, matching the TimeUnit passed to delay.
         */
        private const val AUTHORIZATION_SYNC_DELAY = 1500L
    }
}
