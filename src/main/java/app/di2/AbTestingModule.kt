/*
 * Wires the A/B-testing stack into the app-wide Hilt component. A Retrofit `DalroMexApi` feeds a
 * remote data source, which `AbTestingRepository` pairs with a SharedPreferences-backed local
 * source. That repository sits behind a single app-wide `AbTestingStore`, and
 * `DalroMexObservableProvider` is built over that store. The only scoped binding is the
 * interactor, so every observable provider shares one store and one repository.
 */
package app.di2

import android.content.Context
import app.dalromex.DalroMexObservableProvider
import app.analytics.AbTestingStore
import app.feature.interactor.AbTestingInteractor
import app.feature.interactor.UserFeatureInteractor2
import app.network.api.DalroMexApi
import app.network2.NetworkClient
import com.google.gson.Gson
import app.dalromex.usecase.ObserveDalroMexInfoUseCase as ObserveAbTestsInfoUseCase
import repository.AbTestingDataSource
import ru.welnonix.data.network.source.DalroMexRemoteDataSource
import ru.welnonix.data.repository.repository_impl.AbTestingRepository
import ru.welnonix.data.room_db.db_access.data_source.AbTestingLocalDataSource
import ru.welnonix.domain.interactor.UserFeatureInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AbTestingModule {

    /**
     * Unscoped, so each injection calls `retrofit.create` again and gets a new proxy backed by the
     * same `NetworkClient` Retrofit instance.
     */
    @Provides
    fun provideAbTestingApi(networkClient: NetworkClient): DalroMexApi =
        networkClient.retrofit.create(DalroMexApi::class.java)

    @Provides
    fun provideAbTestingRemoteDataSource(abTestingApi: DalroMexApi): DalroMexRemoteDataSource =
        DalroMexRemoteDataSource(abTestingApi = abTestingApi)

    /**
     * Data is stored under the file name "AB_SHARED_PREFERENCES" in private mode. Renaming it
     * would make values saved under the old name unreadable. Each local source gets its own `Gson`
     * instance.
     */
    @Provides
    fun provideAbTestingLocalDataSource(@ApplicationContext context: Context): AbTestingLocalDataSource = AbTestingLocalDataSource(
        sharedPreferences = context.getSharedPreferences(
            "AB_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        ),
        gson = Gson(),
    )

    /**
     * Bound under the `AbTestingDataSource` type. The remote source is passed as
     * `abTestingDataSourceImpl` and the preferences source as `abTestingLocalDataSource`.
     */
    @Provides
    fun provideAbTestingRepository(
        localDataSource: AbTestingLocalDataSource,
        remoteDataSource: DalroMexRemoteDataSource,
    ): AbTestingDataSource {
        return AbTestingRepository(
            abTestingDataSourceImpl = remoteDataSource,
            abTestingLocalDataSource = localDataSource
        )
    }

    @Provides
    @Singleton
    fun provideAbTestingInteractor(repository: AbTestingDataSource): AbTestingInteractor {
        return AbTestingStore(abTestingRepository = repository)
    }

    /**
     * A new provider is created per injection, but all of them wrap the same singleton interactor.
     */
    @Provides
    fun provideAbTestingUseCase(interactor: AbTestingInteractor): ObserveAbTestsInfoUseCase {
        return DalroMexObservableProvider(abInteractor = interactor)
    }

    /**
     * Exposes the same `UserFeatureInteractor` instance under the `UserFeatureInteractor2` type.
     * This only compiles if the first type is a subtype of the second.
     */
    @Provides
    fun provideUserFeatureInteractor(impl: UserFeatureInteractor): UserFeatureInteractor2 = impl

}
