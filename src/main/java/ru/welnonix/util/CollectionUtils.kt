package ru.welnonix.util

/**
 * Null-safe checks for collections handed over by Java code.
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun isNullOrEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    /**
     * An index past the end appends; a negative index inserts at the start.
     */
    @JvmStatic
    fun <T> insert(list: MutableList<T>, index: Int, element: T) {
        list.add(index.coerceIn(0, list.size), element)
    }
}
