/*
 * Implements PaymentDao with hand-bound statements over the bk_payments table. readPayments maps
 * cursor rows to PaymentDbEntity, inserts go through a replace adapter, and each update or delete
 * runs a shared statement in its own transaction through executeInTransaction. Methods that return
 * Single, Maybe or Completable defer their work until subscription, while getPaymentMethod,
 * savePaymentMethod and setCardSelectedByUniqueCode run at once on the calling thread. Card
 * selection is the per-user is_selected flag, which the two setCardSelected methods rewrite for
 * all of a user's rows in one statement.
 */
package app.address;

import android.database.Cursor;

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

import ru.welnonix.data.room_db.entity.bk_user.PaymentDbEntity;

/**
 * The entity's properties are stored in the bk_payments columns of schema 18: createdAt in user_id,
 * transactionId in service, paid in is_selected, amount in last_payed_date and payload in json.
 */
public final class PaymentDaoImpl implements PaymentDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PaymentDbEntity> paymentInsertionAdapter;

    private final SharedSQLiteStatement deletePaymentMethodStatement;

    private final SharedSQLiteStatement unselectAllCardsStatement;

    private final SharedSQLiteStatement setCardSelectedStatement;

    private final SharedSQLiteStatement setCardSelectedByUniqueCodeStatement;

    private final SharedSQLiteStatement setCardLastPayedDateStatement;

    public PaymentDaoImpl(RoomDatabase database) {
        this.database = database;
        paymentInsertionAdapter = new EntityInsertionAdapter<PaymentDbEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, so an unset id is left for the table to
                // assign, while a nonzero id replaces the row that holds it.
                return "INSERT OR REPLACE INTO `bk_payments` (`id`,`unique`,`user_id`,`service`,`is_selected`,`last_payed_date`,`json`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PaymentDbEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getOrderId());
                statement.bindLong(3, value.getCreatedAt());
                statement.bindString(4, value.getTransactionId());
                // The boolean is stored as 1 or 0 and read back by readPayments as true for any
                // nonzero value.
                statement.bindLong(5, value.getPaid() ? 1 : 0);
                statement.bindLong(6, value.getAmount());
                statement.bindString(7, value.getPayload());
            }
        };
        // Each shared statement is compiled once and handed out by acquire; every use must release
        // it, which executeInTransaction and setCardLastPayedDate do in finally.
        deletePaymentMethodStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bk_payments WHERE `unique` = ?";
            }
        };
        unselectAllCardsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the flag on every card of the user, leaving other users' rows untouched.
                return "UPDATE bk_payments SET is_selected = 0 WHERE user_id = ?";
            }
        };
        setCardSelectedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // (id = ?) is 1 for the matching row and 0 for the rest; for example, a user with
                // cards 1, 2 and 3 and id 2 ends with is_selected 0, 1, 0. An id not among the
                // user's cards clears them all.
                return "UPDATE bk_payments SET is_selected = (id = ?) WHERE user_id = ?";
            }
        };
        setCardSelectedByUniqueCodeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same one-pass selection as above, keyed by the unique column instead of id.
                return "UPDATE bk_payments SET is_selected = (`unique` = ?) WHERE user_id = ?";
            }
        };
        setCardLastPayedDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matching user_id as well as id keeps the date from landing on another user's
                // card; the row count shows whether anything matched.
                return "UPDATE bk_payments SET last_payed_date = ? WHERE id = ? AND user_id = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Columns are looked up by name once and then each row is mapped in cursor order;
     * getColumnIndexOrThrow fails if a column is missing, and no rows give an empty list, never
     * null.
     */
    private static List<PaymentDbEntity> readPayments(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
        final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "last_payed_date");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final List<PaymentDbEntity> _result = new ArrayList<PaymentDbEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final PaymentDbEntity _item = new PaymentDbEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
            _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
            _item.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
            _item.setPaid(_cursor.getInt(_cursorIndexOfPaid) != 0);
            _item.setAmount(_cursor.getLong(_cursorIndexOfAmount));
            _item.setPayload(_cursor.getString(_cursorIndexOfPayload));
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Runs an already bound shared statement in a transaction and releases it even when
     * executeUpdateDelete throws; the row count is dropped and null is returned to suit
     * Callable<Void>.
     */
    private Void executeInTransaction(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
            shared.release(_stmt);
        }
    }

    @Override
    public Single<List<PaymentDbEntity>> getPaymentMethods(final long userId) {
        final String _query = "SELECT * FROM bk_payments WHERE user_id = ?";
        // Acquired and bound at call time, so every subscription to the Single reads the same
        // user.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // The Single always emits a list, empty when the user has no rows, because readPayments
        // never returns null.
        return RxRoom.createSingle(new Callable<List<PaymentDbEntity>>() {
            @Override
            public List<PaymentDbEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readPayments(_cursor);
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
    public PaymentDbEntity getPaymentMethod(final long id) {
        final String _query = "SELECT * FROM bk_payments WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Blocking read on the caller's thread; the assertion rejects a call made inside a
        // suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<PaymentDbEntity> _rows = readPayments(_cursor);
            // Reuses the list reader and keeps only the first row; no match gives null.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void savePaymentMethod(final PaymentDbEntity paymentMethod) {
        // Synchronous write: the calling thread does the insert, inside a transaction that rolls
        // back if insert throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.paymentInsertionAdapter.insert(paymentMethod);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Completable deletePaymentMethod(final String uniqueCode) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _stmt = deletePaymentMethodStatement.acquire();
                _stmt.bindString(1, uniqueCode);
                // The delete has no user filter, so every row with this unique code is removed,
                // whichever user it belongs to.
                return executeInTransaction(deletePaymentMethodStatement, _stmt);
            }
        });
    }

    @Override
    public Completable unselectAllCards(final long userId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _stmt = unselectAllCardsStatement.acquire();
                _stmt.bindLong(1, userId);
                return executeInTransaction(unselectAllCardsStatement, _stmt);
            }
        });
    }

    @Override
    public Completable setCardSelected(final long id, final long userId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _stmt = setCardSelectedStatement.acquire();
                _stmt.bindLong(1, id);
                _stmt.bindLong(2, userId);
                return executeInTransaction(setCardSelectedStatement, _stmt);
            }
        });
    }

    @Override
    public void setCardSelectedByUniqueCode(final String uniqueCode, final long userId) {
        // Runs at once rather than on subscription, so the caller chooses the thread, and the
        // affected-row count is not returned.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.setCardSelectedByUniqueCodeStatement.acquire();
        _stmt.bindString(1, uniqueCode);
        _stmt.bindLong(2, userId);
        executeInTransaction(this.setCardSelectedByUniqueCodeStatement, _stmt);
    }

    /**
     * Always emits the updated row count: 0 when no row of userId has this id, so callers can tell
     * a miss from a hit.
     */
    @Override
    public Maybe<Integer> setCardLastPayedDate(final long id, final long date, final long userId) {
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = setCardLastPayedDateStatement.acquire();
                _stmt.bindLong(1, date);
                _stmt.bindLong(2, id);
                _stmt.bindLong(3, userId);
                // Opens its own transaction instead of using executeInTransaction because it needs
                // the row count back.
                database.beginTransaction();
                try {
                    final int _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    setCardLastPayedDateStatement.release(_stmt);
                }
            }
        });
    }
}
