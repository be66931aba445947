/*
 * Keeps a product catalog in SQLite through Room: categories, goods with an optional embedded
 * combo, recommendation links, per-good price and restriction rows, web-URL-to-local-URI image
 * mappings and a catalog version. Writes go through five INSERT OR REPLACE adapters or seven
 * shared UPDATE/DELETE statements, and each write call runs in its own transaction on the single
 * RoomDatabase held by the class. Reads acquire a pooled RoomSQLiteQuery, bind arguments, map each
 * cursor row into a new entity and close the cursor and release the query in a finally block.
 * Every goods read inner-joins goods_availability, so a good becomes readable only after both
 * insertDishes and insertGoodAvailability have stored rows whose id and good_id match. The clear
 * methods each empty one table.
 */
package ru.welnonix.data.room_db.db_access.dao.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity;
import ru.welnonix.data.room_db.entity.persistent.catalog.GoodAvailability;
import ru.welnonix.data.room_db.entity.persistent.catalog.GoodCategory;
import ru.welnonix.data.room_db.entity.persistent.catalog.GoodRecommendation;
import ru.welnonix.data.room_db.entity.persistent.catalog.Image;
import ru.welnonix.data.room_db.entity.persistent.catalog.Promo2;
import ru.welnonix.data.room_db.entity.persistent.catalog.embedded.Combo;
import ru.welnonix.data.room_db.type_converter.JsonTypeConverter;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IVersion;

/**
 * Implements DishCatalogDao against one RoomDatabase. The adapters and statements are built once
 * in the constructor and reused by every call, so the class holds no other state between calls.
 */
public final class DishCatalogDao_Impl implements DishCatalogDao {
    /**
     * Shared by every adapter and statement and used by each method to open transactions and run
     * queries. All work in this class goes through this one database.
     */
    private final RoomDatabase database;

    /**
     * Writes GoodCategory rows into good_categories. A row that clashes on a unique key is
     * replaced, not kept.
     */
    private final EntityInsertionAdapter goodCategoryInsertion;

    /**
     * Writes CatalogEntity rows into goods and flattens the embedded Combo into the four combo_*
     * columns.
     */
    private final EntityInsertionAdapter dishInsertion;

    /**
     * Writes GoodRecommendation rows into good_to_recommend. getRecommendedCategories later reads
     * these links back, joined with categories.
     */
    private final EntityInsertionAdapter recommendationInsertion;

    /**
     * Writes Image rows that pair a web URL with an internal URI. getInternalUri reads this
     * mapping back.
     */
    private final EntityInsertionAdapter imageInsertion;

    /**
     * Writes GoodAvailability rows. The goods reads join against these rows, so a good with no
     * availability row is never returned by them.
     */
    private final EntityInsertionAdapter availabilityInsertion;

    /**
     * Overwrites restaurant_timetable in every category row. It runs before
     * updateRestaurantTimetable sets per-category values, but only when a caller invokes them in
     * that order.
     */
    private final SharedSQLiteStatement resetTimetablesStatement;

    /**
     * Sets restaurant_timetable for one category id. Argument 1 is the timetable text and argument
     * 2 is the id.
     */
    private final SharedSQLiteStatement updateTimetableStatement;

    /**
     * Writes the catalog version into current_state. The UPDATE has no WHERE clause.
     */
    private final SharedSQLiteStatement catalogVersionStatement;

    /**
     * Each of the clear statements below deletes every row of one table and leaves the other
     * tables untouched.
     */
    private final SharedSQLiteStatement clearCategoriesStatement;

    private final SharedSQLiteStatement clearDishesStatement;

    private final SharedSQLiteStatement clearRecommendationsStatement;

    private final SharedSQLiteStatement clearAvailabilityStatement;

    /**
     * Builds all adapters and statements without touching the database. Each one compiles its SQL
     * only when it is first acquired or used, so constructing the class is cheap.
     */
    public DishCatalogDao_Impl(RoomDatabase database) {
        this.database = database;
        this.goodCategoryInsertion = new EntityInsertionAdapter<GoodCategory>(database) {
            @Override
            public String createQuery() {
                // The nine placeholders are bound by position in bind below. Column order here and
                // index order there must change together, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `good_categories`(`id`,`parent_id`,`title`,`color`,`clickable`,`place`,`is_mandatory`,`timetable`,`restaurant_timetable`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoodCategory value) {
                // Nullable boxed fields are bound as SQL NULL instead of being unboxed, because
                // unboxing a null Long would throw.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.parentId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.parentId);
                }
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.color == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.color);
                }
                int _tmp;
                // Booleans are stored as integers, 1 for true and 0 for false. The flag is passed
                // to RegularTypeConverter.checkFlag before binding, and the stored value is still
                // _tmp.
                _tmp = (value.clickable) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp != 0);
                stmt.bindLong(5, _tmp);
                // place is a primitive, so it is bound directly with no null branch.
                // getCategoriesByParentId orders its rows by this column.
                stmt.bindLong(6, value.place);
                int _tmp_1;
                _tmp_1 = (value.isMandatory) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp_1 != 0);
                stmt.bindLong(7, _tmp_1);
                if (value.timetable == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.timetable);
                }
                if (value.restaurantTimetable == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.restaurantTimetable);
                }
            }
        };
        this.dishInsertion = new EntityInsertionAdapter<CatalogEntity>(database) {
            @Override
            public String createQuery() {
                // Sixteen columns: twelve plain goods fields followed by the four combo_* columns
                // that hold the embedded Combo.
                return "INSERT OR REPLACE INTO `goods`(`id`,`category_id`,`image_url`,`price`,`code`,`name`,`description`,`max_count`,`has_details`,`modification_id`,`is_recommendation`,`is_restricted`,`combo_id`,`combo_image_url`,`combo_name`,`combo_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CatalogEntity value) {
                String _tmp;
                // The IId is turned into text through JsonTypeConverter.idToString, and the id
                // column holds that string. Every query that filters on goods.id must therefore
                // bind the same string form, as getDishById does.
                _tmp = JsonTypeConverter.idToString(value.id);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.categoryId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.categoryId);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.imageUrl);
                }
                // Price is stored as a long produced by JsonTypeConverter.priceToLong. The reads
                // turn it back with longToPrice, so both sides must use the same pair of
                // conversions.
                stmt.bindLong(4, JsonTypeConverter.priceToLong(value.price));
                if (value.code == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.code);
                }
                if (value.name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.name);
                }
                if (value.description == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.description);
                }
                // maxCount is a primitive int and is always bound. A zero is stored as 0, not as
                // NULL.
                stmt.bindLong(8, value.maxCount);
                int _tmp_1;
                _tmp_1 = (value.hasDetails) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp_1 != 0);
                stmt.bindLong(9, _tmp_1);
                String _tmp_2;
                _tmp_2 = JsonTypeConverter.idToString(value.modificationId);
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                int _tmp_3;
                _tmp_3 = (value.isRecommendation) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp_3 != 0);
                stmt.bindLong(11, _tmp_3);
                int _tmp_4;
                _tmp_4 = (value.isRestricted) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp_4 != 0);
                stmt.bindLong(12, _tmp_4);
                // The combo is optional. When present, its fields fill columns 13 to 16, and a
                // null field inside it still binds NULL for that one column.
                Combo _tmp_5;
                _tmp_5 = value.combo;
                if (_tmp_5 != null) {
                    String _tmp_6;
                    _tmp_6 = JsonTypeConverter.idToString(_tmp_5.id);
                    if (_tmp_6 == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmp_6);
                    }
                    if (_tmp_5.imageUrl == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmp_5.imageUrl);
                    }
                    if (_tmp_5.name == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_5.name);
                    }
                    if (_tmp_5.type == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindLong(16, _tmp_5.type);
                    }
                } else {
                    // With no combo, all four combo columns are NULL. The reads treat exactly this
                    // all-NULL pattern as "no combo", so a null combo round-trips back to null.
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
            }
        };
        this.recommendationInsertion = new EntityInsertionAdapter<GoodRecommendation>(database) {
            @Override
            public String createQuery() {
                // Each link row ties a good to a recommended category, with a sort key in
                // order_id, a display name and a mandatory flag.
                return "INSERT OR REPLACE INTO `good_to_recommend`(`good_id`,`recommend_category_id`,`order_id`,`recommend_name`,`is_mandatory`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoodRecommendation value) {
                String _tmp;
                _tmp = JsonTypeConverter.idToString(value.goodId);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // recommendCategoryId and orderId are primitives and are always bound.
                // getRecommendedCategories joins on the first and sorts by the second.
                stmt.bindLong(2, value.recommendCategoryId);
                stmt.bindLong(3, value.orderId);
                if (value.recommendName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.recommendName);
                }
                int _tmp_1;
                _tmp_1 = (value.isMandatory) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp_1 != 0);
                stmt.bindLong(5, _tmp_1);
            }
        };
        this.imageInsertion = new EntityInsertionAdapter<Image>(database) {
            @Override
            public String createQuery() {
                // Two text columns. A conflict on the key replaces the earlier internal_uri, so
                // the last insert for a URL wins.
                return "INSERT OR REPLACE INTO `images`(`web_url`,`internal_uri`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Image value) {
                if (value.webUrl == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.webUrl);
                }
                if (value.internalUri == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.internalUri);
                }
            }
        };
        this.availabilityInsertion = new EntityInsertionAdapter<GoodAvailability>(database) {
            @Override
            public String createQuery() {
                // Three columns, all bound without null checks. The good id and restriction flag
                // come through getters rather than public fields.
                return "INSERT OR REPLACE INTO `goods_availability`(`good_id`,`price`,`is_restricted`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoodAvailability value) {
                // good_id is bound as a long here, while goods.id is bound as the string from
                // idToString. The joins in the goods queries compare these two columns with
                // SQLite's type affinity rules.
                stmt.bindLong(1, value.getGoodId());
                stmt.bindLong(2, JsonTypeConverter.priceToLong(value.getPrice()));
                int _tmp;
                _tmp = (value.isRestricted()) ? 1 : 0;
                RegularTypeConverter.checkFlag(_tmp != 0);
                stmt.bindLong(3, _tmp);
            }
        };
        this.resetTimetablesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The literal '[]' is written into every category row, so after this call no
                // category keeps an earlier restaurant-specific timetable.
                final String _query = "UPDATE good_categories SET restaurant_timetable='[]'";
                return _query;
            }
        };
        this.updateTimetableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // If categoryId matches no row, the UPDATE changes nothing and raises no error.
                final String _query = "UPDATE good_categories SET restaurant_timetable=? WHERE id = ?";
                return _query;
            }
        };
        this.catalogVersionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every row of current_state receives the same value. If the table is empty, the
                // version is not stored anywhere.
                final String _query = "UPDATE current_state SET catalog_version=?";
                return _query;
            }
        };
        this.clearCategoriesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The DELETE statements have no WHERE clause. Each one empties its table in a
                // single statement inside the caller's transaction.
                final String _query = "DELETE FROM good_categories";
                return _query;
            }
        };
        this.clearDishesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM goods";
                return _query;
            }
        };
        this.clearRecommendationsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM good_to_recommend";
                return _query;
            }
        };
        this.clearAvailabilityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM goods_availability";
                return _query;
            }
        };
    }

    @Override
    public void insertGoodCategories(List<GoodCategory> goodCategories) {
        // The whole list is inserted in one transaction, so either every category is written or
        // none is. An empty list commits an empty transaction.
        this.database.beginTransaction();
        try {
            this.goodCategoryInsertion.insert(goodCategories);
            // This is reached only if insert did not throw. Without it, endTransaction rolls back
            // every row written in this call.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs on both success and failure, so the transaction is never left
            // open. When an outer transaction is already running, these calls nest inside it and
            // the outer one decides the commit.
            this.database.endTransaction();
        }
    }

    @Override
    public List<GoodCategory> getCategoriesByParentId(Long parentId) {
        // Children come back ordered by place. Passing null binds NULL, and because `parent_id =
        // NULL` is never true in SQL, the result is then an empty list, not the top-level
        // categories.
        final String _sql = "SELECT * FROM good_categories WHERE parent_id =? ORDER BY place";
        // The query object comes from Room's pool and must go back through release, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        // The query runs on the calling thread with no transaction. Consistency across tables
        // holds only if the caller wraps several reads in one.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are looked up once per query instead of once per row.
            // getColumnIndexOrThrow raises IllegalArgumentException if the table lacks a column,
            // so a schema rename fails here on the first read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfClickable = _cursor.getColumnIndexOrThrow("clickable");
            final int _cursorIndexOfPlace = _cursor.getColumnIndexOrThrow("place");
            final int _cursorIndexOfIsMandatory = _cursor.getColumnIndexOrThrow("is_mandatory");
            final int _cursorIndexOfTimetable = _cursor.getColumnIndexOrThrow("timetable");
            final int _cursorIndexOfRestaurantTimetable = _cursor.getColumnIndexOrThrow("restaurant_timetable");
            // getCount sizes the list in advance. When no rows match, the method returns an empty
            // list, never null.
            final List<GoodCategory> _result = new ArrayList<GoodCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GoodCategory _item;
                _item = new GoodCategory();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.parentId = null;
                } else {
                    _item.parentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                // getString returns null for a NULL text column, so title and color may be null in
                // the result.
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.color = _cursor.getString(_cursorIndexOfColor);
                final int _tmp;
                // Integer flags go through RegularTypeConverter.toBoolean. For a NULL cell, what
                // getInt returns is left to the Cursor implementation.
                _tmp = _cursor.getInt(_cursorIndexOfClickable);
                _item.clickable = RegularTypeConverter.toBoolean(_tmp);
                _item.place = _cursor.getInt(_cursorIndexOfPlace);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMandatory);
                _item.isMandatory = RegularTypeConverter.toBoolean(_tmp_1);
                _item.timetable = _cursor.getString(_cursorIndexOfTimetable);
                _item.restaurantTimetable = _cursor.getString(_cursorIndexOfRestaurantTimetable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both steps run even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearGoodAvailability() {
        // The compiled statement is taken before the transaction opens and handed back after it
        // ends. Releasing it lets later calls reuse the same compiled DELETE.
        final SupportSQLiteStatement _stmt = this.clearAvailabilityStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, and this method discards it.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction in the same finally, so the statement returns to
            // the pool even when the delete throws.
            this.clearAvailabilityStatement.release(_stmt);
        }
    }

    @Override
    public List<CatalogEntity> getRecommendedDishes() {
        // Only goods flagged is_recommendation = 1 that also have an availability row are
        // returned. Goods without such a row drop out of the inner join.
        final String _sql =
                      "SELECT * FROM goods g INNER JOIN goods_availability av ON g.id = av.good_id WHERE g.is_recommendation = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // SELECT * over the join returns columns from both goods and goods_availability. Names
            // found in both tables, price and is_restricted, resolve by name to a single index in
            // each lookup.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMaxCount = _cursor.getColumnIndexOrThrow("max_count");
            final int _cursorIndexOfHasDetails = _cursor.getColumnIndexOrThrow("has_details");
            final int _cursorIndexOfModificationId = _cursor.getColumnIndexOrThrow("modification_id");
            final int _cursorIndexOfIsRecommendation = _cursor.getColumnIndexOrThrow("is_recommendation");
            final int _cursorIndexOfIsRestricted = _cursor.getColumnIndexOrThrow("is_restricted");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("combo_id");
            final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("combo_image_url");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("combo_name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("combo_type");
            // This asks for the same name as the earlier price lookup, so both variables hold the
            // same index.
            final int _cursorIndexOfPrice_1 = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfIsRestricted_1 = _cursor.getColumnIndexOrThrow("is_restricted");
            // Row order is not specified, because the query has no ORDER BY.
            final List<CatalogEntity> _result = new ArrayList<CatalogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CatalogEntity _item;
                final Combo _tmpCombo;
                // A Combo is built when at least one of the four combo columns is non-NULL. For
                // example, a row with only combo_name set yields a Combo whose id, imageUrl and
                // type come from NULL cells, and a row with all four NULL yields combo = null.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor
                        .isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpCombo = new Combo();
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfId_1);
                    // The combo id is read as text and parsed with idFromString, matching the
                    // idToString form used on insert.
                    _tmpCombo.id = JsonTypeConverter.idFromString(_tmp);
                    _tmpCombo.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
                    _tmpCombo.name = _cursor.getString(_cursorIndexOfName_1);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpCombo.type = null;
                    } else {
                        _tmpCombo.type = _cursor.getLong(_cursorIndexOfType);
                    }
                } else {
                    _tmpCombo = null;
                }
                _item = new CatalogEntity();
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfId);
                // The good id comes back through idFromString, the inverse of how the insert
                // adapter stored it.
                _item.id = JsonTypeConverter.idFromString(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.categoryId = null;
                } else {
                    _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final long _tmp_2;
                // This first price read is overwritten a few lines below from the same column
                // index, so the entity keeps the later value.
                _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                _item.price = JsonTypeConverter.longToPrice(_tmp_2);
                _item.code = _cursor.getString(_cursorIndexOfCode);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasDetails);
                _item.hasDetails = RegularTypeConverter.toBoolean(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                _item.modificationId = JsonTypeConverter.idFromString(_tmp_4);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecommendation);
                _item.isRecommendation = RegularTypeConverter.toBoolean(_tmp_5);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsRestricted);
                _item.isRestricted = RegularTypeConverter.toBoolean(_tmp_6);
                final long _tmp_7;
                // The price and restriction flag assigned here are the ones the returned entity
                // carries.
                _tmp_7 = _cursor.getLong(_cursorIndexOfPrice_1);
                _item.price = JsonTypeConverter.longToPrice(_tmp_7);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsRestricted_1);
                _item.isRestricted = RegularTypeConverter.toBoolean(_tmp_8);
                // The combo is attached last, after all plain fields are filled. It may be null as
                // decided above.
                _item.combo = _tmpCombo;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertRecommendations(List<GoodRecommendation> recommendations) {
        // Same all-or-nothing transaction pattern as the other inserts. A duplicate link that
        // clashes on a key replaces the old row.
        this.database.beginTransaction();
        try {
            this.recommendationInsertion.insert(recommendations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<GoodCategory> getRecommendedCategories(IId goodId) {
        // This is an implicit join between categories and recommendation links for one good,
        // sorted by order_id. title and is_mandatory come from the link row rather than the
        // category, and parent_id and the timetables are not selected at all.
        final String _sql = "SELECT good_categories.id, good_to_recommend.recommend_name as title, good_categories.color, good_categories.clickable, good_categories.place, good_to_recommend.is_mandatory as is_mandatory FROM good_categories, good_to_recommend WHERE good_to_recommend.good_id = ? AND good_to_recommend.recommend_category_id = good_categories.id ORDER BY good_to_recommend.order_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        // The good id is bound in the same string form that the recommendation adapter stored, so
        // the WHERE clause can match it.
        _tmp = JsonTypeConverter.idToString(goodId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfClickable = _cursor.getColumnIndexOrThrow("clickable");
            final int _cursorIndexOfPlace = _cursor.getColumnIndexOrThrow("place");
            final int _cursorIndexOfIsMandatory = _cursor.getColumnIndexOrThrow("is_mandatory");
            // Only the six selected columns are mapped. parentId, timetable and
            // restaurantTimetable keep whatever a new GoodCategory holds.
            final List<GoodCategory> _result = new ArrayList<GoodCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GoodCategory _item;
                _item = new GoodCategory();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                // title holds recommend_name, the link's display name, not the category's own
                // title.
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.color = _cursor.getString(_cursorIndexOfColor);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfClickable);
                _item.clickable = RegularTypeConverter.toBoolean(_tmp_1);
                _item.place = _cursor.getInt(_cursorIndexOfPlace);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsMandatory);
                _item.isMandatory = RegularTypeConverter.toBoolean(_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearGoodCategories() {
        // Empties good_categories with the same acquire, transaction and release sequence as the
        // other clear methods.
        final SupportSQLiteStatement _stmt = this.clearCategoriesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearCategoriesStatement.release(_stmt);
        }
    }

    @Override
    public List<CatalogEntity> getDishes() {
        // All goods that have an availability row, with no filter and no defined order. A good
        // inserted without its availability row is absent from this list.
        final String _sql = "SELECT * FROM goods g INNER JOIN goods_availability av ON g.id = av.good_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMaxCount = _cursor.getColumnIndexOrThrow("max_count");
            final int _cursorIndexOfHasDetails = _cursor.getColumnIndexOrThrow("has_details");
            final int _cursorIndexOfModificationId = _cursor.getColumnIndexOrThrow("modification_id");
            final int _cursorIndexOfIsRecommendation = _cursor.getColumnIndexOrThrow("is_recommendation");
            final int _cursorIndexOfIsRestricted = _cursor.getColumnIndexOrThrow("is_restricted");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("combo_id");
            final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("combo_image_url");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("combo_name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("combo_type");
            final int _cursorIndexOfPrice_1 = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfIsRestricted_1 = _cursor.getColumnIndexOrThrow("is_restricted");
            // The list is presized from the joined row count. Each good appears once per matching
            // availability row.
            final List<CatalogEntity> _result = new ArrayList<CatalogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CatalogEntity _item;
                final Combo _tmpCombo;
                // This uses the same all-NULL test as the other goods reads to decide between a
                // Combo object and null.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor
                        .isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpCombo = new Combo();
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCombo.id = JsonTypeConverter.idFromString(_tmp);
                    _tmpCombo.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
                    _tmpCombo.name = _cursor.getString(_cursorIndexOfName_1);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpCombo.type = null;
                    } else {
                        _tmpCombo.type = _cursor.getLong(_cursorIndexOfType);
                    }
                } else {
                    _tmpCombo = null;
                }
                _item = new CatalogEntity();
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfId);
                _item.id = JsonTypeConverter.idFromString(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.categoryId = null;
                } else {
                    _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                _item.price = JsonTypeConverter.longToPrice(_tmp_2);
                _item.code = _cursor.getString(_cursorIndexOfCode);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasDetails);
                _item.hasDetails = RegularTypeConverter.toBoolean(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                _item.modificationId = JsonTypeConverter.idFromString(_tmp_4);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecommendation);
                _item.isRecommendation = RegularTypeConverter.toBoolean(_tmp_5);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsRestricted);
                _item.isRestricted = RegularTypeConverter.toBoolean(_tmp_6);
                final long _tmp_7;
                // This second price read replaces the value set from the first lookup of the same
                // column name.
                _tmp_7 = _cursor.getLong(_cursorIndexOfPrice_1);
                _item.price = JsonTypeConverter.longToPrice(_tmp_7);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsRestricted_1);
                _item.isRestricted = RegularTypeConverter.toBoolean(_tmp_8);
                _item.combo = _tmpCombo;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Promo2> getPromos() {
        // Reads every promo row with no filter or order. This class has no insert method for this
        // table.
        final String _sql = "SELECT * FROM promo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfIid = _cursor.getColumnIndexOrThrow("iid");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfFullDescription = _cursor.getColumnIndexOrThrow("full_description");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfIncludedRestaurantIds = _cursor.getColumnIndexOrThrow("included_restaurant_ids");
            final int _cursorIndexOfExcludedRestaurantIds = _cursor.getColumnIndexOrThrow("excluded_restaurant_ids");
            final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
            final List<Promo2> _result = new ArrayList<Promo2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promo2 _item;
                _item = new Promo2();
                final int _tmpIid;
                // iid is set through a setter, and the remaining fields are assigned directly.
                _tmpIid = _cursor.getInt(_cursorIndexOfIid);
                _item.setIid(_tmpIid);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.fullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                // Restaurant id lists are stored as text and turned into their field type by
                // RegularTypeConverter.parseIds.
                _item.includedRestaurantIds = RegularTypeConverter
                        .parseIds(_cursor.getString(_cursorIndexOfIncludedRestaurantIds));
                _item.excludedRestaurantIds = RegularTypeConverter
                        .parseIds(_cursor.getString(_cursorIndexOfExcludedRestaurantIds));
                _item.action = _cursor.getString(_cursorIndexOfAction);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertGoodAvailability(List<GoodAvailability> availability) {
        // Availability rows are written in one transaction. The goods reads only show goods whose
        // ids match these good_id values.
        this.database.beginTransaction();
        try {
            this.availabilityInsertion.insert(availability);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public CatalogEntity getDishById(IId id) {
        // Returns at most one good. If several availability rows match, only the first cursor row
        // is mapped.
        final String _sql =
                      "SELECT * FROM goods g INNER JOIN goods_availability av ON g.id = av.good_id WHERE g.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        // If idToString yields null, NULL is bound and `g.id = NULL` never matches, so the method
        // returns null.
        _tmp = JsonTypeConverter.idToString(id);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMaxCount = _cursor.getColumnIndexOrThrow("max_count");
            final int _cursorIndexOfHasDetails = _cursor.getColumnIndexOrThrow("has_details");
            final int _cursorIndexOfModificationId = _cursor.getColumnIndexOrThrow("modification_id");
            final int _cursorIndexOfIsRecommendation = _cursor.getColumnIndexOrThrow("is_recommendation");
            final int _cursorIndexOfIsRestricted = _cursor.getColumnIndexOrThrow("is_restricted");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("combo_id");
            final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("combo_image_url");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("combo_name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("combo_type");
            final int _cursorIndexOfPrice_1 = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfIsRestricted_1 = _cursor.getColumnIndexOrThrow("is_restricted");
            // The result stays null unless the cursor has a first row.
            final CatalogEntity _result;
            // moveToFirst returns false on an empty cursor. That covers both an unknown id and a
            // good that has no availability row.
            if (_cursor.moveToFirst()) {
                final CatalogEntity _tmpCatalogEntity;
                final Combo _tmpCombo;
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor
                        .isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpCombo = new Combo();
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCombo.id = JsonTypeConverter.idFromString(_tmp_1);
                    _tmpCombo.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
                    _tmpCombo.name = _cursor.getString(_cursorIndexOfName_1);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpCombo.type = null;
                    } else {
                        _tmpCombo.type = _cursor.getLong(_cursorIndexOfType);
                    }
                } else {
                    _tmpCombo = null;
                }
                _tmpCatalogEntity = new CatalogEntity();
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfId);
                _tmpCatalogEntity.id = JsonTypeConverter.idFromString(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCatalogEntity.categoryId = null;
                } else {
                    _tmpCatalogEntity.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _tmpCatalogEntity.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final long _tmp_3;
                _tmp_3 = _cursor.getLong(_cursorIndexOfPrice);
                _tmpCatalogEntity.price = JsonTypeConverter.longToPrice(_tmp_3);
                _tmpCatalogEntity.code = _cursor.getString(_cursorIndexOfCode);
                _tmpCatalogEntity.name = _cursor.getString(_cursorIndexOfName);
                _tmpCatalogEntity.description = _cursor.getString(_cursorIndexOfDescription);
                _tmpCatalogEntity.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
                _tmpCatalogEntity.hasDetails = RegularTypeConverter.toBoolean(_tmp_4);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfModificationId);
                _tmpCatalogEntity.modificationId = JsonTypeConverter.idFromString(_tmp_5);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecommendation);
                _tmpCatalogEntity.isRecommendation = RegularTypeConverter.toBoolean(_tmp_6);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsRestricted);
                _tmpCatalogEntity.isRestricted = RegularTypeConverter.toBoolean(_tmp_7);
                final long _tmp_8;
                // As in the list queries, price and restriction come from the same-named columns
                // and overwrite the values read earlier.
                _tmp_8 = _cursor.getLong(_cursorIndexOfPrice_1);
                _tmpCatalogEntity.price = JsonTypeConverter.longToPrice(_tmp_8);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsRestricted_1);
                _tmpCatalogEntity.isRestricted = RegularTypeConverter.toBoolean(_tmp_9);
                _tmpCatalogEntity.combo = _tmpCombo;
                _result = _tmpCatalogEntity;
            } else {
                // A missing good gives null, not an exception, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearRecommendations() {
        // Removes every recommendation link. getRecommendedCategories returns empty lists until
        // new links are inserted.
        final SupportSQLiteStatement _stmt = this.clearRecommendationsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearRecommendationsStatement.release(_stmt);
        }
    }

    @Override
    public List<GoodAvailability> getGoodAvailability() {
        // Plain read of the availability table with no join, so rows are returned even when no
        // goods row matches.
        final String _sql = "SELECT * FROM goods_availability";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfGoodId = _cursor.getColumnIndexOrThrow("good_id");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfIsRestricted = _cursor.getColumnIndexOrThrow("is_restricted");
            final List<GoodAvailability> _result = new ArrayList<GoodAvailability>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GoodAvailability _item;
                _item = new GoodAvailability();
                final long _tmpGoodId;
                // good_id is read as a primitive long. A NULL cell here gives whatever getLong
                // returns for this Cursor implementation.
                _tmpGoodId = _cursor.getLong(_cursorIndexOfGoodId);
                _item.setGoodId(_tmpGoodId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfPrice);
                // The stored long is converted back with longToPrice, the inverse of the
                // priceToLong used on insert.
                _item.setPrice(JsonTypeConverter.longToPrice(_tmp));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRestricted);
                _item.setRestricted(RegularTypeConverter.toBoolean(_tmp_1));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GoodCategory getCategoryById(Long id) {
        // Returns the full category row, including both timetables, or null when no row has this
        // id.
        final String _sql = "SELECT * FROM good_categories WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL and can never match `id = ?`, so the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfClickable = _cursor.getColumnIndexOrThrow("clickable");
            final int _cursorIndexOfPlace = _cursor.getColumnIndexOrThrow("place");
            final int _cursorIndexOfIsMandatory = _cursor.getColumnIndexOrThrow("is_mandatory");
            final int _cursorIndexOfTimetable = _cursor.getColumnIndexOrThrow("timetable");
            final int _cursorIndexOfRestaurantTimetable = _cursor.getColumnIndexOrThrow("restaurant_timetable");
            final GoodCategory _result;
            // Only the first row is mapped. A second row with the same id, if the schema allowed
            // one, would be ignored.
            if (_cursor.moveToFirst()) {
                _result = new GoodCategory();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _result.parentId = null;
                } else {
                    _result.parentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.color = _cursor.getString(_cursorIndexOfColor);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfClickable);
                _result.clickable = RegularTypeConverter.toBoolean(_tmp);
                _result.place = _cursor.getInt(_cursorIndexOfPlace);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMandatory);
                _result.isMandatory = RegularTypeConverter.toBoolean(_tmp_1);
                _result.timetable = _cursor.getString(_cursorIndexOfTimetable);
                _result.restaurantTimetable = _cursor.getString(_cursorIndexOfRestaurantTimetable);
            } else {
                // No matching row gives null rather than an empty GoodCategory.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void resetRestaurantTimetables() {
        // Acquires the shared statement and runs it in its own transaction, then releases it in
        // finally.
        final SupportSQLiteStatement _stmt = this.resetTimetablesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetTimetablesStatement.release(_stmt);
        }
    }

    @Override
    public void insertDishes(List<CatalogEntity> dishes) {
        // Writes all goods in one transaction. They stay invisible to the joined reads until
        // availability rows with matching ids exist.
        this.database.beginTransaction();
        try {
            this.dishInsertion.insert(dishes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertImages(List<Image> images) {
        // Records URL-to-URI pairs in one transaction. A repeated web_url replaces the earlier
        // pair.
        this.database.beginTransaction();
        try {
            this.imageInsertion.insert(images);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<CatalogEntity> getDishesByCategoryId(Long categoryId) {
        // The bare category_id resolves to the goods column, because only goods has a column by
        // that name. A null argument binds NULL and matches nothing.
        final String _sql = "SELECT * FROM goods g INNER JOIN goods_availability av ON g.id = av.good_id WHERE category_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The boxed Long is bound as a long only when it is non-null, which avoids an unboxing
        // exception.
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMaxCount = _cursor.getColumnIndexOrThrow("max_count");
            final int _cursorIndexOfHasDetails = _cursor.getColumnIndexOrThrow("has_details");
            final int _cursorIndexOfModificationId = _cursor.getColumnIndexOrThrow("modification_id");
            final int _cursorIndexOfIsRecommendation = _cursor.getColumnIndexOrThrow("is_recommendation");
            final int _cursorIndexOfIsRestricted = _cursor.getColumnIndexOrThrow("is_restricted");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("combo_id");
            final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("combo_image_url");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("combo_name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("combo_type");
            final int _cursorIndexOfPrice_1 = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfIsRestricted_1 = _cursor.getColumnIndexOrThrow("is_restricted");
            final List<CatalogEntity> _result = new ArrayList<CatalogEntity>(_cursor.getCount());
            // Each joined row becomes one CatalogEntity. Mapping is identical to getDishes apart
            // from the category filter.
            while (_cursor.moveToNext()) {
                final CatalogEntity _item;
                final Combo _tmpCombo;
                // The combo is null only when all four combo columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor
                        .isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpCombo = new Combo();
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCombo.id = JsonTypeConverter.idFromString(_tmp);
                    _tmpCombo.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
                    _tmpCombo.name = _cursor.getString(_cursorIndexOfName_1);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpCombo.type = null;
                    } else {
                        _tmpCombo.type = _cursor.getLong(_cursorIndexOfType);
                    }
                } else {
                    _tmpCombo = null;
                }
                _item = new CatalogEntity();
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfId);
                _item.id = JsonTypeConverter.idFromString(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.categoryId = null;
                } else {
                    _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
                _item.price = JsonTypeConverter.longToPrice(_tmp_2);
                _item.code = _cursor.getString(_cursorIndexOfCode);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.maxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasDetails);
                _item.hasDetails = RegularTypeConverter.toBoolean(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModificationId);
                _item.modificationId = JsonTypeConverter.idFromString(_tmp_4);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecommendation);
                _item.isRecommendation = RegularTypeConverter.toBoolean(_tmp_5);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsRestricted);
                _item.isRestricted = RegularTypeConverter.toBoolean(_tmp_6);
                final long _tmp_7;
                // The price kept is the one read through the second index lookup.
                _tmp_7 = _cursor.getLong(_cursorIndexOfPrice_1);
                _item.price = JsonTypeConverter.longToPrice(_tmp_7);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsRestricted_1);
                _item.isRestricted = RegularTypeConverter.toBoolean(_tmp_8);
                _item.combo = _tmpCombo;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateRestaurantTimetable(Long categoryId, String timetable) {
        // The compiled UPDATE is reused across calls. Its arguments are rebound on every call
        // before execution.
        final SupportSQLiteStatement _stmt = this.updateTimetableStatement.acquire();
        this.database.beginTransaction();
        try {
            // Argument 1 is the timetable. A null timetable stores NULL, unlike
            // resetRestaurantTimetables, which stores '[]'.
            int _argIndex = 1;
            if (timetable == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, timetable);
            }
            // Argument 2 is the category id. If it is null or matches no row, nothing is updated,
            // yet the transaction still commits.
            _argIndex = 2;
            if (categoryId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, categoryId);
            }
            // The number of affected rows is not returned, so callers cannot tell whether the
            // category existed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTimetableStatement.release(_stmt);
        }
    }

    @Override
    public String getInternalUri(String webUrl) {
        // Looks up the local URI stored for one web URL. Without ORDER BY, the first matching row
        // is whichever SQLite returns first.
        final String _sql = "SELECT internal_uri FROM images WHERE web_url=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null URL binds NULL, which matches no row, so the result is null.
        if (webUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, webUrl);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // Index 0 is the only selected column, internal_uri. A NULL stored there also
                // gives null.
                _result = _cursor.getString(0);
            } else {
                // No match gives null, which callers cannot tell apart from a stored NULL URI.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearDishes() {
        // Deletes every goods row. Availability, recommendation and image rows remain until their
        // own clear methods run.
        final SupportSQLiteStatement _stmt = this.clearDishesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearDishesStatement.release(_stmt);
        }
    }

    @Override
    public void updateCatalogVersion(IVersion version) {
        // The version statement is acquired before the transaction and released after it, like the
        // other shared statements.
        final SupportSQLiteStatement _stmt = this.catalogVersionStatement.acquire();
        this.database.beginTransaction();
        try {
            String _tmp;
            // The version object is written as text through JsonTypeConverter.versionToString. A
            // null result binds NULL into every current_state row.
            _tmp = JsonTypeConverter.versionToString(version);
            if (_tmp == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, _tmp);
            }
            // An empty current_state table means zero rows are updated and the version is silently
            // lost.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.catalogVersionStatement.release(_stmt);
        }
    }
}
