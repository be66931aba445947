/*
 * Obtains BkMenuDatabase from a Context through DatabaseModule.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuDatabaseProvider implements dagger.internal.Factory {

    public static BkMenuDatabase provideMenuDatabase(DatabaseModule module, Context p1) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMenuDatabase(p1));
    }
}
