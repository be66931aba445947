/*
 * WorkManager WorkerFactory that finds a Provider by worker class name in an injected map and
 * builds the worker through the WorkerAssistedFactory that the Provider supplies.
 */
package app.work.hilt;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import java.util.Map;

public final class HiltWorkerFactory extends WorkerFactory {
    private final Map workerFactories;

    HiltWorkerFactory(Map workerFactories) {
        super();
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider provider = (Provider) this.workerFactories.get(workerClassName);
        // No factory registered for this worker class
        if (provider == null) {
            // Returning null lets WorkManager fall back to its default factory for this class
            // name.
            return null;
        }
        Object value = provider.get();
        // The provided value must be a WorkerAssistedFactory; any other type throws
        // ClassCastException here.
        return ((WorkerAssistedFactory) value).create(appContext, workerParameters);
    }
}
