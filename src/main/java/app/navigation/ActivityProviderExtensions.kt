package app.navigation

import android.app.Activity

/**
 * Runs [block] on the provider's activity, now or, when there is none yet, as soon as one starts;
 * returns the block's result, or null when it had to wait.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ActivityProvider.withActivity(block: Activity.() -> T): T? =
    performWithActivity { activity -> (activity as Activity).block() } as T?
