/*
 * Creates the two Room databases as app-wide singletons and exposes their DAOs to injection. The
 * user database gets an explicit migration chain so its rows carry over schema upgrades. The menu
 * database is instead rebuilt destructively when no migration matches. DAO providers are unscoped
 * but read from the singleton databases, so every DAO comes from the same open database. Each
 * provider's declared return type, not its method name, decides which injection request it
 * satisfies.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.address.PaymentDao
import app.address.UpsaleDao
import app.db.menu.BankListStore
import app.db.menu.CategoryDao
import app.db.menu.ItemListDao
import app.address.BannerCounterDao
import app.address.UserDeliveryAddressDao
import app.db.menu.DishAvailabilityDao
import app.db.menu.DishDao
import app.db.menu.PromoDao
import app.db.menu.RelevanceDao
import app.db.menu.RestaurantStateDao
import ru.welnonix.data.room_db.BkMenuDatabase
import ru.welnonix.data.room_db.BkUserDatabase
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao
import ru.welnonix.util.deleteLegacyDatabase
import ru.welnonix.util.migrateLegacyDatabase
import dagger.Module
import javax.inject.Singleton
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    /** USER DATA BASE */

    @Provides
    fun provideUserAuthDao(database: BkUserDatabase): UserDeliveryAddressDao {
        return database.getPaymentDao()
    }

    @Provides
    fun provideUserCarDao(database: BkUserDatabase): BannerCounterDao {
        return database.getUserDeliveryAddressDao()
    }

    @Provides
    fun provideUserCarCacheDao(database: BkUserDatabase): PaymentDao {
        return database.getSelectedAddressDao()
    }

    @Provides
    fun provideUserProfileDao(database: BkUserDatabase): UpsaleDao {
        return database.getUpsaleAnalyticsDao()
    }

    @Provides
    @Singleton
    fun provideUserDatabase(@ApplicationContext context: Context): BkUserDatabase {
        // Runs before the builder, so whatever it does with the old and new file names is finished
        // before Room opens bk_user_database.
        migrateLegacyDatabase(context, "bk_app_database", "bk_user_database")
        // Room applies the registered migrations in sequence. For example, a file at version 9
        // steps through 9→10 and onward up to 17→18. No destructive fallback is set, so an
        // installed version with no path in this chain makes opening fail rather than wiping rows.
        return Room.databaseBuilder(context, BkUserDatabase::class.java, "bk_user_database")
            .addMigrations(BkUserDatabase.migration2To5)
            .addMigrations(BkUserDatabase.migration5To6)
            .addMigrations(BkUserDatabase.migration6To7)
            .addMigrations(BkUserDatabase.migration7To8)
            .addMigrations(BkUserDatabase.migration8To9)
            .addMigrations(BkUserDatabase.migration9To10)
            .addMigrations(BkUserDatabase.migration10To11)
            .addMigrations(BkUserDatabase.migration11To12)
            .addMigrations(BkUserDatabase.migration12To13)
            .addMigrations(BkUserDatabase.migration13To14)
            .addMigrations(BkUserDatabase.migration14To15)
            .addMigrations(BkUserDatabase.migration15To16)
            .addMigrations(BkUserDatabase.migration16To17)
            .addMigrations(BkUserDatabase.migration17To18)
            .build()
    }

    /** MENU DATA BASE */

    @Provides
    @Singleton
    fun provideMenuDatabase(@ApplicationContext context: Context): BkMenuDatabase {
        // Because the provider is a singleton, this legacy cleanup runs once per process, the
        // first time the menu database is requested.
        deleteLegacyDatabase(context, "bk_database")

        return Room.databaseBuilder(context, BkMenuDatabase::class.java, "bk_menu_database")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    fun provideMenuCategoryDao(bkMenuDatabase: BkMenuDatabase): DishAvailabilityDao {
        return bkMenuDatabase.getDishCategoryDao()
    }

    @Provides
    fun provideMenuCartDao(bkMenuDatabase: BkMenuDatabase): CategoryDao {
        return bkMenuDatabase.getDishDao()
    }

    @Provides
    fun provideMenuOfferDao(bkMenuDatabase: BkMenuDatabase): DishDao {
        return bkMenuDatabase.getDishAvailabilityDao()
    }

    @Provides
    fun provideMenuAddressDao(bkMenuDatabase: BkMenuDatabase): ItemListDao {
        return bkMenuDatabase.getCategoryToDishDao()
    }

    @Provides
    fun provideMenuPromotionDao(bkMenuDatabase: BkMenuDatabase): RelevanceDao {
        return bkMenuDatabase.getRelevanceDao()
    }

    @Provides
    fun provideMenuStockDao(bkMenuDatabase: BkMenuDatabase): BankListStore {
        return bkMenuDatabase.getSbpBankDao()
    }

    @Provides
    fun provideMenuDishDao(bkMenuDatabase: BkMenuDatabase): PromoDao {
        return bkMenuDatabase.getPromoDao()
    }

    @Provides
    fun provideMenuRestaurantCacheDao(bkMenuDatabase: BkMenuDatabase): RestaurantStateDao {
        return bkMenuDatabase.getRestaurantStateDao()
    }

    @Provides
    fun provideRestaurantsDao(bkMenuDatabase: BkMenuDatabase): RestaurantsDao {
        return bkMenuDatabase.getRestaurantsDao()
    }
}
