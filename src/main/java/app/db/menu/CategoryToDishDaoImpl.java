/*
 * Reads and writes the category-to-dish link rows through Room. One query lists the dish ids
 * linked to a category, another gives one category id for a dish, and a batch of links is written
 * in a single transaction. The statements, cursors and transactions all run on the RoomDatabase
 * passed to the constructor.
 */
package app.db.menu;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welnonix.data.room_db.entity.persistent.dish_catalog.CategoryToDishEntity;

/**
 * Room access to the links between categories and dishes. ItemListDao's queries name the table
 * category_to_good; the menu database creates it as category_to_dish, which is used here.
 */
public final class CategoryToDishDaoImpl implements ItemListDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call, so the SQL is prepared from
     * one place.
     */
    private final EntityInsertionAdapter<CategoryToDishEntity> __insertionAdapterOfCategoryToDishEntity;

    public CategoryToDishDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryToDishEntity = new EntityInsertionAdapter<CategoryToDishEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE swaps out a stored row that clashes on a unique key instead of
                // failing. nullif turns an entity id of 0 into NULL, so an unset id is never
                // written as 0.
                return "INSERT OR REPLACE INTO `category_to_dish` (`category_id`,`dish_id`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CategoryToDishEntity entity) {
                // Bind positions 1 to 3 follow the column order of the INSERT above; reordering
                // one without the other mixes up the ids.
                statement.bindLong(1, entity.getCategoryId());
                statement.bindLong(2, entity.getDishId());
                statement.bindLong(3, entity.getId());
            }
        };
    }

    @Override
    public List<Long> findByRestaurantId(final long categoryId) {
        // The pooled statement is acquired with one argument slot and released in the finally
        // block, even when the query throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT dish_id FROM category_to_dish WHERE category_id = ?", 1);
        _statement.bindLong(1, categoryId);
        // Room's guard against running this blocking query inside a coroutine transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL dish_id becomes a null element. With no ORDER BY, the order of the ids is
                // whatever SQLite returns.
                _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getCachedId(final long dishId) {
        // When a dish is linked to several categories, LIMIT 1 without ORDER BY returns any one of
        // them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT category_id FROM category_to_dish WHERE dish_id = ? LIMIT 1", 1);
        _statement.bindLong(1, dishId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Null both when the dish has no link and when the stored category_id is NULL.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final List<CategoryToDishEntity> links) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, endTransaction runs without setTransactionSuccessful and rolls
        // back, so either the whole list is stored or none of it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoryToDishEntity.insert(links);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empty: this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
