/*
 * Provides the DAOs of the presenter-era data layer, each as a singleton. Three of them wrap the
 * injected BkMenuDatabase and one wraps BkUserDatabase. The payment and bank card DAOs share one
 * SupportSQLiteOpenHelper on a separate file, "bk_payments_database", at version 1. That helper's
 * callbacks neither create tables nor migrate.
 */
package ru.welnonix.di

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import ru.welnonix.data.room_db.BkMenuDatabase
import ru.welnonix.data.room_db.BkUserDatabase
import ru.welnonix.data.room_db.db_access.dao.BankCardDao
import ru.welnonix.data.room_db.db_access.dao.BankCardDaoRoomImpl
import ru.welnonix.data.room_db.db_access.dao.PaymentDao
import ru.welnonix.data.room_db.db_access.dao.PaymentDaoRoomImpl
import ru.welnonix.data.room_db.db_access.dao.RestaurantsDao
import ru.welnonix.data.room_db.db_access.dao.RestaurantsDaoRoomImpl
import ru.welnonix.data.room_db.db_access.dao.UserDao
import ru.welnonix.data.room_db.db_access.dao.UserDaoRoomImpl
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDaoRoomImpl
import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao
import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDaoRoomImpl

/**
 * The DAOs of the presenter-based data layer. The catalog state and the restaurants live in the
 * menu database, the user and the user's addresses in the user database; each DAO opens its
 * database on first use.
 */
@Module
@InstallIn(SingletonComponent::class)
class LegacyRoomModule {

    /**
     * The relevance, restaurant state and restaurants DAOs all wrap the same injected
     * BkMenuDatabase instance.
     */
    @Provides
    @Singleton
    fun provideRelevanceDao(database: BkMenuDatabase): RelevanceDao = RelevanceDaoRoomImpl(database)

    @Provides
    @Singleton
    fun provideRestaurantStateDao(database: BkMenuDatabase): RestaurantStateDao = RestaurantStateDaoRoomImpl(database)

    @Provides
    @Singleton
    fun provideRestaurantsDao(database: BkMenuDatabase): RestaurantsDao = RestaurantsDaoRoomImpl(database)

    /**
     * The user DAO wraps BkUserDatabase, not the menu database.
     */
    @Provides
    @Singleton
    fun provideUserDao(database: BkUserDatabase): UserDao = UserDaoRoomImpl(database)

    /**
     * The saved cards of the presenter-based payment screens have a database of their own: the
     * user database's bk_payments table has the newer card columns.
     */
    @Provides
    @Singleton
    @Named(PAYMENTS_DATABASE)
    fun providePaymentsOpenHelper(@ApplicationContext context: Context): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(PAYMENTS_DATABASE)
                .callback(object : SupportSQLiteOpenHelper.Callback(PAYMENTS_DATABASE_VERSION) {
                    // Does nothing, so opening a new file creates no tables through this helper.
                    override fun onCreate(db: SupportSQLiteDatabase) = Unit

                    // Also does nothing. With the version fixed at PAYMENTS_DATABASE_VERSION,
                    // Android calls this only if that constant is raised.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )

    /**
     * The payment and bank card DAOs receive the same singleton helper, so they share one database
     * file.
     */
    @Provides
    @Singleton
    fun providePaymentDao(@Named(PAYMENTS_DATABASE) openHelper: SupportSQLiteOpenHelper): PaymentDao =
        PaymentDaoRoomImpl(openHelper)

    @Provides
    @Singleton
    fun provideBankCardDao(@Named(PAYMENTS_DATABASE) openHelper: SupportSQLiteOpenHelper): BankCardDao =
        BankCardDaoRoomImpl(openHelper)

    private companion object {
        const val PAYMENTS_DATABASE = "bk_payments_database"
        const val PAYMENTS_DATABASE_VERSION = 1
    }
}
