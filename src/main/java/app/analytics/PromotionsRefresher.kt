/*
 * Refreshing promotions consists solely of clearing the promotions repository's cache; it fetches
 * nothing itself.
 */
package app.analytics

import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl

class PromotionsRefresher(
    private val promotionsRepository: PromotionsRepositoryImpl,
) {

    fun refreshPromotions() {
        promotionsRepository.clearCache()
    }
}
