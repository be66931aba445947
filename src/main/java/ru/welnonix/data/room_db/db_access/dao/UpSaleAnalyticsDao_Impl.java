/*
 * Room data access for the bk_upsales table. It inserts or replaces up-sale records, deletes one
 * by id or all at once, and reads either every record or those matching a good id and source, both
 * as lazy RxJava Singles. The adapters and the delete-all statement are built once in the
 * constructor and reused, and each write runs in its own transaction. Reads bind their arguments
 * when called, hit the database only on subscription, and map each row through the UpSaleEntity
 * constructor.
 */
package ru.welnonix.data.room_db.db_access.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.welnonix.data.room_db.entity.analytics.upsale.UpSaleEntity;

public final class UpSaleAnalyticsDao_Impl implements UpSaleAnalyticsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapterOfUpSaleEntity;
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfUpSaleEntity;
    /**
     * A compiled statement with no arguments. deleteAll acquires it and releases it on every call
     * so Room can reuse it across calls.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public UpSaleAnalyticsDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfUpSaleEntity = new EntityInsertionAdapter<UpSaleEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, UpSaleEntity upSaleEntity) {
                // Paired with nullif(?, 0) in the SQL: an entity with id 0 is stored under a
                // generated key, while a non-zero id replaces the row that has that id.
                statement.bindLong(1, upSaleEntity.getId());
                statement.bindLong(2, upSaleEntity.getGoodId());
                // The name and source strings are bound as SQL NULL when their getters return
                // null.
                if (upSaleEntity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, upSaleEntity.getName());
                }
                if (upSaleEntity.getSource() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, upSaleEntity.getSource());
                }
                // quantity is written with bindLong and read back with getInt in both queries.
                statement.bindLong(5, upSaleEntity.getQuantity());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `bk_upsales`(`id`,`good_id`,`name`,`source`,`quantity`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deletionAdapterOfUpSaleEntity = new EntityDeletionOrUpdateAdapter<UpSaleEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, UpSaleEntity upSaleEntity) {
                statement.bindLong(1, upSaleEntity.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `bk_upsales` WHERE `id` = ?";
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM bk_upsales";
            }
        };
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao
    public Single<List<UpSaleEntity>> findByGoodIdAndSource(String source, long goodId) {
        // Two slots, filled in placeholder order: goodId goes to slot 1 and source to slot 2.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bk_upsales WHERE good_id=? AND source=?", 2);
        acquire.bindLong(1, goodId);
        // A null source is bound as NULL, but source=NULL is never true in SQL. A null source
        // therefore returns an empty list, even for rows whose source is NULL.
        if (source == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, source);
        }
        return Single.fromCallable(new Callable<List<UpSaleEntity>>() {
            @Override // java.lang.Object
            protected void finalize() {
                // Released only when the Callable is garbage-collected, so the Single can be
                // subscribed repeatedly with the same bound arguments.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<UpSaleEntity> call() throws Exception {
                // Runs on each subscription; the cursor is closed in finally, and any failure
                // becomes the Single's error.
                Cursor cursor = UpSaleAnalyticsDao_Impl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("good_id");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("source");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("quantity");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Constructor arguments follow the column order id, good_id, name, source,
                        // quantity; an empty result gives an empty list.
                        arrayList.add(new UpSaleEntity(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao
    public int deleteAll() {
        // The statement is acquired before the transaction starts. The finally block ends the
        // transaction and then releases the statement, so it is returned even when the delete
        // fails.
        SupportSQLiteStatement acquire = this.preparedStmtOfDeleteAll.acquire();
        this.database.beginTransaction();
        try {
            // The count of rows removed, 0 on an empty table.
            int deleted = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
            this.preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao
    public void delete(UpSaleEntity upSaleEntity) {
        this.database.beginTransaction();
        try {
            // Matches by id only, and a missing id removes nothing without raising an error.
            this.deletionAdapterOfUpSaleEntity.handle(upSaleEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao
    public void insert(UpSaleEntity upSaleEntity) {
        this.database.beginTransaction();
        try {
            // No id is returned, so a key generated for an id-0 entity is not reported back to the
            // caller.
            this.insertionAdapterOfUpSaleEntity.insert(upSaleEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao
    public Single<List<UpSaleEntity>> getUpSales() {
        // No arguments are bound; each subscription reads the whole table.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bk_upsales", 0);
        return Single.fromCallable(new Callable<List<UpSaleEntity>>() {
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<UpSaleEntity> call() throws Exception {
                Cursor cursor = UpSaleAnalyticsDao_Impl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("good_id");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("source");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("quantity");
                    // Sized to the row count; an empty table yields an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new UpSaleEntity(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
