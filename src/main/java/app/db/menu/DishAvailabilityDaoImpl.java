/*
 * Implements DishAvailabilityDao by hand with Room's statement helpers. Rows are written through
 * an insertion adapter, read back into DishAvailabilityEntity objects, and deleted with one shared
 * prepared statement. Prices go to the table as longs and come back through the same converter,
 * and each write runs in its own transaction.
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

import ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity;
import ru.welnonix.data.room_db.type_converter.IdPriceVersionConverter;

/**
 * Room access to the `dish_availability` table. Prices go through IdPriceVersionConverter, as in
 * DishDaoImpl.
 */
public final class DishAvailabilityDaoImpl implements DishAvailabilityDao {
    private final RoomDatabase __db;

    /**
     * One converter instance serves both directions, so a price written by insertAll reads back
     * the same way in getAll.
     */
    private final IdPriceVersionConverter __idPriceVersionConverter = new IdPriceVersionConverter();

    private final EntityInsertionAdapter<DishAvailabilityEntity> __insertionAdapterOfDishAvailabilityEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DishAvailabilityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDishAvailabilityEntity = new EntityInsertionAdapter<DishAvailabilityEntity>(__db) {
            @Override
            protected String createQuery() {
                // A row whose id is already stored is replaced with the new price and restriction
                // flag.
                return "INSERT OR REPLACE INTO `dish_availability` (`id`,`price`,`is_restricted`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DishAvailabilityEntity entity) {
                statement.bindLong(1, entity.getId());
                // The price is stored as the long the converter makes of it; getAll turns it back
                // with longToPrice.
                statement.bindLong(2, __idPriceVersionConverter.priceToLong(entity.getPrice()));
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(3, entity.isRestricted() ? 1 : 0);
            }
        };
        // Made once and shared, so repeated deleteAll calls reuse the compiled DELETE.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM dish_availability";
            }
        };
    }

    @Override
    public List<DishAvailabilityEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dish_availability", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once per query, and a missing column throws at
            // once instead of giving wrong values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
            final List<DishAvailabilityEntity> _result = new ArrayList<DishAvailabilityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DishAvailabilityEntity _item = new DishAvailabilityEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                // A NULL price column is passed to the converter as null rather than read as 0.
                _item.setPrice(__idPriceVersionConverter.longToPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getLong(_cursorIndexOfPrice)));
                // Any nonzero value counts as restricted, which matches the 1 written on insert.
                _item.setRestricted(_cursor.getInt(_cursorIndexOfIsRestricted) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<DishAvailabilityEntity> availabilities) {
        __db.assertNotSuspendingTransaction();
        // Rolls back the whole batch if any row fails, so the table never holds half a list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDishAvailabilityEntity.insert(availabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, so it goes back for reuse even
        // when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Empty: the price converter is created directly here, so Room is asked for no converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
