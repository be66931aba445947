/*
 * Keeps the current_state record that holds the selected restaurant, coordinates and version
 * markers, and clears the images and current_state tables. insertCurrentState writes a whole
 * CurrentState through an EntityInsertionAdapter, while the setters and deletes each borrow a
 * SharedSQLiteStatement built in the constructor, run it with m() and release it in a finally
 * block. Each write runs between __db.b() and __db.f(), with __db.r() reached only when no
 * exception was thrown, and getCurrentCoordinates reads the first row back through
 * RegularTypeConverter.toLatLng.
 */
package ru.welnonix.data.room_db.db_access.dao.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import c.g.a.f;

import com.google.android.gms.maps.model.LatLng;

import ru.welnonix.data.room_db.entity.persistent.CurrentState;
import ru.welnonix.data.room_db.type_converter.JsonTypeConverter;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;

/**
 * Implements RestaurantStateDao directly; it writes and reads the same current_state columns that
 * RelevanceDao_Impl updates.
 */
public final class RestaurantStateDao_Impl implements RestaurantStateDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCurrentState;
    private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentState;
    private final SharedSQLiteStatement __preparedStmtOfDeleteImages;
    private final SharedSQLiteStatement __preparedStmtOfSetCurrentCoordinates;
    private final SharedSQLiteStatement __preparedStmtOfSetCurrentRestaurantId;

    public RestaurantStateDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCurrentState = new EntityInsertionAdapter<CurrentState>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) stores a CurrentState whose id is 0 with NULL in id; a nonzero id
                // is written as given.
                return "INSERT OR REPLACE INTO `current_state`(`id`,`catalog_version`,`promo_version`,`current_restaurant_id`,`preselect_restaurant_id`,`current_coordinates`,`is_restaurant_selected`,`is_shown_already_attention_select_restaurant`,`menu_version_hash`,`coupons_version_hash`,`restaurants_version_hash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(f statement, CurrentState currentState) {
                // getId() is always bound as a long; 0 is the value the nullif maps to NULL.
                statement.bindLong(1, currentState.getId());
                // Both version fields use fromVersion, so they are read back by RelevanceDao_Impl
                // through toVersion.
                String catalogVersion = JsonTypeConverter.fromVersion(currentState.getCatalogVersion());
                if (catalogVersion == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, catalogVersion);
                }
                String promoVersion = JsonTypeConverter.fromVersion(currentState.getPromoVersion());
                if (promoVersion == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, promoVersion);
                }
                if (currentState.getCurrentRestaurantId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, currentState.getCurrentRestaurantId().longValue());
                }
                if (currentState.getPreselectRestaurantId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, currentState.getPreselectRestaurantId().longValue());
                }
                // LatLng is serialized to one string by fromLatLng, and getCurrentCoordinates
                // reads it back with toLatLng.
                String coordinates = RegularTypeConverter.fromLatLng(currentState.getCurrentCoordinates());
                if (coordinates == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, coordinates);
                }
                // Both flags are stored as 1 or 0 in indexes 7 and 8.
                boolean restaurantSelected = currentState.isRestaurantSelected();
                RegularTypeConverter.fromBoolean(restaurantSelected);
                statement.bindLong(7, restaurantSelected ? 1L : 0L);
                boolean attentionShown = currentState.isShownAlreadyAttentionSelectRestaurant();
                RegularTypeConverter.fromBoolean(attentionShown);
                statement.bindLong(8, attentionShown ? 1L : 0L);
                // The hash getters are called again for binding, so they must return the same
                // value on both calls.
                if (currentState.getMenuVersionHash() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, currentState.getMenuVersionHash());
                }
                if (currentState.getCouponsVersionHash() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, currentState.getCouponsVersionHash());
                }
                if (currentState.getRestaurantsVersionHash() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, currentState.getRestaurantsVersionHash());
                }
            }
        };
        this.__preparedStmtOfSetCurrentRestaurantId = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause: the restaurant id and the coordinates below are set in every
                // current_state row.
                return "UPDATE current_state SET current_restaurant_id = ?";
            }
        };
        this.__preparedStmtOfSetCurrentCoordinates = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE current_state SET current_coordinates = ?";
            }
        };
        this.__preparedStmtOfDeleteImages = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Empties the whole images table.
                return "DELETE FROM images";
            }
        };
        this.__preparedStmtOfDeleteCurrentState = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM current_state";
            }
        };
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
    public void insertCurrentState(CurrentState currentState) {
        this.__db.b();
        try {
            // Inserts or replaces a single entity between b() and the finally f().
            this.__insertionAdapterOfCurrentState.insert(currentState);
            this.__db.r();
        } finally {
            this.__db.f();
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
    public void setCurrentRestaurantId(long j) {
        // Acquired before b() so the finally block always releases it.
        f statement = this.__preparedStmtOfSetCurrentRestaurantId.acquire();
        this.__db.b();
        try {
            statement.bindLong(1, j);
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetCurrentRestaurantId.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
    public void setCurrentCoordinates(LatLng latLng) {
        f statement = this.__preparedStmtOfSetCurrentCoordinates.acquire();
        this.__db.b();
        try {
            // A null result from fromLatLng, for example for a null LatLng if the converter
            // returns null, is stored as NULL.
            String coordinates = RegularTypeConverter.fromLatLng(latLng);
            if (coordinates == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, coordinates);
            }
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfSetCurrentCoordinates.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
    public void deleteImages() {
        f statement = this.__preparedStmtOfDeleteImages.acquire();
        this.__db.b();
        try {
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteImages.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
    public void deleteCurrentState() {
        f statement = this.__preparedStmtOfDeleteCurrentState.acquire();
        this.__db.b();
        try {
            statement.m();
            this.__db.r();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteCurrentState.release(statement);
        }
    }

    @Override // ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
    public LatLng getCurrentCoordinates() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT current_coordinates FROM current_state LIMIT 1", 0);
        Cursor cursor = this.__db.p(query);
        try {
            // Gives null when current_state has no row; otherwise the first row's coordinates
            // string is parsed by toLatLng.
            return cursor.moveToFirst() ? RegularTypeConverter.toLatLng(cursor.getString(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
