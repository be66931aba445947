/*
 * Declares the Room database for user data (payments, delivery addresses, the selected address,
 * upsale analytics and banner counters) and, in its companion, hand-written migrations that step
 * the schema from version 2 up to 18. Each migration covers one version range, and Room chains
 * them in order when they are added to the database builder, so an old file is upgraded by running
 * every step in turn. Some steps create tables, others add columns or drop tables. The hasTable
 * helper lets the steps that alter the optional copy table skip it when it is absent.
 */
package ru.welnonix.data.room_db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity
import ru.welnonix.data.room_db.entity.bk_user.PaymentDbEntity
import ru.welnonix.data.room_db.entity.bk_user.SelectedAddressEntity
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.data.room_db.entity.bk_user.UserDeliveryAddressEntity
import ru.welnonix.data.room_db.type_converter.IdPriceVersionConverter
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter
import app.address.BannerCounterDao
import app.address.PaymentDao
import app.address.UpsaleDao
import app.address.UserDeliveryAddressDao

@Database(
    entities = [PaymentDbEntity::class, UserDeliveryAddressEntity::class, SelectedAddressEntity::class, UpsaleAnalyticsEntity::class, BannerCounterEntity::class],
    version = 18
)
@TypeConverters(value = [RegularTypeConverter::class, IdPriceVersionConverter::class])
abstract class BkUserDatabase : RoomDatabase() {
    abstract fun getPaymentDao(): UserDeliveryAddressDao
    abstract fun getUserDeliveryAddressDao(): BannerCounterDao
    abstract fun getSelectedAddressDao(): PaymentDao
    abstract fun getUpsaleAnalyticsDao(): UpsaleDao

    companion object {
        /**
         * A single step from 2 straight to 5; IF NOT EXISTS makes both statements no-ops if the
         * tables are already present.
         */
        val migration2To5: Migration = object : Migration(2, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 2 to 5 version")
                database.execSQL("CREATE TABLE IF NOT EXISTS  `user_delivery_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `city` TEXT NOT NULL, `street` TEXT NOT NULL, `house` TEXT NOT NULL, `flat` TEXT NOT NULL, `entrance` TEXT NOT NULL, `floor` TEXT NOT NULL, `lat_lng` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `date_created` INTEGER NOT NULL, `status` INTEGER NOT NULL, `restaurant_id` INTEGER)")
                database.execSQL("CREATE TABLE IF NOT EXISTS  `user` (`delivery_address_id` INTEGER, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        val migration5To6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 5 to 6 version")
                // The copy table repeats the user_delivery_address columns; later steps keep it in
                // step with them until 10→11 drops it.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `bk_payments` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`unique` TEXT NOT NULL,`user_id` INTEGER NOT NULL,`service` TEXT NOT NULL,`json` TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS  `user_delivery_address_copy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `city` TEXT NOT NULL, `street` TEXT NOT NULL, `house` TEXT NOT NULL, `flat` TEXT NOT NULL, `entrance` TEXT NOT NULL, `floor` TEXT NOT NULL, `lat_lng` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `date_created` INTEGER NOT NULL, `status` INTEGER NOT NULL, `restaurant_id` INTEGER)")
            }
        }

        val migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 6 to 7 version")
                database.execSQL("CREATE TABLE IF NOT EXISTS  `bk_upsales` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`good_id` INTEGER NOT NULL,`name` TEXT NOT NULL,`source` TEXT NOT NULL,`quantity` INTEGER NOT NULL)")
            }
        }

        val migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 7 to 8 version")
                // SQLite refuses to add a NOT NULL column without a default, so the empty-string
                // default fills every existing row.
                database.execSQL("ALTER TABLE  `user_delivery_address` ADD COLUMN `open_time` TEXT NOT NULL DEFAULT ''")
                // ALTER TABLE throws on a missing table, so the copy is altered only when it
                // exists.
                if (hasTable(database, "user_delivery_address_copy")) {
                    database.execSQL("ALTER TABLE  `user_delivery_address_copy` ADD COLUMN `open_time` TEXT NOT NULL DEFAULT ''")
                }
            }
        }

        val migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 8 to 9 version")
                database.execSQL("CREATE TABLE IF NOT EXISTS `banner_counter` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `max_session_count` INTEGER NOT NULL, `current_session_count` INTEGER NOT NULL DEFAULT 0)")
            }
        }

        val migration9To10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 9 to 10 version")
                // Existing addresses get type 0; the copy table is guarded the same way as in 7→8.
                database.execSQL("ALTER TABLE  `user_delivery_address` ADD COLUMN `type` INTEGER DEFAULT 0 NOT NULL")
                if (hasTable(database, "user_delivery_address_copy")) {
                    database.execSQL("ALTER TABLE  `user_delivery_address_copy` ADD COLUMN `type` INTEGER DEFAULT 0 NOT NULL")
                }
            }
        }

        val migration10To11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 10 to 11 version")
                // IF EXISTS lets this pass when 5→6 never created the table.
                database.execSQL("DROP TABLE IF EXISTS  `user_delivery_address_copy`")
            }
        }

        val migration11To12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 11 to 12 version")
                // IF EXISTS keeps this from failing on files where bank_card was never created.
                database.execSQL("DROP TABLE IF EXISTS `bank_card`")
            }
        }

        val migration12To13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 12 to 13 version")
                database.execSQL("ALTER TABLE `bk_payments` ADD COLUMN `is_selected` INTEGER DEFAULT 0  NOT NULL")
            }
        }

        /**
         * The private setter limits reassignment to the companion object, so outside code reads it
         * like the val migrations.
         */
        var migration13To14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 13 to 14 version")
                database.execSQL("ALTER TABLE `bk_payments` ADD COLUMN `last_payed_date` INTEGER DEFAULT 0 NOT NULL")
            }
        }
            private set

        val migration14To15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 14 to 15 version")
                // Plain CREATE TABLE without IF NOT EXISTS, so this step fails if the target table
                // is already present.
                database.execSQL("CREATE TABLE `user_to_selected_address`(`user_id` INTEGER PRIMARY KEY NOT NULL, `delivery_address_id` INTEGER)")
                // Columns are copied by position: `id` fills `user_id` and `delivery_address_id`
                // keeps its name; the copy must run before the drop below or the selections are
                // lost.
                database.execSQL("INSERT INTO `user_to_selected_address` SELECT `id`, `delivery_address_id` FROM `user`")
                database.execSQL("DROP TABLE `user`")
                // Building the unique index fails if two bk_payments rows already share a `unique`
                // value, which aborts the whole migration.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bk_payments_unique` ON `bk_payments` (`unique`)")
            }
        }

        val migration15To16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 15 to 16 version")
                // Existing upsale rows get price 0, since a NOT NULL column needs a default when
                // added.
                database.execSQL("ALTER TABLE `bk_upsales` ADD COLUMN `price` INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val migration16To17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 16 to 17 version")
                // Each ALTER adds one column, as SQLite allows only one per statement; existing
                // addresses get empty strings.
                database.execSQL("ALTER TABLE `user_delivery_address` ADD COLUMN `comment` TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE `user_delivery_address` ADD COLUMN `entrance_code` TEXT DEFAULT '' NOT NULL")
            }
        }

        val migration17To18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.d("Migration from 17 to 18 version")
                // This column is nullable, so it needs no default and existing rows read as NULL.
                database.execSQL("ALTER TABLE `user_delivery_address` ADD COLUMN `unavailability_reason` INTEGER")
                database.execSQL("ALTER TABLE `user_delivery_address` ADD COLUMN `delivery_message_title` TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE `user_delivery_address` ADD COLUMN `delivery_info_description` TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Asks sqlite_master for a table of that exact name through a bound parameter; `use`
         * closes the cursor afterwards. For example, hasTable(db, "user_delivery_address_copy")
         * gives false once 10→11 has dropped that table.
         */
        internal fun hasTable(database: SupportSQLiteDatabase, name: String): Boolean =
            database.query(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                arrayOf<Any?>(name)
            ).use { it.count > 0 }
    }
}
