/*
 * Backs the menu Room database with nine SQLite tables: restaurants, dish categories, dishes, dish
 * availability, promotions, relevance version strings, the current restaurant state and SBP banks.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates those
 * tables, then hands it to the configured SQLite helper factory. createInvalidationTracker lists
 * the same nine table names so change tracking covers them, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its implementation on the first call, passing this database
 * to it, and returns that same instance afterwards. The table list has to stay the same across
 * creation, dropping, validation, tracking and clearing, or one of those steps will miss a table.
 */
package ru.welnonix.data.room_db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.menu.BankListStore;
import app.db.menu.CategoryDao;
import app.db.menu.CategoryToDishDaoImpl;
import app.db.menu.DishAvailabilityDao;
import app.db.menu.DishAvailabilityDaoImpl;
import app.db.menu.DishCategoryDaoImpl;
import app.db.menu.DishDao;
import app.db.menu.DishDaoImpl;
import app.db.menu.ItemListDao;
import app.db.menu.PromoDao;
import app.db.menu.PromoDaoImpl;
import app.db.menu.RelevanceDao;
import app.db.menu.RelevanceDaoImpl;
import app.db.menu.RestaurantCurrentStateDaoImpl;
import app.db.menu.RestaurantStateDao;
import app.db.menu.SbpBankDao;

import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantDaoImpl;
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao;

/**
 * Concrete subclass of BkMenuDatabase that supplies the open helper, the invalidation tracker,
 * table clearing, converter and migration metadata, and the DAO instances the base type declares.
 */
public final class BkMenuDatabase_Impl extends BkMenuDatabase {
    /**
     * Every DAO field is volatile so that the getter's unsynchronized null check sees a fully
     * constructed instance when another thread stored it inside the synchronized block.
     */
    private volatile CategoryDao categoryDao;

    private volatile DishDao dishDao;

    private volatile RestaurantsDao restaurantsDao;

    private volatile DishAvailabilityDao dishAvailabilityDao;

    private volatile ItemListDao itemListDao;

    private volatile RelevanceDao relevanceDao;

    private volatile PromoDao promoDao;

    private volatile BankListStore bankListStore;

    private volatile RestaurantStateDao restaurantStateDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries schema version 96. The two strings passed after it are identity
        // hashes that the helper compares with the value kept in room_master_table when it opens
        // an existing file. The first is the same string that createAllTables writes.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(96) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs only when the database file is new. Every statement uses IF NOT EXISTS, so
                // running it again over existing tables leaves those tables and their rows as they
                // are. No table declares a foreign key, so the order of creation does not matter.
                db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_current_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL, `longitude` REAL, `current_restaurant_id` INTEGER)");
                // relevance keeps nullable TEXT version strings under an auto-incremented id. Any
                // of them may be absent.
                db.execSQL("CREATE TABLE IF NOT EXISTS `relevance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dish_categories_version` TEXT, `promo_version` TEXT, `dish_availabilities_version` TEXT, `coupons_version` TEXT, `dishes_version` TEXT, `restaurants_version` TEXT)");
                // category_to_dish links a category id and a dish id through plain NOT NULL
                // INTEGER columns behind a surrogate auto-increment key. The schema therefore
                // accepts the same pair more than once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_to_dish` (`category_id` INTEGER NOT NULL, `dish_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_to_dish_id` ON `category_to_dish` (`id`)");
                // dish_category uses the supplied id as its primary key without AUTOINCREMENT, so
                // a second row with an existing id conflicts with the stored one. parent_id and
                // the text columns may be null; show_all, clickable, place and is_mandatory may
                // not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dish_category` (`id` INTEGER NOT NULL, `parent_id` INTEGER, `title` TEXT, `show_all` INTEGER NOT NULL, `imageUrl` TEXT, `color` TEXT, `clickable` INTEGER NOT NULL, `place` INTEGER NOT NULL, `is_mandatory` INTEGER NOT NULL, `timetable` TEXT, `restaurant_timetable` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_dish_category_id` ON `dish_category` (`id`)");
                // size_name, weight and unit_value are TEXT NOT NULL, so every dish row must
                // supply them. price, total_price and all the combo_ columns may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dish` (`id` INTEGER NOT NULL, `image_name` TEXT, `price` INTEGER, `total_price` INTEGER, `code` TEXT, `name` TEXT, `description` TEXT, `max_count` INTEGER NOT NULL, `modification_id` TEXT, `is_recommendation` INTEGER NOT NULL, `is_restricted` INTEGER NOT NULL, `option` INTEGER NOT NULL, `size_name` TEXT NOT NULL, `weight` TEXT NOT NULL, `unit_value` TEXT NOT NULL, `taste_count` INTEGER, `combo_id` INTEGER, `combo_image_name` TEXT, `combo_code` INTEGER, `combo_disable_code` INTEGER, `combo_instruction` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_dish_id` ON `dish` (`id`)");
                // dish_availability mirrors the dish id, a nullable price and a required
                // is_restricted flag, keyed by the same id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dish_availability` (`id` INTEGER NOT NULL, `price` INTEGER, `is_restricted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_dish_availability_id` ON `dish_availability` (`id`)");
                // promo has its own auto-increment key iid. Its id column is an ordinary NOT NULL
                // column that index_promo_id, created on the next line, makes unique, so two rows
                // with the same id cannot exist together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`iid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `period` TEXT, `image_url` TEXT, `included_restaurant_ids` TEXT, `excluded_restaurant_ids` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_promo_id` ON `promo` (`id`)");
                // Every restaurant column is NOT NULL except timetable, delivery_timetables, areas
                // and parking_zone, so inserts must supply the other thirty. The table has no
                // secondary index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `axapta_id` TEXT NOT NULL, `name` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `timezone` TEXT NOT NULL, `timezone_offset` INTEGER NOT NULL, `timetable` TEXT, `delivery_timetables` TEXT, `wifi` INTEGER NOT NULL, `sber_syrovel` INTEGER NOT NULL, `sbp` INTEGER NOT NULL, `king_drive` INTEGER NOT NULL, `king_drive_enabled` INTEGER NOT NULL, `children_party` INTEGER NOT NULL, `children_room` INTEGER NOT NULL, `breakfast` INTEGER NOT NULL, `inn` TEXT NOT NULL, `is_mobile` INTEGER NOT NULL, `image` TEXT NOT NULL, `has_menu` INTEGER NOT NULL, `status` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `areas` TEXT, `is_parking_active` INTEGER NOT NULL, `is_table_service_active` INTEGER NOT NULL, `parking_zone` TEXT, `promocode` INTEGER NOT NULL, `ya_pay` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // sbp_bank requires all five of its columns and is keyed by id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sbp_bank` (`id` INTEGER NOT NULL, `bank_name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `ordinal_number` INTEGER NOT NULL, `schema` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites
                // that row instead of failing when it already exists, and later opens compare the
                // stored hash against the expected one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c602d2514783bb73645f951bedb84a75')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops the same nine tables that createAllTables makes. room_master_table is not
                // touched here.
                db.execSQL("DROP TABLE IF EXISTS `restaurant_current_state`");
                db.execSQL("DROP TABLE IF EXISTS `relevance`");
                db.execSQL("DROP TABLE IF EXISTS `category_to_dish`");
                db.execSQL("DROP TABLE IF EXISTS `dish_category`");
                db.execSQL("DROP TABLE IF EXISTS `dish`");
                db.execSQL("DROP TABLE IF EXISTS `dish_availability`");
                db.execSQL("DROP TABLE IF EXISTS `promo`");
                db.execSQL("DROP TABLE IF EXISTS `restaurant`");
                db.execSQL("DROP TABLE IF EXISTS `sbp_bank`");
                // The callback list is read into a local once, so the null check and the loop work
                // on the same list. Each callback is told about the destructive migration only
                // after every table is gone.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after the tables are created on a brand-new file and only forwards the event to
            // the registered callbacks.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so the invalidation tracker setup and the user
                // callbacks that follow run against an instance that already holds this
                // connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Before any migration step runs, removes the FTS content sync triggers present in
                // the database.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Checks the on-disk schema one table at a time, in the same order as createAllTables.
            // Each block builds the expected TableInfo from its column, foreign key and index
            // descriptions, reads the actual one with TableInfo.read, and compares the two. The
            // first table that differs ends the check with a failed result; the tables after it
            // are not read. Success is returned only when all nine match.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase db) {
                // Each map's capacity equals its table's column count, here 4. A Column takes the
                // name, SQL type, NOT NULL flag, primary key position, default value and origin.
                // id has position 1, so it is the only key column; position 0 marks a column
                // outside the key.
                final HashMap<String, TableInfo.Column> _columnsRestaurantCurrentState =
                        new HashMap<String, TableInfo.Column>(4);
                _columnsRestaurantCurrentState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurantCurrentState.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurantCurrentState.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurantCurrentState.put("current_restaurant_id", new TableInfo.Column("current_restaurant_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // This table is expected to have no foreign keys and no indices. An index present
                // only on disk would therefore make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantCurrentState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRestaurantCurrentState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRestaurantCurrentState = new TableInfo("restaurant_current_state", _columnsRestaurantCurrentState, _foreignKeysRestaurantCurrentState, _indicesRestaurantCurrentState);
                final TableInfo _existingRestaurantCurrentState = TableInfo.read(db, "restaurant_current_state");
                // equals compares columns, foreign keys and indices together. The failure message
                // names the table and its entity class and prints both the expected and the found
                // descriptions.
                if (!_infoRestaurantCurrentState.equals(_existingRestaurantCurrentState)) {
                    return new RoomOpenHelper.ValidationResult(false, "restaurant_current_state(ru.welnonix.data.room_db.entity.bk_menu.RestaurantCurrentStateEntity).\n"
                            + " Expected:\n" + _infoRestaurantCurrentState + "\n"
                            + " Found:\n" + _existingRestaurantCurrentState);
                }
                // Seven columns: the key id and six nullable TEXT version strings, matching the
                // relevance CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsRelevance = new HashMap<String, TableInfo.Column>(7);
                _columnsRelevance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRelevance.put("dish_categories_version", new TableInfo.Column("dish_categories_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRelevance.put("promo_version", new TableInfo.Column("promo_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRelevance.put("dish_availabilities_version", new TableInfo.Column("dish_availabilities_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRelevance.put("coupons_version", new TableInfo.Column("coupons_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRelevance.put("dishes_version", new TableInfo.Column("dishes_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRelevance.put("restaurants_version", new TableInfo.Column("restaurants_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRelevance = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRelevance = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRelevance = new TableInfo("relevance", _columnsRelevance, _foreignKeysRelevance, _indicesRelevance);
                final TableInfo _existingRelevance = TableInfo.read(db, "relevance");
                if (!_infoRelevance.equals(_existingRelevance)) {
                    return new RoomOpenHelper.ValidationResult(false, "relevance(ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity).\n"
                            + " Expected:\n" + _infoRelevance + "\n"
                            + " Found:\n" + _existingRelevance);
                }
                // category_id and dish_id are flagged NOT NULL but have key position 0; the key is
                // id at position 1, matching the surrogate key above.
                final HashMap<String, TableInfo.Column> _columnsCategoryToDish = new HashMap<String, TableInfo.Column>(3);
                _columnsCategoryToDish.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryToDish.put("dish_id", new TableInfo.Column("dish_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCategoryToDish.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryToDish = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryToDish = new HashSet<TableInfo.Index>(1);
                // The Index arguments are the name, the unique flag, the column list and the order
                // list. false here matches the plain CREATE INDEX on id.
                _indicesCategoryToDish.add(new TableInfo.Index("index_category_to_dish_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoCategoryToDish = new TableInfo("category_to_dish", _columnsCategoryToDish, _foreignKeysCategoryToDish, _indicesCategoryToDish);
                final TableInfo _existingCategoryToDish = TableInfo.read(db, "category_to_dish");
                if (!_infoCategoryToDish.equals(_existingCategoryToDish)) {
                    return new RoomOpenHelper.ValidationResult(false, "category_to_dish(ru.welnonix.data.room_db.entity.bk_menu.CategoryToDishEntity).\n"
                            + " Expected:\n" + _infoCategoryToDish + "\n"
                            + " Found:\n" + _existingCategoryToDish);
                }
                // Eleven columns. Names are compared exactly, so imageUrl must keep this spelling
                // to match the column created for dish_category.
                final HashMap<String, TableInfo.Column> _columnsDishCategory = new HashMap<String, TableInfo.Column>(11);
                _columnsDishCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("show_all", new TableInfo.Column("show_all", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("clickable", new TableInfo.Column("clickable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("place", new TableInfo.Column("place", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("is_mandatory", new TableInfo.Column("is_mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("timetable", new TableInfo.Column("timetable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishCategory.put("restaurant_timetable", new TableInfo.Column("restaurant_timetable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDishCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDishCategory = new HashSet<TableInfo.Index>(1);
                _indicesDishCategory.add(new TableInfo.Index("index_dish_category_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoDishCategory = new TableInfo("dish_category", _columnsDishCategory, _foreignKeysDishCategory, _indicesDishCategory);
                final TableInfo _existingDishCategory = TableInfo.read(db, "dish_category");
                if (!_infoDishCategory.equals(_existingDishCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "dish_category(ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity).\n"
                            + " Expected:\n" + _infoDishCategory + "\n"
                            + " Found:\n" + _existingDishCategory);
                }
                // Twenty-one columns. The NOT NULL flags must mirror the CREATE statement, for
                // example true for size_name and false for price, or validation fails.
                final HashMap<String, TableInfo.Column> _columnsDish = new HashMap<String, TableInfo.Column>(21);
                _columnsDish.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("total_price", new TableInfo.Column("total_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("max_count", new TableInfo.Column("max_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("modification_id", new TableInfo.Column("modification_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("is_recommendation", new TableInfo.Column("is_recommendation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("option", new TableInfo.Column("option", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("size_name", new TableInfo.Column("size_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("unit_value", new TableInfo.Column("unit_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("taste_count", new TableInfo.Column("taste_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("combo_id", new TableInfo.Column("combo_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("combo_image_name", new TableInfo.Column("combo_image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("combo_code", new TableInfo.Column("combo_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("combo_disable_code", new TableInfo.Column("combo_disable_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDish.put("combo_instruction", new TableInfo.Column("combo_instruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDish = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDish = new HashSet<TableInfo.Index>(1);
                _indicesDish.add(new TableInfo.Index("index_dish_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoDish = new TableInfo("dish", _columnsDish, _foreignKeysDish, _indicesDish);
                final TableInfo _existingDish = TableInfo.read(db, "dish");
                if (!_infoDish.equals(_existingDish)) {
                    return new RoomOpenHelper.ValidationResult(false, "dish(ru.welnonix.data.room_db.entity.bk_menu.DishEntity).\n"
                            + " Expected:\n" + _infoDish + "\n"
                            + " Found:\n" + _existingDish);
                }
                // Three columns: price nullable and is_restricted required, the same flags those
                // columns have in dish.
                final HashMap<String, TableInfo.Column> _columnsDishAvailability = new HashMap<String, TableInfo.Column>(3);
                _columnsDishAvailability.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishAvailability.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDishAvailability.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDishAvailability = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDishAvailability = new HashSet<TableInfo.Index>(1);
                _indicesDishAvailability.add(new TableInfo.Index("index_dish_availability_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoDishAvailability = new TableInfo("dish_availability", _columnsDishAvailability, _foreignKeysDishAvailability, _indicesDishAvailability);
                final TableInfo _existingDishAvailability = TableInfo.read(db, "dish_availability");
                if (!_infoDishAvailability.equals(_existingDishAvailability)) {
                    return new RoomOpenHelper.ValidationResult(false, "dish_availability(ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity).\n"
                            + " Expected:\n" + _infoDishAvailability + "\n"
                            + " Found:\n" + _existingDishAvailability);
                }
                // Eight columns. iid is the key at position 1, and id is NOT NULL but sits at
                // position 0.
                final HashMap<String, TableInfo.Column> _columnsPromo = new HashMap<String, TableInfo.Column>(8);
                _columnsPromo.put("iid", new TableInfo.Column("iid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("included_restaurant_ids", new TableInfo.Column("included_restaurant_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromo.put("excluded_restaurant_ids", new TableInfo.Column("excluded_restaurant_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPromo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPromo = new HashSet<TableInfo.Index>(1);
                // The unique flag is true to match CREATE UNIQUE INDEX. A non-unique index with
                // this name on disk would fail the check.
                _indicesPromo.add(new TableInfo.Index("index_promo_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoPromo = new TableInfo("promo", _columnsPromo, _foreignKeysPromo, _indicesPromo);
                final TableInfo _existingPromo = TableInfo.read(db, "promo");
                if (!_infoPromo.equals(_existingPromo)) {
                    return new RoomOpenHelper.ValidationResult(false, "promo(ru.welnonix.data.room_db.entity.bk_menu.PromoEntity).\n"
                            + " Expected:\n" + _infoPromo + "\n"
                            + " Found:\n" + _existingPromo);
                }
                // Thirty-four columns, thirty of them NOT NULL. id alone forms the primary key.
                final HashMap<String, TableInfo.Column> _columnsRestaurant = new HashMap<String, TableInfo.Column>(34);
                _columnsRestaurant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("axapta_id", new TableInfo.Column("axapta_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("timezone_offset", new TableInfo.Column("timezone_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("timetable", new TableInfo.Column("timetable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("delivery_timetables", new TableInfo.Column("delivery_timetables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("wifi", new TableInfo.Column("wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("sber_syrovel", new TableInfo.Column("sber_syrovel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("sbp", new TableInfo.Column("sbp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("king_drive", new TableInfo.Column("king_drive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("king_drive_enabled", new TableInfo.Column("king_drive_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("children_party", new TableInfo.Column("children_party", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("children_room", new TableInfo.Column("children_room", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("breakfast", new TableInfo.Column("breakfast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("inn", new TableInfo.Column("inn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("is_mobile", new TableInfo.Column("is_mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("has_menu", new TableInfo.Column("has_menu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("areas", new TableInfo.Column("areas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("is_parking_active", new TableInfo.Column("is_parking_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("is_table_service_active", new TableInfo.Column("is_table_service_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("parking_zone", new TableInfo.Column("parking_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("promocode", new TableInfo.Column("promocode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRestaurant.put("ya_pay", new TableInfo.Column("ya_pay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurant = new HashSet<TableInfo.ForeignKey>(0);
                // The restaurant table is expected to have no indices, in line with its CREATE
                // statement.
                final HashSet<TableInfo.Index> _indicesRestaurant = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRestaurant = new TableInfo("restaurant", _columnsRestaurant, _foreignKeysRestaurant, _indicesRestaurant);
                final TableInfo _existingRestaurant = TableInfo.read(db, "restaurant");
                if (!_infoRestaurant.equals(_existingRestaurant)) {
                    return new RoomOpenHelper.ValidationResult(false, "restaurant(ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity).\n"
                            + " Expected:\n" + _infoRestaurant + "\n"
                            + " Found:\n" + _existingRestaurant);
                }
                // Five columns, all flagged NOT NULL, with id as the single key column.
                final HashMap<String, TableInfo.Column> _columnsSbpBank = new HashMap<String, TableInfo.Column>(5);
                _columnsSbpBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbpBank.put("bank_name", new TableInfo.Column("bank_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbpBank.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbpBank.put("ordinal_number", new TableInfo.Column("ordinal_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbpBank.put("schema", new TableInfo.Column("schema", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSbpBank = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSbpBank = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSbpBank = new TableInfo("sbp_bank", _columnsSbpBank, _foreignKeysSbpBank, _indicesSbpBank);
                final TableInfo _existingSbpBank = TableInfo.read(db, "sbp_bank");
                if (!_infoSbpBank.equals(_existingSbpBank)) {
                    return new RoomOpenHelper.ValidationResult(false, "sbp_bank(ru.welnonix.data.room_db.entity.bk_menu.SbpBankEntity).\n"
                            + " Expected:\n" + _infoSbpBank + "\n"
                            + " Found:\n" + _existingSbpBank);
                }
                // Reached only after all nine tables have matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c602d2514783bb73645f951bedb84a75", "e631d849fa635bdaba36128b341a1b8c");
        // Builds the SQLite configuration from the context and name in config and registers
        // _openHelper as its callback. The helper the factory returns then routes create, upgrade,
        // downgrade and open events through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        // The factory comes from config, so the choice of concrete SQLite helper is made wherever
        // the database configuration was built.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The schema has no FTS shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names match the nine tables in createAllTables. Change tracking covers only tables
        // named here.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "restaurant_current_state","relevance","category_to_dish","dish_category","dish","dish_availability","promo","restaurant","sbp_bank");
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        // The writable database is fetched before the transaction starts, so it is still available
        // in the finally block.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The nine deletes share one transaction. If any statement throws, endTransaction
            // rolls back and no table is emptied. With no foreign keys, the order of the deletes
            // does not matter.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `restaurant_current_state`");
            _db.execSQL("DELETE FROM `relevance`");
            _db.execSQL("DELETE FROM `category_to_dish`");
            _db.execSQL("DELETE FROM `dish_category`");
            _db.execSQL("DELETE FROM `dish`");
            _db.execSQL("DELETE FROM `dish_availability`");
            _db.execSQL("DELETE FROM `promo`");
            _db.execSQL("DELETE FROM `restaurant`");
            _db.execSQL("DELETE FROM `sbp_bank`");
            // Marks success only after the last delete, so a failure partway never commits a
            // partial clear.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed delete and always ends the transaction
            // first.
            super.endTransaction();
            // A full WAL checkpoint writes the committed changes back into the main database file
            // before VACUUM, and the cursor from the query is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when no outer transaction is still open, because SQLite rejects
            // VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing. The
        // base class checks this map against the type converters given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RestaurantStateDao.class, RestaurantCurrentStateDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RelevanceDao.class, RelevanceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ItemListDao.class, CategoryToDishDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDao.class, DishCategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DishAvailabilityDao.class, DishAvailabilityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DishDao.class, DishDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RestaurantsDao.class, RestaurantDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PromoDao.class, PromoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BankListStore.class, SbpBankDao.emptyBankList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so the set is empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The spec map passed in is not used, and this class contributes no automatic migrations.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Double-checked lazy creation. The fast path returns the cached DAO without locking. On a
     * miss, the null check is repeated while holding this database's monitor, so two racing
     * threads still build only one RestaurantCurrentStateDaoImpl.
     */
    @Override
    public RestaurantStateDao getRestaurantStateDao() {
        if (restaurantStateDao != null) {
            return restaurantStateDao;
        } else {
            synchronized(this) {
                if(restaurantStateDao == null) {
                    restaurantStateDao = new RestaurantCurrentStateDaoImpl(this);
                }
                return restaurantStateDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a RelevanceDaoImpl on the first call and caches it in
     * relevanceDao.
     */
    @Override
    public RelevanceDao getRelevanceDao() {
        if (relevanceDao != null) {
            return relevanceDao;
        } else {
            synchronized(this) {
                if(relevanceDao == null) {
                    relevanceDao = new RelevanceDaoImpl(this);
                }
                return relevanceDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a CategoryToDishDaoImpl on the first call and caches it in
     * itemListDao.
     */
    @Override
    public ItemListDao getCategoryToDishDao() {
        if (itemListDao != null) {
            return itemListDao;
        } else {
            synchronized(this) {
                if(itemListDao == null) {
                    itemListDao = new CategoryToDishDaoImpl(this);
                }
                return itemListDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a DishAvailabilityDaoImpl on the first call and caches it in
     * dishAvailabilityDao.
     */
    @Override
    public DishAvailabilityDao getDishCategoryDao() {
        if (dishAvailabilityDao != null) {
            return dishAvailabilityDao;
        } else {
            synchronized(this) {
                if(dishAvailabilityDao == null) {
                    dishAvailabilityDao = new DishAvailabilityDaoImpl(this);
                }
                return dishAvailabilityDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a DishCategoryDaoImpl on the first call and caches it in
     * categoryDao.
     */
    @Override
    public CategoryDao getDishDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new DishCategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a DishDaoImpl on the first call and caches it in dishDao.
     */
    @Override
    public DishDao getDishAvailabilityDao() {
        if (dishDao != null) {
            return dishDao;
        } else {
            synchronized(this) {
                if(dishDao == null) {
                    dishDao = new DishDaoImpl(this);
                }
                return dishDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a RestaurantDaoImpl on the first call and caches it in
     * restaurantsDao.
     */
    @Override
    public RestaurantsDao getRestaurantsDao() {
        if (restaurantsDao != null) {
            return restaurantsDao;
        } else {
            synchronized(this) {
                if(restaurantsDao == null) {
                    restaurantsDao = new RestaurantDaoImpl(this);
                }
                return restaurantsDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds a PromoDaoImpl on the first call and caches it in promoDao.
     */
    @Override
    public PromoDao getPromoDao() {
        if (promoDao != null) {
            return promoDao;
        } else {
            synchronized(this) {
                if(promoDao == null) {
                    promoDao = new PromoDaoImpl(this);
                }
                return promoDao;
            }
        }
    }

    /**
     * Same lazy pattern: builds an SbpBankDao on the first call and caches it in bankListStore.
     */
    @Override
    public BankListStore getSbpBankDao() {
        if (bankListStore != null) {
            return bankListStore;
        } else {
            synchronized(this) {
                if(bankListStore == null) {
                    bankListStore = new SbpBankDao(this);
                }
                return bankListStore;
            }
        }
    }
}
