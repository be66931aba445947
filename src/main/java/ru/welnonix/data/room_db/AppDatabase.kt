/*
 * Defines the Room database at schema version 11 over six entity tables, with abstract DAO getters
 * that Room implements and the SQL migrations that bring older on-device files forward. The
 * migrations form one chain, 2→5, 5→6, 6→7, 7→8, 8→9, 9→10, 10→11, so once all are registered with
 * the builder a version-2 file is upgraded by running each in turn. Later steps rely on tables
 * made earlier: 7→8 and 9→10 alter the address table from 2→5, and 10→11 drops the copy table from
 * 5→6.
 */
package ru.welnonix.data.room_db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ru.welnonix.data.room_db.db_access.dao.BankCardDao
import ru.welnonix.data.room_db.db_access.dao.PaymentDao
import ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao
import ru.welnonix.data.room_db.db_access.dao.UserDao
import ru.welnonix.data.room_db.db_access.dao.v3.BannerCounterDao
import ru.welnonix.data.room_db.entity.BankCard
import ru.welnonix.data.room_db.entity.BankCardEntity
import ru.welnonix.data.room_db.entity.BannerCounter
import ru.welnonix.data.room_db.entity.BkUpsaleEntity
import ru.welnonix.data.room_db.entity.DbUserAddress
import ru.welnonix.data.room_db.entity.analytics.upsale.UpSaleEntity
import ru.welnonix.data.room_db.type_converter.JsonTypeConverter
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter
import ru.welnonix.util.Logger2

/**
 * This version must equal the end version of the last migration (11); Room compares it with the
 * version stored in the file to pick which migrations to run.
 */
@Database(entities = [
    BankCardEntity::class,
    BankCard::class,
    DbUserAddress::class,
    BkUpsaleEntity::class,
    UpSaleEntity::class,
    BannerCounter::class
], version = 11)

/**
 * Room uses these two converter classes for entity fields whose types SQLite cannot store
 * directly.
 */
@TypeConverters(RegularTypeConverter::class, JsonTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of each abstract DAO getter below.
     */
    abstract val userDao: BannerCounterDao

    abstract val promoDao: PaymentDao

    abstract val userAddressDao: UpSaleAnalyticsDao

    abstract val upsaleDao: UserDao

    abstract val paymentDao: BankCardDao

    companion object {

        /**
         * These public getters hand the private migration objects to the database builder; each
         * call returns the same instance.
         */
        val migration2To5: Migration
            get() = MIGRATION_2_5
        val migration5To6: Migration
            get() = MIGRATION_5_6
        val migration6To7: Migration
            get() = MIGRATION_6_7
        val migration7To8: Migration
            get() = MIGRATION_7_8
        val migration8To9: Migration
            get() = MIGRATION_8_9
        val migration9To10: Migration
            get() = MIGRATION_9_10
        val migration10To11: Migration
            get() = MIGRATION_10_11

        /**
         * Goes straight from 2 to 5, creating the address and user tables in one step; IF NOT
         * EXISTS keeps it from failing when a table is already present.
         */
        private val MIGRATION_2_5: Migration = object : Migration(2, 5) {

            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 2 to 5 version")
                // Apart from the primary key, restaurant_id is the only nullable column.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `user_delivery_address` "
                        + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`city` TEXT NOT NULL, "
                        + "`street` TEXT NOT NULL, "
                        + "`house` TEXT NOT NULL, "
                        + "`flat` TEXT NOT NULL, "
                        + "`entrance` TEXT NOT NULL, "
                        + "`floor` TEXT NOT NULL, "
                        + "`lat_lng` TEXT NOT NULL, "
                        + "`user_id` INTEGER NOT NULL, "
                        + "`date_created` INTEGER NOT NULL, "
                        + "`status` INTEGER NOT NULL, "
                        + "`restaurant_id` INTEGER)")
                // delivery_address_id may be null, so a user row can exist before any address is
                // linked to it.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `user` " +
                        "(`delivery_address_id` INTEGER," +
                        " `id` INTEGER NOT NULL," +
                        " PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {

            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 5 to 6 version")
                // Keeps each payment as a JSON text column together with its service, unique code
                // and owning user id.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `bk_payments` ("
                        + "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "`unique` TEXT NOT NULL,"
                        + "`user_id` INTEGER NOT NULL,"
                        + "`service` TEXT NOT NULL,"
                        + "`json` TEXT NOT NULL)")
                // Creates the copy table with the same columns the address table had after 2→5, so
                // later steps that add address columns must treat it as well.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `user_delivery_address_copy` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`city` TEXT NOT NULL, " +
                        "`street` TEXT NOT NULL, " +
                        "`house` TEXT NOT NULL, " +
                        "`flat` TEXT NOT NULL, " +
                        "`entrance` TEXT NOT NULL, " +
                        "`floor` TEXT NOT NULL, " +
                        "`lat_lng` TEXT NOT NULL, " +
                        "`user_id` INTEGER NOT NULL, " +
                        "`date_created` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`restaurant_id` INTEGER)")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {

            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 6 to 7 version")
                // Creates bk_upsales, one row per good id with its name, source and quantity.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `bk_upsales` ("
                        + "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "`good_id` INTEGER NOT NULL,"
                        + "`name` TEXT NOT NULL,"
                        + "`source` TEXT NOT NULL,"
                        + "`quantity` INTEGER NOT NULL)")
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {

            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 7 to 8 version")
                // SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT
                // '' is required; every existing row gets an empty open_time.
                database.execSQL("ALTER TABLE  `user_delivery_address` "
                        + "ADD COLUMN `open_time` TEXT NOT NULL DEFAULT ''")
                // The copy table is altered only when present, since a database may reach this
                // step without it and an ALTER on a missing table would fail the migration.
                if (BkUserDatabase.hasTable(database, "user_delivery_address_copy")) {
                    database.execSQL("ALTER TABLE  `user_delivery_address_copy` "
                            + "ADD COLUMN `open_time` TEXT NOT NULL DEFAULT ''")
                }
            }
        }

        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {

            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 8 to 9 version")
                // current_session_count defaults to 0, so inserts that omit it start the counter
                // at zero, while max_session_count must always be given.
                database.execSQL("CREATE TABLE IF NOT EXISTS `banner_counter` ("
                        + "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                        + "`max_session_count` INTEGER NOT NULL, "
                        + "`current_session_count` INTEGER NOT NULL DEFAULT 0)")
            }
        }

        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {

            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 9 to 10 version")
                // Existing addresses receive type 0 through the default, which also meets SQLite's
                // rule for adding a NOT NULL column.
                database.execSQL("ALTER TABLE  `user_delivery_address` "
                        + "ADD COLUMN `type` INTEGER DEFAULT 0 NOT NULL")
                // Same guard as in 7→8: the copy table gets the column only if it exists.
                if (BkUserDatabase.hasTable(database, "user_delivery_address_copy")) {
                    database.execSQL("ALTER TABLE  `user_delivery_address_copy` "
                            + "ADD COLUMN `type` INTEGER DEFAULT 0 NOT NULL")
                }
            }
        }

        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {

            // Runs last in the chain, so the copy table, if present, has already gained open_time
            // and type before it is dropped with its rows.
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger2.log("Migration", " from 10 to 11 version")
                // IF EXISTS lets this pass when 5→6 never created the table.
                database.execSQL("DROP TABLE IF EXISTS  `user_delivery_address_copy`")
            }
        }
    }
}
