package app.di2;

import android.content.Context;

import ru.welnonix.data.room_db.BkUserDatabase;

public abstract class UserDatabaseProvider implements u3.b_2 {

    /**
     * Builds BkUserDatabase from the Context via provideUserDatabase.
     */
    public static BkUserDatabase provideUserDatabase(DatabaseModule module, Context p1) {
        return u3.e_2.d(module.provideUserDatabase(p1));
    }
}
