/*
 * Creates EncryptManager from the app Context via EncryptModule, and throws NullPointerException
 * if the module returns null.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.EncryptManager;

public abstract class EncryptManagerProvider implements dagger.internal.Factory {
  public static EncryptManager provide(
      EncryptModule encryptModule,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(encryptModule.provideEncryptManager(context));
  }
}
