/*
 * Builds, opens, checks and serves a Room-managed SQLite store that caches a dish catalog,
 * recommendations, image paths, availability, app state, promos and restaurants. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates or drops the eight tables, checks the live schema
 * after migrations, and forwards open and create events to registered callbacks.
 * createInvalidationTracker names the same eight tables, so writes to any of them can notify
 * observers of dependent queries. The four DAO getters each build their implementation once, on
 * first request, and hand it this database instance.
 */
package ru.welnonix.data.room_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import ru.welnonix.data.room_db.db_access.dao.RestaurantsDao;
import ru.welnonix.data.room_db.db_access.dao.RestaurantsDao_Impl;
import ru.welnonix.data.room_db.db_access.dao.persistent.DishCatalogDao;
import ru.welnonix.data.room_db.db_access.dao.persistent.DishCatalogDao_Impl;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao_Impl;
import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao;
import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao_Impl;

/**
 * Concrete database whose table set, schema version and identity hash are fixed in
 * createOpenHelper; the DAO getters share this object as their lock and as the database their DAOs
 * run against.
 */
public final class BkPersistentDatabase_Impl extends BkPersistentDatabase {
  /**
   * Each DAO field is volatile so the unlocked null check in its getter sees a fully constructed
   * object published by another thread; all four stay null until first requested.
   */
  private volatile DishCatalogDao _dishCatalogDao;

  private volatile RelevanceDao _relevanceDao;

  private volatile RestaurantStateDao _restaurantStateDao;

  private volatile RestaurantsDao _restaurantsDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table this database creates; a table left out here would not trigger
    // invalidation, so observable queries on it would not refresh after writes.
    return new InvalidationTracker(this, "good_categories","goods","good_to_recommend","images","goods_availability","current_state","promo","restaurants");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 70; RoomOpenHelper uses it when deciding whether
    // the file on disk needs migration, and takes the identity hash written to room_master_table
    // plus a second, legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(70) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Category ids are the primary key; parent_id is nullable, so top-level categories can
        // store no parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `good_categories` (`id` INTEGER NOT NULL, `parent_id` INTEGER, `title` TEXT, `color` TEXT, `clickable` INTEGER NOT NULL, `place` INTEGER NOT NULL, `is_mandatory` INTEGER NOT NULL, `timetable` TEXT, `restaurant_timetable` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_good_categories_id` ON `good_categories` (`id`)");
        // Goods use a two-column key (id, category_id), so the same good id can sit in several
        // categories, e.g. ("a", 1) and ("a", 2) are two rows, while a second ("a", 1) clashes
        // with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods` (`id` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `image_url` TEXT, `price` INTEGER, `code` TEXT, `name` TEXT, `description` TEXT, `max_count` INTEGER NOT NULL, `has_details` INTEGER NOT NULL, `modification_id` TEXT, `is_recommendation` INTEGER NOT NULL, `is_restricted` INTEGER NOT NULL, `combo_id` TEXT, `combo_image_url` TEXT, `combo_name` TEXT, `combo_type` INTEGER, PRIMARY KEY(`id`, `category_id`))");
        // Separate indexes on each key column let lookups by id alone or by category_id alone
        // avoid a full scan.
        _db.execSQL("CREATE  INDEX `index_goods_id` ON `goods` (`id`)");
        _db.execSQL("CREATE  INDEX `index_goods_category_id` ON `goods` (`category_id`)");
        // A recommendation row is keyed by good, recommended category and order position together,
        // so one good can carry many ordered recommendation entries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `good_to_recommend` (`good_id` TEXT NOT NULL, `recommend_category_id` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `recommend_name` TEXT, `is_mandatory` INTEGER NOT NULL, PRIMARY KEY(`good_id`, `recommend_category_id`, `order_id`))");
        _db.execSQL("CREATE  INDEX `index_good_to_recommend_good_id` ON `good_to_recommend` (`good_id`)");
        // Maps a remote image URL to a local URI; both are NOT NULL, and the URL is the key, so
        // each URL has at most one stored path.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`web_url` TEXT NOT NULL, `internal_uri` TEXT NOT NULL, PRIMARY KEY(`web_url`))");
        _db.execSQL("CREATE  INDEX `index_images_web_url` ON `images` (`web_url`)");
        // Availability is keyed by good_id stored as INTEGER; price may be null while
        // is_restricted must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods_availability` (`good_id` INTEGER NOT NULL, `price` INTEGER, `is_restricted` INTEGER NOT NULL, PRIMARY KEY(`good_id`))");
        _db.execSQL("CREATE  INDEX `index_goods_availability_good_id` ON `goods_availability` (`good_id`)");
        // current_state uses an AUTOINCREMENT key; every version hash and restaurant id column is
        // nullable, but the two flag columns must be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catalog_version` TEXT, `promo_version` TEXT, `current_restaurant_id` INTEGER, `preselect_restaurant_id` INTEGER, `current_coordinates` TEXT, `is_restaurant_selected` INTEGER NOT NULL, `is_shown_already_attention_select_restaurant` INTEGER NOT NULL, `menu_version_hash` TEXT, `coupons_version_hash` TEXT, `restaurants_version_hash` TEXT)");
        // Promos get a surrogate AUTOINCREMENT key iid, while the promo's own id is kept in a
        // separate column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`iid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `full_description` TEXT, `image_url` TEXT, `included_restaurant_ids` TEXT, `excluded_restaurant_ids` TEXT, `action` TEXT)");
        // The unique index makes a second row with an already stored promo id violate the
        // constraint instead of adding a duplicate.
        _db.execSQL("CREATE UNIQUE INDEX `index_promo_id` ON `promo` (`id`)");
        // Every restaurant field except the timetable, area and parking-zone text columns is NOT
        // NULL, so an insert missing any other value fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurants` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `axaptaId` TEXT NOT NULL, `name` TEXT NOT NULL, `cityId` INTEGER NOT NULL, `address` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `timeZoneOffset` INTEGER NOT NULL, `timetables` TEXT, `deliveryTimetables` TEXT, `wifi` INTEGER NOT NULL, `sberbankSapsibo` INTEGER NOT NULL, `kingDrive` INTEGER NOT NULL, `kingDriveEnabled` INTEGER NOT NULL, `childrenParty` INTEGER NOT NULL, `childrenRoom` INTEGER NOT NULL, `breakfast` INTEGER NOT NULL, `inn` TEXT NOT NULL, `isMobile` INTEGER NOT NULL, `image` TEXT NOT NULL, `hasMenu` INTEGER NOT NULL, `status` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `areas` TEXT, `isParkingActive` INTEGER NOT NULL, `isTableServiceActive` INTEGER NOT NULL, `parkingZone` TEXT, PRIMARY KEY(`id`))");
        // Room keeps its schema identity in this table; it is created alongside the entity tables
        // so a fresh file is stamped at creation time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps a single row, and the stored hash matches the
        // identity hash handed to RoomOpenHelper, so later opens recognise this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"03a63d77fbad74b3181035e791ef97f3\")");
      }

      // Removes the eight entity tables but not room_master_table; that row is overwritten when
      // createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `good_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `goods`");
        _db.execSQL("DROP TABLE IF EXISTS `good_to_recommend`");
        _db.execSQL("DROP TABLE IF EXISTS `images`");
        _db.execSQL("DROP TABLE IF EXISTS `goods_availability`");
        _db.execSQL("DROP TABLE IF EXISTS `current_state`");
        _db.execSQL("DROP TABLE IF EXISTS `promo`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurants`");
      }

      // Runs after the tables exist; callbacks are invoked in registration order, and a null list
      // simply skips them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored before anything else, so that code run from the tracker
        // setup and from callbacks already finds a live database.
        mDatabase = _db;
        // The invalidation tracker is set up before user callbacks so that writes they make are
        // already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: for each table it builds the expected columns and indexes, reads
      // the real ones with TableInfo.read and throws on the first mismatch. For each column it
      // compares name, type affinity, NOT NULL and primary-key position.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsGoodCategories = new HashMap<String, TableInfo.Column>(9);
        // The last Column argument is the column's 1-based position in the primary key, and 0 when
        // it is not part of it; here id is the only key column.
        _columnsGoodCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGoodCategories.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0));
        _columnsGoodCategories.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsGoodCategories.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsGoodCategories.put("clickable", new TableInfo.Column("clickable", "INTEGER", true, 0));
        _columnsGoodCategories.put("place", new TableInfo.Column("place", "INTEGER", true, 0));
        _columnsGoodCategories.put("is_mandatory", new TableInfo.Column("is_mandatory", "INTEGER", true, 0));
        _columnsGoodCategories.put("timetable", new TableInfo.Column("timetable", "TEXT", false, 0));
        _columnsGoodCategories.put("restaurant_timetable", new TableInfo.Column("restaurant_timetable", "TEXT", false, 0));
        // No foreign keys are declared, so an empty set is expected and any foreign key found in
        // the file counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodCategories = new HashSet<TableInfo.Index>(1);
        _indicesGoodCategories.add(new TableInfo.Index("index_good_categories_id", false, Arrays.asList("id")));
        final TableInfo _infoGoodCategories = new TableInfo("good_categories", _columnsGoodCategories, _foreignKeysGoodCategories, _indicesGoodCategories);
        final TableInfo _existingGoodCategories = TableInfo.read(_db, "good_categories");
        // The table that follows is never checked once one fails; the message prints both schemas
        // so the differing column or index can be found.
        if (! _infoGoodCategories.equals(_existingGoodCategories)) {
          throw new IllegalStateException("Migration didn't properly handle good_categories(ru.welnonix.data.room_db.entity.persistent.dish_catalog.DishCategoryEntity).\n"
                  + " Expected:\n" + _infoGoodCategories + "\n"
                  + " Found:\n" + _existingGoodCategories);
        }
        // Expected shape of goods: key positions 1 for id and 2 for category_id, matching PRIMARY
        // KEY(`id`, `category_id`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsGoods = new HashMap<String, TableInfo.Column>(16);
        _columnsGoods.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGoods.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 2));
        _columnsGoods.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsGoods.put("price", new TableInfo.Column("price", "INTEGER", false, 0));
        _columnsGoods.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGoods.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsGoods.put("max_count", new TableInfo.Column("max_count", "INTEGER", true, 0));
        _columnsGoods.put("has_details", new TableInfo.Column("has_details", "INTEGER", true, 0));
        _columnsGoods.put("modification_id", new TableInfo.Column("modification_id", "TEXT", false, 0));
        _columnsGoods.put("is_recommendation", new TableInfo.Column("is_recommendation", "INTEGER", true, 0));
        _columnsGoods.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0));
        _columnsGoods.put("combo_id", new TableInfo.Column("combo_id", "TEXT", false, 0));
        _columnsGoods.put("combo_image_url", new TableInfo.Column("combo_image_url", "TEXT", false, 0));
        _columnsGoods.put("combo_name", new TableInfo.Column("combo_name", "TEXT", false, 0));
        _columnsGoods.put("combo_type", new TableInfo.Column("combo_type", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoods = new HashSet<TableInfo.ForeignKey>(0);
        // Both goods indexes must be present and non-unique; a missing one, or an extra one, makes
        // the comparison fail.
        final HashSet<TableInfo.Index> _indicesGoods = new HashSet<TableInfo.Index>(2);
        _indicesGoods.add(new TableInfo.Index("index_goods_id", false, Arrays.asList("id")));
        _indicesGoods.add(new TableInfo.Index("index_goods_category_id", false, Arrays.asList("category_id")));
        final TableInfo _infoGoods = new TableInfo("goods", _columnsGoods, _foreignKeysGoods, _indicesGoods);
        final TableInfo _existingGoods = TableInfo.read(_db, "goods");
        if (! _infoGoods.equals(_existingGoods)) {
          throw new IllegalStateException("Migration didn't properly handle goods(ru.welnonix.data.room_db.entity.persistent.dish_catalog.DishEntity).\n"
                  + " Expected:\n" + _infoGoods + "\n"
                  + " Found:\n" + _existingGoods);
        }
        // The three key columns take positions 1, 2 and 3 in the order of the PRIMARY KEY clause;
        // swapping that order would fail validation.
        final HashMap<String, TableInfo.Column> _columnsGoodToRecommend = new HashMap<String, TableInfo.Column>(5);
        _columnsGoodToRecommend.put("good_id", new TableInfo.Column("good_id", "TEXT", true, 1));
        _columnsGoodToRecommend.put("recommend_category_id", new TableInfo.Column("recommend_category_id", "INTEGER", true, 2));
        _columnsGoodToRecommend.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 3));
        _columnsGoodToRecommend.put("recommend_name", new TableInfo.Column("recommend_name", "TEXT", false, 0));
        _columnsGoodToRecommend.put("is_mandatory", new TableInfo.Column("is_mandatory", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodToRecommend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodToRecommend = new HashSet<TableInfo.Index>(1);
        _indicesGoodToRecommend.add(new TableInfo.Index("index_good_to_recommend_good_id", false, Arrays.asList("good_id")));
        final TableInfo _infoGoodToRecommend = new TableInfo("good_to_recommend", _columnsGoodToRecommend, _foreignKeysGoodToRecommend, _indicesGoodToRecommend);
        final TableInfo _existingGoodToRecommend = TableInfo.read(_db, "good_to_recommend");
        if (! _infoGoodToRecommend.equals(_existingGoodToRecommend)) {
          throw new IllegalStateException("Migration didn't properly handle good_to_recommend(ru.welnonix.data.room_db.entity.persistent.dish_catalog.DishToRecommendEntity).\n"
                  + " Expected:\n" + _infoGoodToRecommend + "\n"
                  + " Found:\n" + _existingGoodToRecommend);
        }
        // Both image columns must be NOT NULL, and only web_url is part of the key.
        final HashMap<String, TableInfo.Column> _columnsImages = new HashMap<String, TableInfo.Column>(2);
        _columnsImages.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 1));
        _columnsImages.put("internal_uri", new TableInfo.Column("internal_uri", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImages = new HashSet<TableInfo.Index>(1);
        _indicesImages.add(new TableInfo.Index("index_images_web_url", false, Arrays.asList("web_url")));
        final TableInfo _infoImages = new TableInfo("images", _columnsImages, _foreignKeysImages, _indicesImages);
        final TableInfo _existingImages = TableInfo.read(_db, "images");
        if (! _infoImages.equals(_existingImages)) {
          throw new IllegalStateException("Migration didn't properly handle images(ru.welnonix.data.room_db.entity.persistent.dish_catalog.ImageUrlToPathEntity).\n"
                  + " Expected:\n" + _infoImages + "\n"
                  + " Found:\n" + _existingImages);
        }
        // good_id is expected as INTEGER here, so a migration that leaves it as TEXT is rejected.
        final HashMap<String, TableInfo.Column> _columnsGoodsAvailability = new HashMap<String, TableInfo.Column>(3);
        _columnsGoodsAvailability.put("good_id", new TableInfo.Column("good_id", "INTEGER", true, 1));
        _columnsGoodsAvailability.put("price", new TableInfo.Column("price", "INTEGER", false, 0));
        _columnsGoodsAvailability.put("is_restricted", new TableInfo.Column("is_restricted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsAvailability = new HashSet<TableInfo.Index>(1);
        _indicesGoodsAvailability.add(new TableInfo.Index("index_goods_availability_good_id", false, Arrays.asList("good_id")));
        final TableInfo _infoGoodsAvailability = new TableInfo("goods_availability", _columnsGoodsAvailability, _foreignKeysGoodsAvailability, _indicesGoodsAvailability);
        final TableInfo _existingGoodsAvailability = TableInfo.read(_db, "goods_availability");
        if (! _infoGoodsAvailability.equals(_existingGoodsAvailability)) {
          throw new IllegalStateException("Migration didn't properly handle goods_availability(ru.welnonix.data.room_db.entity.persistent.dish_catalog.DishAvailabilityEntity).\n"
                  + " Expected:\n" + _infoGoodsAvailability + "\n"
                  + " Found:\n" + _existingGoodsAvailability);
        }
        // Eleven columns are expected, with id as the single key column and only the two flag
        // columns NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCurrentState = new HashMap<String, TableInfo.Column>(11);
        _columnsCurrentState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCurrentState.put("catalog_version", new TableInfo.Column("catalog_version", "TEXT", false, 0));
        _columnsCurrentState.put("promo_version", new TableInfo.Column("promo_version", "TEXT", false, 0));
        _columnsCurrentState.put("current_restaurant_id", new TableInfo.Column("current_restaurant_id", "INTEGER", false, 0));
        _columnsCurrentState.put("preselect_restaurant_id", new TableInfo.Column("preselect_restaurant_id", "INTEGER", false, 0));
        _columnsCurrentState.put("current_coordinates", new TableInfo.Column("current_coordinates", "TEXT", false, 0));
        _columnsCurrentState.put("is_restaurant_selected", new TableInfo.Column("is_restaurant_selected", "INTEGER", true, 0));
        _columnsCurrentState.put("is_shown_already_attention_select_restaurant", new TableInfo.Column("is_shown_already_attention_select_restaurant", "INTEGER", true, 0));
        _columnsCurrentState.put("menu_version_hash", new TableInfo.Column("menu_version_hash", "TEXT", false, 0));
        _columnsCurrentState.put("coupons_version_hash", new TableInfo.Column("coupons_version_hash", "TEXT", false, 0));
        _columnsCurrentState.put("restaurants_version_hash", new TableInfo.Column("restaurants_version_hash", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentState = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected, so any index added to current_state by a migration fails the
        // check.
        final HashSet<TableInfo.Index> _indicesCurrentState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentState = new TableInfo("current_state", _columnsCurrentState, _foreignKeysCurrentState, _indicesCurrentState);
        final TableInfo _existingCurrentState = TableInfo.read(_db, "current_state");
        if (! _infoCurrentState.equals(_existingCurrentState)) {
          throw new IllegalStateException("Migration didn't properly handle current_state(ru.welnonix.data.room_db.entity.persistent.CurrentStateEntity).\n"
                  + " Expected:\n" + _infoCurrentState + "\n"
                  + " Found:\n" + _existingCurrentState);
        }
        // iid is the key at position 1, while id is NOT NULL but outside the key.
        final HashMap<String, TableInfo.Column> _columnsPromo = new HashMap<String, TableInfo.Column>(9);
        _columnsPromo.put("iid", new TableInfo.Column("iid", "INTEGER", true, 1));
        _columnsPromo.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPromo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPromo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPromo.put("full_description", new TableInfo.Column("full_description", "TEXT", false, 0));
        _columnsPromo.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsPromo.put("included_restaurant_ids", new TableInfo.Column("included_restaurant_ids", "TEXT", false, 0));
        _columnsPromo.put("excluded_restaurant_ids", new TableInfo.Column("excluded_restaurant_ids", "TEXT", false, 0));
        _columnsPromo.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromo = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index as unique, matching CREATE UNIQUE INDEX; a plain index on
        // id would not pass.
        _indicesPromo.add(new TableInfo.Index("index_promo_id", true, Arrays.asList("id")));
        final TableInfo _infoPromo = new TableInfo("promo", _columnsPromo, _foreignKeysPromo, _indicesPromo);
        final TableInfo _existingPromo = TableInfo.read(_db, "promo");
        if (! _infoPromo.equals(_existingPromo)) {
          throw new IllegalStateException("Migration didn't properly handle promo(ru.welnonix.data.room_db.entity.persistent.dish_catalog.PromoEntity).\n"
                  + " Expected:\n" + _infoPromo + "\n"
                  + " Found:\n" + _existingPromo);
        }
        // Thirty-one columns are expected, each with its exact type affinity and nullability as in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRestaurants = new HashMap<String, TableInfo.Column>(31);
        _columnsRestaurants.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRestaurants.put("hash", new TableInfo.Column("hash", "TEXT", true, 0));
        _columnsRestaurants.put("axaptaId", new TableInfo.Column("axaptaId", "TEXT", true, 0));
        _columnsRestaurants.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRestaurants.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0));
        _columnsRestaurants.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsRestaurants.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsRestaurants.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsRestaurants.put("phone", new TableInfo.Column("phone", "TEXT", true, 0));
        _columnsRestaurants.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsRestaurants.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0));
        _columnsRestaurants.put("timeZoneOffset", new TableInfo.Column("timeZoneOffset", "INTEGER", true, 0));
        _columnsRestaurants.put("timetables", new TableInfo.Column("timetables", "TEXT", false, 0));
        _columnsRestaurants.put("deliveryTimetables", new TableInfo.Column("deliveryTimetables", "TEXT", false, 0));
        _columnsRestaurants.put("wifi", new TableInfo.Column("wifi", "INTEGER", true, 0));
        _columnsRestaurants.put("sberbankSapsibo", new TableInfo.Column("sberbankSapsibo", "INTEGER", true, 0));
        _columnsRestaurants.put("kingDrive", new TableInfo.Column("kingDrive", "INTEGER", true, 0));
        _columnsRestaurants.put("kingDriveEnabled", new TableInfo.Column("kingDriveEnabled", "INTEGER", true, 0));
        _columnsRestaurants.put("childrenParty", new TableInfo.Column("childrenParty", "INTEGER", true, 0));
        _columnsRestaurants.put("childrenRoom", new TableInfo.Column("childrenRoom", "INTEGER", true, 0));
        _columnsRestaurants.put("breakfast", new TableInfo.Column("breakfast", "INTEGER", true, 0));
        _columnsRestaurants.put("inn", new TableInfo.Column("inn", "TEXT", true, 0));
        _columnsRestaurants.put("isMobile", new TableInfo.Column("isMobile", "INTEGER", true, 0));
        _columnsRestaurants.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsRestaurants.put("hasMenu", new TableInfo.Column("hasMenu", "INTEGER", true, 0));
        _columnsRestaurants.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsRestaurants.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0));
        _columnsRestaurants.put("areas", new TableInfo.Column("areas", "TEXT", false, 0));
        _columnsRestaurants.put("isParkingActive", new TableInfo.Column("isParkingActive", "INTEGER", true, 0));
        _columnsRestaurants.put("isTableServiceActive", new TableInfo.Column("isTableServiceActive", "INTEGER", true, 0));
        _columnsRestaurants.put("parkingZone", new TableInfo.Column("parkingZone", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurants = new HashSet<TableInfo.ForeignKey>(0);
        // The restaurants table is expected to carry no secondary index, only its primary key on
        // id.
        final HashSet<TableInfo.Index> _indicesRestaurants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurants = new TableInfo("restaurants", _columnsRestaurants, _foreignKeysRestaurants, _indicesRestaurants);
        final TableInfo _existingRestaurants = TableInfo.read(_db, "restaurants");
        if (! _infoRestaurants.equals(_existingRestaurants)) {
          throw new IllegalStateException("Migration didn't properly handle restaurants(ru.welnonix.data.room_db.entity.persistent.restaurant.RestaurantDbEntity).\n"
                  + " Expected:\n" + _infoRestaurants + "\n"
                  + " Found:\n" + _existingRestaurants);
        }
      }
    }, "03a63d77fbad74b3181035e791ef97f3", "14c3ff31d0741d7ba018421fceb4ce84");
    // The file name comes from the builder configuration, and the RoomOpenHelper callback is
    // attached here so that creation, migration and open all go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory held in the configuration, so the SQLite layer in use is
    // the one chosen there and not a fixed class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazy single instance per database object: a fast unlocked read, then a second check under the
   * lock, so two threads racing on first use still share one DishCatalogDao_Impl.
   */
  @Override
  public DishCatalogDao dishCatalogDao() {
    if (_dishCatalogDao != null) {
      return _dishCatalogDao;
    } else {
      synchronized(this) {
        // The repeat check is needed because another thread may have created the DAO while this
        // one waited for the lock.
        if(_dishCatalogDao == null) {
          _dishCatalogDao = new DishCatalogDao_Impl(this);
        }
        return _dishCatalogDao;
      }
    }
  }

  /**
   * Same double-checked creation as dishCatalogDao, guarded by the same lock on this object.
   */
  @Override
  public RelevanceDao relevanceDao() {
    if (_relevanceDao != null) {
      return _relevanceDao;
    } else {
      synchronized(this) {
        if(_relevanceDao == null) {
          _relevanceDao = new RelevanceDao_Impl(this);
        }
        return _relevanceDao;
      }
    }
  }

  /**
   * Built once on first call and then returned as is; the instance is tied to this database and is
   * not shared with other database objects.
   */
  @Override
  public RestaurantStateDao restaurantStateDao() {
    if (_restaurantStateDao != null) {
      return _restaurantStateDao;
    } else {
      synchronized(this) {
        if(_restaurantStateDao == null) {
          _restaurantStateDao = new RestaurantStateDao_Impl(this);
        }
        return _restaurantStateDao;
      }
    }
  }

  /**
   * Same lazy pattern; because all four getters lock on this object, first-time creation of
   * different DAOs is serialised, while later calls take the unlocked path.
   */
  @Override
  public RestaurantsDao restaurantsDao() {
    if (_restaurantsDao != null) {
      return _restaurantsDao;
    } else {
      synchronized(this) {
        if(_restaurantsDao == null) {
          _restaurantsDao = new RestaurantsDao_Impl(this);
        }
        return _restaurantsDao;
      }
    }
  }
}
