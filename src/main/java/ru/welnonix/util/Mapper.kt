package ru.welnonix.util

/**
 * Turns form data held as JSON into other shapes.
 */
object Mapper {

    /**
     * "key1=value1&key2=value2", in the order the object gives its keys; the values are taken as
     * they are, so they must already be URL-encoded.
     */
    @JvmStatic
    fun jsonToPostParams(json: Map<*, *>): String =
        json.entries.joinToString("&") { "${it.key}=${it.value}" }
}
