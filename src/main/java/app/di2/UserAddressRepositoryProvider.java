/*
 * Supplies DeliveryAddressRepository2, which DeliveryAddressModule assembles from the user profile
 * repository, the remote and local user address sources and the restaurants remote source.
 * OrderHistoryProvider3 and StoreProvider both take this repository type as an input.
 */
package app.di2;

import ru.welnonix.data.network.source.RestaurantsRemoteDataSource;
import ru.welnonix.data.network.source.UserAddressRemoteDataSource;
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource;
import repository.DeliveryAddressRepository2;
import repository.UserProfileRepository2;

public abstract class UserAddressRepositoryProvider implements dagger.internal.Factory {
    public static DeliveryAddressRepository2 provideUserAddressRepository(DeliveryAddressModule deliveryAddressModule, UserProfileRepository2 userProfileRepository, UserAddressRemoteDataSource userAddressRemoteDataSource, UserAddressLocalDataSource userAddressLocalDataSource, RestaurantsRemoteDataSource restaurantsRemoteDataSource) {
        // The four inputs are passed in parameter order, and null throws NullPointerException.
        return (DeliveryAddressRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideDeliveryAddressRepository(userProfileRepository, userAddressRemoteDataSource, userAddressLocalDataSource, restaurantsRemoteDataSource));
    }
}
