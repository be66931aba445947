package app.cache.policy2

/**
 * Chooses how cached values are stored: SparseArray, Map, or not at all.
 */
enum class CacheType {
    SPARSE_ARRAY, // SparseArray
    HASH_MAP, // Map
    NO_CACHE; // No cache

    companion object {

        private val defaultType = HASH_MAP

    }

}
