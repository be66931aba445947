/*
 * Reads delegate to the backing map, and setValue writes into that same map, so a map passed in by
 * the caller changes too.
 */
package analytics.screen

class ReadOnlyMap(
    private val params: MutableMap<String, Any> = mutableMapOf()
) : Map<String, Any> by params {

    override fun containsKey(key: String): Boolean {
        return params.containsKey(key)
    }

    override fun get(key: String): Any? {
        return params[key]
    }

    fun setValue(key: String, value: Any) {
        params[key] = value
    }
}
