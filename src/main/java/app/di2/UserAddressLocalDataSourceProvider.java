package app.di2;

import app.address.UserDeliveryAddressDao;
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource;

public abstract class UserAddressLocalDataSourceProvider implements u3.b_2 {
  public static UserAddressLocalDataSource provide(DeliveryAddressModule deliveryAddressModule,
      UserDeliveryAddressDao userDeliveryAddressDao) {
    // The local address data source is built over UserDeliveryAddressDao by the delivery-address
    // module.
    return u3.e_2.d(deliveryAddressModule.provideUserAddressLocalDataSource(userDeliveryAddressDao));
  }
}
