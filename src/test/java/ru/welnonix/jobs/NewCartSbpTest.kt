package ru.welnonix.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.cartV2.CartSlideDownDialog
import ru.welnonix.feature.cartV2.confirmation.CartConfirmationSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.sbp.search.SearchSbpBankSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.sbp.select.SelectSbpBankSlideDownDialog
import ru.welnonix.feature.common.main.MainActivity
import stubs.backend.BackendServer

/**
 * Paying by SBP in the new cart (feature/cartV2, NEW_CART_3IN1 + A/B test 10 group B, as NewCartTest opens it):
 * paying without a method opens SpecifyPaymentMethodActivity, where SBP is chosen (the stand-in checks the price);
 * paying again opens the SBP bank list, which keeps the banks whose app is installed (SbpBankAppChecker asks the
 * package manager for "<schema>://qr.nspk.ru/"), says to install one when none is, and leads to the search of all
 * the stand-in's banks; the bank found goes with the order, which the stand-in keeps unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class NewCartSbpTest {

    @Test
    fun theBankListFollowsTheInstalledBankAppsAndTheBankFoundGoesWithTheUnpaidOrder() {
        val main = newCartWithSbpChosen()
        val cart = shown(main, CartSlideDownDialog::class.java)

        // no bank app on the phone: the bank list asks to install one and offers only the search of all banks
        var select = shown(main, SelectSbpBankSlideDownDialog::class.java)
        var selectList = select.findViewById<RecyclerView>(R.id.item_list)!!
        assertTrue(JobSupport.idleUntil(3000) { "Все банки" in JobSupport.visibleTexts(CartSupport.layOut(selectList)) })
        println("SBP bank list without bank apps shows: ${JobSupport.visibleTexts(select)}")
        assertEquals(listOf("Все банки"), JobSupport.visibleTexts(selectList))
        assertTrue("Установите приложение банка, чтобы оплатить заказ" in JobSupport.visibleTexts(select))
        assertFalse(select.findViewById<View>(R.id.select_sbp_bank_pay_btn)!!.isEnabled)

        // back to the cart; the app of Банк Юг is installed (it opens "bank100000000002://" links); pay again
        val selectDialog = main.supportFragmentManager.fragments.last { it is SelectSbpBankSlideDownDialog } as DialogFragment
        selectDialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(100); main.supportFragmentManager.fragments.none { it is SelectSbpBankSlideDownDialog } })
        installBankApp("bank100000000002")
        cart.findViewById<View>(R.id.cart_pay_btn)!!.performClick()

        // the bank list keeps the bank whose app is installed
        select = shown(main, SelectSbpBankSlideDownDialog::class.java)
        selectList = select.findViewById<RecyclerView>(R.id.item_list)!!
        assertTrue(JobSupport.idleUntil(3000) { "Банк Юг" in JobSupport.visibleTexts(CartSupport.layOut(selectList)) })
        println("SBP bank list with the app of Банк Юг shows: ${JobSupport.visibleTexts(select)}")
        assertEquals(listOf("Банк Юг", "Все банки"), JobSupport.visibleTexts(selectList))
        assertFalse(select.findViewById<View>(R.id.select_sbp_bank_no_installed_bank_apps_found_subtitle_tv)!!.isShown)

        // "all banks" searches the stand-in's banks: a name narrows them, a name no bank has shows the empty state
        CartSupport.row(selectList, "Все банки").performClick()
        val search = shown(main, SearchSbpBankSlideDownDialog::class.java)
        val searchList = search.findViewById<RecyclerView>(R.id.items_list)!!
        assertTrue(JobSupport.idleUntil(3000) { JobSupport.visibleTexts(CartSupport.layOut(searchList)).containsAll(listOf("Банк Север", "Банк Юг")) })
        val query = search.findViewById<EditText>(R.id.search_sbp_bank_et)!!
        query.setText("Север")
        assertTrue(JobSupport.idleUntil(3000) { JobSupport.visibleTexts(CartSupport.layOut(searchList)) == listOf("Банк Север") })
        query.setText("Сбер")
        assertTrue(JobSupport.idleUntil(3000) { JobSupport.visibleTexts(CartSupport.layOut(searchList)) == listOf("Банк не найден") })
        val pay = search.findViewById<View>(R.id.search_sbp_bank_pay_btn)!!
        assertFalse(pay.isEnabled)

        // the bank found is chosen and paid with: the confirmation, then the order with it at the stand-in, unpaid
        query.setText("юг")
        assertTrue(JobSupport.idleUntil(3000) { JobSupport.visibleTexts(CartSupport.layOut(searchList)) == listOf("Банк Юг") })
        CartSupport.row(searchList, "Банк Юг").performClick()
        assertTrue(JobSupport.idleUntil(2000) { pay.isEnabled })
        pay.performClick()
        val confirmation = shown(main, CartConfirmationSlideDownDialog::class.java)
        println("Confirmation shows: ${JobSupport.visibleTexts(confirmation)}")
        assertTrue(JobSupport.visibleTexts(confirmation).any { it.startsWith("Тверская") })
        // the address and time go under the heading, as the subtitle
        assertTrue(confirmation.findViewById<TextView>(R.id.subtitle)!!.text.startsWith("Тверская"))
        val store = BackendServer.current().store()
        confirmation.findViewById<View>(R.id.cart_confirmation_confirm_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { store.`object`("orders").size() > 0 })
        val order = store.`object`("orders").entrySet().last().value.asJsonObject
        println("Stand-in order: $order")
        val bankId = store.array("sbp_banks").map { it.asJsonObject }.first { it.get("name").asString == "Банк Юг" }.get("id").asString
        val payments = order.getAsJsonArray("payments").map { it.asJsonObject }
        assertEquals(listOf("sbp" to 23800L), payments.map { it.get("type").asString to it.get("amount").asLong })
        assertEquals(bankId, payments.single().get("bank_id").asString)
        assertEquals(100, order.get("status").asInt)
        assertFalse(order.get("payment_checked").asBoolean)
    }

    /** A bank's app as the package manager knows it once installed: an activity that opens the bank's [scheme] links. */
    private fun installBankApp(scheme: String) {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val app = ComponentName("ru.bank.$scheme", "ru.bank.$scheme.PayActivity")
        packages.addActivityIfNotPresent(app)
        packages.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /** The new cart's payment method screen (CartSupport.newCartPaymentMethods): SBP is chosen, then back in the cart. */
    private fun newCartWithSbpChosen(): MainActivity {
        val (mainScreen, started, specify) = CartSupport.newCartPaymentMethods()
        val methods = specify.get().findViewById<RecyclerView>(R.id.specify_payment_method_rv)!!
        assertTrue(JobSupport.idleUntil(3000) { "СБП" in JobSupport.visibleTexts(CartSupport.layOut(methods)) })
        println("Payment methods show: ${JobSupport.visibleTexts(methods)}")
        CartSupport.row(methods, "СБП").performClick()
        assertTrue(JobSupport.idleUntil(8000) { specify.get().isFinishing })
        CartSupport.returnFrom(mainScreen, started, specify)
        return mainScreen.get()
    }

    /** The view of the dialog of [type] that [main] shows, once it is there (the app's clock runs: dialogs slide). */
    private fun shown(main: MainActivity, type: Class<out Fragment>): View {
        check(JobSupport.idleUntil(5000) { JobSupport.passTime(100); main.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }) {
            "no ${type.simpleName}: ${main.supportFragmentManager.fragments.map { it.javaClass.simpleName }}"
        }
        return main.supportFragmentManager.fragments.last { type.isInstance(it) }.requireView()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
