package relevance

import io.reactivex.Single

/**
 * Whether the local menu store already holds relevance entities, that is, whether the menu has
 * been initialized before.
 */
interface RelevanceFilter {
    operator fun invoke(): Single<Boolean>
}
