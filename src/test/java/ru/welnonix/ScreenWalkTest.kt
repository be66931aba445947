/*
 * Walks the app by touch, one step at a time: splash, onboarding, phone and code sign-in, the menu
 * and a dish card, then four tabs. Each step waits for its screen or fragment. When an activity
 * finishes, its result is handed back to the splash by hand, and the splash then starts the next
 * activity. tap notes a problem for a control that is zero-sized, hidden or off the screen, but
 * still sends the touch. Layout faults therefore pile up in problems and are thrown together at
 * the end, while assertions stop the walk at once when a step does not happen.
 */
package ru.welnonix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.ui.binding.CheckoutFormBinding
import app.ui.binding.ConfirmCodeBinding
import ru.welnonix.common.ui.tabbar.TabbarView
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.auth.confirm.AuthConfirmCodeFragment
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.OnboardingActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import androidx.fragment.app.Fragment
import ru.welnonix.feature.banner.BannerFragment
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.coupon.list.NewCouponsListFragment
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.settings.SettingsFragment
import ru.welnonix.jobs.FavoritesSupport
import ru.welnonix.jobs.JobSupport
import stubs.backend.BackendServer
import java.io.File

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, walked by touch: onboarding, sign-in
 * (phone, then code), the main screen and each bottom-bar tab. Every control the walk touches must have a size, lie on
 * the screen and take the touch. Each screen's views (size and place) and picture go to target/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    @Test
    fun eachScreenNearTheStartShowsItsControlsAndTakesTouches() {
        JobSupport.processStart()
        JobSupport.online()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val splash = JobSupport.launch<Activity>(Intent(app, SplashScreenActivity::class.java)).get()
        record("splash", splash.window.decorView)
        val onboardingIntent = JobSupport.nextScreen(splash, 15000)
        val onboarding = JobSupport.launch<OnboardingActivity>(onboardingIntent).get()
        record("onboarding", onboarding.window.decorView)
        tap(onboarding.findViewById(R.id.btn_close_view)!!)
        JobSupport.idleUntil(500) { onboarding.isFinishing }
        assertTrue("onboarding's close button took no touch", onboarding.isFinishing)
        // Robolectric does not pass the finished onboarding's result back to the splash by itself,
        // so the test delivers RESULT_CANCELED before asking for the next screen.
        shadowOf(splash).receiveResult(onboardingIntent, Activity.RESULT_CANCELED, null)

        val signInIntent = JobSupport.nextScreen(splash, 15000)
        val auth = JobSupport.launch<AuthenticationActivity>(signInIntent).get()
        record("sign-in", auth.window.decorView)
        // The form binding attaches to the first child of the content view, so it relies on that
        // child being the sign-in layout's root.
        val form = CheckoutFormBinding.bind(auth.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        tap(form.phoneField)
        // The tap only checks that the field is shown and takes the touch; the number is then set
        // directly rather than typed.
        form.phoneField.editText.setText("9990000077")
        tap(form.agreeCheckBox)
        assertTrue("the terms box took no touch", form.agreeCheckBox.isChecked)
        record("sign-in-filled", auth.window.decorView)
        tap(form.primaryButton)
        // This is a lambda and not a value because the code fragment does not exist yet. Its view
        // has to be looked up again on every check while waiting.
        val code = { auth.supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG)?.view }
        assertTrue("no code step after the phone", JobSupport.idleUntil(15000) { code() != null })
        record("sign-in-code", auth.window.decorView)
        // The code to enter is read from the last entry stored under "sms" on the BackendServer,
        // so the walk uses whatever code the app's request caused to be sent.
        val sms = BackendServer.current().store().received("sms").last().asJsonObject
        val codeStep = ConfirmCodeBinding.bind(code()!!)
        tap(codeStep.container)
        codeStep.codeText.setText(sms.get("code").asString)
        assertTrue("the code did not sign in", JobSupport.idleUntil(15000) { auth.isFinishing })
        // The sign-in activity's own result code and intent are forwarded, so the splash picks its
        // next screen from the actual sign-in outcome.
        shadowOf(splash).receiveResult(signInIntent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)

        val main = JobSupport.launch<MainActivity>(JobSupport.nextScreen(splash, 15000)).get()
        // The delivery switcher's dim popup closes itself after 3 s; then the menu lists its dishes.
        JobSupport.idleUntil(5000) { JobSupport.passTime(100); main.supportFragmentManager.fragments.none { it.javaClass.simpleName == "DimBackgroundPopup" } }
        FavoritesSupport.refreshMenu(main)
        record("menu", main.window.decorView)
        tap(FavoritesSupport.menuCard(main, "Чизбургер"))
        val dish = { main.supportFragmentManager.findFragmentByTag(DishDetailsSlideDownDialog.TAG) as? DishDetailsSlideDownDialog }
        // The condition waits for the dialog's window and not only for the fragment, because the
        // next step records that window's decor view.
        assertTrue("the dish card took no touch", JobSupport.idleUntil(10000) { JobSupport.passTime(200); dish()?.dialog?.window?.decorView != null })
        record("dish", dish()!!.dialog!!.window!!.decorView)
        dish()!!.dismiss()
        JobSupport.idleUntil(1000)

        val tabbar = JobSupport.find(main.window.decorView, TabbarView::class.java)!!
        // Each pair holds a tab's title resource and the page class the pager must show after that
        // tab is tapped.
        for ((title, page) in listOf(
            R.string.places_tab to MyAddressesFragment::class.java,
            R.string.loyalty_tab to LoyaltyFragment::class.java,
            R.string.coupons_tab to NewCouponsListFragment::class.java,
            R.string.more_tab to SettingsFragment::class.java,
        )) {
            val name = app.getString(title)
            tap(clickableWithText(tabbar, name))
            // currentPage calls single() on the MainTabFragmentView fragments, so it throws unless
            // exactly one is present. It returns null when no child page, or more than one, is
            // both resumed and visible, and the wait then keeps going.
            assertTrue("the $name tab took no touch", JobSupport.idleUntil(3000) { JobSupport.passTime(100); currentPage(main)?.javaClass == page })
            JobSupport.passTime(1000)
            // A tab may bring up the server's banner over the screen; its cross closes it.
            main.supportFragmentManager.findFragmentByTag(BannerFragment.TAG)?.view?.let { banner ->
                record("banner", main.window.decorView)
                tap(banner.findViewById(R.id.universal_banner_close_btn)!!)
                assertTrue("the banner's cross took no touch", JobSupport.idleUntil(3000) { JobSupport.passTime(100); main.supportFragmentManager.findFragmentByTag(BannerFragment.TAG) == null })
            }
            // The tab's title goes into the file name, and the picture is taken after any banner
            // has been closed.
            record("tab-$name", main.window.decorView)
        }
        // Layout problems found by tap are thrown only here, all together, once every step has
        // passed.
        if (problems.isNotEmpty()) throw AssertionError(problems.joinToString("\n"))
    }

    /**
     * Only tap fills this list. JUnit creates a new instance for each test method, so the list
     * starts empty every time.
     */
    private val problems = mutableListOf<String>()

    /** The page the main screen's pager shows. */
    private fun currentPage(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.singleOrNull { it.isResumed && it.isVisible }

    /**
     * Takes the first text view whose text equals text, then climbs its parents until one has a
     * click listener, because the label itself is often not the clickable view. first throws when
     * no text matches. If no view up to the root has a listener, casting the root's parent to View
     * throws.
     */
    private fun clickableWithText(root: View, text: String): View {
        var item: View = JobSupport.textViews(root).first { it.text.toString() == text }
        while (!item.hasOnClickListeners()) item = item.parent as View
        return item
    }

    /** A finger's tap at the middle of [view], sent to its window as Android does, after checking that it shows. */
    private fun tap(view: View) {
        // The id's entry name labels the problem; it is null for views without a resolvable id,
        // and the class name still tells them apart.
        val where = "${view.resources.getResourceEntryNameOrNull(view.id)} (${view.javaClass.simpleName})"
        // The screen is the root view's own bounds, in the same window coordinates that
        // getLocationInWindow gives.
        val screen = Rect(0, 0, view.rootView.width, view.rootView.height)
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val rect = Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
        // Example: with a 1080 by 2220 px root, a view at x 1000 that is 120 px wide gives a rect
        // ending at 1120 and is reported as off the screen. A view 0 px high is reported as 0 px
        // instead. The touch is still sent in both cases.
        if (view.width == 0 || view.height == 0 || !view.isShown) problems += "$where is 0 px or hidden: $rect"
        else if (!screen.contains(rect)) problems += "$where is off the screen: $rect"
        // The touch goes to the root view at the control's exact centre, so it is routed as a real
        // touch would be. Anything covering the control takes it first.
        val x = rect.exactCenterX(); val y = rect.exactCenterY()
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down, at the same point. That is well under the long-press
        // timeout, so it counts as a click.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        JobSupport.idleUntil(300)
    }

    /**
     * Ids of 0 or less, such as View.NO_ID (-1), have no entry name. Ids that fail to resolve also
     * give null instead of throwing.
     */
    private fun android.content.res.Resources.getResourceEntryNameOrNull(id: Int) = if (id > 0) runCatching { getResourceEntryName(id) }.getOrNull() else null

    /** Writes [root]'s shown views (class, id, place and size in dp, text) and its picture to target/walk/. */
    private fun record(name: String, root: View) {
        val dir = File("target/walk").apply { mkdirs() }
        val d = root.resources.displayMetrics.density
        val lines = StringBuilder()
        fun walk(v: View, depth: Int) {
            // A view that is not VISIBLE is skipped together with its whole subtree, so INVISIBLE
            // and GONE branches leave no line.
            if (v.visibility != View.VISIBLE) return
            val p = IntArray(2).also { v.getLocationInWindow(it) }
            val text = (v as? TextView)?.text?.toString()?.take(40)?.let { " \"$it\"" } ?: ""
            // Place and size are divided by density and truncated. For example, at density 3, a
            // view at x 150 px that is 300 px wide is written as x 50 and width 100.
            lines.append("  ".repeat(depth)).append("${v.javaClass.simpleName} ${v.resources.getResourceEntryNameOrNull(v.id) ?: ""} [${(p[0] / d).toInt()},${(p[1] / d).toInt()} ${(v.width / d).toInt()}x${(v.height / d).toInt()}]$text\n")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        File(dir, "$name.txt").writeText(lines.toString())
        // Bitmap.createBitmap throws on a zero size, so a root that has not been laid out gets
        // only its text dump.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = JobSupport.startServers()
    }
}
