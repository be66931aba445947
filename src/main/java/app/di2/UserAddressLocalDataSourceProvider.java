/*
 * Wraps UserDeliveryAddressDao into UserAddressLocalDataSource via DeliveryAddressModule; the
 * graph receives the data source only after the null check passes.
 */
package app.di2;

import app.address.UserDeliveryAddressDao;
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource;

public abstract class UserAddressLocalDataSourceProvider implements dagger.internal.Factory {
  public static UserAddressLocalDataSource provide(DeliveryAddressModule deliveryAddressModule,
      UserDeliveryAddressDao userDeliveryAddressDao) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideUserAddressLocalDataSource(userDeliveryAddressDao));
  }
}
