package ru.welnonix.jobs

import android.app.Activity
import android.view.View
import app.ui.binding.FormScreenBinding2
import analytics.screen.EventSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.edit.popup.EditDeliveryAddressView
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog
import ru.welnonix.feature.delivery.address.edit.delete_address_dialog.DeleteAddressSlideDownDialog
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import stubs.backend.BackendServer

/**
 * A delivery address typed on the add-address screen that the addresses tab opens
 * (DeliveryAddAddressActivity.getAddAddressIntent): suggestions from the geocoder stand-in, the delivery
 * check by coordinates, and the address saved for the signed-in user; an address without a house is refused,
 * and one outside every delivery area shows the unavailable popup when the cart's address chooser asked for it.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private val server get() = BackendServer.current()

    /** A user of their own per test, with no addresses yet: the stand-in makes the account at sign-in. */
    private val phone get() = "7999000017" + (server.store().update("users") { it.size() } % 10)

    @Before
    fun signedIn() = JobSupport.signIn(phone)

    private fun savedAddresses(): List<String> = server.store().update("users") { users ->
        users.entrySet().map { it.value.asJsonObject }.last().getAsJsonArray("addresses").map {
            it.asJsonObject.get("street").asString + ", " + it.asJsonObject.get("house").asString
        }
    }

    /**
     * Opens the add-address screen as the addresses tab does (or, [fromCart], as the cart's address
     * chooser does: an unavailable address is then not taken) and types [text] into its address field.
     */
    private fun typeAddress(text: String, fromCart: Boolean = false): Pair<DeliveryAddAddressActivity, FormScreenBinding2> {
        val context = RuntimeEnvironment.getApplication()
        val activity = JobSupport.launch<DeliveryAddAddressActivity>(
            if (fromCart) DeliveryAddAddressActivity.getAddAddressIntent(context, EventSource.DELIVERY_ADDRESSES, false)
            else DeliveryAddAddressActivity.getAddAddressIntent(context)
        ).get()
        val form = FormScreenBinding2.bind(JobSupport.find(activity.window.decorView, EditDeliveryAddressView::class.java)!!)
        form.firstInput.requestFocus()
        form.firstInput.setText(text)
        assertTrue("suggestions shown", JobSupport.idleUntil(6000) { (form.recyclerView.adapter?.itemCount ?: 0) > 0 })
        return activity to form
    }

    private fun chooseFirstSuggestion(form: FormScreenBinding2) {
        form.recyclerView.measure(0, 0)
        form.recyclerView.layout(0, 0, 1080, 1920)
        form.recyclerView.getChildAt(0).performClick()
        JobSupport.idleUntil(2000)
    }

    @Test
    fun typedAddressIsSuggestedCheckedAndSaved() {
        val (activity, form) = typeAddress("Ленинградский 64")
        assertTrue(JobSupport.visibleTexts(activity).toString(), JobSupport.visibleTexts(activity).any { "Ленинградский проспект, 64" in it })
        chooseFirstSuggestion(form)
        form.button.performClick()

        assertTrue("saved and closed", JobSupport.idleUntil(8000) { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(server.calls().any { it.startsWith("GET /api/v1/restaurants/getByCoords?lat=55.8021&lon=37.5281") })
        assertTrue(savedAddresses().toString(), "Ленинградский проспект, 64" in savedAddresses())
    }

    /**
     * The addresses page of the main screen (delivery order type): the user's saved addresses are listed; tapping one
     * makes it the current delivery address (checked the next time the page shows); another one, opened for editing,
     * is deleted after the confirmation, at the stand-in and from the list.
     */
    @Test
    fun aListedAddressIsChosenAndAnotherDeleted() {
        // Two addresses the user saved on the add-address screen.
        for (typed in listOf("Ленинградский 64", "Викторенко 5")) {
            val (add, form) = typeAddress(typed)
            chooseFirstSuggestion(form)
            form.button.performClick()
            assertTrue("$typed saved", JobSupport.idleUntil(8000) { add.isFinishing })
        }
        // What those screens started (their location request) is not the next screen.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.count()
        val main = JobSupport.mainScreen()
        JobSupport.passTime(1000)
        var item: View? = JobSupport.find(main.window.decorView, ru.welnonix.common.ui.tabbar.TabbarView::class.java)!!
            .let { bar -> JobSupport.textViews(bar).firstOrNull { it.text.toString() == main.getString(ru.welnonix.R.string.places_tab) } }
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        fun page() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MyAddressesFragment>().single().requireView()
        fun row(text: String): View? = JobSupport.textViews(page()).firstOrNull { text in it.text }?.let { caption ->
            var view: View? = caption
            while (view != null && view.id != ru.welnonix.R.id.myAddressEditBtn && view.findViewById<View>(ru.welnonix.R.id.radio) == null) view = view.parent as? View
            view
        }
        assertTrue(JobSupport.visibleTexts(page()).toString(), JobSupport.idleUntil(5000) { row("Ленинградский проспект, 64") != null && row("улица Викторенко, 5") != null })

        row("улица Викторенко, 5")!!.performClick()
        JobSupport.idleUntil(2000)
        item.performClick()
        assertTrue("chosen: ${JobSupport.visibleTexts(page())}", JobSupport.idleUntil(5000) {
            row("улица Викторенко, 5")?.findViewById<android.widget.RadioButton>(ru.welnonix.R.id.radio)?.isChecked == true
        })

        row("Ленинградский проспект, 64")!!.findViewById<View>(ru.welnonix.R.id.myAddressEditBtn)!!.performClick()
        JobSupport.idleUntil(1000)
        val edit = checkNotNull(shadowOf(main).nextStartedActivityForResult) { "no edit screen" }
        val editor = JobSupport.launch<DeliveryAddAddressActivity>(edit.intent).get()
        JobSupport.idleUntil(3000) { editor.findViewById<View>(ru.welnonix.R.id.imageLocationMarker)?.isShown == true }
        editor.findViewById<View>(ru.welnonix.R.id.imageLocationMarker)!!.performClick()
        JobSupport.idleUntil(2000)
        val confirm = editor.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it is DeleteAddressSlideDownDialog }.requireView()
        confirm.findViewById<View>(ru.welnonix.R.id.secondaryButton)!!.performClick()
        assertTrue("deleted and closed", JobSupport.idleUntil(5000) { editor.isFinishing })
        assertEquals(listOf("улица Викторенко, 5"), savedAddresses())
        shadowOf(main).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue("list: ${JobSupport.visibleTexts(page())}", JobSupport.idleUntil(5000) { row("Ленинградский проспект, 64") == null && row("улица Викторенко, 5") != null })
    }

    @Test
    fun addressWithoutHouseIsRefusedAndOneOutsideDeliveryShowsUnavailable() {
        val (noHouse, noHouseForm) = typeAddress("Ленинградский 64")
        noHouseForm.firstInput.setText("Ленинградский проспект")
        JobSupport.idleUntil(1500)
        noHouseForm.button.performClick()
        assertTrue(JobSupport.idleUntil(3000) { "Укажите номер дома" in JobSupport.visibleTexts(noHouse) })
        assertFalse(noHouse.isFinishing)

        val (outside, outsideForm) = typeAddress("Тверская 20", fromCart = true)
        chooseFirstSuggestion(outsideForm)
        outsideForm.button.performClick()
        assertTrue("unavailable popup", JobSupport.idleUntil(5000) {
            outside.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .any { it is DeliveryInfoSlideDownDialog }
        })
        assertFalse(outside.isFinishing)
    }
}
