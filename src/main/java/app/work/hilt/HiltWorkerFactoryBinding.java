/*
 * Static provider method that builds a HiltWorkerFactory from the worker-factory map through
 * HiltWorkerFactoryModule and passes the result to checkProvidesResult before returning it.
 */
package app.work.hilt;

import java.util.Map;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class HiltWorkerFactoryBinding implements InstanceProvider {
    public static HiltWorkerFactory provideFactory(Map workerFactories) {
        return (HiltWorkerFactory) Preconditions.checkProvidesResult(HiltWorkerFactoryModule.createFactory(workerFactories));
    }
}
