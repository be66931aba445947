package app.di2;

import android.content.Context;

import ru.welnonix.data.room_db.db_access.data_source.AbTestingLocalDataSource;

public abstract class AbTestingLocalDataSourceProvider implements u3.b_2 {

    /**
     * The Android Context is the only input to provideAbTestingLocalDataSource.
     */
    public static AbTestingLocalDataSource provideAbTestingLocalDataSource(AbTestingModule module, Context p1) {
        return u3.e_2.d(module.provideAbTestingLocalDataSource(p1));
    }
}
