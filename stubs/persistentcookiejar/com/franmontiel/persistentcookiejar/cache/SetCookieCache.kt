// Stand-in for com.franmontiel.persistentcookiejar (PersistentCookieJar): in-memory set of cookies keyed by their identity.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * Cookies in memory. Two cookies with the same name, domain, path, secure and host-only flags are
 * the same cookie, so a newer one replaces the stored one, as a browser does.
 */
class SetCookieCache : Iterable<Cookie> {

    private val cookies = LinkedHashMap<CookieIdentity, Cookie>()

    @Synchronized
    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[CookieIdentity(it)] = it }
    }

    @Synchronized
    fun clear() {
        cookies.clear()
    }

    /**
     * Iterates over a snapshot; [MutableIterator.remove] removes the cookie from the cache.
     */
    @Synchronized
    override fun iterator(): MutableIterator<Cookie> {
        val snapshot = cookies.values.toList().iterator()
        return object : MutableIterator<Cookie> {
            private var current: Cookie? = null

            override fun hasNext(): Boolean = snapshot.hasNext()

            override fun next(): Cookie = snapshot.next().also { current = it }

            override fun remove() {
                val cookie = checkNotNull(current) { "next() was not called" }
                synchronized(this@SetCookieCache) { cookies.remove(CookieIdentity(cookie)) }
                current = null
            }
        }
    }

    private data class CookieIdentity(
        val name: String,
        val domain: String,
        val path: String,
        val secure: Boolean,
        val hostOnly: Boolean
    ) {
        constructor(cookie: Cookie) : this(cookie.name, cookie.domain, cookie.path, cookie.secure, cookie.hostOnly)
    }
}
