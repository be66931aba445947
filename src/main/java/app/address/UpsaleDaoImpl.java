/*
 * Room-style implementation of UpsaleDao over the bk_upsales table. The constructor prepares one
 * insert-or-replace adapter, one delete-by-id adapter and one shared clear statement, all tied to
 * the given RoomDatabase. The read methods bind their arguments when called, but run the query
 * only when the returned Maybe or Single is subscribed; readUpsales turns each cursor row into an
 * UpsaleAnalyticsEntity. The writes are Completables that open a transaction on every subscription
 * and commit only if the statement finishes without throwing, so a failed write leaves the table
 * unchanged and reaches the subscriber as an error.
 */
package app.address;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity;

public final class UpsaleDaoImpl implements UpsaleDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<UpsaleAnalyticsEntity> upsaleInsertionAdapter;

    private final EntityDeletionOrUpdateAdapter<UpsaleAnalyticsEntity> upsaleDeletionAdapter;

    private final SharedSQLiteStatement clearUpsalesStatement;

    public UpsaleDaoImpl(RoomDatabase database) {
        this.database = database;
        // The column order of the INSERT must match the bind indices below: 1 id, 2 good_id, 3
        // name, 4 source, 5 quantity, 6 price.
        upsaleInsertionAdapter = new EntityInsertionAdapter<UpsaleAnalyticsEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif binds an id of 0 as NULL rather than 0. A nonzero id meets the row with
                // the same id, and OR REPLACE overwrites that row.
                return "INSERT OR REPLACE INTO `bk_upsales` (`id`,`good_id`,`name`,`source`,`quantity`,`price`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UpsaleAnalyticsEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getGoodId());
                statement.bindString(3, value.getName());
                statement.bindString(4, value.getSource());
                statement.bindLong(5, value.getQuantity());
                statement.bindLong(6, value.getPrice());
            }
        };
        // Deletion matches on id alone; the other fields of the entity passed in play no part.
        upsaleDeletionAdapter = new EntityDeletionOrUpdateAdapter<UpsaleAnalyticsEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `bk_upsales` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UpsaleAnalyticsEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        // One compiled statement is reused across calls, so clearUpsales must acquire it and hand
        // it back with release.
        clearUpsalesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bk_upsales";
            }
        };
    }

    /**
     * No type converters are needed, since every column is read as a long, an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Column indices are looked up by name once, and a missing column throws. Rows are then read
     * until limit entities are collected or the cursor ends. For example, a limit of 1 on a cursor
     * with three rows yields one entity and leaves the rest unread, while an empty cursor yields
     * an empty list.
     */
    private static List<UpsaleAnalyticsEntity> readUpsales(Cursor _cursor, int limit) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "good_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final List<UpsaleAnalyticsEntity> _result = new ArrayList<UpsaleAnalyticsEntity>(_cursor.getCount());
        while (_result.size() < limit && _cursor.moveToNext()) {
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpGoodId = _cursor.getLong(_cursorIndexOfGoodId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSource = _cursor.getString(_cursorIndexOfSource);
            // quantity is read as an int, while id, good_id and price are read as longs.
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final long _tmpPrice = _cursor.getLong(_cursorIndexOfPrice);
            _result.add(new UpsaleAnalyticsEntity(_tmpId, _tmpGoodId, _tmpName, _tmpSource, _tmpQuantity, _tmpPrice));
        }
        return _result;
    }

    @Override
    public Maybe<UpsaleAnalyticsEntity> getUpsale(final String source, final long goodId) {
        final String _query = "SELECT * FROM bk_upsales WHERE source = ? AND good_id = ? LIMIT 1";
        // The statement is taken from the pool and bound now, at call time, with source at index 1
        // and goodId at index 2; each subscription then reuses this bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, source);
        _argIndex = 2;
        _statement.bindLong(_argIndex, goodId);
        return Maybe.fromCallable(new Callable<UpsaleAnalyticsEntity>() {
            @Override
            public UpsaleAnalyticsEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<UpsaleAnalyticsEntity> _rows = readUpsales(_cursor, 1);
                    // Returning null from the callable makes the Maybe complete without a value,
                    // which is how a missing row reaches the caller.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to RoomSQLiteQuery only when this callable object is
                // finalized.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<UpsaleAnalyticsEntity>> getUpsales() {
        final String _query = "SELECT * FROM bk_upsales";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 0);
        return RxRoom.createSingle(new Callable<List<UpsaleAnalyticsEntity>>() {
            @Override
            public List<UpsaleAnalyticsEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Integer.MAX_VALUE as the limit means every row is read; an empty table gives
                    // an empty list, not an error.
                    return readUpsales(_cursor, Integer.MAX_VALUE);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable saveUpsale(final UpsaleAnalyticsEntity upsale) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back, so the Completable errors and the row stays as it was.
                database.beginTransaction();
                try {
                    upsaleInsertionAdapter.insert(upsale);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteUpsale(final UpsaleAnalyticsEntity upsale) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // handle deletes by the entity's id; an id with no row deletes nothing and the
                    // Completable still completes.
                    upsaleDeletionAdapter.handle(upsale);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable clearUpsales() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The shared statement is acquired before the transaction and released in finally
                // after it ends, so it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = clearUpsalesStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    clearUpsalesStatement.release(_stmt);
                }
            }
        });
    }
}
