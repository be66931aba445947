/*
 * Obtains BkUserDatabase from a Context through DatabaseModule.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.room_db.BkUserDatabase;

public abstract class UserDatabaseProvider implements dagger.internal.Factory {

    public static BkUserDatabase provideUserDatabase(DatabaseModule module, Context p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserDatabase(p1));
    }
}
