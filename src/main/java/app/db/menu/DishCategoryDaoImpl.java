/*
 * Reads and writes `dish_category` rows through Room with hand-written SQL. Writes go through an
 * insertion adapter that replaces whole rows in one transaction, or through two shared statements
 * that rewrite only the timetable column. Reads borrow a pooled query, run it through DBUtil and
 * turn each cursor row into an entity with readEntity. readEntity mirrors bind, so the null and
 * 1/0 boolean handling must change on both sides together. Every method first asserts it is not
 * inside a suspending transaction, and each borrowed statement and cursor is given back in a
 * finally block.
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

import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity;

/**
 * Room access to the `dish_category` table. Entity fields map to columns as follows: parentId to
 * parent_id, showAll to show_all, mandatory to is_mandatory, timetableJson to timetable and
 * subtitle to restaurant_timetable (DbDishesMapper parses the restaurant timetable from it).
 */
public final class DishCategoryDaoImpl implements CategoryDao {
    /**
     * The database that all statements and transactions of this class run on.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE used by insertOrReplace.
     */
    private final EntityInsertionAdapter<DishCategoryEntity> __insertionAdapterOfDishCategoryEntity;

    /**
     * Compiled once and reused by updateCategoryName through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCategoryName;

    /**
     * Compiled once and reused by clear.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DishCategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDishCategoryEntity = new EntityInsertionAdapter<DishCategoryEntity>(__db) {
            @Override
            protected String createQuery() {
                // REPLACE deletes a row with the same id and inserts the new one. The eleven
                // placeholders match bind's indexes 1 to 11 in this column order, so adding a
                // column means changing both.
                return "INSERT OR REPLACE INTO `dish_category` (`id`,`parent_id`,`title`,`show_all`,`imageUrl`,`color`,`clickable`,`place`,`is_mandatory`,`timetable`,`restaurant_timetable`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DishCategoryEntity entity) {
                statement.bindLong(1, entity.id);
                // A category with no parent is stored as SQL NULL, and findByRestaurantId's
                // `parent_id = ?` never matches NULL.
                if (entity.parentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.parentId);
                }
                bindText(statement, 3, entity.title);
                // Booleans are stored as 1 or 0, and readEntity treats any nonzero value as true.
                statement.bindLong(4, entity.showAll ? 1 : 0);
                bindText(statement, 5, entity.imageUrl);
                bindText(statement, 6, entity.color);
                statement.bindLong(7, entity.clickable ? 1 : 0);
                statement.bindLong(8, entity.place);
                statement.bindLong(9, entity.mandatory ? 1 : 0);
                bindText(statement, 10, entity.timetableJson);
                bindText(statement, 11, entity.subtitle);
            }
        };
        this.__preparedStmtOfUpdateCategoryName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes only the timetable column of the one row whose id is bound second.
                return "UPDATE dish_category SET timetable = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the timetable of every row to NULL but keeps the rows, so isEmpty still
                // returns false after clear.
                return "UPDATE dish_category SET timetable = NULL";
            }
        };
    }

    /**
     * Shared by bind and updateCategoryName: a null string is bound as SQL NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public DishCategoryEntity findById(final long id) {
        // The 1 is the number of bind arguments, and LIMIT 1 returns at most one row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dish_category WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        // Passing false reads the cursor directly, without first copying it into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Gives null when no row has the id.
            return _cursor.moveToFirst() ? readEntity(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DishCategoryEntity> findByRestaurantId(final long parentId) {
        // Ordered by place, so categories come back in their stored position. Gives an empty list
        // when nothing matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dish_category WHERE parent_id = ? ORDER BY place", 1);
        _statement.bindLong(1, parentId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount is used only to size the list up front.
            final List<DishCategoryEntity> _result = new ArrayList<DishCategoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up each column by name, and getColumnIndexOrThrow throws if a column is missing from
     * the result.
     */
    private static DishCategoryEntity readEntity(Cursor _cursor) {
        final DishCategoryEntity _item = new DishCategoryEntity();
        _item.id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        final int _parentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        // The isNull check keeps a stored NULL as null, because getLong cannot return null.
        _item.parentId = _cursor.isNull(_parentId) ? null : _cursor.getLong(_parentId);
        _item.title = readText(_cursor, "title");
        _item.showAll = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_all")) != 0;
        _item.imageUrl = readText(_cursor, "imageUrl");
        _item.color = readText(_cursor, "color");
        _item.clickable = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "clickable")) != 0;
        _item.place = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "place"));
        _item.mandatory = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_mandatory")) != 0;
        _item.timetableJson = readText(_cursor, "timetable");
        _item.subtitle = readText(_cursor, "restaurant_timetable");
        return _item;
    }

    /**
     * Same null handling as bindText, in the reading direction.
     */
    private static String readText(Cursor _cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
        return _cursor.isNull(index) ? null : _cursor.getString(index);
    }

    @Override
    public void insertOrReplace(final List<DishCategoryEntity> categories) {
        __db.assertNotSuspendingTransaction();
        // The whole list is written as one unit. If insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDishCategoryEntity.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCategoryName(final Long categoryId, final String timetable) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategoryName.acquire();
        bindText(_stmt, 1, timetable);
        // A null id binds NULL, and `id = NULL` matches no row, so nothing is updated.
        if (categoryId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, categoryId);
        }
        // The statement is released in the outer finally even if the update or the transaction
        // fails, so the next call can acquire it again.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateCategoryName.release(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public boolean isEmpty() {
        // Takes no bind arguments and returns 1 when the table has no rows and 0 otherwise.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT (SELECT COUNT(*) FROM dish_category) == 0", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // If the cursor somehow has no row, this returns false rather than throwing.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The class uses no Room type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
