package app.analytics

import app.feature.interactor.AbTestingInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.domain.model.ab.ABFeatureType
import repository.AbTestingDataSource

/**
 * Реализация интерактора [AbTestingInteractor]. Кеширует все группы эксперимтентов в памяти на время сессии.
 */
class AbTestingStore(private val abTestingRepository: AbTestingDataSource) : AbTestingInteractor {

    /**
     * Seeded with the saved info, so subscribers get a value at once, before any fetch completes.
     */
    private val featureInfoRelay: BehaviorRelay<List<*>> =
        BehaviorRelay.createDefault(abTestingRepository.getSavedABTestingFeatureInfo())

    /**
     * Загружает информацию об эксперементах
     *
     * @return обсервабл, который завершится только после того, как информация будет загружена
     */
    override fun fetchFeatureInfo(): Completable = abTestingRepository.getABTestingFeatureInfo()
        .doOnSuccess(this::storeFeatureInfo).ignoreElement()

    /**
     * Наблюдаемое значение, хранящей последнюю информацию об эксперементе
     * @return обсервабл, который вернет последнее состояние
     */
    override fun observeFeatureInfo(): Observable<List<*>> = featureInfoRelay.hide()

    private fun storeFeatureInfo(featureInfo: List<*>) = featureInfoRelay.accept(featureInfo)


    /**
     * Проверка участия текущего пользователя в текущем эксперименте
     *
     * @return true если пользователь в тестовой группе
     */
    override fun isUserIsInTestGroupByAbFeatureType(featureType: ABFeatureType): Boolean =
        abTestingRepository.isUserIsInTestGroupByAbFeatureType(featureType)

}
