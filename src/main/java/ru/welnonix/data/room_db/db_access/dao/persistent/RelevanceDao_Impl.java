/*
 * Stores the catalog (good categories, goods, recommendations), promos and the version markers
 * kept in current_state, all through one RoomDatabase handle. Each insert method passes its list
 * to an EntityInsertionAdapter, whose bind() maps entity fields onto the numbered placeholders of
 * an INSERT OR REPLACE statement. Setters and deletes borrow a SharedSQLiteStatement built once in
 * the constructor, bind at most one value, run it with m() and hand it back. Every write runs
 * between __db.b() and __db.f() in a finally block, and __db.r() is reached only when the body did
 * not throw. Most reads take one column from the first current_state row and fall back to null or
 * 0 when no row exists.
 */
package ru.welnonix.data.room_db.db_access.dao.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import c.g.a.f;

import java.util.List;

import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity;
import ru.welnonix.data.room_db.entity.persistent.catalog.GoodCategory;
import ru.welnonix.data.room_db.entity.persistent.catalog.GoodRecommendation;
import ru.welnonix.data.room_db.entity.persistent.catalog.Promo2;
import ru.welnonix.data.room_db.entity.persistent.catalog.embedded.Combo;
import ru.welnonix.data.room_db.type_converter.JsonTypeConverter;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;
import ru.welnonix.model.api.api_interface.IVersion;

/**
 * Subclasses RelevanceDao rather than implementing it, so updateCatalog and updatePromos can wrap
 * the superclass versions of those methods in the same b()/r()/f() bracket used by the
 * single-table writes.
 */
public final class RelevanceDao_Impl extends RelevanceDao {
    /**
     * The one database handle given to every adapter and statement below, and used for each
     * bracket and query in this class.
     */
    private final RoomDatabase __db;
    /**
     * Insertion adapters, one per entity type, each built once in the constructor and reused by
     * the matching insert method.
     */
    private final EntityInsertionAdapter __insertionAdapterOfGoodCategory;
    private final EntityInsertionAdapter __insertionAdapterOfGoodsEntity;
    private final EntityInsertionAdapter __insertionAdapterOfGoodToRecommend;
    private final EntityInsertionAdapter __insertionAdapterOfPromo;
    /**
     * Shared statements created once here; the methods take one with acquire() and give it back
     * with release(), so repeated calls reuse the same compiled SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGoodCategories;
    private final SharedSQLiteStatement __preparedStmtOfDeleteGoodToRecommend;
    private final SharedSQLiteStatement __preparedStmtOfDeleteGoods;
    private final SharedSQLiteStatement __preparedStmtOfSetCatalogVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetCouponsVersionHash;
    private final SharedSQLiteStatement __preparedStmtOfSetMenuVersionHash;
    private final SharedSQLiteStatement __preparedStmtOfSetPreselectRestaurantId;
    private final SharedSQLiteStatement __preparedStmtOfSetPromoVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetRestaurantsVersionHash;

    public RelevanceDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfGoodCategory = new EntityInsertionAdapter<GoodCategory>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The placeholder numbers used in bind() follow this column order, so adding or
                // moving a column means renumbering every bindX index after it.
                return "INSERT OR REPLACE INTO `good_categories`(`id`,`parent_id`,`title`,`color`,`clickable`,`place`,`is_mandatory`,`timetable`,`restaurant_timetable`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(f statement, GoodCategory goodCategory) {
                // Nullable boxed ids become SQL NULL rather than throwing on unboxing; a null id
                // goes in as NULL at index 1.
                Long id = goodCategory.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.longValue());
                }
                Long parentId = goodCategory.parentId;
                if (parentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, parentId.longValue());
                }
                String title = goodCategory.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, title);
                }
                String color = goodCategory.color;
                if (color == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, color);
                }
                // Booleans are stored as integers: clickable true binds 1 at index 5, false binds
                // 0.
                boolean clickable = goodCategory.clickable;
                RegularTypeConverter.fromBoolean(clickable);
                statement.bindLong(5, clickable ? 1L : 0L);
                // place and the other primitive fields have no null branch and are always bound as
                // numbers.
                statement.bindLong(6, goodCategory.place);
                boolean isMandatory = goodCategory.isMandatory;
                RegularTypeConverter.fromBoolean(isMandatory);
                statement.bindLong(7, isMandatory ? 1L : 0L);
                String timetable = goodCategory.timetable;
                if (timetable == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, timetable);
                }
                String restaurantTimetable = goodCategory.restaurantTimetable;
                if (restaurantTimetable == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, restaurantTimetable);
                }
            }
        };
        this.__insertionAdapterOfGoodsEntity = new EntityInsertionAdapter<CatalogEntity>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `goods`(`id`,`category_id`,`image_url`,`price`,`code`,`name`,`description`,`max_count`,`has_details`,`modification_id`,`is_recommendation`,`is_restricted`,`combo_id`,`combo_image_url`,`combo_name`,`combo_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(f statement, CatalogEntity catalogEntity) {
                // The id is turned into a string by fromAvailableGoodList, so goods.id holds text,
                // not an integer.
                String id = JsonTypeConverter.fromAvailableGoodList(catalogEntity.id);
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                Long categoryId = catalogEntity.categoryId;
                if (categoryId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, categoryId.longValue());
                }
                String imageUrl = catalogEntity.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageUrl);
                }
                // Price is converted to a long by fromPrice and always bound; this column has no
                // NULL branch.
                statement.bindLong(4, JsonTypeConverter.fromPrice(catalogEntity.price));
                String code = catalogEntity.code;
                if (code == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, code);
                }
                String name = catalogEntity.name;
                if (name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, name);
                }
                String description = catalogEntity.description;
                if (description == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, description);
                }
                statement.bindLong(8, catalogEntity.maxCount);
                boolean hasDetails = catalogEntity.hasDetails;
                RegularTypeConverter.fromBoolean(hasDetails);
                statement.bindLong(9, hasDetails ? 1L : 0L);
                String modificationId = JsonTypeConverter.fromAvailableModificationList(catalogEntity.modificationId);
                if (modificationId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, modificationId);
                }
                boolean isRecommendation = catalogEntity.isRecommendation;
                RegularTypeConverter.fromBoolean(isRecommendation);
                statement.bindLong(11, isRecommendation ? 1L : 0L);
                boolean isRestricted = catalogEntity.isRestricted;
                RegularTypeConverter.fromBoolean(isRestricted);
                statement.bindLong(12, isRestricted ? 1L : 0L);
                // The four combo columns are flattened from the embedded Combo, and Combo.id goes
                // through the same list converter as modificationId.
                Combo combo = catalogEntity.combo;
                if (combo != null) {
                    String comboId = JsonTypeConverter.fromAvailableModificationList(combo.id);
                    if (comboId == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, comboId);
                    }
                    String comboImageUrl = combo.imageUrl;
                    if (comboImageUrl == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, comboImageUrl);
                    }
                    String comboName = combo.name;
                    if (comboName == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, comboName);
                    }
                    Long comboType = combo.type;
                    if (comboType == null) {
                        statement.bindNull(16);
                        // Returns here so the fallback at the end, which nulls indexes 13–16, does
                        // not overwrite the combo values just bound.
                        return;
                    } else {
                        statement.bindLong(16, comboType.longValue());
                        return;
                    }
                }
                // With no combo, all four combo columns are written as NULL, so a replaced row
                // keeps no combo data from its earlier version.
                statement.bindNull(13);
                statement.bindNull(14);
                statement.bindNull(15);
                statement.bindNull(16);
            }
        };
        this.__insertionAdapterOfGoodToRecommend = new EntityInsertionAdapter<GoodRecommendation>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `good_to_recommend`(`good_id`,`recommend_category_id`,`order_id`,`recommend_name`,`is_mandatory`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(f statement, GoodRecommendation goodRecommendation) {
                // goodId uses the same fromAvailableGoodList converter as goods.id, so equal
                // inputs give equal strings in both tables.
                String goodId = JsonTypeConverter.fromAvailableGoodList(goodRecommendation.goodId);
                if (goodId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, goodId);
                }
                statement.bindLong(2, goodRecommendation.recommendCategoryId);
                statement.bindLong(3, goodRecommendation.orderId);
                String recommendName = goodRecommendation.recommendName;
                if (recommendName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, recommendName);
                }
                boolean isMandatory = goodRecommendation.isMandatory;
                RegularTypeConverter.fromBoolean(isMandatory);
                statement.bindLong(5, isMandatory ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfPromo = new EntityInsertionAdapter<Promo2>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns a bound 0 into NULL, so a Promo2 whose iid is still 0 is
                // inserted with NULL in iid, not a literal 0.
                return "INSERT OR REPLACE INTO `promo`(`iid`,`id`,`name`,`description`,`full_description`,`image_url`,`included_restaurant_ids`,`excluded_restaurant_ids`,`action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(f statement, Promo2 promo2) {
                // getIid() is always bound as a long; a value of 0 is the case the nullif above
                // maps to NULL.
                statement.bindLong(1, promo2.getIid());
                statement.bindLong(2, promo2.id);
                String name = promo2.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String description = promo2.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                String fullDescription = promo2.fullDescription;
                if (fullDescription == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, fullDescription);
                }
                String imageUrl = promo2.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, imageUrl);
                }
                // Restaurant id lists are serialized to single strings by fromIdList; a null
                // result is stored as NULL.
                String includedRestaurantIds = RegularTypeConverter.fromIdList(promo2.includedRestaurantIds);
                if (includedRestaurantIds == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, includedRestaurantIds);
                }
                String excludedRestaurantIds = RegularTypeConverter.fromIdList(promo2.excludedRestaurantIds);
                if (excludedRestaurantIds == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, excludedRestaurantIds);
                }
                String action = promo2.action;
                if (action == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, action);
                }
            }
        };
        // This UPDATE and the setters after it have no WHERE clause, so they change the column in
        // every current_state row.
        this.__preparedStmtOfSetCatalogVersion = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET catalog_version=?";
            }
        };
        this.__preparedStmtOfSetMenuVersionHash = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET menu_version_hash=?";
            }
        };
        this.__preparedStmtOfSetCouponsVersionHash = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET coupons_version_hash=?";
            }
        };
        this.__preparedStmtOfSetRestaurantsVersionHash = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET restaurants_version_hash=?";
            }
        };
        this.__preparedStmtOfSetPromoVersion = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET promo_version=?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET is_restaurant_selected=1";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET is_shown_already_attention_select_restaurant=1";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET is_shown_already_attention_select_restaurant=0";
            }
        };
        this.__preparedStmtOfSetPreselectRestaurantId = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET preselect_restaurant_id=?";
            }
        };
        // Unconditional deletes that empty the whole table; updateCatalog in the superclass can
        // use them before re-inserting.
        this.__preparedStmtOfDeleteGoods = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM goods";
            }
        };
        this.__preparedStmtOfDeleteGoodCategories = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM good_categories";
            }
        };
        this.__preparedStmtOfDeleteGoodToRecommend = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM good_to_recommend";
            }
        };
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void insertGoodCategories(List<GoodCategory> list) {
        // The adapter insert runs between b() and the finally f(); r() is skipped if any element
        // fails to bind or insert.
        this.__db.b();
        try {
            // insert(list) binds and runs the INSERT OR REPLACE once per element, so an empty list
            // inserts nothing and a repeated key keeps the last element's values.
            this.__insertionAdapterOfGoodCategory.insert(list);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void insertGoods(List<CatalogEntity> list) {
        this.__db.b();
        try {
            this.__insertionAdapterOfGoodsEntity.insert(list);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void insertGoodToRecommend(List<GoodRecommendation> list) {
        this.__db.b();
        try {
            this.__insertionAdapterOfGoodToRecommend.insert(list);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void insertPromos(List<Promo2> list) {
        this.__db.b();
        try {
            this.__insertionAdapterOfPromo.insert(list);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void setCatalogVersion(IVersion iVersion) {
        // The statement is acquired before b(), so the finally block can release it whether or not
        // the body throws.
        f statement = this.__preparedStmtOfSetCatalogVersion.acquire();
        this.__db.b();
        try {
            // The version object is serialized by fromVersion; a null result is written as NULL
            // into catalog_version.
            String version = JsonTypeConverter.fromVersion(iVersion);
            if (version == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, version);
            }
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            // Release follows f() so the shared statement is only handed back once the bracket has
            // been closed.
            this.__preparedStmtOfSetCatalogVersion.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void setMenuVersionHash(String str) {
        // Same acquire, bind, m(), r() sequence as setCatalogVersion, but the string is bound as
        // is with no converter.
        f statement = this.__preparedStmtOfSetMenuVersionHash.acquire();
        this.__db.b();
        try {
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetMenuVersionHash.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void setCouponsVersionHash(String str) {
        f statement = this.__preparedStmtOfSetCouponsVersionHash.acquire();
        this.__db.b();
        try {
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetCouponsVersionHash.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void setRestaurantsVersionHash(String str) {
        f statement = this.__preparedStmtOfSetRestaurantsVersionHash.acquire();
        this.__db.b();
        try {
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetRestaurantsVersionHash.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void setPromoVersion(IVersion iVersion) {
        // Mirrors setCatalogVersion for promo_version, using the same fromVersion serialization.
        f statement = this.__preparedStmtOfSetPromoVersion.acquire();
        this.__db.b();
        try {
            String version = JsonTypeConverter.fromVersion(iVersion);
            if (version == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, version);
            }
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetPromoVersion.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public long updatePreselectRestaurantId(long j) {
        f statement = this.__preparedStmtOfSetPreselectRestaurantId.acquire();
        this.__db.b();
        try {
            statement.bindLong(1, j);
            // The value returned by m() is passed back to the caller unchanged, after r() has run.
            long result = statement.m();
            this.__db.r();
            return result;
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetPreselectRestaurantId.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void deleteGoods() {
        // Deletes take no arguments, so nothing is bound before m(); the same applies to the two
        // methods below.
        f statement = this.__preparedStmtOfDeleteGoods.acquire();
        this.__db.b();
        try {
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteGoods.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void deleteGoodCategories() {
        f statement = this.__preparedStmtOfDeleteGoodCategories.acquire();
        this.__db.b();
        try {
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteGoodCategories.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void deleteGoodToRecommend() {
        f statement = this.__preparedStmtOfDeleteGoodToRecommend.acquire();
        this.__db.b();
        try {
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteGoodToRecommend.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void deletePromosNotIn(List<Long> list) {
        // Builds the SQL per call because the placeholder count depends on the list size, so no
        // shared statement can be reused here.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM promo WHERE id NOT IN (");
        // Writes one comma-separated ? per element, e.g. three ids give "DELETE FROM promo WHERE
        // id NOT IN (?,?,?)".
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        // The statement is compiled via c() before b() is entered, and binding also happens
        // outside the bracket.
        f statement = this.__db.c(builder.toString());
        int i = 1;
        for (Long id : list) {
            // A null id binds NULL; by SQL rules NOT IN against a list holding NULL is never true,
            // so with [1, null] a row with id 2 is kept and nothing is deleted.
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.__db.b();
        try {
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void updateCatalog(List<GoodCategory> categories, List<CatalogEntity> goods,
            List<GoodRecommendation> recommendations, IVersion iVersion) {
        // The superclass steps, which can call the insert, delete and setter methods above, all
        // run inside this one outer bracket; r() runs only if every step finishes.
        this.__db.b();
        try {
            super.updateCatalog(categories, goods, recommendations, iVersion);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public void updatePromos(List<Promo2> promos, List<Long> ids, IVersion iVersion) {
        this.__db.b();
        try {
            // Same wrapping as updateCatalog, covering the promo insert, deletePromosNotIn and
            // promo version steps done by the superclass.
            super.updatePromos(promos, ids, iVersion);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public IVersion getCatalogVersion() {
        // A query with zero arguments; LIMIT 1 reads only the first row, which is the only one the
        // setters above need to agree on.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT catalog_version FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            // An empty table gives null; otherwise the stored string is parsed back through
            // toVersion, the inverse converter to fromVersion.
            return cursor.moveToFirst() ? JsonTypeConverter.toVersion(cursor.getString(0)) : null;
        } finally {
            // The cursor is closed and the query released even when parsing throws.
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public String getMenuVersionHash() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT menu_version_hash FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            // Returns the stored hash as is, or null when current_state has no row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public String getCouponsVersionHash() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT coupons_version_hash FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public String getRestaurantsVersionHash() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT restaurants_version_hash FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public IVersion getPromoVersion() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT promo_version FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            return cursor.moveToFirst() ? JsonTypeConverter.toVersion(cursor.getString(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public long getPreselectRestaurantId() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT preselect_restaurant_id FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            // Falls back to 0L when no current_state row exists, so 0 also stands for no
            // preselected restaurant.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public long getCurrentRestaurantId() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT current_restaurant_id FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            // Same 0L fallback as getPreselectRestaurantId when current_state is empty.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    public int getStateCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM current_state", 0);
        Cursor cursor = this.__db.p(query);
        try {
            // COUNT(*) always yields one row, so the 0 fallback only applies if moveToFirst fails;
            // a caller can use this to check whether current_state has been created.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
