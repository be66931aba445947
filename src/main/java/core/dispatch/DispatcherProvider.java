package core.dispatch;

import kotlinx.coroutines.x_2;

/**
 * Provides the IO dispatcher for coroutines.
 */
public interface DispatcherProvider {
    /**
     * The only abstract method, so a lambda can supply the value.
     */
    x_2 getIo();
}
