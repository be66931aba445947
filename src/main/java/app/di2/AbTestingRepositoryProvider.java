/*
 * Combines the local AB testing source and the DalroMexRemoteDataSource into one
 * AbTestingDataSource through AbTestingModule.
 */
package app.di2;

import ru.welnonix.data.room_db.db_access.data_source.AbTestingLocalDataSource;
import ru.welnonix.data.network.source.DalroMexRemoteDataSource;
import app.repository.AbTestingDataSource;

public abstract class AbTestingRepositoryProvider implements dagger.internal.Factory {

    public static AbTestingDataSource provideAbTestingRepository(AbTestingModule module, AbTestingLocalDataSource p1, DalroMexRemoteDataSource p2) {
        // Arguments pass in declared order, local source first and remote second; a null module
        // result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAbTestingRepository(p1, p2));
    }
}
