package logging

/**
 * Tells whether a cache has reached its size limit.
 */
interface CacheLimitCheck {
    fun checkLimit(): Boolean
}
