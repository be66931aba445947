/*
 * Room data access for the bank_card table: it reads all cards belonging to one user and deletes a
 * single card by its id. The constructor builds statement adapters bound to the given
 * RoomDatabase. findByUserId runs a pooled query and maps each row into a BankCard through its
 * constructor, while delete runs the id-keyed delete inside its own transaction.
 */
package ru.welnonix.data.room_db.db_access.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.data.room_db.entity.BankCard;

public final class BankCardDao_Impl implements BankCardDao {
    private final RoomDatabase database;
    /**
     * Built once and reused by every delete call; it binds only the primary key, so the card's
     * other fields play no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfBankCard;

    public BankCardDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The insertion adapter is created but not stored.
        new EntityInsertionAdapter<BankCard>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, BankCard bankCard) {
                statement.bindLong(1, bankCard.getId());
                // A null card is bound as SQL NULL instead of being passed to bindString.
                if (bankCard.getCard() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bankCard.getCard());
                }
                statement.bindLong(3, bankCard.getUserId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `bank_card`(`id`,`card`,`user_id`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapterOfBankCard = new EntityDeletionOrUpdateAdapter<BankCard>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, BankCard bankCard) {
                statement.bindLong(1, bankCard.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `bank_card` WHERE `id` = ?";
            }
        };
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.BankCardDao
    public List<BankCard> findByUserId(int userId) {
        // Takes a pooled query with one argument slot; the finally block hands it back after the
        // cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bank_card WHERE user_id=?", 1);
        acquire.bindLong(1, userId);
        Cursor cursor = this.database.query(acquire);
        try {
            // Column positions are looked up by name once, so the mapping does not depend on the
            // column order that SELECT * returns, and a missing column throws before any row is
            // read.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("card");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("user_id");
            // Sized to the row count; a user with no cards yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new BankCard(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.BankCardDao
    public int delete(BankCard bankCard) {
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted: 1 when a card with that id existed, 0
            // otherwise. Adding 0 leaves the count unchanged.
            int handle = this.deletionAdapterOfBankCard.handle(bankCard) + 0;
            // Without this mark, endTransaction would roll the delete back.
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }
}
