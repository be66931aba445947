/*
 * Converts between stored payment rows and payment-method objects, and upgrades legacy encrypted
 * card records into that row format. The upgrade in fromOldAsPair decrypts the stored string when
 * encryption is on, parses it as JSON, renames the old fields into a JsonBankCardResponse, wraps
 * that in a YandexKassaBankCard and builds the row through toEntity. One secure storage and one
 * Gson instance per mapper serve all these calls.
 */
package ru.welnonix.data.room_db.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

import ru.welnonix.App
import ru.welnonix.data.room_db.entity.BankCardEntity
import ru.welnonix.data.room_db.entity.PaymentDbEntity
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.yandex.YandexKassaBankCard
import ru.welnonix.payment.card.factory.BankCardFactory
import ru.welnonix.model.api.api_impl.json_model.JsonBankCardResponse
import ru.welnonix.data.EncryptManager as RxSecureStorage
import ru.welnonix.util.TextUtil

class DbPaymentMapper {

    /**
     * Created in init with the application context and a fixed storage name; used only to decrypt
     * legacy card strings.
     */
    private val _secureStorage: RxSecureStorage

    private val _gson: Gson

    init {
        _secureStorage = RxSecureStorage(App.appContext, "bankcards_ru_welnonix")
        _gson = Gson()
    }

    /**
     * With encryption off the stored string is taken as plain JSON and passed through unchanged; a
     * null decryption result becomes an empty string.
     */
    private fun getDecryptSingle(encryptedJson: String): Single<String> {
        return if (TextUtil.isEncryptionEnabled()) _secureStorage.decryptString(encryptedJson).map { it.orEmpty() }
        else Single.just(encryptedJson)
    }

    // Converts the legacy stored card JSON into the current card response format.
    private fun translateToNewJson(json: JsonObject) : JsonBankCardResponse {
        val response = JsonBankCardResponse()
        response.uuid = json["uuid"].asString
        response.reference = json["ref"].asString
        response.panMask = json["pan"].asString
        // Only year and month survive from the old record, with day 1 and midnight in the default
        // time zone, and toString renders it as ISO-8601; a missing key makes a lookup return null
        // and throw, which fails the Single.
        response.expDate = DateTime(
                json["edate_year"].asInt,
                json["edate_month"].asInt,
                1,
                0, 0, 0, 0).toString()
        return response
    }

    /**
     * primaryId is set only when the factory returns a BaseBankCard; other payment methods come
     * back without the row id.
     */
    fun fromEntity(entity: PaymentDbEntity): PaymentMethod {
        val paymentMethod = BankCardFactory.create(entity.json)
        if (paymentMethod is BaseBankCard) {
            paymentMethod.primaryId = entity.id
        }
        return paymentMethod
    }

    fun fromOldAsPair(oldEntity: BankCardEntity): Single<Pair<BankCardEntity, PaymentDbEntity>> {
        val userId = oldEntity.userId.toLong()
        // Single.just emits on subscription and observeOn moves decryption, parsing and mapping
        // onto the io scheduler; the old entity is returned beside the new row so the caller knows
        // which legacy record each row came from.
        return Single.just<String>(oldEntity.encodedCard)
                .observeOn(Schedulers.io())
                .flatMap { encoded -> getDecryptSingle(encoded) }
                .map { jsonData -> _gson.fromJson(jsonData, JsonObject::class.java) }
                .map{ json -> YandexKassaBankCard(translateToNewJson(json))}
                .flatMap{ bankCard -> Single.just(Pair(oldEntity, toEntity(userId, bankCard))) }
    }

    fun toEntity(uid: Long, method: BaseBankCard): PaymentDbEntity {
        val entity = PaymentDbEntity()
        entity.id = method.primaryId
        entity.service = method.serviceName
        entity.unique = method.uniqueCode
        entity.json = method.json.toString()
        entity.userId = uid
        return entity
    }

    /**
     * Builds the same row as toEntity, but only when the Single is subscribed.
     */
    fun toEntitySingle(uid: Long, method: BaseBankCard): Single<PaymentDbEntity> {
        return Single.just(method)
                .map {
                    val entity = PaymentDbEntity()
                    entity.id = method.primaryId
                    entity.service = method.serviceName
                    entity.unique = method.uniqueCode
                    entity.json = method.json.toString()
                    entity.userId = uid
                    entity
                }
    }

}
