/*
 * Produces the UserProfileRepository by handing UserProfileModule, in the order received, a remote
 * profile source, a local address source, two preference stores and an Android Context.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.network.source.UserProfileRemoteDataSource;
import ru.welnonix.data.prefs.source.MarketingPrefs;
import ru.welnonix.data.prefs.source.UserPrefs;
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource;
import ru.welnonix.data.repository.repository_impl.UserProfileRepository;

public abstract class ProvideAddressSourceModule implements dagger.internal.Factory {
    public static UserProfileRepository provideAddressSource(UserProfileModule userProfileModule, UserProfileRemoteDataSource userProfileRemoteDataSource, UserAddressLocalDataSource userAddressLocalDataSource, UserPrefs userPrefs, MarketingPrefs marketingPrefs, Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module yields null.
        // Otherwise the value is cast to UserProfileRepository, and an object of another type
        // would throw ClassCastException.
        return (UserProfileRepository) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.provideUserProfileRepository(userProfileRemoteDataSource, userAddressLocalDataSource, userPrefs, marketingPrefs, context));
    }
}
