/*
 * Package-private factory that wraps the given map in a new HiltWorkerFactory.
 */
package app.work.hilt;

import java.util.Map;

abstract class HiltWorkerFactoryModule {
    static HiltWorkerFactory createFactory(Map workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}
