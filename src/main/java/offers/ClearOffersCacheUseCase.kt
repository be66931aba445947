package offers

import app.offers.ClearOffersCompletable
import javax.inject.Inject

/**
 * Drops the offers kept on the device; `clearOffersCacheUseCase().execute()` runs it in the
 * background.
 */
class ClearOffersCacheUseCase @Inject constructor(
    private val clearOffers: ClearOffersCompletable
) {

    operator fun invoke(): ClearOffersCacheUseCase = this

    fun execute() {
        clearOffers.invoke().onErrorComplete().subscribe()
    }
}
