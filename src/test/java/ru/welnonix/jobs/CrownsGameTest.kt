package ru.welnonix.jobs

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import app.ui.binding.DetailCardBinding
import app.ui.binding.ActiveOrdersBinding as FragmentLoyaltyBinding
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.game.CrownsGameFragment
import stubs.backend.BackendServer

/**
 * The daily crown shake. The loyalty tab's game banner (shown while the configuration turns the game on) opens
 * the game when the stand-in says it can be played today; a shake of the phone (the accelerometer) plays it and the
 * screen shows the prize the stand-in added to the balance; the same day the banner is refused with the stand-in's text.
 * The tab's Gmobi banner (IS_GAME_MOBI_ENABLED) asks the stand-in for the web game's link, opens it in the browser and
 * reloads the crown balance on return; a play the stand-in refuses shows the app's error and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CrownsGameTest {

    @Test
    fun aShakeWinsTheCrownsOfTheStandInOnceADay() {
        val store = BackendServer.current().store()
        store.update("configuration") { it.addProperty("IS_GAME_SHAKE_CROWN_ENABLED", true) }
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Robolectric's SensorManager has no accelerometer unless one is added, so it is
        // registered before the app starts and can look it up.
        shadowOf(sensors).addSensor(accelerometer)
        JobSupport.processStart()
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        // A lambda, so each call reads the store afresh; before and after a play it gives
        // different values.
        val balance = { store.`object`("users").getAsJsonObject("1")["balance"].asLong }
        val before = balance()

        val game = openGame(main)
        assertTrue("the game shows the stand-in's invitation", JobSupport.idleUntil(5000) {
            "Встряхните телефон и получите короны" in JobSupport.visibleTexts(game.requireView())
        })
        // g is in units of gravity on the y axis only: shake(3f) sends 3 × 9.80665 ≈ 29.4 m/s²,
        // shake(1.2f) about 11.8 m/s².
        fun shake(g: Float) = shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, g * SensorManager.GRAVITY_EARTH, 0f)).build())
        shake(1.2f)
        JobSupport.idleUntil(1000)
        assertEquals("a phone held still plays nothing", 0, BackendServer.current().callCount("/api/v4/shake-crown/play"))
        shake(3f)
        val card = DetailCardBinding.bind(game.requireView())
        // The prize state is recognised by the options group hidden and the extras group shown.
        assertTrue("the prize is shown", JobSupport.idleUntil(8000) { card.optionsGroup.visibility == android.view.View.INVISIBLE })
        assertEquals(android.view.View.VISIBLE, card.extrasGroup.visibility)
        val prize = balance() - before
        assertTrue("the stand-in paid a prize of 1..10 crowns, not $prize", prize in 1..10)
        // The prize may be spread over these views; the hidden ones are skipped, and the visible
        // texts joined in this order must equal the prize, e.g. 10 from 1 and 0 or from one view.
        val digits = listOf(card.subtitleText, card.quantityText, card.extraTwoText, card.captionText)
            .filter { it.visibility == android.view.View.VISIBLE }.joinToString("") { it.text }
        assertEquals(prize.toString(), digits)
        println("Prize shown: $digits ${card.titleText.text}; balance $before -> ${balance()}")

        main.onBackPressedDispatcher.onBackPressed()
        JobSupport.idleUntil(1500)
        // Counted after the game closes, so any play call the second tap made would show as a
        // difference.
        val plays = BackendServer.current().callCount("/api/v4/shake-crown/play")
        loyaltyHeaderButton(main).performClick()
        assertTrue("played today: the stand-in's refusal is shown", JobSupport.idleUntil(5000) {
            "Сегодня вы уже играли, приходите завтра" in JobSupport.visibleTexts(main)
        })
        // A fragment still held by the manager but no longer added counts as closed.
        assertNull(main.supportFragmentManager.findFragmentByTag(CrownsGameFragment.TAG)?.takeIf { it.isAdded })
        assertEquals(plays, BackendServer.current().callCount("/api/v4/shake-crown/play"))
        assertEquals(before + prize, balance())
    }

    @Test
    fun theGmobiGameOpensTheStandInsGameLinkAndTheCrownsItPaidShowOnReturn() {
        val store = BackendServer.current().store()
        store.update("configuration") { it.addProperty("IS_GAME_MOBI_ENABLED", true) }
        JobSupport.processStart()
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        val tab = LoyaltySupport.loyaltyTab(main)
        val footer = FragmentLoyaltyBinding.bind(tab.requireView()).sectionFooter
        assertTrue("the game banner shows", JobSupport.idleUntil(8000) { footer.root.visibility == android.view.View.VISIBLE })

        footer.button.performClick()
        var browser: android.content.Intent? = null
        assertTrue("the game opens in the browser", JobSupport.idleUntil(8000) {
            // Started intents are taken one by one until an ACTION_VIEW appears, and that one is
            // kept for the link check.
            JobSupport.nextStarted(main)?.takeIf { it.action == android.content.Intent.ACTION_VIEW }?.also { browser = it } != null
        })
        val link = browser!!.data.toString()
        assertTrue("the stand-in's game link for user 1, not $link", link.startsWith(BackendServer.current().baseUrl() + "/game/1/"))

        // The web game pays its crowns at the server; back from the browser the tab asks for the balance again.
        assertTrue(JobSupport.visibleTexts(tab.requireView()).none { it.contains((store.`object`("users").getAsJsonObject("1")["balance"].asLong + 7).toString()) })
        // update returns the block's result: the balance after 7 crowns are added at the server,
        // as the web game would pay them.
        val balance = store.update("users") { users -> users.getAsJsonObject("1").let { it.addProperty("balance", it["balance"].asLong + 7); it["balance"].asLong } }
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // Pause then resume stands for the return from the browser;
        // Instrumentation.callActivityOnResume calls onResume only, so onPostResume is invoked by
        // reflection below.
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnResume(main)
        android.app.Activity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(main) // resumes the fragments
        assertTrue("the new balance $balance is shown", JobSupport.idleUntil(8000) {
            JobSupport.visibleTexts(tab.requireView()).any { it.contains(balance.toString()) }
        })
        println("Back from the game: ${JobSupport.visibleTexts(tab.requireView())}")

        // The server turned the game off while the tab still offers it: the stand-in refuses, no browser opens.
        store.update("configuration") { it.addProperty("IS_GAME_MOBI_ENABLED", false) }
        assertTrue("Попробуйте ещё раз" !in JobSupport.visibleTexts(main))
        footer.button.performClick()
        assertTrue("the refusal is shown", JobSupport.idleUntil(8000) { "Попробуйте ещё раз" in JobSupport.visibleTexts(main) })
        // Two calls in all: the earlier successful play and this refused one.
        assertEquals(2, BackendServer.current().callCount("/api/v3/game-mobi-user/play"))
        // Every intent left is drained; none of them may be a browser view.
        assertNull(generateSequence { JobSupport.nextStarted(main) }.firstOrNull { it.action == android.content.Intent.ACTION_VIEW })
    }

    private fun openGame(main: MainActivity): CrownsGameFragment {
        loyaltyHeaderButton(main).performClick()
        var game: CrownsGameFragment? = null
        // The lambda keeps the last lookup in game, so the fragment found when its view first
        // exists is the one returned.
        assertTrue("the game opens over the tabs", JobSupport.idleUntil(8000) {
            game = main.supportFragmentManager.findFragmentByTag(CrownsGameFragment.TAG) as? CrownsGameFragment
            game?.view != null
        })
        return game!!
    }

    /** The loyalty tab's crown-shake banner button, once the configuration shows it. */
    private fun loyaltyHeaderButton(main: MainActivity): android.view.View {
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        JobSupport.idleUntil(1000)
        // single() throws if the tab host or the loyalty fragment is missing or present more than
        // once.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<LoyaltyFragment>().single()
        val header = FragmentLoyaltyBinding.bind(tab.requireView()).sectionHeader
        // The banner shows only once the served configuration turns the game on, hence the wait.
        assertTrue("the game banner shows", JobSupport.idleUntil(8000) { header.root.visibility == android.view.View.VISIBLE })
        return header.buttonView
    }

    companion object {
        /**
         * The servers start once for the whole class, before any test.
         */
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
