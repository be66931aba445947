/*
 * Three welcome offer source choices, CACHE, CACHE_IF_NOT_EMPTY and REMOTE, with no attached data.
 */
package ru.welnonix.domain.model.offers

enum class WelcomeOffersSourceType {
    CACHE, CACHE_IF_NOT_EMPTY, REMOTE
}
