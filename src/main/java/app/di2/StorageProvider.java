/*
 * Returns the DispatcherProvider that ProvideStorageFactory.provideStorage creates, and rejects
 * null with NullPointerException.
 */
package app.di2;

import core.dispatch.DispatcherProvider;

public abstract class StorageProvider implements dagger.internal.Factory {
  public static DispatcherProvider provide(ProvideStorageFactory provideStorageFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(provideStorageFactory.provideStorage());
  }
}
