/*
 * Gets the Orevo link string for a token straight from the remote link source, with no caching or
 * mapping.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single

import ru.welnonix.data.network.source.OrevoLinkSource

import repository.OrevoRepository

class OrevoRepositoryImpl(
    private val orevoRemoteDataSource: OrevoLinkSource
) : OrevoRepository {
    override fun fetchOrevoInfo(token: String): Single<String> {
        return orevoRemoteDataSource.getOrevoLink(token)
    }
}
