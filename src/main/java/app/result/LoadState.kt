/*
 * The four states of a load, where Error carries an optional throwable.
 */
package app.result

sealed class LoadState {
    data object Undefined : LoadState()
    data object Loading : LoadState()
    data object Success : LoadState()
    data class Error(val throwable: Throwable?) : LoadState()
}
