/*
 * Holds per-instance state for YandexKassaRepository, namely an instance id, a YandexClient that
 * defaults to BURGER_RUS, and a list of YandexKassaBankCard. observeBankCards emits the held list
 * when it is non-empty; otherwise it builds a PaymentDao query that keeps only entries of the
 * YandexKassaBankCard service. DeleteBankCardConsumer lets an Rx chain delete a PaymentDbEntity
 * through this repository's DAO.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.welnonix.data.repository.repository_interface.YandexKassaRepository
import ru.welnonix.data.room_db.entity.PaymentDbEntity
import ru.welnonix.data.room_db.db_access.dao.PaymentDao
import ru.welnonix.data.room_db.mapper.DbPaymentMapper
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.yandex.YandexClient
import ru.welnonix.domain.model.payment.yandex.YandexKassaBankCard
import ru.welnonix.domain.network.client.INetworkApiClient
import ru.welnonix.network.api.yandex.IYandexKassaApiV2
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.Logger2

class YandexKassaRepositoryImpl(private val client: INetworkApiClient<IYandexKassaApiV2>,
                                private val dao: PaymentDao,
                                private val bankcardMapper: DbPaymentMapper):
    YandexKassaRepository {

    companion object {
        private const val TAG = "YandexKassaRepositoryImpl"
    }

    private var bankCards: MutableList<YandexKassaBankCard> = mutableListOf()
    private var instanceId: String? = null
    /**
     * Stays BURGER_RUS until setYandexClient is called.
     */
    private var yandexClient: YandexClient = YandexClient.BURGER_RUS

    override fun getInstanceId(): String? {
        return instanceId
    }

    override fun getYandexClient(): YandexClient {
        return yandexClient
    }

    override fun setInstanceId(instanceId: String?) {
        this.instanceId = instanceId
        Logger2.log(TAG,"Yandex Instance ID was changed: $instanceId")
    }

    override fun setYandexClient(value: YandexClient) {
        // Logging before the assignment lets the message show both the previous and the new value.
        Logger2.log(TAG,"Yandex Client was changed: $yandexClient to $value")
        yandexClient = value
    }

    override fun observeBankCards(userId: Int): Observable<Collection<PaymentMethod>> {
        return if (CollectionUtils.isEmpty(bankCards)) {
            loadBankCards(userId)
        } else {
            Observable.just<Collection<PaymentMethod>>(bankCards)
        }
    }

    /**
     * The lock guards only building the Observable; the DAO query runs later, when the result is
     * subscribed.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    private fun loadBankCards(userId: Int) : Observable<Collection<PaymentMethod>> {
        return dao.findByUserIdAsSingle(userId.toLong())
                .toObservable()
                .flatMap {
                    val cardList: MutableList<PaymentMethod> = mutableListOf()
                    for (entity in it) {
                        // Entities of any other service are skipped, and an empty list is emitted
                        // when none match.
                        if (entity.service == YandexKassaBankCard.SERVICE) {
                            cardList.add(bankcardMapper.fromEntity(entity))
                        }
                    }
                    Observable.just<Collection<PaymentMethod>>(cardList)
                }
    }

    /**
     * Deletes each accepted entity on whatever thread the calling chain delivers it on.
     */
    class DeleteBankCardConsumer constructor(private val impl: YandexKassaRepositoryImpl): Consumer<PaymentDbEntity> {
        override fun accept(it: PaymentDbEntity) {
            impl.dao.delete(it)
        }
    }
}
