/*
 * Compares the database file's length in bytes with CACHE_LIMIT. The limitReached and limitReset
 * flags live in the companion, so every instance shares them. checkLimit throws if the file is
 * missing, and returns true only while limitReached is clear and the length is at or above the
 * limit.
 */
package cache

import logging.CacheLimitCheck
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CacheSizeChecker(private val dbFile: File) : CacheLimitCheck {

    /**
     * Set on the first call and whenever the flags are cleared; once limitReached is set, any
     * later length that differs from it clears both flags.
     */
    private var lastSize: Long? = null

    override fun checkLimit(): Boolean {
        with(dbFile) {
            if (!exists()) throw Exception("$absolutePath doesn't exist")
            return with(length()) {
                if (lastSize == null) lastSize = this

                when (limitReached.get()) {
                    false -> {
                        this >= CACHE_LIMIT
                    }
                    true -> {
                        // The flags are kept only while the file stays at the limit with an unchanged size
                        if (this < CACHE_LIMIT || lastSize != this) {
                            limitReached.set(false)
                            limitReset.set(false)
                            lastSize = this
                        }
                        // While limitReached is set, this branch returns false whether or not the
                        // flags were cleared.
                        false
                    }
                }
            }
        }
    }

    companion object {
        private const val CACHE_LIMIT = 10485760L

        val limitReached = AtomicBoolean(false)
        val limitReset = AtomicBoolean(false)
    }
}
