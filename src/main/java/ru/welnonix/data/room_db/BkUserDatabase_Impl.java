/*
 * Backs a Room database of five tables (payments, delivery addresses, the per-user selected
 * address, upsales and banner counters) at schema version 18. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates those tables and records the identity
 * hash, then hands the configuration to the configured SQLite helper factory. When the database
 * opens, onOpen stores the connection and starts the invalidation tracker, which watches the same
 * five tables. Each DAO getter lazily builds one implementation that all threads share, and
 * clearAllTables empties every table in one transaction before compacting the file.
 */
package ru.welnonix.data.room_db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import app.address.BannerCounterDao;
import app.address.BannerCounterDaoImpl;
import app.address.PaymentDao;
import app.address.PaymentDaoImpl;
import app.address.UpsaleDao;
import app.address.UpsaleDaoImpl;
import app.address.UserAddressDaoImpl;
import app.address.UserDeliveryAddressDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BkUserDatabase_Impl extends BkUserDatabase {
  // The four DAO fields are volatile so an instance assigned inside the lock by one thread is seen
  // by the unlocked check in another; each stays null until its getter first runs.
  private volatile UserDeliveryAddressDao paymentDao;

  private volatile PaymentDao deliveryAddressDao;

  private volatile UpsaleDao bannerCounterDao;

  private volatile BannerCounterDao upsaleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 18 given to Delegate is the schema version RoomOpenHelper reports to the SQLite helper,
    // so a file at a different version goes through the upgrade path instead of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, constraints and the unique index on `unique` must match the TableInfo
        // expectations in onValidateSchema, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bk_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `service` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, `last_payed_date` INTEGER NOT NULL, `json` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bk_payments_unique` ON `bk_payments` (`unique`)");
        // id is declared without NOT NULL, which is why its expected column below has notNull
        // false; besides id, only restaurant_id and unavailability_reason may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_delivery_address` (`city` TEXT NOT NULL, `street` TEXT NOT NULL, `house` TEXT NOT NULL, `flat` TEXT NOT NULL, `entrance` TEXT NOT NULL, `floor` TEXT NOT NULL, `lat_lng` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `open_time` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `status` INTEGER NOT NULL, `restaurant_id` INTEGER, `type` INTEGER NOT NULL, `comment` TEXT NOT NULL, `entrance_code` TEXT NOT NULL, `unavailability_reason` INTEGER, `delivery_message_title` TEXT NOT NULL, `delivery_info_description` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // user_id is the primary key, so each user has at most one row here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_selected_address` (`user_id` INTEGER NOT NULL, `delivery_address_id` INTEGER, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bk_upsales` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `good_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `price` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner_counter` (`id` INTEGER NOT NULL, `max_session_count` INTEGER NOT NULL, `current_session_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The row written here carries the same identity hash passed to RoomOpenHelper below; on
        // later opens the stored hash is compared to detect a schema that changed without a
        // version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb7fced92a4dcf7e45b78cf8df0fcad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; createAllTables later rewrites its row with INSERT OR
        // REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `bk_payments`");
        _db.execSQL("DROP TABLE IF EXISTS `user_delivery_address`");
        _db.execSQL("DROP TABLE IF EXISTS `user_to_selected_address`");
        _db.execSQL("DROP TABLE IF EXISTS `bk_upsales`");
        _db.execSQL("DROP TABLE IF EXISTS `banner_counter`");
        // mCallbacks may be null when no callbacks were registered, hence the guard repeated in
        // each hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the destructive rebuild only after all five tables are gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // work they start uses this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBkPayments = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, SQL type, not-null flag, primary key position (1 for the key
        // column, 0 otherwise), default value and origin; here id is INTEGER, not null, first key
        // column.
        _columnsBkPayments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkPayments.put("unique", new TableInfo.Column("unique", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkPayments.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkPayments.put("service", new TableInfo.Column("service", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkPayments.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkPayments.put("last_payed_date", new TableInfo.Column("last_payed_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkPayments.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBkPayments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBkPayments = new HashSet<TableInfo.Index>(1);
        // Expected as a unique index over the single column `unique`, ascending, matching the
        // CREATE UNIQUE INDEX statement.
        _indicesBkPayments.add(new TableInfo.Index("index_bk_payments_unique", true, Arrays.asList("unique"), Arrays.asList("ASC")));
        final TableInfo _infoBkPayments = new TableInfo("bk_payments", _columnsBkPayments, _foreignKeysBkPayments, _indicesBkPayments);
        // TableInfo.read loads the live table definition, and equals compares its columns, foreign
        // keys and indices with the expectation built above.
        final TableInfo _existingBkPayments = TableInfo.read(_db, "bk_payments");
        if (!_infoBkPayments.equals(_existingBkPayments)) {
          // The message names the entity class and prints both the expected and found definitions.
          return new RoomOpenHelper.ValidationResult(false, "bk_payments(ru.welnonix.data.room_db.entity.bk_user.PaymentDbEntity).\n"
                  + " Expected:\n" + _infoBkPayments + "\n"
                  + " Found:\n" + _existingBkPayments);
        }
        final HashMap<String, TableInfo.Column> _columnsUserDeliveryAddress = new HashMap<String, TableInfo.Column>(19);
        _columnsUserDeliveryAddress.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("house", new TableInfo.Column("house", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("flat", new TableInfo.Column("flat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("entrance", new TableInfo.Column("entrance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("floor", new TableInfo.Column("floor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("lat_lng", new TableInfo.Column("lat_lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("open_time", new TableInfo.Column("open_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("restaurant_id", new TableInfo.Column("restaurant_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("entrance_code", new TableInfo.Column("entrance_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("unavailability_reason", new TableInfo.Column("unavailability_reason", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("delivery_message_title", new TableInfo.Column("delivery_message_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeliveryAddress.put("delivery_info_description", new TableInfo.Column("delivery_info_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected nullable because the CREATE statement omits NOT NULL on this key, even though
        // it is the first primary key column.
        _columnsUserDeliveryAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDeliveryAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDeliveryAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDeliveryAddress = new TableInfo("user_delivery_address", _columnsUserDeliveryAddress, _foreignKeysUserDeliveryAddress, _indicesUserDeliveryAddress);
        final TableInfo _existingUserDeliveryAddress = TableInfo.read(_db, "user_delivery_address");
        if (!_infoUserDeliveryAddress.equals(_existingUserDeliveryAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "user_delivery_address(ru.welnonix.data.room_db.entity.bk_user.UserDeliveryAddressEntity).\n"
                  + " Expected:\n" + _infoUserDeliveryAddress + "\n"
                  + " Found:\n" + _existingUserDeliveryAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsUserToSelectedAddress = new HashMap<String, TableInfo.Column>(2);
        _columnsUserToSelectedAddress.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The only nullable column here, so a user row can exist with no address selected.
        _columnsUserToSelectedAddress.put("delivery_address_id", new TableInfo.Column("delivery_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserToSelectedAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserToSelectedAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserToSelectedAddress = new TableInfo("user_to_selected_address", _columnsUserToSelectedAddress, _foreignKeysUserToSelectedAddress, _indicesUserToSelectedAddress);
        final TableInfo _existingUserToSelectedAddress = TableInfo.read(_db, "user_to_selected_address");
        if (!_infoUserToSelectedAddress.equals(_existingUserToSelectedAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "user_to_selected_address(ru.welnonix.data.room_db.entity.bk_user.SelectedAddressEntity).\n"
                  + " Expected:\n" + _infoUserToSelectedAddress + "\n"
                  + " Found:\n" + _existingUserToSelectedAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsBkUpsales = new HashMap<String, TableInfo.Column>(6);
        _columnsBkUpsales.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkUpsales.put("good_id", new TableInfo.Column("good_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkUpsales.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkUpsales.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkUpsales.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkUpsales.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBkUpsales = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBkUpsales = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBkUpsales = new TableInfo("bk_upsales", _columnsBkUpsales, _foreignKeysBkUpsales, _indicesBkUpsales);
        final TableInfo _existingBkUpsales = TableInfo.read(_db, "bk_upsales");
        if (!_infoBkUpsales.equals(_existingBkUpsales)) {
          return new RoomOpenHelper.ValidationResult(false, "bk_upsales(ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity).\n"
                  + " Expected:\n" + _infoBkUpsales + "\n"
                  + " Found:\n" + _existingBkUpsales);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerCounter = new HashMap<String, TableInfo.Column>(3);
        _columnsBannerCounter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerCounter.put("max_session_count", new TableInfo.Column("max_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerCounter.put("current_session_count", new TableInfo.Column("current_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerCounter = new TableInfo("banner_counter", _columnsBannerCounter, _foreignKeysBannerCounter, _indicesBannerCounter);
        final TableInfo _existingBannerCounter = TableInfo.read(_db, "banner_counter");
        if (!_infoBannerCounter.equals(_existingBannerCounter)) {
          return new RoomOpenHelper.ValidationResult(false, "banner_counter(ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity).\n"
                  + " Expected:\n" + _infoBannerCounter + "\n"
                  + " Found:\n" + _existingBannerCounter);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0eb7fced92a4dcf7e45b78cf8df0fcad", "1e22f0c11e80dde9deca79048767c1c4");
    // Context and file name come from the Room configuration; the callback above receives every
    // lifecycle event of the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory carried in the configuration decides which concrete SQLite helper is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no views depend on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five names can be observed for changes; a table added to createAllTables must
    // also be listed here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bk_payments","user_delivery_address","user_to_selected_address","bk_upsales","banner_counter");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, since the deletes
    // and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together; if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bk_payments`");
      _db.execSQL("DELETE FROM `user_delivery_address`");
      _db.execSQL("DELETE FROM `user_to_selected_address`");
      _db.execSQL("DELETE FROM `bk_upsales`");
      _db.execSQL("DELETE FROM `banner_counter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file before VACUUM shrinks it;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, which Room checks
    // against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDeliveryAddressDao.class, UserAddressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentDao.class, PaymentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UpsaleDao.class, UpsaleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BannerCounterDao.class, BannerCounterDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so this returns an empty set and getAutoMigrations an
    // empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // inside synchronized(this) keeps two threads that both saw null from building two instances;
  // the UserAddressDaoImpl is cached in paymentDao.
  @Override
  public UserDeliveryAddressDao getPaymentDao() {
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized(this) {
        if(paymentDao == null) {
          paymentDao = new UserAddressDaoImpl(this);
        }
        return paymentDao;
      }
    }
  }

  // Same lazy pattern; the BannerCounterDaoImpl is cached in upsaleDao.
  @Override
  public BannerCounterDao getUserDeliveryAddressDao() {
    if (upsaleDao != null) {
      return upsaleDao;
    } else {
      synchronized(this) {
        if(upsaleDao == null) {
          upsaleDao = new BannerCounterDaoImpl(this);
        }
        return upsaleDao;
      }
    }
  }

  // Same lazy pattern; the PaymentDaoImpl is cached in deliveryAddressDao.
  @Override
  public PaymentDao getSelectedAddressDao() {
    if (deliveryAddressDao != null) {
      return deliveryAddressDao;
    } else {
      synchronized(this) {
        if(deliveryAddressDao == null) {
          deliveryAddressDao = new PaymentDaoImpl(this);
        }
        return deliveryAddressDao;
      }
    }
  }

  // Same lazy pattern; the UpsaleDaoImpl is cached in bannerCounterDao.
  @Override
  public UpsaleDao getUpsaleAnalyticsDao() {
    if (bannerCounterDao != null) {
      return bannerCounterDao;
    } else {
      synchronized(this) {
        if(bannerCounterDao == null) {
          bannerCounterDao = new UpsaleDaoImpl(this);
        }
        return bannerCounterDao;
      }
    }
  }
}
