package app.dispatch;

import core.dispatch.DispatcherProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers of the running app: IO work goes to the shared IO pool.
 */
public class DefaultDispatcherProvider implements DispatcherProvider {

    @Override
    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }
}
