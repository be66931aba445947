/*
 * Holds one process-wide Room database file named "bk_database" and hands out its category, dish,
 * option and logs DAOs. getInstance builds it lazily with double-checked locking, so every caller
 * after the first gets the same object.
 */
package ru.welnonix.data.room_db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ru.welnonix.data.room_db.storage.dao.LogsDao;
import ru.welnonix.data.room_db.storage.dao.menu.CategoryDao;
import ru.welnonix.data.room_db.storage.dao.menu.DishDao;
import ru.welnonix.data.room_db.storage.dao.menu.OptionDao;

public abstract class BkPersistentDatabase extends RoomDatabase {
    /**
     * Volatile so a thread reading it outside the lock sees a fully built database, not a
     * half-published reference.
     */
    private static volatile BkPersistentDatabase instance;

    public static BkPersistentDatabase getInstance(Context context) {
        BkPersistentDatabase localInstance = instance;
        if (localInstance == null) {
            synchronized (BkPersistentDatabase.class) {
                // Re-read under the lock because another thread may have built the database
                // between the first check and entering the block.
                localInstance = instance;
                if (localInstance == null) {
                    instance =
                            localInstance =
                                    Room.databaseBuilder(context, BkPersistentDatabase.class, "bk_database")
                                            .a()
                                            .b();
                }
            }
        }
        return localInstance;
    }

    public abstract CategoryDao getCategoryDao();

    public abstract DishDao getDishDao();

    public abstract OptionDao getOptionDao();

    public abstract LogsDao getLogsDao();
}
