package ru.welnonix.data.repository.repository_impl

import io.reactivex.Completable
import io.reactivex.Single
import app.promo.SbpDiscountMapper
import repository.SbpRepository
import ru.welnonix.data.network.model.sbp.JsonSbpDiscountRequest
import ru.welnonix.data.network.source.SbpRemoteDataSource
import ru.welnonix.data.room_db.mapper.SbpMapper
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.domain.model.payment.sbp.SbpDiscount
import schedulers.SchedulerProvider
import app.menu.dao.SbpBankStore

/**
 * Реализация репозитория для работы с данными, связанными с Системой быстрых платежей (СБП).
 *
 * Отвечает за:
 * - Загрузку списка банков с сервера.
 * - Сохранение и очистку списка банков в локальной базе данных.
 * - Получение списка банков из локальной базы данных.
 * - Хранение признака загрузки списка банков и выбранного банка.
 */
class SbpRepositoryImpl(
    private val sbpRemoteDataSource: SbpRemoteDataSource,
    private val sbpLocalDataSource: SbpBankStore
) : SbpRepository {

    // Загружен ли список банков.
    override var isBankListLoaded = false

    // Хранит выбранный пользователем банк.
    override var selectedBank: SbpBank? = null

    // Список банков из базы данных, преобразованный в доменные модели.
    override val bankList: Single<List<SbpBank>>
        get() = sbpLocalDataSource.loadBanksAsync().map { banks ->
            banks.map { SbpMapper.toDomainModel(it) }
        }

    // Очистка списка банков в базе данных.
    override fun cleanBankList(): Completable {
        // Leaves isBankListLoaded unchanged, so callers reset it themselves if needed.
        return sbpLocalDataSource.clearBanksAsync()
    }

    // Загрузка списка банков с сервера и преобразование в доменные модели.
    override fun loadBankList(): Single<List<SbpBank>> =
        sbpRemoteDataSource.getBankList()
            .map { banksList -> banksList.map { SbpMapper.toDomainModel(it) } }

    /**
     * Goes to the server on every call. Nothing is cached or stored.
     */
    override fun loadDiscount(token: String, body: JsonSbpDiscountRequest): Single<SbpDiscount> {
        return sbpRemoteDataSource.getSbpDiscount(
            token,
            body
        ).map { SbpDiscountMapper.toSbpDiscount(it)
        }
    }

    // Сохранение списка банков в базу данных.
    override fun saveBankList(banksList: List<SbpBank>) =
        Completable.fromAction {
            // Runs on the io scheduler. blockingAwait holds this action until the write finishes,
            // so the flag below changes only after a successful store. If the store fails, the
            // error goes to the Completable and the flag keeps its old value. An empty list sets
            // the flag to false.
            val banksListDbModel = SbpMapper.toEntityList(banksList)
            sbpLocalDataSource.storeBanksAsync(banksListDbModel)
                .blockingAwait()
            // Устанавливает флаг, указывающий на успешную загрузку банков.
            isBankListLoaded = banksListDbModel.isNotEmpty()
        }
            .subscribeOn(SchedulerProvider.io())
}
