/*
 * Drives the app's challenge screens under Robolectric against the BackendServer stub and checks
 * what the screens show against the stub's store. Before the class runs, the servers start and the
 * store's original challenges are saved. Before each test, those challenges are restored and user
 * 1's challenge states are cleared. Each test signs in, prepares store or order data, and opens
 * the list through the loyalty tab's button. It then taps a title and polls the fragment manager
 * by tag until the expected popup, dialog or detail appears. The private helpers locate views by
 * text, climb to a clickable ancestor, and read user 1's per-challenge state straight from the
 * store.
 */
package ru.welnonix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.feature.loyalty.challenge.list.ChallengesRootFragment
import ru.welnonix.databinding.ItemChallengeRecycleBinding
import ru.welnonix.feature.loyalty.challenge.activate.ActivateChallengePopup
import ru.welnonix.feature.loyalty.challenge.deactivate.DeactivateChallengeSlideDownDialog
import ru.welnonix.feature.loyalty.challenge.complete.ChallengeCompleteSlideDownDialog
import ru.welnonix.feature.loyalty.challenge.detail.ChallengeDetailFragmentView
import ru.welnonix.feature.loyalty.challenge.dishes.ChallengeDishesFragment
import app.ui.binding.ToolbarScreenBinding
import stubs.backend.BackendServer

/** Challenges, from the loyalty tab's "my challenges" button; the list and progress come from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    /** Each test starts from the data file's challenges, none taken (the stand-in lives as long as the class). */
    @org.junit.Before
    fun freshChallenges() {
        // Restores the array saved in @BeforeClass, which also undoes the five extra challenges
        // added by the over-the-limit test.
        val store = BackendServer.current().store()
        store.put("challenges", originalChallenges)
        // Removing challenge_states leaves user 1 with no challenge taken, so participant() is
        // false for every id until a test begins one.
        store.update("users") { it.getAsJsonObject("1").remove("challenge_states") }
    }

    @Test
    fun theLoyaltyTabOpensTheChallengesOfTheStandIn() {
        JobSupport.signIn()
        // visibleTexts of the list's root view, after challenges() has scrolled until the title is
        // visible or the items ran out.
        val shown = JobSupport.visibleTexts(challenges(JobSupport.mainScreen()))
        println("Challenges show: $shown")
        assertTrue(shown.toString(), "Три бургера" in shown)
    }

    @Test
    fun aChallengeIsTakenAtTheStandIn() {
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        val list = challenges(main)
        tap(list, "Три бургера")
        val popup = activationPopup(main)
        assertTrue("the popup shows the challenge", "Три бургера" in JobSupport.visibleTexts(popup.requireView()))
        popup.requireView().findViewById<View>(ru.welnonix.R.id.actionButton)!!.performClick()
        // participant(1) reads the store on every poll, so this only passes once the backend has
        // recorded the begin call.
        assertTrue("taking the challenge is registered at the stand-in", JobSupport.idleUntil(8000) { participant(1) })
        // isAdded != true also passes when the fragment is gone entirely and the lookup returns
        // null.
        assertTrue("the popup closes", JobSupport.idleUntil(5000) { main.supportFragmentManager.findFragmentByTag(ActivateChallengePopup.TAG)?.isAdded != true })
    }

    /** Five challenges taken already (on another device): a sixth is refused by the app, which offers to give one up; giving it up reaches the stand-in. */
    @Test
    fun overTheLimitOneChallengeIsGivenUp() {
        val store = BackendServer.current().store()
        val all = store.array("challenges")
        // Copies of the first challenge under ids 2 to 6, each titled by its id; for example, id 4
        // becomes "Задание 4".
        for (id in 2..6) all.add(all[0].asJsonObject.deepCopy().apply { addProperty("id", id); addProperty("title", "Задание $id") })
        store.put("challenges", all)
        JobSupport.signIn()
        // Begins the five directly at the backend, not through the UI, so the app first learns of
        // them when it loads the challenge list.
        for (id in 2..6) JobSupport.backendCall("POST", "/api/v4/challenge/begin?id=$id")
        val main = JobSupport.mainScreen()
        tap(challenges(main), "Три бургера")
        activationPopup(main).requireView().findViewById<View>(ru.welnonix.R.id.actionButton)!!.performClick()
        var dialog: androidx.fragment.app.Fragment? = null
        assertTrue("the limit opens the list of challenges to give up", JobSupport.idleUntil(8000) {
            // This dialog is looked up by its class's simple name, unlike the other screens, which
            // use a TAG constant.
            dialog = main.supportFragmentManager.findFragmentByTag(DeactivateChallengeSlideDownDialog::class.java.simpleName)
            dialog?.view?.let { "Задание 2" in JobSupport.visibleTexts(it) } == true
        })
        assertFalse("the sixth is not taken", participant(1))
        println("To give up: ${JobSupport.visibleTexts(dialog!!.requireView())}")
        val row = all(dialog!!.requireView()).first { it is TextView && it.text.toString() == "Задание 2" }
        // Climbs from the title's TextView to the ancestor whose parent is the RecyclerView, which
        // is the item root that ItemChallengeRecycleBinding can bind.
        val item = generateSequence(row) { it.parent as? View }.first { (it.parent as? View) is androidx.recyclerview.widget.RecyclerView }
        ItemChallengeRecycleBinding.bind(item).button.performClick()
        assertTrue("giving up reaches the stand-in", JobSupport.idleUntil(8000) { !participant(2) })
        // Only challenge 2 was given up; ids 3 to 6 must still be taken.
        assertTrue((3..6).all { participant(it) })
    }

    /**
     * Taken at the stand-in, one burger bought since in a closed order: the detail shows that progress; with take-out
     * at a restaurant chosen, its dishes button lists the dishes of that menu the stand-in counts for it (not the other
     * burgers); giving it up there reaches the stand-in.
     */
    @Test
    fun aTakenChallengeShowsItsProgressAndDishesAndIsGivenUp() {
        JobSupport.signIn()
        // The menu's catalog as the splash stores it (after other tests in this JVM, the splash's own load leaves it unstored).
        JobSupport.appObject(repository.IDishCategoryRepository::class.java).updateDishesAndCategories().blockingGet()
        JobSupport.backendCall("POST", "/api/v4/challenge/begin?id=1")
        // Two dishes in one closed order, yet the detail must show "1 из 3", so only one of them
        // may count toward the challenge.
        closedOrder(101L to 1L, 201L to 1L)
        val main = JobSupport.mainScreen()
        // Chosen before the list opens, because the dishes screen lists the menu of that take-out
        // restaurant.
        CartSupport.takeOutAt(restaurantId = 1L)
        tap(challenges(main), "Три бургера")
        val detail = detail(main)
        val shown = JobSupport.visibleTexts(detail.requireView())
        println("Detail shows: $shown")
        assertTrue("progress and reward from the stand-in: $shown", "1 из 3" in shown && "+60" in shown)
        // The toolbar's action button opens the dishes screen; further down, its title view gives
        // the challenge up.
        ToolbarScreenBinding.bind(detail.requireView()).actionButton.performClick()
        var dishes: List<String> = emptyList()
        val listed = JobSupport.idleUntil(8000) {
            // Reassigned on every poll, so the message and the later check use the last list seen,
            // even after a timeout.
            dishes = main.supportFragmentManager.findFragmentByTag(ChallengeDishesFragment.TAG)?.view?.let { JobSupport.visibleTexts(it) }.orEmpty()
            dishes.containsAll(listOf("Чизбургер", "Двойной бургер"))
        }
        println("Dishes show: $dishes")
        assertTrue("the challenge's dishes are listed: $dishes", listed && "Воппер" !in dishes)
        ToolbarScreenBinding.bind(detail.requireView()).titleView.performClick()
        assertTrue("giving it up reaches the stand-in", JobSupport.idleUntil(8000) { !participant(1) })
        assertTrue("the detail closes", JobSupport.idleUntil(5000) { main.supportFragmentManager.findFragmentByTag(ChallengeDetailFragmentView.TAG) == null })
    }

    /** All three burgers bought since taking it (closed orders at the stand-in): opening it shows its completion, which completes it at the stand-in. */
    @Test
    fun aChallengeDoneShowsItsCompletion() {
        JobSupport.signIn()
        JobSupport.backendCall("POST", "/api/v4/challenge/begin?id=1")
        // Two of dish 101 and one of 102 make three items, the count the completion dialog waits
        // for.
        closedOrder(101L to 2L)
        closedOrder(102L to 1L)
        val main = JobSupport.mainScreen()
        tap(challenges(main), "Три бургера")
        var dialog: androidx.fragment.app.Fragment? = null
        assertTrue("the completion dialog shows", JobSupport.idleUntil(10000) {
            dialog = main.supportFragmentManager.findFragmentByTag(ChallengeCompleteSlideDownDialog.TAG)
            dialog?.view?.let { "Челлендж «Три бургера» выполнен!" in JobSupport.visibleTexts(it) } == true
        })
        println("Completion shows: ${JobSupport.visibleTexts(dialog!!.requireView())}")
        assertTrue("+60" in JobSupport.visibleTexts(dialog!!.requireView()))
        // Completion raises success_count to 1, and the next assertion expects participant to be
        // cleared as well.
        assertTrue("completed at the stand-in", JobSupport.idleUntil(8000) { state(1)?.get("success_count")?.asInt == 1 })
        assertFalse(participant(1))
    }

    private fun detail(main: ru.welnonix.feature.common.main.MainActivity): androidx.fragment.app.Fragment {
        assertTrue("a taken challenge opens its detail", JobSupport.idleUntil(8000) {
            // isShown also requires the view and its ancestors to be visible, not just attached.
            main.supportFragmentManager.findFragmentByTag(ChallengeDetailFragmentView.TAG)?.view?.isShown == true
        })
        return main.supportFragmentManager.findFragmentByTag(ChallengeDetailFragmentView.TAG)!!
    }

    /** An order of [dishes] the user made, took at the restaurant and that the stand-in closed. */
    private fun closedOrder(vararg dishes: Pair<Long, Long>) {
        // Resets order_flow to cook_seconds 0 in the store before each order is created.
        BackendServer.current().store().put("order_flow", com.google.gson.JsonParser.parseString("""{"cook_seconds": 0}"""))
        val id = CartSupport.createOrder(dishes.toList(), "cash")["id"].asLong
        // Cooking is called before closeOrder, moving the new order through both steps in that
        // order.
        JobSupport.backendCall("GET", "/api/v1/order/cooking?id=$id")
        JobSupport.backendCall("GET", "/api/v1/order/closeOrder?order=$id")
    }

    /**
     * Null when user 1 has no challenge_states or no entry for this id; participant() treats that
     * null as false.
     */
    private fun state(id: Int): com.google.gson.JsonObject? = BackendServer.current().store().`object`("users").getAsJsonObject("1")
        .getAsJsonObject("challenge_states")?.getAsJsonObject(id.toString())

    private fun participant(id: Int): Boolean = state(id)?.get("participant")?.asBoolean == true

    private fun challenges(main: ru.welnonix.feature.common.main.MainActivity): View {
        myChallengesButton(LoyaltySupport.loyaltyTab(main).requireView()).performClick()
        // A lambda, so each use looks up the fragment's current view again instead of keeping one
        // RecyclerView reference.
        val list = { main.supportFragmentManager.findFragmentByTag(ChallengesRootFragment.TAG)?.view?.let { ru.welnonix.databinding.FragmentChallengesRootBinding.bind(it).challengesRecycler } }
        // Needs both adapter items and laid-out children, so the first text search sees rows
        // rather than an empty recycler.
        assertTrue("the stand-in's challenges are listed", JobSupport.idleUntil(8000) { (list()?.adapter?.itemCount ?: 0) > 0 && list()!!.childCount > 0 })
        // Scrolls one position at a time, at most itemCount steps. If the title never shows, the
        // loop ends quietly and the later tap fails in first().
        for (position in 0 until list()!!.adapter!!.itemCount) {
            if ("Три бургера" in JobSupport.visibleTexts(list()!!)) break
            list()!!.scrollToPosition(position)
            JobSupport.idleUntil(200)
        }
        return main.supportFragmentManager.findFragmentByTag(ChallengesRootFragment.TAG)!!.requireView()
    }

    private fun activationPopup(main: ru.welnonix.feature.common.main.MainActivity): androidx.fragment.app.Fragment {
        assertTrue("a challenge not taken yet opens the activation popup", JobSupport.idleUntil(5000) {
            main.supportFragmentManager.findFragmentByTag(ActivateChallengePopup.TAG)?.view != null
        })
        return main.supportFragmentManager.findFragmentByTag(ActivateChallengePopup.TAG)!!
    }

    private fun tap(root: View, title: String) {
        clickable(all(root).first { it is TextView && it.text.toString() == title }).performClick()
        // The idle period lets the click's fragment work run before the caller polls for its
        // result.
        JobSupport.idleUntil(500)
    }

    /** The tab's "my challenges" button, in its list of buttons (scrolled to it when the list holds more than the screen). */
    private fun myChallengesButton(tab: View): View {
        val label = { all(tab).firstOrNull { it is TextView && it.text.toString() == "Мои челленджи" } }
        val row = tab.findViewById<androidx.recyclerview.widget.RecyclerView>(ru.welnonix.R.id.list)!!
        // The wait's result is ignored; an empty adapter just skips the loop, and label()!! then
        // fails.
        JobSupport.idleUntil(8000) { (row.adapter?.itemCount ?: 0) > 0 }
        for (position in 0 until (row.adapter?.itemCount ?: 0)) {
            if (label() != null) break
            row.scrollToPosition(position)
            JobSupport.idleUntil(200)
        }
        return clickable(label()!!)
    }

    /**
     * Climbs parents until it reaches a view with click listeners or the top of the hierarchy,
     * which is returned even if it has none.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners() || view.parent !is View) view else clickable(view.parent as View)

    /**
     * Depth-first, with each parent before its children, so first() finds the topmost matching
     * view in tree order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            JobSupport.startServers()
            // Taken once per class, after the servers start, so each test's @Before can restore
            // it.
            originalChallenges = BackendServer.current().store().array("challenges")
        }

        // lateinit is safe to read in @Before, because JUnit runs @BeforeClass first.
        private lateinit var originalChallenges: com.google.gson.JsonArray
    }
}
