/*
 * Pairs an untyped update payload with an optional error that defaults to null.
 */
package app.update

data class DataUpdateResultV2(
    val data: Any?,
    val error: Throwable? = null
) {
}
