/*
 * Room data access object for the sbp_bank table, with save, clear and read operations on a list
 * of SbpBankEntity rows. The constructor prepares two reusable statements. One is an insert
 * adapter that binds each entity's five fields into an INSERT OR REPLACE. The other is a shared
 * DELETE that empties the table. Writes run inside database transactions, and reads map each
 * cursor row back into a new entity. None of these methods may be called from inside a suspending
 * Room transaction.
 */
package app.db.menu;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welnonix.data.room_db.entity.bk_menu.SbpBankEntity;

public final class SbpBankDao implements BankListStore {
    /**
     * Reusable DELETE statement. cleanBankList acquires it and must release it after use.
     */
    private final SharedSQLiteStatement clearStatement;
    private final RoomDatabase database;
    /**
     * Binds and runs the insert for each entity in a list, sharing one compiled statement.
     */
    private final EntityInsertionAdapter insertAdapter;

    public SbpBankDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            protected void bind(SupportSQLiteStatement statement, SbpBankEntity entity) {
                // Bind indices 1 to 5 follow the column order in createQuery. Reordering either
                // side writes values into the wrong columns.
                statement.bindLong(1, entity.getId());
                // Nullable text columns are bound as SQL NULL, because bindString does not accept
                // a null value.
                if (entity.getBankName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBankName());
                }
                if (entity.getBankLogoUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBankLogoUrl());
                }
                statement.bindLong(4, entity.getOrdinalNumber());
                if (entity.getSchema() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSchema());
                }
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Bridge from the untyped adapter callback to the typed bind. An element that is
                // not an SbpBankEntity fails here with a ClassCastException.
                bind(statement, (SbpBankEntity) entity);
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // OR REPLACE makes a row that hits a uniqueness conflict overwrite the stored row
                // instead of failing the whole batch.
                return "INSERT OR REPLACE INTO `sbp_bank` (`id`,`bank_name`,`logo_url`,`ordinal_number`,`schema`) VALUES (?,?,?,?,?)";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM sbp_bank";
            }
        };
    }

    @Override
    public void saveBankList(final List list) {
        // Rows already in the table are kept. Only matching rows are replaced, so clearing is a
        // separate call to cleanBankList.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the whole list.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void cleanBankList() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. The outer finally returns it
        // even if the delete or the commit throws.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public List getBankList() {
        // Rows come back sorted by ordinal_number ascending. The query binds no arguments, so the
        // count is 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sbp_bank ORDER BY ordinal_number ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indices are looked up once by name. A missing column throws here, before any
            // row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_name");
            int _cursorIndexOfBankLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            int _cursorIndexOfOrdinalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal_number");
            int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
            int _capacity = _cursor.getCount();
            // On an empty table the count is 0, so the method returns an empty, mutable list.
            ArrayList _result = new ArrayList(_capacity);
            while (_cursor.moveToNext()) {
                // Only the three text columns are checked with isNull and turned into null. id and
                // ordinal_number are read directly.
                SbpBankEntity _item = new SbpBankEntity(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfBankName) ? null : _cursor.getString(_cursorIndexOfBankName), _cursor.isNull(_cursorIndexOfBankLogoUrl) ? null : _cursor.getString(_cursorIndexOfBankLogoUrl), _cursor.getInt(_cursorIndexOfOrdinalNumber), _cursor.isNull(_cursorIndexOfSchema) ? null : _cursor.getString(_cursorIndexOfSchema));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List emptyBankList() {
        // Gives callers an immutable empty list without touching the database.
        return Collections.emptyList();
    }
}
