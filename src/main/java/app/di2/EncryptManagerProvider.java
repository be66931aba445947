package app.di2;

import android.content.Context;

import ru.welnonix.data.EncryptManager;

public abstract class EncryptManagerProvider implements u3.b_2 {
  public static EncryptManager provide(
      EncryptModule encryptModule,
      Context context) {
    // The encrypt manager is created from a Context only.
    return u3.e_2.d(encryptModule.provideEncryptManager(context));
  }
}
