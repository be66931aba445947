/*
 * Forwards promotion story loading to the remote source, either without a token or with the given
 * token.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.data.network.source.PromotionsRemoteDataSource

class PromotionsRepositoryImpl(
    private val promotionsRemoteDataSource: PromotionsRemoteDataSource
) {

    fun getPromotions() = promotionsRemoteDataSource.loadStories()

    fun getPromotionsByToken(token: String) = promotionsRemoteDataSource.loadStoriesByToken(token)

    fun clearCache() {
        promotionsRemoteDataSource.sendStoriesViewedAnalytics()
    }
}
