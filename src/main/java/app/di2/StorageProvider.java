package app.di2;

import core.dispatch.DispatcherProvider;

public abstract class StorageProvider implements u3.b_2 {
  /**
   * Named for storage, but returns the DispatcherProvider from provideStorage().
   */
  public static DispatcherProvider provide(ProvideStorageFactory provideStorageFactory) {
    return u3.e_2.d(provideStorageFactory.provideStorage());
  }
}
