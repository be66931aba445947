/*
 * Supplies the AbTestingLocalDataSource that AbTestingModule builds from an Android Context.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.room_db.db_access.data_source.AbTestingLocalDataSource;

public abstract class AbTestingLocalDataSourceProvider implements dagger.internal.Factory {

    public static AbTestingLocalDataSource provideAbTestingLocalDataSource(AbTestingModule module, Context p1) {
        // Dagger's null check throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAbTestingLocalDataSource(p1));
    }
}
