/*
 * Builds the address repository through the address module from a remote address source and a
 * DeliveryAddressMapper.
 */
package app.di2;

import address.DeliveryAddressMapper;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.YandexAddressRepository;
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource;

public abstract class YandexAddressRepositoryProvider implements InstanceProvider {
    public static YandexAddressRepository provide(YandexAddressModule module, YandexAddressRemoteDataSource source,
            DeliveryAddressMapper mapper) {
        // The source goes first and the mapper second, both unchanged, and the checked module
        // result is cast to the repository type.
        return (YandexAddressRepository) Preconditions.checkProvidesResult(module.provideYandexAddressRepository(source, mapper));
    }
}
