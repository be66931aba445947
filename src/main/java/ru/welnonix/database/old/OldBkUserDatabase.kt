/*
 * Declares the older user database, which exposes its OldUserDao and publishes MIGRATION_18_19 as
 * a static Java field.
 */
package ru.welnonix.database.old

import db.BaseDatabase
import migration.DatabaseMigration
import olduser.OldUserDao

abstract class OldBkUserDatabase : BaseDatabase() {

    abstract fun oldUserDao(): OldUserDao

    companion object {
        @JvmField
        val MIGRATION_18_19 = DatabaseMigration(18, 19, 2)
    }
}
