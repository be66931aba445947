/*
 * Room data access for the bk_payments table keyed by user. It inserts or replaces an entry,
 * deletes one by id, and reads all entries of a user either directly or lazily through an RxJava
 * Single. Writes go through adapters built once in the constructor, and each write is wrapped in
 * its own transaction. Reads map rows to BankCardEntity through its setters. The Single variant
 * binds its argument when the method is called but queries only when it is subscribed.
 */
package ru.welnonix.data.room_db.db_access.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.welnonix.data.room_db.entity.BankCardEntity;

public final class PaymentDao_Impl implements PaymentDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapterOfBankCardEntity;
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfBankCardEntity;

    public PaymentDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfBankCardEntity = new EntityInsertionAdapter<BankCardEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, BankCardEntity bankCardEntity) {
                // The SQL wraps this slot in nullif(?, 0), so an id of 0 is stored as NULL and the
                // row gets a generated key. A non-zero id, say 7, targets row 7 and replaces it if
                // it exists.
                statement.bindLong(1, bankCardEntity.getId());
                // The unique, service and json strings are each bound as SQL NULL when their
                // getter returns null, rather than passed to bindString.
                if (bankCardEntity.getUnique() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bankCardEntity.getUnique());
                }
                statement.bindLong(3, bankCardEntity.getUserId());
                if (bankCardEntity.getService() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bankCardEntity.getService());
                }
                if (bankCardEntity.getJson() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, bankCardEntity.getJson());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means a row that clashes on a constraint such as the id is removed,
                // and the new row is written in its place instead of failing.
                return "INSERT OR REPLACE INTO `bk_payments`(`id`,`unique`,`user_id`,`service`,`json`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deletionAdapterOfBankCardEntity = new EntityDeletionOrUpdateAdapter<BankCardEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, BankCardEntity bankCardEntity) {
                statement.bindLong(1, bankCardEntity.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `bk_payments` WHERE `id` = ?";
            }
        };
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.PaymentDao
    public List<BankCardEntity> findByUserId(long userId) {
        // Takes a pooled query with one slot; it is released in finally together with the cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bk_payments WHERE user_id=?", 1);
        acquire.bindLong(1, userId);
        Cursor cursor = this.database.query(acquire);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("unique");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("user_id");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("service");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("json");
            // Sized to the row count; a user with no entries gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                BankCardEntity bankCardEntity = new BankCardEntity();
                bankCardEntity.setId(cursor.getLong(columnIndexOrThrow));
                bankCardEntity.setUnique(cursor.getString(columnIndexOrThrow2));
                // user_id is read as a long here, matching the long parameter used to bind it.
                bankCardEntity.setUserId(cursor.getLong(columnIndexOrThrow3));
                bankCardEntity.setService(cursor.getString(columnIndexOrThrow4));
                bankCardEntity.setJson(cursor.getString(columnIndexOrThrow5));
                arrayList.add(bankCardEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.PaymentDao
    public void insert(BankCardEntity bankCardEntity) {
        this.database.beginTransaction();
        try {
            // Nothing is returned, so the caller does not learn the key generated for an entity
            // inserted with id 0.
            this.insertionAdapterOfBankCardEntity.insert(bankCardEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.PaymentDao
    public Single<List<BankCardEntity>> findByUserIdAsSingle(long userId) {
        // The userId is bound now, at call time. The query itself runs each time the Single is
        // subscribed, on whatever thread that subscription uses.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bk_payments WHERE user_id=?", 1);
        acquire.bindLong(1, userId);
        return Single.fromCallable(new Callable<List<BankCardEntity>>() {
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<BankCardEntity> call() throws Exception {
                // Each subscription opens its own cursor, which is closed in finally even if
                // mapping throws. Any exception reaches the subscriber as the Single's error.
                Cursor cursor = PaymentDao_Impl.this.database.query(acquire);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("unique");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("user_id");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("service");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("json");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        BankCardEntity bankCardEntity = new BankCardEntity();
                        bankCardEntity.setId(cursor.getLong(columnIndexOrThrow));
                        bankCardEntity.setUnique(cursor.getString(columnIndexOrThrow2));
                        bankCardEntity.setUserId(cursor.getLong(columnIndexOrThrow3));
                        bankCardEntity.setService(cursor.getString(columnIndexOrThrow4));
                        bankCardEntity.setJson(cursor.getString(columnIndexOrThrow5));
                        arrayList.add(bankCardEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.PaymentDao
    public void delete(BankCardEntity bankCardEntity) {
        this.database.beginTransaction();
        try {
            // Matches by id only; when no row has that id, nothing is removed and no error is
            // raised.
            this.deletionAdapterOfBankCardEntity.handle(bankCardEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
