package app.di2;

import android.content.Context;

import ru.welnonix.data.room_db.BkMenuDatabase;

public abstract class MenuDatabaseProvider implements u3.b_2 {

    /**
     * Builds BkMenuDatabase from the Context; the menu DAO providers take this type as input.
     */
    public static BkMenuDatabase provideMenuDatabase(DatabaseModule module, Context p1) {
        return u3.e_2.d(module.provideMenuDatabase(p1));
    }
}
