/*
 * Keeps the signed-in user's profile, auth token and delivery addresses, mirroring addresses
 * between the REST API and the local Room DAO. On construction it makes sure a settings row exists
 * for the user and restores the token from prefs, either decrypting a stored token through the
 * secure storage or taking a plaintext one and re-encrypting it. Address changes go to the server
 * first; the server's response is written to the DAO through insertAddress, and
 * getFreshCurrentAddressAndNotify then re-derives the selected address, skipping status 2, and
 * pushes it into selectedAddressSubject. Address save results are reported to analytics through
 * tryToLogAddressAdding. Popup flags, promo, ads and the avatar bitmap are plain in-memory fields
 * that live only as long as this instance.
 */
package ru.welnonix.data.repository.repository_impl

import com.amplitude.api.Amplitude as EventTracker
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.room_db.entity.UserDeliveryAddressEntity as DbUserAddress
import ru.welnonix.data.room_db.entity.UserEntity as DbUserSettings
import ru.welnonix.data.room_db.db_access.dao.UserDao
import ru.welnonix.data.room_db.mapper.DbUserAddressMapper
import ru.welnonix.model.analytics.analytics_impl.model.AddressAnalyticsModel
import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.model.api.api_impl.UserAd
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_impl.UserInfo
import ru.welnonix.model.api.api_impl.UserPrivatePromo
import ru.welnonix.model.api.api_impl.json_model.JsonCheckAddressResponse
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress
import ru.welnonix.model.api.api_impl.json_model.JsonRestaurant
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.INetworkClient
import ru.welnonix.model.api.api_interface.IUserInfo
import ru.welnonix.model.api.api_interface.rest_schema.IApiRest
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.util.CollectionUtils
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.util.Optional
import ru.welnonix.data.EncryptManager as RxSecureStorage
import ru.welnonix.util.RxUtil
import ru.welnonix.util.exception.DeliveryExceptions
import image.loader.AvatarSaver

/**
 * authSession is a dagger.Lazy, so the interactor is only created the first time getToken finds
 * the profile token empty.
 */
class UserRepositoryImpl @Inject constructor(
    private val mPrefsRepository: PrefsRepository,
    private val resourceManager: ResourceManager,
    private val userDao: UserDao,
    private val networkClient: INetworkClient,
    private val loyaltyBonusRepository: LoyaltyBonusRepository,
    private val authSession: dagger.Lazy<app.feature.interactor.AuthSessionInteractor>
) : UserRepository {

    companion object {
        const val DELIVERY_ADDRESS_MAX_COUNT = 15
        const val ALIAS_TOKEN = "token"
        private const val AVATAR_FILE_NAME: String = "avatar.jpg"
        private val TAG = "UserRepositoryImpl"
    }

    /**
     * Seeded from prefs when the object is built; saveUserProfile replaces the whole object, and
     * the setters below change it in place without persisting.
     */
    private var userProfile: GeneralUserData = mPrefsRepository.userData
    /**
     * Held only in memory through getDeliveryAddress/setDeliveryAddress; it is separate from the
     * DB selection that selectedAddressSubject publishes.
     */
    private var deliveryAddress: UserDeliveryAddressPresentation? = null
    private var isDeliveryPopupShown: Boolean = false
    private var isLoyaltyPopupShown: Boolean = false
    private var userNewAvatar: Bitmap? = null
    private var isAuthorizationRestarted = false
    private var isAddNameStarted = false
    private var userPromo: UserPrivatePromo? = null

    /**
     * getUserAds returns this same list instance, so callers see getUserInfo clear and refill it.
     */
    private val userAds: MutableList<UserAd> = ArrayList()
    /**
     * A BehaviorSubject replays the last pushed value, so a late subscriber to
     * getSelectedAddressObservable immediately gets the current selection, or Optional.empty()
     * when none is left.
     */
    private val selectedAddressSubject: BehaviorSubject<Optional<UserDeliveryAddress>> = BehaviorSubject.create()
    /**
     * Declared before the init block, so it is already built when readToken runs in init.
     */
    private val secureStorage: RxSecureStorage = RxSecureStorage(resourceManager.context, ALIAS_TOKEN)
    private var mIsAppUpdateDialogOpened = false
    /**
     * A PublishSubject does not replay, so only subscribers present when an address sync finishes
     * receive that list.
     */
    private val userAddressSubject: PublishSubject<List<UserDeliveryAddress>> = PublishSubject.create()

    /**
     * A getter rather than a stored value: every call reads networkClient.api again, so a replaced
     * API instance is picked up.
     */
    private val apiRest: IApiRest
        get() = networkClient.api


    /**
     * Runs after all the property initializers above, because readToken needs userProfile and
     * secureStorage.
     */
    init {
        initDbUserData()
        readToken()
    }

    // если выбранного адреса нет или он заблокирован, выбираем последний незаблокированный
    private fun getFreshCurrentAddress(): Single<Optional<DbUserAddress>> {
        // The map body runs on subscription on the io scheduler, and it can change the stored
        // selection as a side effect.
        return Single.just(userDao)
                .map { dao ->
                    var allAddresses: List<DbUserAddress> = dao.getAddressesByUser(userId)
                    var selected: DbUserAddress? = dao.getSelectedAddress(userId)

                    // Status 2 counts as unusable here, the same value the save paths treat as
                    // blocked.
                    if (selected == null || selected.status == 2) {
                        selected = null

                        // Scans from the end, so the newest usable row wins; with statuses [1, 2,
                        // 2] and the last row selected, index 0 becomes the selection.
                        for (i in allAddresses.indices.reversed()) {
                            if (allAddresses[i].status != 2) {
                                selected = allAddresses[i]
                                break
                            }
                        }
                        // The fallback is written back only when one was found; if every address
                        // has status 2, the old selection stays in the DB, but empty is returned.
                        selected?.let {
                            userDao.setSelectedAddress(it.id)
                        }
                    }

                    return@map Optional.of(selected)
                }
                .subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    private fun getFreshCurrentAddressAndNotify() {
        // Fire-and-forget; errors go to RxJava's default handler because no error callback is
        // given.
        getFreshCurrentAddress().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    if (it.isPresent) {
                        selectedAddressSubject.onNext(Optional.of(DbUserAddressMapper.mapFromEntity(it.get()!!)))
                    } else {
                        selectedAddressSubject.onNext(Optional.empty())
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun initDbUserData() {
        // Id 0 is treated as no signed-in user, so no settings row is created.
        if (userId != 0) {
            Single.just(userDao)
                    .doOnSuccess { dao ->
                        // создаём запись пользователя, если её ещё нет
                        if (dao.getUpsale(userId) == null) {
                            // A new settings row starts with the currently selected address id, or
                            // 0 if none.
                            var entity = DbUserSettings(userId.toLong())
                            entity.deliveryAddressId = getSelectedDeliveryAddressId()
                            dao.insertUpsale(entity)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { Logger.e(it) })
        }
    }

    /**
     * An address is selected when asked or when nothing is selected yet, so the first address
     * stored for a user always becomes current.
     */
    private fun insertAddress(address: DbUserAddress, needSelect: Boolean) {
        userDao.insertAddress(address)

        // The subject is notified only when the selection changes, so plain inserts into an
        // existing selection stay silent.
        if (needSelect || userDao.getSelectedAddress(userId) == null) {
            userDao.setSelectedAddress(address.id)
            getFreshCurrentAddressAndNotify()
        }
    }

    /**
     * Sends one event to EventTracker and Yandex with the JSON params, then a second Yandex event
     * with the same name carrying only the result as a map.
     */
    private fun logAddressAdding(result: String,
                                 address: UserDeliveryAddress,
                                 deliveryTypeForAnalytics: String? = null,
                                 restNumber: Long? = null) {
        val gson = Gson()
        val strAddress = gson.toJson(AddressAnalyticsModel.mapFromUserDeliveryAddress(address))
        val params = JSONObject()
        try {
            params.put("result", result)
            // For fail_2 there is no server answer, so only the result is sent; other results add
            // the restaurant number and delivery type when known, plus the address as JSON.
            if (result != "fail_2") {
                restNumber?.let {
                    params.put("rest_number", it)
                }
                deliveryTypeForAnalytics?.let {
                    params.put("delivery_type", it)
                }
                params.put("address", strAddress)
            }
            EventTracker.getInstance().logEvent("address_result", params)
            YandexMetrica.reportEvent("address_result", params.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Built outside the try block, so this report is still sent if building or sending the
        // JSON params throws.
        val paramsOld: HashMap<String, Any> = HashMap()
        paramsOld.put("result", result)
        YandexMetrica.reportEvent("address_result", paramsOld)

    }

    // читаем токен, если хранится токен
    // в зашифрованном - то читаем по-разному
    private fun readToken() {
        // Sources are tried in order: the encrypted token, then the older maybe-encrypted token,
        // then a plaintext token; only the first non-empty one is used.
        val userToken: String? = mPrefsRepository.userToken
        if (!TextUtils.isEmpty(userToken)) {
            readToken(userToken!!, true)
            return
        }
        val oldToken: String? = mPrefsRepository.userMaybeEncryptedToken
        if (!TextUtils.isEmpty(oldToken)) {
            // на Android ниже 6.0 этот токен считается незашифрованным
            readToken(oldToken!!, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return
        }

        // незашифрованный токен: из профиля или из старого формата данных
        val token: String = if (!TextUtils.isEmpty(userProfile.token)) {
            // A token already in the saved profile takes precedence over the plaintext token that
            // saveToken stores when encryption fails.
            userProfile.token
        } else {
            mPrefsRepository.notEncryptedUserToken!!
        }

        // Plaintext tokens go through readToken(..., false), which also encrypts and stores them,
        // so the next start finds them in userToken.
        if (!TextUtils.isEmpty(token)) {
            readToken(token, false)
        }
    }

    @SuppressLint("CheckResult")
    private fun readToken(encryptedToken: String, isEncrypted: Boolean) {
        // Decryption is asynchronous, so userProfile.token stays as before until it finishes; in
        // the meantime getToken may return the auth session token.
        if (isEncrypted) {
            secureStorage.decryptString(encryptedToken)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.io())
                    .subscribe({ token ->
                        Logger.d(TAG, "token decrypted")
                        // A null result becomes an empty string, which makes getToken fall back to
                        // the auth session.
                        userProfile.token = token.orEmpty()
                    }, { throwable ->
                        Logger.e(throwable, TAG, "error decryptString token")
                    })
        } else {
            // The plaintext token is usable at once; saveToken then stores an encrypted copy in
            // the background.
            userProfile.token = encryptedToken
            saveToken(encryptedToken)
        }
    }

    // зашфировываем токен
    @SuppressLint("CheckResult")
    private fun saveToken(token: String) {
        // Encryption runs on the computation scheduler, and the prefs write happens on io.
        secureStorage.encryptString(token)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe({ encryptedToken ->
                    Logger.d(TAG, "token encrypted $encryptedToken")
                    // On success, only userToken is written here; older token fields in prefs are
                    // left as they were.
                    mPrefsRepository.userToken = encryptedToken
                }, { throwable ->
                    Logger.e(throwable, TAG, "error encryptString token")
                    // If encryption fails, the token is kept in plaintext so the third branch of
                    // readToken can still find it on the next start.
                    mPrefsRepository.notEncryptedUserToken = token
                })
    }

    /**
     * The in-memory token is updated right away, before the encrypted copy is saved.
     */
    override fun setToken(token: String) {
        userProfile.token = token
        saveToken(token)
    }

    override fun getUserProfile(): GeneralUserData = userProfile

    override fun wasAdPopupShown(): Boolean = mPrefsRepository.wasUserAdShown()

    override fun setAdPopupWasShown(shown: Boolean) {
        mPrefsRepository.setUserAdWasShown(shown)
    }

    fun isDeliveryPopupShown(): Boolean = isDeliveryPopupShown

    override fun isLoyaltyPopupShown(): Boolean = isLoyaltyPopupShown

    fun deliveryPopupWasShown() {
        isDeliveryPopupShown = true
    }

    override fun loyaltyPopupWasShown() {
        isLoyaltyPopupShown = true
    }

    override fun setUserAvatar(avatar: Bitmap): Observable<File> = AvatarSaver.saveAvatar(AVATAR_FILE_NAME, avatar, resourceManager.context)

    /**
     * Prefers the profile token; an empty one, for example before decryption finishes or after
     * clearUserData, falls back to the auth session interactor.
     */
    override fun getToken(): String =
        userProfile.token.ifEmpty { authSession.get().token }

    override fun getUserId(): Int =
        userProfile.id

    /**
     * Exposed as the subject itself, so any holder can also call onNext on it.
     */
    override fun getSelectedAddressObservable(): Observable<Optional<UserDeliveryAddress>> =
        selectedAddressSubject

    /**
     * The server delete runs first, so the local row is removed only after the API call succeeds;
     * any API error ends the Completable without local changes.
     */
    override fun deleteAddress(addressId: Long?): Completable {
        // Starts on the io scheduler so the API call and the DAO work in doOnSuccess both run off
        // the caller's thread.
        return (Single.just("")
                .subscribeOn(Schedulers.io())
                .flatMap { apiRest.deleteUserDeliveryAddresses(token, addressId) }
                .flatMap{
                    Single.just("")
                }
                .doOnSuccess {
                    // A null addressId throws here, after the server call has already been made.
                    userDao.deleteAddress(addressId!!)
                    val selectedAddress: DbUserAddress? = userDao.getSelectedAddress(userId)
                    // Only a selection matching the deleted id is replaced; the last remaining row
                    // is chosen without checking its status, and getFreshCurrentAddressAndNotify
                    // then moves it on if that row has status 2.
                    if (selectedAddress != null && selectedAddress.id == addressId) {
                        // удалён выбранный адрес - выбираем последний из оставшихся
                        val allAddresses: List<DbUserAddress> = userDao.getAddressesByUser(userId)
                        if (!CollectionUtils.isEmpty(allAddresses)) {
                            val address: DbUserAddress = allAddresses[allAddresses.size - 1]
                            userDao.setSelectedAddress(address.id)
                            getFreshCurrentAddressAndNotify()
                        } else {
                            userDao.setSelectedAddress(null)
                            getFreshCurrentAddressAndNotify()
                        }
                    }
                }
                .ignoreElement())
    }

    /**
     * Returns whether the address is usable as saved: for a new address it is !isDefault; for an
     * existing one it is true if the response contains that id and false otherwise. A saved
     * address with status 2 ends the stream with AddressBlockedException instead.
     */
    private fun updateDeliveryAddressOnLocalAndServer(address: UserDeliveryAddress, isDefault: Boolean, generalRestaurant: GeneralRestaurant): Single<Boolean> {
        // The status is written on the caller's object before sending: isDefault true gives 2,
        // otherwise 1.
        address.status = if (isDefault) 2 else 1

        // A null id means the address is new, so it is created on the server; otherwise the
        // existing record is updated.
        return if (address.id == null)
        {
            // Only HTTP errors are logged as fail_2 before being rethrown; other errors pass
            // through unlogged.
            apiRest.saveUserDeliveryAddress(token, DbUserAddressMapper.mapToNewAddressJson(address))
                    .onErrorResumeNext { error ->
                        if (error is HttpException) {
                            tryToLogAddressAdding(address, null)
                        }
                        Single.error(error)
                    }
                    .map { t ->
                        val dbAddresses: List<Long?> = userDao.getAddressIds(userId)
                        // поиск новых
                        for (jsonAddress in t.response) {
                            // Only ids not yet stored locally are inserted, without forcing
                            // selection; insertAddress still selects one if nothing was selected.
                            if (!dbAddresses.contains(jsonAddress.id)) {
                                insertAddress(DbUserAddressMapper.mapToEntity(jsonAddress, userId), false)
                            }
                        }
                        // The first response entry is taken as the address just saved, both for
                        // analytics and for the blocked check below.
                        if (t.response.isNotEmpty()) {
                            tryToLogAddressAdding(address, t.response.first())
                        }
                        // сохранённый адрес заблокирован - прерываем с ошибкой
                        val savedAddress = t.response.first()
                        // The new rows are already inserted when this throws, so a blocked address
                        // stays in the DB.
                        if (savedAddress.status == 2) {
                            throw DeliveryExceptions.AddressBlockedException(savedAddress, generalRestaurant)
                        }
                        return@map !isDefault
                    }
        } else {
            // The updated address is found in the response by matching id.
            apiRest.updateUserDeliveryAddress(token, address.id, DbUserAddressMapper.mapToJson(address))
                    .map { t ->
                        t.response.firstOrNull{ s->
                            return@firstOrNull s.id == address.id
                        }?.let {savedAddress->
                            insertAddress(DbUserAddressMapper.mapToEntity(savedAddress, userId), address.status != 2)
                            // сохранённый адрес заблокирован - прерываем с ошибкой
                            if (savedAddress.status == 2) {
                                // Rows with status 2 are inserted without being selected, and only
                                // then is the error thrown.
                                throw DeliveryExceptions.AddressBlockedException(savedAddress, generalRestaurant)
                            }
                            // true only when the server echoed the updated id back; a response
                            // without it gives false and changes nothing locally.
                            return@map true
                        }
                        return@map  false
                    }
        }
    }

    /**
     * Finds the restaurant for the address coordinates, stores its id on the address, then saves
     * it; only completion or error reaches the caller.
     */
    override fun addDeliveryAddress(userAddress: UserDeliveryAddress?): Completable {
        // A null userAddress throws before any request is made.
        return apiRest.getRestaurantByCoords(userAddress!!.coords?.latitude, userAddress.coords?.longitude)
                    .flatMap { checkResult ->

                        userAddress.apply {
                            // The same response object is cast to JsonCheckAddressResponse here
                            // and to JsonRestaurant below, so the API must return a type that is
                            // both.
                            restaurantId = (checkResult.response as JsonCheckAddressResponse).id
                        }

                        // A null isDefault counts as false, so the address is saved with status 1.
                        return@flatMap updateDeliveryAddressOnLocalAndServer(userAddress, (checkResult.response as JsonCheckAddressResponse).isDefault
                                == true, GeneralRestaurant((checkResult.response as JsonRestaurant))).toObservable()
                    }.ignoreElements()
    }

    /**
     * fail_2 means the save request failed; fail_1 and success come from a server answer.
     */
    private fun tryToLogAddressAdding(address: UserDeliveryAddress, savedAddress: JsonDeliveryAddress?) {
        if (savedAddress == null) {
            logAddressAdding("fail_2", address)
        } else {
            // A server answer is logged only when its city, street and house match the request
            // ignoring case; for example "Main St" against "main st" matches, while a different
            // house number sends nothing.
            if (address.city.equals(savedAddress.city, ignoreCase = true)
                    && address.street.equals(savedAddress.street, ignoreCase = true)
                    && address.house.equals(savedAddress.house, ignoreCase = true)) {
                val deliveryType = DeliveryServiceType.getTypeByKey(savedAddress.type)
                val deliveryTypeForAnalytics = DeliveryServiceType.getKeyForAnaltytics(deliveryType)
                val restId = savedAddress.restaurantId
                // Status 2 on the saved address is logged as fail_1, any other status as success.
                if (savedAddress.status == 2) {
                    logAddressAdding("fail_1", address, deliveryTypeForAnalytics, restId)
                } else {
                    logAddressAdding("success", address, deliveryTypeForAnalytics, restId)
                }
            }
        }
    }

    fun getDeliveryAddress(): UserDeliveryAddressPresentation? = deliveryAddress

    fun setDeliveryAddress(deliveryAddress: UserDeliveryAddressPresentation?) {
        this.deliveryAddress = deliveryAddress
    }

    override fun isAuthorizationRestarted(): Boolean = isAuthorizationRestarted

    override fun setRestartAuthorizationFlag(isRestarted: Boolean) {
        isAuthorizationRestarted = isRestarted
    }

    override fun getEmail(): String = userProfile.email

    override fun isAddNameStarted(): Boolean = isAddNameStarted

    override fun setAddNameStartedFlag(isStarted: Boolean) {
        isAddNameStarted = isStarted
    }

    override fun isAppUpdateDialogStarted(): Boolean = mIsAppUpdateDialogOpened

    override fun setAppUpdateDialogStarted() {
        mIsAppUpdateDialogOpened = true
    }

    override fun setAppUpdateDialogClosed() {
        mIsAppUpdateDialogOpened = false
    }

    /**
     * Reads all of the user's rows on subscription, maps each one and emits a single list once,
     * then completes.
     */
    override fun getDeliveryAddresses(): Flowable<List<UserDeliveryAddress>> {
        return Flowable.fromCallable {
            userDao.getAddressesByUser(userId)
        }
                .flatMap {
                    Flowable.fromIterable(it)
                }.map {
                    DbUserAddressMapper.mapFromEntity(it)
                }.toList().toFlowable()

    }

    /**
     * The DAO lookup runs lazily at subscription, on the subscriber's thread, since no scheduler
     * is set.
     */
    override fun getDeliveryAddress(addressId: Long): Single<UserDeliveryAddress> {
        return Single.just(addressId)
                .map {
                    userDao.getAddress(it)
                }.map {
                    DbUserAddressMapper.mapFromEntity(it)
                }
    }

    /**
     * Fed by uploadDeliveryAddressesObservable and synchronizeDeliveryAddresses after each server
     * fetch.
     */
    override fun getUserAddressSubject(): PublishSubject<List<UserDeliveryAddress>> {
        return userAddressSubject
    }

    /**
     * Fetches the server list, stores every entry without forcing selection, pushes the mapped
     * list to userAddressSubject and passes the raw JSON list on.
     */
    override fun uploadDeliveryAddressesObservable(): Observable<MutableList<JsonDeliveryAddress>> {
        return apiRest.getUserDeliveryAddresses(token)
                .subscribeOn(Schedulers.io())
                .toObservable().map { addresses ->
                    val insertedIds: MutableList<Long?> = ArrayList()
                    val allAddresses: MutableList<UserDeliveryAddress> = ArrayList()
                    // Each entry goes through insertAddress, so if nothing was selected before,
                    // the first entry becomes selected.
                    for (json in addresses.response) {
                        insertedIds.add(json.id)
                        val address: DbUserAddress = DbUserAddressMapper.mapToEntity(json, userId)
                        insertAddress(address, false)
                        allAddresses.add(DbUserAddressMapper.mapFromEntity(address))
                    }
                    // The subject gets the addresses mapped from the new entities, in server
                    // order.
                    getUserAddressSubject().onNext(allAddresses)
                    return@map addresses.response
                }
    }

    /**
     * Stores the server list like uploadDeliveryAddressesObservable, then uploads the local rows
     * returned by getAddressesByIds for the collected server ids, one request per row.
     */
    @SuppressLint("CheckResult")
    override fun synchronizeDeliveryAddresses() {
        apiRest.getUserDeliveryAddresses(token)
                .subscribeOn(Schedulers.io())
                .toObservable().flatMap { addresses ->
                    val insertedIds: MutableList<Long> = ArrayList()
                    val allAddresses: MutableList<UserDeliveryAddress> = ArrayList()
                    for (json in addresses.response) {
                        // A server entry without an id is recorded as 0.
                        insertedIds.add(json.id ?: 0)
                        val address: DbUserAddress = DbUserAddressMapper.mapToEntity(json, userId)
                        insertAddress(address, false)
                        allAddresses.add(DbUserAddressMapper.mapFromEntity(address))
                    }
                    // Pushed before the local rows are uploaded, so this list holds only what the
                    // server returned.
                    getUserAddressSubject().onNext(allAddresses)

                    // локальные адреса, которых нет среди полученных с сервера, отправляем на сервер
                    Observable.fromIterable(
                            userDao.getAddressesByIds(insertedIds, userId)
                    )
                }.flatMap { dbAddress ->
                    sendLocalAddressToServer(DbUserAddressMapper.mapFromEntity(dbAddress!!))
                }
                .onErrorReturnItem(RxUtil.Irrelevant)
                .subscribe({ }, { Logger.e(it) })
    }

    /**
     * Because it uses getFreshCurrentAddress, reading the selection can also replace a missing or
     * status 2 selection in the DB.
     */
    override fun getSelectedDeliveryAddress(): Single<Optional<UserDeliveryAddress>> {
        return getFreshCurrentAddress()
                .map { current ->
                    return@map if (current.isPresent)
                        Optional.of(DbUserAddressMapper.mapFromEntity(current.get()!!))
                    else
                        Optional.empty()
                }
    }

    override fun getSelectedDeliveryAddressCoords(): Single<Coordinates> {
        // With no selected address, a default Coordinates() is returned instead of an error.
        return getSelectedDeliveryAddress()
                .map { selectedAddress ->
                    return@map if (selectedAddress.isPresent) selectedAddress.get().coords else Coordinates()
                }
    }

    /**
     * Blocking DAO call on the caller's thread; 0 stands for no selection, a selected row without
     * id, or any exception from the DAO.
     */
    fun getSelectedDeliveryAddressId(): Long {
        try {
            val currentAddress = userDao.getSelectedAddress(userId)
            currentAddress?.id?.let{
                return it
            }
            return 0
        } catch (exc: Exception) {
            return 0
        }
    }


    /**
     * Writes the new selection and re-reads it, though the read value is unused;
     * getFreshCurrentAddressAndNotify then publishes the result.
     */
    @SuppressLint("CheckResult")
    override fun setSelectedDeliveryAddress(addressId: Long?) {
        Single.just(userDao)
                .flatMap {
                    // Passing null clears the selection; the fresh lookup then picks the newest
                    // row whose status is not 2, or publishes empty if there is none.
                    Single.just(it.setSelectedAddress(addressId))
                }
                .flatMap {
                    Single.just(Optional.of(userDao.getSelectedAddress(userId)))
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { currentAddress ->
                            getFreshCurrentAddressAndNotify()
                        },
                        { exc ->
                            Logger.e(exc)
                        }
                )
    }

    /**
     * Runs on io, so userProfile is replaced only after this call has returned.
     */
    @SuppressLint("CheckResult")
    override fun saveUserProfile(userData: GeneralUserData) {
        Single.just(userDao)
                .doOnSuccess { dao ->
                    var currentToken = token
                    // The new data takes its email-notified flag from the old profile, not from
                    // the server copy.
                    userData.setIsUserNotifiedAboutEmail(userProfile.isUserNotified)
                    // The current token is read into currentToken before this line, because the
                    // token getter reads userProfile.token, which the replacement would otherwise
                    // lose.
                    userProfile = userData
                    userProfile.token = currentToken ?: ""
                    mPrefsRepository.userData = userData

                    // userId now comes from the new profile, so the settings row is written for
                    // that id with the current selected address id.
                    var entity = DbUserSettings(userId.toLong())
                    entity.deliveryAddressId = getSelectedDeliveryAddressId()
                    dao.insertUpsale(entity)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { Logger.e(it) })
    }

    /**
     * The response body is dropped; only success or failure reaches the caller.
     */
    override fun authByQrCode(info: com.google.gson.JsonObject?): Single<RxUtil.Irrelevant> {
        return apiRest.authByQrCode(token, info)
            .map{ RxUtil.Irrelevant }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs asynchronously on io.
     */
    @SuppressLint("CheckResult")
    override fun clearUserData() {
        Single.just("")
                .doOnSuccess {
                    // Rows are deleted before userProfile.clean(), because userId is read from the
                    // profile and would no longer point to this user afterwards.
                    mPrefsRepository.clearUserPrefs()
                    userDao.deleteByUser(userId)
                    // Promo, ads, popup flags and the selected address subject keep their values;
                    // only the fields below are reset.
                    userProfile.clean()
                    userNewAvatar = null
                    isAuthorizationRestarted = false
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { Logger.e(it) })
    }

    /**
     * Re-creates a local address on the server as a new record and replaces the local row with the
     * server's copy, keeping it selected if it was.
     */
    private fun sendLocalAddressToServer(address: UserDeliveryAddress): Observable<RxUtil.Irrelevant> {
        // The old local id is kept to delete the row once the server assigns a new one; the
        // caller's object has its id cleared.
        val id: Long? = address.id
        // insert to server (always new, because new and changed id=null)
        address.id = null

        // Taken before the request, so the server's new id is found by its absence from this
        // snapshot.
        val dbAddresses: List<Long> = userDao.getAddressIds(userId)

        return apiRest.saveUserDeliveryAddress(token, DbUserAddressMapper.mapToNewAddressJson(address))
                .toObservable()
                .onErrorResumeNext(Function<Throwable, ObservableSource<ApiResponse<List<JsonDeliveryAddress>>>> { error ->
                    if (error is HttpException) {
                        tryToLogAddressAdding(address, null)
                    }
                    Observable.error(error)
                })
                .map { t ->
                    for (jsonAddress in t.response) {
                        // delete old, insert new
                        if (!dbAddresses.contains(jsonAddress.id)) {
                            // The old row is deleted before the selection is checked, so the match
                            // below depends on what the DAO still reports for the deleted id.
                            userDao.deleteAddress(id!!)
                            val currentAddress = userDao.getSelectedAddress(userId)
                            val needSelect = (currentAddress != null
                                    && currentAddress.id == id)
                            insertAddress(DbUserAddressMapper.mapToEntity(jsonAddress, userId), needSelect)
                        }
                        // Every entry in the response is logged, whether or not it was new.
                        tryToLogAddressAdding(address, jsonAddress)
                    }
                    return@map RxUtil.Irrelevant
                }
    }

    // Аватар
    override fun getUserNewAvatar(): Bitmap? = userNewAvatar

    override fun setUserNewAvatar(userNewAvatar: Bitmap?) {
        this.userNewAvatar = userNewAvatar
    }

    /**
     * Unlike the setters below, this one also persists the profile via saveUserProfile; a null url
     * throws.
     */
    override fun setAvatar(avatarUrl: String?) {
        val userData = getUserProfile()
        userData.avatar = avatarUrl!!
        saveUserProfile(userData)
    }

    override fun deleteUserAvatar(): Observable<ResponseBody> {
        return apiRest.deleteProfileAvatar(token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Name, phone, email and birth date change only the in-memory profile; they reach prefs and
     * the DB only on a later saveUserProfile.
     */
    override fun setName(name: String?) {
        val userData = getUserProfile()
        // Trims every leading and trailing character up to a space, control characters included.
        userData.name = name!!.trim { it <= ' ' }
    }

    override fun setPhone(phone: String?) {
        getUserProfile().phone = phone!!
    }

    override fun setEmail(email: String) {
        getUserProfile().email = email.trim { it <= ' ' }
    }

    override fun setBirthDate(birthDate: String?) {
        getUserProfile().birthDay = birthDate!!
    }

    override fun getUserPromo(): UserPrivatePromo? {
        return userPromo
    }

    override fun setUserPromo(userPromo: UserPrivatePromo?) {
        this.userPromo = userPromo
    }

    override fun getUserAds(): MutableList<UserAd> = userAds
    /**
     * Returns the same token as getToken, including the auth session fallback.
     */
    override fun getGameToken(): String? =
        token
    override fun getUserName(): String =
        userProfile.name

    /**
     * Each emission updates local state in doOnNext before subscribers see it.
     */
    override fun getUserInfo(): Observable<IUserInfo> =
        apiRest.getUserInfo(token)
                .map<IUserInfo> { t -> UserInfo(t.response) }
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Goes through saveUserProfile, so the email-notified flag and token carried
                    // over are the local ones, and the write happens asynchronously.
                    saveUserProfile(it.getGeneralUserData())
                    setUserPromo(it.getUserPromo())
                    // The ad list is replaced rather than merged, with null entries dropped.
                    userAds.clear()
                    userAds.addAll(it.getUserAds().filterNotNull())
                    // The bonus balance is updated only when there is an active card; otherwise
                    // the previous stored balance remains.
                    if (it.getActiveBonusCard() != null) {
                        mPrefsRepository.setUserBonusBalance(it.getActiveBonusCard().balance.actualPriceAsLong)
                    }
                    // The loyalty cards are handed to the loyalty repository on every emission,
                    // whether or not a card is active.
                    loyaltyBonusRepository.loyalityCards = it.getBonusCards()
                }
}
