/*
 * Implements BannerCounterDao over Room: one banner's counter row is read by id into a Maybe, and
 * rows are written through an insert-or-replace adapter and an update adapter, each inside its own
 * transaction. The constructor builds both adapters once, and every write reuses them. All three
 * operations are deferred: the database is touched only when the returned Maybe or Completable is
 * subscribed, and each subscription repeats the work.
 */
package app.address;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity;

public final class BannerCounterDaoImpl implements BannerCounterDao {
    private final RoomDatabase database;

    /**
     * Binds id, max_session_count and current_session_count in that order; INSERT OR REPLACE means
     * a row with the same id is replaced, matching the REPLACE strategy of the DAO.
     */
    private final EntityInsertionAdapter<BannerCounterEntity> bannerCounterInsertionAdapter;

    /**
     * Rewrites all three columns, id included, on the row found by the entity's own id; OR ABORT
     * makes a constraint failure fail the statement and so the write.
     */
    private final EntityDeletionOrUpdateAdapter<BannerCounterEntity> bannerCounterUpdateAdapter;

    public BannerCounterDaoImpl(RoomDatabase database) {
        this.database = database;
        bannerCounterInsertionAdapter = new EntityInsertionAdapter<BannerCounterEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `banner_counter` (`id`,`max_session_count`,`current_session_count`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BannerCounterEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getMaxSessionCount());
                statement.bindLong(3, value.getCurrentSessionCount());
            }
        };
        bannerCounterUpdateAdapter = new EntityDeletionOrUpdateAdapter<BannerCounterEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `banner_counter` SET `id` = ?,`max_session_count` = ?,`current_session_count` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BannerCounterEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getMaxSessionCount());
                statement.bindLong(3, value.getCurrentSessionCount());
                // The fourth binding is the WHERE key; when no row has that id, handle changes
                // nothing and the Completable still completes normally.
                statement.bindLong(4, value.getId());
            }
        };
    }

    /**
     * Every column is a plain integer read and bound directly, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Maybe<BannerCounterEntity> getBannerCounter(final long id) {
        final String _query = "SELECT * FROM banner_counter WHERE id = ?";
        // The statement is acquired and bound when the method is called, not on subscription, so
        // every subscription queries the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Maybe.fromCallable completes empty when the callable returns null, which is how a banner
        // with no stored counter reaches callers.
        return Maybe.fromCallable(new Callable<BannerCounterEntity>() {
            @Override
            public BannerCounterEntity call() {
                // The read runs on the subscriber's thread and opens no transaction, as it is a
                // single query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMaxSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_session_count");
                    final int _cursorIndexOfCurrentSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_session_count");
                    final BannerCounterEntity _result;
                    // Only the first row is mapped, since the lookup is by id; for a stored row
                    // (7, 3, 1) and id 7 the result is BannerCounterEntity(7, 3, 1).
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpMaxSessionCount = _cursor.getInt(_cursorIndexOfMaxSessionCount);
                        final int _tmpCurrentSessionCount = _cursor.getInt(_cursorIndexOfCurrentSessionCount);
                        _result = new BannerCounterEntity(_tmpId, _tmpMaxSessionCount, _tmpCurrentSessionCount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room only when the callable is garbage-collected, so
            // resubscribing keeps working until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable saveBannerCounter(final BannerCounterEntity bannerCounter) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // the write back and the error reaches the subscriber.
                database.beginTransaction();
                try {
                    bannerCounterInsertionAdapter.insert(bannerCounter);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable updateBannerCounter(final BannerCounterEntity bannerCounter) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // handle runs the UPDATE for this one entity and its affected-row count is
                    // discarded, so callers cannot tell an update from no match.
                    bannerCounterUpdateAdapter.handle(bannerCounter);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
