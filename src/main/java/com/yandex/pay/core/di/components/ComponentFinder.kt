/*
 * Finds the dependency host of a requested type for a fragment by climbing its parent fragments
 * and then falling back to its activity. The reified overload only passes the class token to the
 * Class-based search.
 */
package com.yandex.pay.core.di.components

import androidx.fragment.app.Fragment

public object ComponentFinder {

    public inline fun <reified T : Any> find(fragment: Fragment): T {
        return find(T::class.java, fragment)
    }

    /**
     * Walks up the parent fragments and finally the activity looking for an instance of [clazz].
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> find(clazz: Class<T>, fragment: Fragment): T {
        var parent: Fragment? = fragment
        // The starting fragment itself is never checked, because the loop moves to the parent
        // before it tests anything.
        do {
            parent = parent?.parentFragment
            if (parent == null) {
                val activity = fragment.activity
                // A missing activity fails the isInstance check as well, so a detached fragment
                // also gets this exception.
                if (!activity.instanceOf(clazz)) {
                    throw IllegalArgumentException(
                        String.format(
                            "No " + clazz.simpleName + " was found for %s",
                            fragment::class.java.canonicalName
                        )
                    )
                }
                return activity as T
            }
        } while (!parent.instanceOf(clazz))
        return parent as T
    }

    private fun Any?.instanceOf(clazz: Class<*>): Boolean {
        return clazz.isInstance(this)
    }
}
