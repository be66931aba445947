package core.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provides the IO dispatcher for coroutines.
 */
public interface DispatcherProvider {
    /**
     * The only abstract method, so a lambda can supply the value.
     */
    CoroutineDispatcher getIo();
}
