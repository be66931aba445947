/*
 * Implements UserDao by hand with raw SQL on the Room database's writable connection. Every method
 * first goes through db(), which creates the user table once per instance. It then either runs a
 * query through the query helper, mapping each row with a lambda or toAddress, or compiles a
 * statement, binds its arguments by position and executes it. Nullable Long values go in through
 * bindNullable and come out through longOrNull, so NULL stays distinct from 0.
 */
package ru.welnonix.data.room_db.db_access.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import ru.welnonix.data.room_db.entity.UserDeliveryAddressEntity
import ru.welnonix.data.room_db.entity.UserEntity
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter

/**
 * [UserDao] over the `user` and `user_delivery_address` tables of the given database. The `user`
 * table is created on first use when the database does not have it.
 */
class UserDaoRoomImpl(private val database: RoomDatabase) : UserDao {

    /**
     * Converts coordinates and creation times between the entity's types and the stored text and
     * millisecond columns.
     */
    private val converter = RegularTypeConverter()

    /**
     * Set after the first CREATE TABLE IF NOT EXISTS; if two threads both read false, the
     * statement just runs twice and the second run finds the table already there.
     */
    @Volatile
    private var tableReady = false

    private fun db(): SupportSQLiteDatabase {
        val db = database.openHelper.writableDatabase
        if (!tableReady) {
            db.execSQL(CREATE_USER)
            tableReady = true
        }
        return db
    }

    /**
     * Runs sql with positional args, maps every row in cursor order and closes the cursor through
     * use; no rows give an empty list, which the single-row callers turn into null with
     * firstOrNull.
     */
    private fun <T> query(sql: String, args: Array<out Any?>, map: (Cursor) -> T): List<T> =
        db().query(sql, args).use { cursor ->
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result.add(map(cursor))
            result
        }

    private fun SupportSQLiteStatement.bindNullable(index: Int, value: Long?) {
        if (value == null) bindNull(index) else bindLong(index, value)
    }

    /**
     * Checks isNull first, so a NULL column gives null instead of a number; for example, a user
     * row with no selected address gives deliveryAddressId null.
     */
    private fun Cursor.longOrNull(column: String): Long? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

    /**
     * Columns are looked up by name, so the mapping serves both SELECT * and the da.* join;
     * getColumnIndexOrThrow throws if a column is missing from the result.
     */
    private fun toAddress(cursor: Cursor): UserDeliveryAddressEntity = with(cursor) {
        UserDeliveryAddressEntity(
            city = getString(getColumnIndexOrThrow("city")),
            street = getString(getColumnIndexOrThrow("street")),
            house = getString(getColumnIndexOrThrow("house")),
            flat = getString(getColumnIndexOrThrow("flat")),
            entrance = getString(getColumnIndexOrThrow("entrance")),
            floor = getString(getColumnIndexOrThrow("floor")),
            latLng = converter.stringToCoordinates(getString(getColumnIndexOrThrow("lat_lng"))),
            userId = getInt(getColumnIndexOrThrow("user_id")),
            timeTable = getString(getColumnIndexOrThrow("open_time")),
            dateCreated = converter.millisToDateTime(getLong(getColumnIndexOrThrow("date_created")))!!,
            status = getInt(getColumnIndexOrThrow("status")),
            restaurantId = longOrNull("restaurant_id"),
            type = getInt(getColumnIndexOrThrow("type"))
        ).also { it.id = longOrNull("id") }
    }

    /**
     * Null when no user row has this id; the id column is read back as a Long although the
     * argument is an Int.
     */
    override fun getUpsale(userId: Int): UserEntity? =
        query("SELECT * FROM user WHERE id = ?", arrayOf(userId)) { cursor ->
            UserEntity(cursor.getLong(cursor.getColumnIndexOrThrow("id")))
                .also { it.deliveryAddressId = cursor.longOrNull("delivery_address_id") }
        }.firstOrNull()

    /**
     * INSERT OR REPLACE swaps out an existing row with the same id, as the REPLACE strategy
     * declared on the interface does.
     */
    override fun insertUpsale(user: UserEntity) {
        val statement = db().compileStatement("INSERT OR REPLACE INTO `user` (`id`,`delivery_address_id`) VALUES (?,?)")
        statement.bindLong(1, user.id)
        statement.bindNullable(2, user.deliveryAddressId)
        statement.use { it.executeInsert() }
    }

    override fun deleteByUser(userId: Int) {
        val statement = db().compileStatement("DELETE FROM user WHERE id = ?")
        statement.bindLong(1, userId.toLong())
        statement.use { it.executeUpdateDelete() }
    }

    /**
     * With no WHERE clause every user row gets the address id; the result is the count of rows
     * changed, 0 when the table is empty.
     */
    override fun setSelectedAddress(addressId: Long?): Int {
        val statement = db().compileStatement("UPDATE user SET delivery_address_id = ?")
        statement.bindNullable(1, addressId)
        return statement.use { it.executeUpdateDelete() }
    }

    /**
     * Null when no user row points at an address of this user, including when delivery_address_id
     * is NULL.
     */
    override fun getSelectedAddress(userId: Int): UserDeliveryAddressEntity? =
        query(
            "SELECT da.* FROM user_delivery_address da INNER JOIN user ON da.id = user.delivery_address_id WHERE da.user_id = ?",
            arrayOf(userId),
            ::toAddress
        ).firstOrNull()

    override fun getAddressesByUser(userId: Int): List<UserDeliveryAddressEntity> =
        query("SELECT * FROM user_delivery_address WHERE user_id = ? ORDER BY date_created", arrayOf(userId), ::toAddress)

    /**
     * Unlike the other single-row lookups this one never returns null: a missing row raises
     * IllegalStateException naming the id.
     */
    override fun getAddress(addressId: Long): UserDeliveryAddressEntity =
        query("SELECT * FROM user_delivery_address WHERE id = ? LIMIT 1", arrayOf(addressId), ::toAddress).firstOrNull()
            ?: throw IllegalStateException("No user_delivery_address row with id $addressId")

    /**
     * The query selects only id, so column 0 is that id.
     */
    override fun getAddressIds(userId: Int): List<Long> =
        query("SELECT id FROM user_delivery_address WHERE user_id = ?", arrayOf(userId)) { it.getLong(0) }

    /**
     * One `?` per excluded id, as Room expands a list argument.
     */
    override fun getAddressesByIds(excludeIds: List<Long>, userId: Int): List<UserDeliveryAddressEntity> =
        query(
            "SELECT * FROM user_delivery_address WHERE id NOT IN (${excludeIds.joinToString(",") { "?" }}) AND user_id = ?",
            arrayOf<Any?>(*excludeIds.toTypedArray(), userId),
            ::toAddress
        )

    /**
     * The columns this entity does not know, which the user database's later versions added as
     * NOT NULL text, get the empty text their migrations give existing rows.
     */
    override fun insertAddress(address: UserDeliveryAddressEntity): Long {
        // Positions 1 to 14 follow the column order in INSERT_ADDRESS; the four trailing columns
        // get literal empty text there and take no binding.
        val statement = db().compileStatement(INSERT_ADDRESS)
        statement.bindString(1, address.city)
        statement.bindString(2, address.street)
        statement.bindString(3, address.house)
        statement.bindString(4, address.flat)
        statement.bindString(5, address.entrance)
        statement.bindString(6, address.floor)
        // A null from the converter is stored as empty text, not NULL.
        statement.bindString(7, converter.сoordinatesToString(address.latLng) ?: "")
        statement.bindLong(8, address.userId.toLong())
        statement.bindString(9, address.timeTable)
        statement.bindNullable(10, converter.dateTimeToMillis(address.dateCreated))
        statement.bindLong(11, address.status.toLong())
        statement.bindNullable(12, address.restaurantId)
        statement.bindLong(13, address.type.toLong())
        statement.bindNullable(14, address.id)
        // executeInsert returns the rowid of the inserted row, or -1 if the insert failed.
        return statement.use { it.executeInsert() }
    }

    override fun deleteAddress(addressId: Long) {
        val statement = db().compileStatement("DELETE FROM user_delivery_address WHERE id = ?")
        statement.bindLong(1, addressId)
        statement.use { it.executeUpdateDelete() }
    }

    private companion object {
        /**
         * The columns of [UserEntity].
         */
        const val CREATE_USER = "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `delivery_address_id` INTEGER, PRIMARY KEY(`id`))"

        /**
         * Fourteen placeholders for the entity's fields, in the order insertAddress binds them,
         * then four '' literals for the remaining columns.
         */
        const val INSERT_ADDRESS = "INSERT OR REPLACE INTO `user_delivery_address` (`city`,`street`,`house`,`flat`," +
            "`entrance`,`floor`,`lat_lng`,`user_id`,`open_time`,`date_created`,`status`,`restaurant_id`,`type`,`id`," +
            "`comment`,`entrance_code`,`delivery_message_title`,`delivery_info_description`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,'','','','')"
    }
}
