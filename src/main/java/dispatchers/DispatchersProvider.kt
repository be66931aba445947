/*
 * Exposes the main, IO and default coroutine dispatchers through an injectable class; each getter
 * reads Dispatchers on every access.
 */
package dispatchers

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's coroutines run on.
 */
class DispatchersProvider @Inject constructor() {

    val main: CoroutineDispatcher get() = Dispatchers.Main

    val io: CoroutineDispatcher get() = Dispatchers.IO

    val default: CoroutineDispatcher get() = Dispatchers.Default
}
