/*
 * Stores and reads rows of the `dish` table through Room, turning each row into a DishEntity and
 * back again. Writes go through one insert-or-replace statement whose 21 bound parameters follow
 * the column order of its SQL, and through a shared DELETE statement. Writes, the delete and the
 * replace-all path each run inside a database transaction. Some readers run on the calling thread
 * and return a single entity or a flag. The others return RxRoom Singles that bind their arguments
 * at once but run the query only when subscribed. Every reader rebuilds a DishEntity the same way,
 * using the same two converter fields as the writer, and builds the optional combo part only when
 * its columns hold data.
 */
package app.db.menu;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import menu.combo.ComboInDishSnapshot;
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity;
import ru.welnonix.data.room_db.type_converter.IdPriceVersionConverter;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_impl.LongId;

/**
 * Silences "unchecked" and "deprecation" warnings for the whole class, including the anonymous
 * adapter, statement and callable subclasses created inside it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DishDaoImpl implements DishDao {
    // Every statement runs against this database, and it owns the transactions opened in
    // insertAll, clear and replaceAll.
    private final RoomDatabase __db;

    // Binds a DishEntity into the insert-or-replace statement. It is built once in the constructor
    // and reused for every insertAll call.
    private final EntityInsertionAdapter<DishEntity> __insertionAdapterOfDishEntity;

    // Converts prices to and from the long stored in price and total_price, and ids to and from
    // the string used for modification_id and for id parameters in the queries. One instance
    // serves both writing and reading, so a value written with priceToLong or idToString is read
    // back with longToPrice or stringToId.
    private final IdPriceVersionConverter __idPriceVersionConverter = new IdPriceVersionConverter();

    // Maps booleans to ints and back for is_recommendation and is_restricted, and turns the 0/1
    // result of isEmpty into a boolean.
    private final RegularTypeConverter __regularTypeConverter = new RegularTypeConverter();

    // Shared compiled DELETE statement. Each use must acquire it and release it afterwards, as
    // clear does, or the statement is not returned for the next caller.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    // Builds the insert adapter and the delete statement against the given database. No SQL runs
    // until one of the methods below is called.
    public DishDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills parameters 1 to 21 in the exact order of the column list in createQuery.
        // Adding or moving a column means changing both together, or values land in the wrong
        // column without any error.
        this.__insertionAdapterOfDishEntity = new EntityInsertionAdapter<DishEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, DishEntity entity) {
                // id is a primitive long, so it is always bound as a number and never as NULL.
                statement.bindLong(1, entity.id);
                // Nullable text fields bind SQL NULL explicitly, and bindString is only called
                // with a non-null value. The same pattern repeats for code, name, description,
                // size_name, weight and unit_value.
                if (entity.imageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.imageName);
                }
                // price and originalPrice are passed to priceToLong without a null check, so the
                // converter decides what a missing price becomes. Note that originalPrice is
                // written to the total_price column.
                statement.bindLong(3, __idPriceVersionConverter.priceToLong(entity.price));
                statement.bindLong(4, __idPriceVersionConverter.priceToLong(entity.originalPrice));
                if (entity.code == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.code);
                }
                if (entity.name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.name);
                }
                if (entity.description == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.description);
                }
                // maxCount and option are primitive ints, bound as longs at positions 8 and 12.
                statement.bindLong(8, entity.maxCount);
                // modificationId is turned into a string first. When the converter returns null,
                // modification_id receives NULL.
                final String _tmpModificationId = __idPriceVersionConverter.idToString(entity.modificationId);
                if (_tmpModificationId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmpModificationId);
                }
                // recommendedForCart goes to is_recommendation and enabled goes to is_restricted,
                // each as the int from booleanToInt. The readers undo this with intToBoolean on
                // the same columns.
                statement.bindLong(10, __regularTypeConverter.booleanToInt(entity.recommendedForCart));
                statement.bindLong(11, __regularTypeConverter.booleanToInt(entity.enabled));
                statement.bindLong(12, entity.option);
                if (entity.sizeName == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.sizeName);
                }
                if (entity.weight == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.weight);
                }
                if (entity.unitValue == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.unitValue);
                }
                // tasteCount is a boxed Integer, so a null keeps the column NULL instead of
                // turning it into 0.
                if (entity.tasteCount == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.tasteCount);
                }
                // The combo part is flattened into columns 17 to 21, combo_id through
                // combo_instruction. When comboInDish is null, all five are NULL, which is exactly
                // the state the readers test for before leaving comboInDish null again.
                if (entity.comboInDish != null) {
                    // dishId is primitive, so a present combo always writes a non-null combo_id,
                    // even when its other four fields are null.
                    statement.bindLong(17, entity.comboInDish.dishId);
                    if (entity.comboInDish.imageHash == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, entity.comboInDish.imageHash);
                    }
                    if (entity.comboInDish.code == null) {
                        statement.bindNull(19);
                    } else {
                        // The combo code is a boxed number stored with bindLong, unlike the dish's
                        // own code, which is text.
                        statement.bindLong(19, entity.comboInDish.code);
                    }
                    // disableCode is a nullable Boolean stored directly as 1, 0 or NULL without
                    // the converter: true gives 1, false gives 0, null gives NULL. The readers map
                    // any non-zero value back to true.
                    final Integer _tmp_2 = entity.comboInDish.disableCode == null ? null : (entity.comboInDish.disableCode ? 1 : 0);
                    if (_tmp_2 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, _tmp_2);
                    }
                    if (entity.comboInDish.instruction == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, entity.comboInDish.instruction);
                    }
                } else {
                    // No combo: all five combo columns are bound NULL so the readers recognise the
                    // row as combo-less.
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
            }

            // INSERT OR REPLACE means a row that conflicts with an existing one on a unique key
            // replaces it instead of failing. Inserting the same dish twice therefore leaves the
            // latest values rather than throwing.
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `dish` (`id`,`image_name`,`price`,`total_price`,`code`,`name`,`description`,`max_count`,`modification_id`,`is_recommendation`,`is_restricted`,`option`,`size_name`,`weight`,`unit_value`,`taste_count`,`combo_id`,`combo_image_name`,`combo_code`,`combo_disable_code`,`combo_instruction`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // A DELETE without WHERE removes every row of dish. It is compiled once and shared through
        // acquire and release.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dish";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<DishEntity> dishes) {
        // Room's guard that throws if this blocking call is made from inside a suspending
        // transaction. It runs before the transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes the insert once per element, in list order, so a
            // later duplicate in the same list overwrites an earlier one.
            __insertionAdapterOfDishEntity.insert(dishes);
            // Reached only when every insert succeeded. Without this call, endTransaction rolls
            // the inserts back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction is never left open.
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, and it must be paired with the release
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                // Runs the DELETE; the returned count of removed rows is not used.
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
    public void replaceAll(List<DishEntity> dishes) {
        // Runs the interface's default implementation inside a single transaction.
        __db.beginTransaction();
        try {
            DishDao.DefaultImpls.replaceAll(this, dishes);
            // Commits only when the default implementation returned normally.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DishEntity getDishById(IId dishId) {
        // LIMIT 1 stops the query after the first match.
        final String _sql = "SELECT * FROM dish d WHERE d.id = ? LIMIT 1";
        // Takes a pooled query with one argument slot. It is released in the finally together with
        // the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound in the converter's string form. If idToString returns null, NULL is
        // bound; `d.id = NULL` never matches in SQL, so the method then returns null.
        String _tmp = __idPriceVersionConverter.idToString(dishId);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Same guard as the writers: this query blocks, so it must not run inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The query is run with no cancellation signal, and the cursor it returns must be closed
        // in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once, by name, before any row is read.
            // getColumnIndexOrThrow throws if a name is missing, so renaming a column without
            // updating these strings fails on the first query rather than misreading data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_count");
            final int _cursorIndexOfModificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_id");
            final int _cursorIndexOfRecommendedForCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommendation");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "size_name");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_value");
            final int _cursorIndexOfTasteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taste_count");
            final int _cursorIndexOfDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_id");
            final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_image_name");
            final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_code");
            final int _cursorIndexOfDisableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_disable_code");
            final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_instruction");
            final DishEntity _result;
            // moveToFirst is false on an empty result, which leads to the null result further
            // down.
            if (_cursor.moveToFirst()) {
                final ComboInDishSnapshot _tmpComboInDish;
                // The combo snapshot is created only if at least one of the five combo columns is
                // non-null; all five NULL means the dish was stored without a combo. For example,
                // a row with combo_id 7 and the other four NULL yields a snapshot with dishId 7
                // and four null fields.
                if (! (_cursor.isNull(_cursorIndexOfDishId) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfDisableCode) && _cursor.isNull(_cursorIndexOfInstruction))) {
                    _tmpComboInDish = new ComboInDishSnapshot();
                    // combo_id is read with getLong even when only the other combo columns hold
                    // values. Android's SQLite cursor returns 0 for a NULL field read this way.
                    _tmpComboInDish.dishId = _cursor.getLong(_cursorIndexOfDishId);
                    if (_cursor.isNull(_cursorIndexOfImageHash)) {
                        _tmpComboInDish.imageHash = null;
                    } else {
                        _tmpComboInDish.imageHash = _cursor.getString(_cursorIndexOfImageHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfCode_1)) {
                        _tmpComboInDish.code = null;
                    } else {
                        _tmpComboInDish.code = _cursor.getLong(_cursorIndexOfCode_1);
                    }
                    // disableCode is first read as a nullable Integer so that NULL survives as
                    // null. Any non-zero value then becomes true: 1 gives true and 0 gives false.
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDisableCode)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDisableCode);
                    }
                    if (_tmp_1 == null) {
                        _tmpComboInDish.disableCode = null;
                    } else {
                        _tmpComboInDish.disableCode = _tmp_1 != 0;
                    }
                    if (_cursor.isNull(_cursorIndexOfInstruction)) {
                        _tmpComboInDish.instruction = null;
                    } else {
                        _tmpComboInDish.instruction = _cursor.getString(_cursorIndexOfInstruction);
                    }
                } else {
                    _tmpComboInDish = null;
                }
                // The entity is filled field by field from the same columns the insert adapter
                // binds.
                _result = new DishEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfImageName)) {
                    _result.imageName = null;
                } else {
                    _result.imageName = _cursor.getString(_cursorIndexOfImageName);
                }
                // Prices are read with getLong and handed to longToPrice, the inverse of the
                // priceToLong call used when writing. total_price fills originalPrice.
                final long _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                _result.price = __idPriceVersionConverter.longToPrice(_tmp_2);
                final long _tmp_3 = _cursor.getLong(_cursorIndexOfOriginalPrice);
                _result.originalPrice = __idPriceVersionConverter.longToPrice(_tmp_3);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _result.code = null;
                } else {
                    _result.code = _cursor.getString(_cursorIndexOfCode);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.description = null;
                } else {
                    _result.description = _cursor.getString(_cursorIndexOfDescription);
                }
                // maxCount and option are primitives, so they are read straight into ints without
                // a null check.
                _result.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfModificationId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                }
                // stringToId receives null when modification_id is NULL, so the converter decides
                // how a missing modification id comes back.
                _result.modificationId = __idPriceVersionConverter.stringToId(_tmp_4);
                final int _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendedForCart);
                // Reverse of the insert mapping: is_recommendation feeds recommendedForCart and
                // is_restricted feeds enabled.
                _result.recommendedForCart = __regularTypeConverter.intToBoolean(_tmp_5);
                final int _tmp_6 = _cursor.getInt(_cursorIndexOfEnabled);
                _result.enabled = __regularTypeConverter.intToBoolean(_tmp_6);
                _result.option = _cursor.getInt(_cursorIndexOfOption);
                if (_cursor.isNull(_cursorIndexOfSizeName)) {
                    _result.sizeName = null;
                } else {
                    _result.sizeName = _cursor.getString(_cursorIndexOfSizeName);
                }
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _result.weight = null;
                } else {
                    _result.weight = _cursor.getString(_cursorIndexOfWeight);
                }
                if (_cursor.isNull(_cursorIndexOfUnitValue)) {
                    _result.unitValue = null;
                } else {
                    _result.unitValue = _cursor.getString(_cursorIndexOfUnitValue);
                }
                // taste_count keeps NULL as null because tasteCount is boxed.
                if (_cursor.isNull(_cursorIndexOfTasteCount)) {
                    _result.tasteCount = null;
                } else {
                    _result.tasteCount = _cursor.getInt(_cursorIndexOfTasteCount);
                }
                // Attached last. It is null when the combo check above found all five combo
                // columns empty.
                _result.comboInDish = _tmpComboInDish;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit path, including
            // exceptions thrown while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DishEntity getAvailableDishById(IId dishId) {
        final String _sql = "SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Same id binding as getDishById: a null string binds NULL and the method returns null.
        String _tmp = __idPriceVersionConverter.idToString(dishId);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Blocking query on the calling thread, guarded the same way as getDishById.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_count");
            final int _cursorIndexOfModificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_id");
            final int _cursorIndexOfRecommendedForCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommendation");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "size_name");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_value");
            final int _cursorIndexOfTasteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taste_count");
            final int _cursorIndexOfDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_id");
            final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_image_name");
            final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_code");
            final int _cursorIndexOfDisableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_disable_code");
            final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_instruction");
            final DishEntity _result;
            // Only the first joined row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final ComboInDishSnapshot _tmpComboInDish;
                // Same combo test as in getDishById: a snapshot is built only if any combo column
                // is non-null.
                if (! (_cursor.isNull(_cursorIndexOfDishId) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfDisableCode) && _cursor.isNull(_cursorIndexOfInstruction))) {
                    _tmpComboInDish = new ComboInDishSnapshot();
                    _tmpComboInDish.dishId = _cursor.getLong(_cursorIndexOfDishId);
                    if (_cursor.isNull(_cursorIndexOfImageHash)) {
                        _tmpComboInDish.imageHash = null;
                    } else {
                        _tmpComboInDish.imageHash = _cursor.getString(_cursorIndexOfImageHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfCode_1)) {
                        _tmpComboInDish.code = null;
                    } else {
                        _tmpComboInDish.code = _cursor.getLong(_cursorIndexOfCode_1);
                    }
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDisableCode)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDisableCode);
                    }
                    if (_tmp_1 == null) {
                        _tmpComboInDish.disableCode = null;
                    } else {
                        _tmpComboInDish.disableCode = _tmp_1 != 0;
                    }
                    if (_cursor.isNull(_cursorIndexOfInstruction)) {
                        _tmpComboInDish.instruction = null;
                    } else {
                        _tmpComboInDish.instruction = _cursor.getString(_cursorIndexOfInstruction);
                    }
                } else {
                    _tmpComboInDish = null;
                }
                // The fields are filled exactly as in getDishById. Any change to the column
                // mapping must be repeated in all four reading methods, since each one has its own
                // copy.
                _result = new DishEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfImageName)) {
                    _result.imageName = null;
                } else {
                    _result.imageName = _cursor.getString(_cursorIndexOfImageName);
                }
                final long _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                _result.price = __idPriceVersionConverter.longToPrice(_tmp_2);
                final long _tmp_3 = _cursor.getLong(_cursorIndexOfOriginalPrice);
                _result.originalPrice = __idPriceVersionConverter.longToPrice(_tmp_3);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _result.code = null;
                } else {
                    _result.code = _cursor.getString(_cursorIndexOfCode);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.description = null;
                } else {
                    _result.description = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfModificationId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                }
                _result.modificationId = __idPriceVersionConverter.stringToId(_tmp_4);
                final int _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendedForCart);
                _result.recommendedForCart = __regularTypeConverter.intToBoolean(_tmp_5);
                final int _tmp_6 = _cursor.getInt(_cursorIndexOfEnabled);
                _result.enabled = __regularTypeConverter.intToBoolean(_tmp_6);
                _result.option = _cursor.getInt(_cursorIndexOfOption);
                if (_cursor.isNull(_cursorIndexOfSizeName)) {
                    _result.sizeName = null;
                } else {
                    _result.sizeName = _cursor.getString(_cursorIndexOfSizeName);
                }
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _result.weight = null;
                } else {
                    _result.weight = _cursor.getString(_cursorIndexOfWeight);
                }
                if (_cursor.isNull(_cursorIndexOfUnitValue)) {
                    _result.unitValue = null;
                } else {
                    _result.unitValue = _cursor.getString(_cursorIndexOfUnitValue);
                }
                if (_cursor.isNull(_cursorIndexOfTasteCount)) {
                    _result.tasteCount = null;
                } else {
                    _result.tasteCount = _cursor.getInt(_cursorIndexOfTasteCount);
                }
                // As in getDishById, comboInDish stays null for rows whose five combo columns are
                // all NULL.
                _result.comboInDish = _tmpComboInDish;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed whether mapping succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<List<DishEntity>> getDishesByIds(List<LongId> dishesIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.id in (");
        // Example: three ids give "... WHERE d.id in (?,?,?)" with three arguments. An empty list
        // gives "in ()", which SQLite accepts and matches against nothing, so the Single emits an
        // empty list.
        final int _inputSize = dishesIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids because the SQL has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind positions are 1-based and follow the list order, so the first id goes to position
        // 1.
        int _argIndex = 1;
        for (LongId _item : dishesIds) {
            // Each LongId goes through idToString, the same string form getDishById uses. A null
            // string binds NULL, which matches no row.
            final String _tmp = __idPriceVersionConverter.idToString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // call() runs when the Single is subscribed, not when this method returns, so the dishes
        // reflect the table at subscription time. Each subscription reruns the query against the
        // same bound statement.
        return RxRoom.createSingle(new Callable<List<DishEntity>>() {
            @Override
            public List<DishEntity> call() throws Exception {
                // The statement was bound earlier on the caller's thread; here it is only
                // executed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_count");
                    final int _cursorIndexOfModificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_id");
                    final int _cursorIndexOfRecommendedForCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommendation");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
                    final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "size_name");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_value");
                    final int _cursorIndexOfTasteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taste_count");
                    final int _cursorIndexOfDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_id");
                    final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_image_name");
                    final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_code");
                    final int _cursorIndexOfDisableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_disable_code");
                    final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_instruction");
                    // The list is pre-sized to the cursor's row count. moveToNext starts before
                    // the first row, so each row is visited once and an empty cursor yields an
                    // empty list.
                    final List<DishEntity> _result = new ArrayList<DishEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ComboInDishSnapshot _tmpComboInDish;
                        // A combo snapshot is built per row only when some combo column of that
                        // row is non-null; rows without combo data get a null comboInDish.
                        if (! (_cursor.isNull(_cursorIndexOfDishId) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfDisableCode) && _cursor.isNull(_cursorIndexOfInstruction))) {
                            _tmpComboInDish = new ComboInDishSnapshot();
                            _tmpComboInDish.dishId = _cursor.getLong(_cursorIndexOfDishId);
                            if (_cursor.isNull(_cursorIndexOfImageHash)) {
                                _tmpComboInDish.imageHash = null;
                            } else {
                                _tmpComboInDish.imageHash = _cursor.getString(_cursorIndexOfImageHash);
                            }
                            if (_cursor.isNull(_cursorIndexOfCode_1)) {
                                _tmpComboInDish.code = null;
                            } else {
                                _tmpComboInDish.code = _cursor.getLong(_cursorIndexOfCode_1);
                            }
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfDisableCode)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfDisableCode);
                            }
                            if (_tmp_1 == null) {
                                _tmpComboInDish.disableCode = null;
                            } else {
                                _tmpComboInDish.disableCode = _tmp_1 != 0;
                            }
                            if (_cursor.isNull(_cursorIndexOfInstruction)) {
                                _tmpComboInDish.instruction = null;
                            } else {
                                _tmpComboInDish.instruction = _cursor.getString(_cursorIndexOfInstruction);
                            }
                        } else {
                            _tmpComboInDish = null;
                        }
                        // A fresh entity per row, so the returned list never shares instances
                        // between rows.
                        final DishEntity _item_1;
                        _item_1 = new DishEntity();
                        _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfImageName)) {
                            _item_1.imageName = null;
                        } else {
                            _item_1.imageName = _cursor.getString(_cursorIndexOfImageName);
                        }
                        final long _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                        _item_1.price = __idPriceVersionConverter.longToPrice(_tmp_2);
                        final long _tmp_3 = _cursor.getLong(_cursorIndexOfOriginalPrice);
                        _item_1.originalPrice = __idPriceVersionConverter.longToPrice(_tmp_3);
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _item_1.code = null;
                        } else {
                            _item_1.code = _cursor.getString(_cursorIndexOfCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item_1.name = null;
                        } else {
                            _item_1.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item_1.description = null;
                        } else {
                            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item_1.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfModificationId)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                        }
                        _item_1.modificationId = __idPriceVersionConverter.stringToId(_tmp_4);
                        final int _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendedForCart);
                        _item_1.recommendedForCart = __regularTypeConverter.intToBoolean(_tmp_5);
                        final int _tmp_6 = _cursor.getInt(_cursorIndexOfEnabled);
                        _item_1.enabled = __regularTypeConverter.intToBoolean(_tmp_6);
                        _item_1.option = _cursor.getInt(_cursorIndexOfOption);
                        if (_cursor.isNull(_cursorIndexOfSizeName)) {
                            _item_1.sizeName = null;
                        } else {
                            _item_1.sizeName = _cursor.getString(_cursorIndexOfSizeName);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _item_1.weight = null;
                        } else {
                            _item_1.weight = _cursor.getString(_cursorIndexOfWeight);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnitValue)) {
                            _item_1.unitValue = null;
                        } else {
                            _item_1.unitValue = _cursor.getString(_cursorIndexOfUnitValue);
                        }
                        if (_cursor.isNull(_cursorIndexOfTasteCount)) {
                            _item_1.tasteCount = null;
                        } else {
                            _item_1.tasteCount = _cursor.getInt(_cursorIndexOfTasteCount);
                        }
                        _item_1.comboInDish = _tmpComboInDish;
                        // Dishes are appended in cursor order.
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound so a later
                    // subscription can run the query again.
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
    public Single<List<DishEntity>> getDishesByPublicIds(List<String> publicIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: ["A1", "B2"] gives "... d.code IN (?,?)" with "A1" at position 1 and "B2" at
        // position 2. An empty list gives "IN ()" and an empty result.
        _stringBuilder.append("SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.code IN (");
        final int _inputSize = publicIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Strings are bound in list order; a value that appears twice just matches the same rows
        // twice in the IN list, and SQL still returns each row once.
        for (String _item : publicIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // As in getDishesByIds, the query runs on each subscription, using the arguments bound
        // above.
        return RxRoom.createSingle(new Callable<List<DishEntity>>() {
            @Override
            public List<DishEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_count");
                    final int _cursorIndexOfModificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_id");
                    final int _cursorIndexOfRecommendedForCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommendation");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
                    final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "size_name");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_value");
                    final int _cursorIndexOfTasteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taste_count");
                    final int _cursorIndexOfDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_id");
                    final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_image_name");
                    final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_code");
                    final int _cursorIndexOfDisableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_disable_code");
                    final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_instruction");
                    // Pre-sized from the row count; an empty cursor gives an empty list.
                    final List<DishEntity> _result = new ArrayList<DishEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ComboInDishSnapshot _tmpComboInDish;
                        // Combo test per row: all five combo columns NULL leaves comboInDish null.
                        if (! (_cursor.isNull(_cursorIndexOfDishId) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfDisableCode) && _cursor.isNull(_cursorIndexOfInstruction))) {
                            _tmpComboInDish = new ComboInDishSnapshot();
                            _tmpComboInDish.dishId = _cursor.getLong(_cursorIndexOfDishId);
                            if (_cursor.isNull(_cursorIndexOfImageHash)) {
                                _tmpComboInDish.imageHash = null;
                            } else {
                                _tmpComboInDish.imageHash = _cursor.getString(_cursorIndexOfImageHash);
                            }
                            if (_cursor.isNull(_cursorIndexOfCode_1)) {
                                _tmpComboInDish.code = null;
                            } else {
                                _tmpComboInDish.code = _cursor.getLong(_cursorIndexOfCode_1);
                            }
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfDisableCode)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfDisableCode);
                            }
                            if (_tmp_1 == null) {
                                _tmpComboInDish.disableCode = null;
                            } else {
                                _tmpComboInDish.disableCode = _tmp_1 != 0;
                            }
                            if (_cursor.isNull(_cursorIndexOfInstruction)) {
                                _tmpComboInDish.instruction = null;
                            } else {
                                _tmpComboInDish.instruction = _cursor.getString(_cursorIndexOfInstruction);
                            }
                        } else {
                            _tmpComboInDish = null;
                        }
                        // Mapped with the same field rules as the other readers.
                        final DishEntity _item_1;
                        _item_1 = new DishEntity();
                        _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfImageName)) {
                            _item_1.imageName = null;
                        } else {
                            _item_1.imageName = _cursor.getString(_cursorIndexOfImageName);
                        }
                        final long _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                        _item_1.price = __idPriceVersionConverter.longToPrice(_tmp_2);
                        final long _tmp_3 = _cursor.getLong(_cursorIndexOfOriginalPrice);
                        _item_1.originalPrice = __idPriceVersionConverter.longToPrice(_tmp_3);
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _item_1.code = null;
                        } else {
                            _item_1.code = _cursor.getString(_cursorIndexOfCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item_1.name = null;
                        } else {
                            _item_1.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item_1.description = null;
                        } else {
                            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item_1.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfModificationId)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                        }
                        _item_1.modificationId = __idPriceVersionConverter.stringToId(_tmp_4);
                        final int _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendedForCart);
                        _item_1.recommendedForCart = __regularTypeConverter.intToBoolean(_tmp_5);
                        final int _tmp_6 = _cursor.getInt(_cursorIndexOfEnabled);
                        _item_1.enabled = __regularTypeConverter.intToBoolean(_tmp_6);
                        _item_1.option = _cursor.getInt(_cursorIndexOfOption);
                        if (_cursor.isNull(_cursorIndexOfSizeName)) {
                            _item_1.sizeName = null;
                        } else {
                            _item_1.sizeName = _cursor.getString(_cursorIndexOfSizeName);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _item_1.weight = null;
                        } else {
                            _item_1.weight = _cursor.getString(_cursorIndexOfWeight);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnitValue)) {
                            _item_1.unitValue = null;
                        } else {
                            _item_1.unitValue = _cursor.getString(_cursorIndexOfUnitValue);
                        }
                        if (_cursor.isNull(_cursorIndexOfTasteCount)) {
                            _item_1.tasteCount = null;
                        } else {
                            _item_1.tasteCount = _cursor.getInt(_cursorIndexOfTasteCount);
                        }
                        _item_1.comboInDish = _tmpComboInDish;
                        // Each mapped dish is appended in the order the cursor returns it.
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run; the statement is kept for later
                    // subscriptions.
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
    public Single<List<DishEntity>> getAllDishes() {
        final String _sql = "SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.is_recommendation = 1";
        // No placeholders, so there is nothing to bind and the argument count is zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs on subscription, like the other Single readers; each subscription queries the table
        // afresh.
        return RxRoom.createSingle(new Callable<List<DishEntity>>() {
            @Override
            public List<DishEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_count");
                    final int _cursorIndexOfModificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_id");
                    final int _cursorIndexOfRecommendedForCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommendation");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_restricted");
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
                    final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "size_name");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_value");
                    final int _cursorIndexOfTasteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taste_count");
                    final int _cursorIndexOfDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_id");
                    final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_image_name");
                    final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_code");
                    final int _cursorIndexOfDisableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_disable_code");
                    final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "combo_instruction");
                    // One entity per row; an empty cursor yields an empty list rather than an
                    // error.
                    final List<DishEntity> _result = new ArrayList<DishEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ComboInDishSnapshot _tmpComboInDish;
                        // As elsewhere, the combo snapshot is built only when a combo column is
                        // non-null.
                        if (! (_cursor.isNull(_cursorIndexOfDishId) && _cursor.isNull(_cursorIndexOfImageHash) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfDisableCode) && _cursor.isNull(_cursorIndexOfInstruction))) {
                            _tmpComboInDish = new ComboInDishSnapshot();
                            _tmpComboInDish.dishId = _cursor.getLong(_cursorIndexOfDishId);
                            if (_cursor.isNull(_cursorIndexOfImageHash)) {
                                _tmpComboInDish.imageHash = null;
                            } else {
                                _tmpComboInDish.imageHash = _cursor.getString(_cursorIndexOfImageHash);
                            }
                            if (_cursor.isNull(_cursorIndexOfCode_1)) {
                                _tmpComboInDish.code = null;
                            } else {
                                _tmpComboInDish.code = _cursor.getLong(_cursorIndexOfCode_1);
                            }
                            // Nullable read of combo_disable_code: NULL stays null, non-zero
                            // becomes true.
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfDisableCode)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfDisableCode);
                            }
                            if (_tmp == null) {
                                _tmpComboInDish.disableCode = null;
                            } else {
                                _tmpComboInDish.disableCode = _tmp != 0;
                            }
                            if (_cursor.isNull(_cursorIndexOfInstruction)) {
                                _tmpComboInDish.instruction = null;
                            } else {
                                _tmpComboInDish.instruction = _cursor.getString(_cursorIndexOfInstruction);
                            }
                        } else {
                            _tmpComboInDish = null;
                        }
                        // Filled with the same column-to-field rules as the other three readers.
                        final DishEntity _item;
                        _item = new DishEntity();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfImageName)) {
                            _item.imageName = null;
                        } else {
                            _item.imageName = _cursor.getString(_cursorIndexOfImageName);
                        }
                        final long _tmp_1 = _cursor.getLong(_cursorIndexOfPrice);
                        _item.price = __idPriceVersionConverter.longToPrice(_tmp_1);
                        final long _tmp_2 = _cursor.getLong(_cursorIndexOfOriginalPrice);
                        _item.originalPrice = __idPriceVersionConverter.longToPrice(_tmp_2);
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _item.code = null;
                        } else {
                            _item.code = _cursor.getString(_cursorIndexOfCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.description = null;
                        } else {
                            _item.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfModificationId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfModificationId);
                        }
                        _item.modificationId = __idPriceVersionConverter.stringToId(_tmp_3);
                        final int _tmp_4 = _cursor.getInt(_cursorIndexOfRecommendedForCart);
                        _item.recommendedForCart = __regularTypeConverter.intToBoolean(_tmp_4);
                        final int _tmp_5 = _cursor.getInt(_cursorIndexOfEnabled);
                        _item.enabled = __regularTypeConverter.intToBoolean(_tmp_5);
                        _item.option = _cursor.getInt(_cursorIndexOfOption);
                        if (_cursor.isNull(_cursorIndexOfSizeName)) {
                            _item.sizeName = null;
                        } else {
                            _item.sizeName = _cursor.getString(_cursorIndexOfSizeName);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _item.weight = null;
                        } else {
                            _item.weight = _cursor.getString(_cursorIndexOfWeight);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnitValue)) {
                            _item.unitValue = null;
                        } else {
                            _item.unitValue = _cursor.getString(_cursorIndexOfUnitValue);
                        }
                        if (_cursor.isNull(_cursorIndexOfTasteCount)) {
                            _item.tasteCount = null;
                        } else {
                            _item.tasteCount = _cursor.getInt(_cursorIndexOfTasteCount);
                        }
                        _item.comboInDish = _tmpComboInDish;
                        // Rows are added in cursor order; nothing here sorts them.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, while the statement stays bound for any
                    // later subscription.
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
    public boolean isEmpty() {
        final String _sql = "SELECT (SELECT COUNT(*) FROM dish) == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final boolean _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The scalar SELECT always produces one row, so the false branch is reached only if
            // the cursor comes back empty.
            if (_cursor.moveToFirst()) {
                // Column 0 is read by position because the expression has no column name to look
                // up.
                final int _tmp = _cursor.getInt(0);
                _result = __regularTypeConverter.intToBoolean(_tmp);
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed on every path, including a throwing converter.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
    public static List<DishEntity> emptyDishList() {
        return Collections.emptyList();
    }

    // Empty list: this DAO needs no converter instances from outside, because it creates both of
    // its converters in its own fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
