/*
 * Checks the Syrovel bonus payment path of the cart's pay step against the in-process
 * BackendServer. Before the app starts, syrovelAtTheStandIn edits the backend store: the payment
 * config, the restaurant flag, and the user's card with its bonus balance. bindSberCard then saves
 * the same card on the device with a zero balance, so the 150.00 balance seen later comes from the
 * server. The test walks from the pay step to the card picker, the bonus slider and the submit
 * confirmation, and finally reads the payment list the backend recorded for the declined order.
 * Amounts in the store and in recorded payments are in hundredths of a ruble, as 5000 matching
 * "50.00" in the assertions shows.
 */
package ru.welnonix.jobs

import analytics.screen.EventSource
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feature.interactor.CartDishInteractor
import app.promo.PaymentMapper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import interactors.IMainMenuInteractor
import menu.RequestMenuUpdateUseCase
import ordertype.SetCurrentOrderTypeUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ICurrentRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.R
import ru.welnonix.data.network.model.payment.JsonSberbankCardResponse
import ru.welnonix.data.room_db.BkUserDatabase
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.details.CartDetailsStepFragment
import ru.welnonix.feature.cart.common.cardpicker.CardPickerSlideDownDialog
import ru.welnonix.feature.cart.common.syrovel.SyrovelBonusesSlideDownDialog
import ru.welnonix.feature.cart.pay.CartSubmitSlideDownDialog
import stubs.backend.BackendServer

/**
 * The partner bank bonuses of the cart's payment step (CartThreeStepActivity, the cart that the
 * menu's cart button opens). A restaurant that takes Sber's Syrovel bonuses and a bound Sber card with a bonus
 * balance offer the Syrovel row; its card picker leads to the bonus slider, whose amounts follow the card's balance
 * (from the stand-in) and the cart's total.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerBonusesTest {

    /**
     * Runs before every test in this class, ahead of the backend and app setup done inside the
     * test.
     */
    @Before
    fun online() = JobSupport.online()

    @Test
    fun syrovelSliderFollowsTheCardsBalanceAndTheTotal() {
        // The store is changed before processStart and signIn, so whatever the app loads from then
        // on already has the Syrovel setup.
        syrovelAtTheStandIn(restaurantId = 1L, balance = 15000L)
        JobSupport.processStart()
        JobSupport.signIn()
        bindSberCard()
        CartSupport.takeOutAt(restaurantId = 1L)
        CartSupport.addToCart(101L, 201L)

        // openPayStep is given the cart's expected total: dishes 101 and 201 at restaurant 1 come
        // to 238.00 ₽.
        val activity = CartSupport.openPayStep("238.00 ₽").get()
        val methods = CartSupport.payStep(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        CartSupport.layOut(methods)
        println("Pay step shows: ${JobSupport.visibleTexts(methods)}")
        // The balance of 15000 shows as 150.00 in the Syrovel row.
        assertTrue(JobSupport.visibleTexts(methods).containsAll(listOf("СберСпасибо", "Оплатить СберСпасибо: 150.00")))

        CartSupport.row(methods, "СберСпасибо").performClick()
        // Advances the main looper by 400 ms so work posted by the row's click runs before the
        // picker is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        var picker: CardPickerSlideDownDialog? = null
        assertTrue(JobSupport.idleUntil(4000) {
            picker = activity.supportFragmentManager.fragments.filterIsInstance<CardPickerSlideDownDialog>().firstOrNull { it.view != null }
            picker != null
        })
        val cards = picker!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        CartSupport.layOut(cards)
        println("Picker shows: ${JobSupport.visibleTexts(picker!!.requireView())}")
        // The card mask ends in 1234, so this row is the card saved in bindSberCard.
        CartSupport.row(cards, "**** 1234").performClick()
        JobSupport.idleUntil(500)
        picker!!.requireView().findViewById<View>(R.id.title_text)!!.performClick()

        // the slider: at most the card's balance (150.00 of the 238.00 cart, less than the total minus 1.00),
        // the rest by card
        var slider: SyrovelBonusesSlideDownDialog? = null
        assertTrue(JobSupport.idleUntil(4000) {
            slider = activity.supportFragmentManager.fragments.filterIsInstance<SyrovelBonusesSlideDownDialog>().firstOrNull { it.view != null }
            slider != null
        })
        JobSupport.idleUntil(500)
        val view = slider!!.requireView()
        println("Slider shows: ${JobSupport.visibleTexts(view)}")
        // The title holds the bonuses used, capped at the 150.00 balance, and the label holds the
        // card's part: 238.00 − 150.00 = 88.00 ₽.
        assertEquals("150.00", view.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals("150.00 бонусов", view.findViewById<TextView>(R.id.subtitle_text)!!.text.toString())
        assertEquals("88.00 ₽", view.findViewById<TextView>(R.id.label_text)!!.text.toString())
        assertEquals("Оплата СберСпасибо 238.00 ₽ 88.00 ₽", view.findViewById<TextView>(R.id.value_text)!!.text.toString())

        // sliding below the configured minimum (50.00 bonuses) stops at the minimum
        view.findViewById<SeekBar>(R.id.bonuses_seek_bar_view)!!.progress = 2000
        // Progress 2000 is 20.00 bonuses, below the SYROVEL_BONUS_MIN_SLIDER of 5000. The slider
        // therefore settles at 50.00, and the card covers 238.00 − 50.00 = 188.00 ₽.
        JobSupport.idleUntil(500)
        println("Slider at 20.00 shows: ${JobSupport.visibleTexts(view)}")
        assertEquals("50.00", view.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals("188.00 ₽", view.findViewById<TextView>(R.id.label_text)!!.text.toString())
        // Tapping the value row submits the slider's amount and brings up the take-out
        // confirmation.
        view.findViewById<TextView>(R.id.value_text)!!.performClick()

        // the take-out confirmation, then the order goes to the stand-in with the bonuses and the card's part
        assertTrue(JobSupport.idleUntil(4000) { activity.supportFragmentManager.fragments.any { it is CartSubmitSlideDownDialog && it.view != null } })
        JobSupport.idleUntil(500)
        // The confirmation's secondary button sends the order.
        activity.supportFragmentManager.fragments.first { it is CartSubmitSlideDownDialog }.requireView().findViewById<View>(R.id.secondary_button)!!.performClick()
        // The backend declines the payment, and the activity shows its insufficient-funds message.
        assertTrue(JobSupport.idleUntil(8000) { "Недостаточно средств на карте" in texts(activity) })
        // The last payment list the backend recorded under order/declined is what the app sent.
        val payments = BackendServer.current().store().received("order/declined").last().asJsonArray.map { it.asJsonObject }
        println("Sent payments: $payments")
        // The card pays 18800 and the bonuses 5000, which together make the 23800 total; the
        // card's share comes first in the list.
        assertEquals(listOf("sberbank" to 18800L, "sberbank_syrovel" to 5000L), payments.map { it.get("type").asString to it.get("amount").asLong })
        // Both payments refer to the card's uuid, sber-1.
        assertTrue(payments.all { it.get("reference").asString == "sber-1" })
        // A declined order leaves the backend's orders object empty.
        assertEquals(0, BackendServer.current().store().`object`("orders").size())
    }

    /** The stand-in's side: restaurant [restaurantId] takes Syrovel, the config offers it, the user's Sber card holds [balance] bonuses. */
    private fun syrovelAtTheStandIn(restaurantId: Long, balance: Long) {
        val store = BackendServer.current().store()
        // Adds Syrovel to the payment method list. SYROVEL_BONUS_MIN_CART is set to 20000, below
        // the 23800 cart, and SYROVEL_BONUS_MIN_SLIDER to 5000, the 50.00 floor the slider stops
        // at.
        store.update("configuration") { configuration ->
            configuration.getAsJsonObject("PAYMENT_METHOD").getAsJsonArray("list").add("sberbank_syrovel")
            configuration.addProperty("SYROVEL_BONUS_MIN_CART", 20000)
            configuration.addProperty("SYROVEL_BONUS_MIN_SLIDER", 5000)
        }
        val restaurants = store.array("restaurants")
        // first throws NoSuchElementException if no restaurant has the id; the changed array is
        // written back with put.
        restaurants.map { it.asJsonObject }.first { it.get("id").asLong == restaurantId }.addProperty("sb_syrovel", true)
        store.put("restaurants", restaurants)
        // The user under key "1" gets the card JSON with the given balance.
        store.update("users") { users -> users.getAsJsonObject("1").getAsJsonArray("cards").add(sberCard(balance)) }
    }

    /**
     * One JSON shape serves both the backend's card list and the card saved on the device, so both
     * carry uuid sber-1 and the mask ending in 1234.
     */
    private fun sberCard(balance: Long) = JsonParser.parseString(
        """{"uuid": "sber-1", "source": "sberbank", "scheme": "visa", "pan_mask": "427600XXXXXX1234", "exp_date": "203012", "syrovel": $balance}"""
    ).asJsonObject

    /** The card the user bound before (the card binding job): saved on the device as the app saves a bound card. */
    private fun bindSberCard() {
        // Built from the same JSON with a zero balance, parsed into JsonSberbankCardResponse as a
        // network response would be.
        val card = SberbankBankCard(com.google.gson.Gson().fromJson(sberCard(0L), JsonSberbankCardResponse::class.java))
        val dao = JobSupport.appObject(BkUserDatabase::class.java).getSelectedAddressDao()
        // Runs on the io scheduler because Room refuses database work on the main thread unless
        // allowed. blockingAwait makes the save finish before the test goes on.
        io.reactivex.Completable.fromAction { dao.savePaymentMethod(PaymentMapper.toDbEntity(1L, card)) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
    }

    private fun texts(activity: CartThreeStepActivity) = JobSupport.visibleTexts(activity)

    /**
     * startServers runs once, before the class's tests.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
