/*
 * Covers adding, listing, editing and deleting a saved car from the profile's cars page, checking
 * both the UI and the backend store. cars() reads user "1"'s cars array straight from the store,
 * so the assertions see what the server kept. addCarDialog finds the add/edit dialog by its tag,
 * for both adding and editing. After the first car is saved, a first-car popup appears and is
 * dismissed before the row is used.
 */
package ru.welnonix.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.databinding.DialogProfileAddCarBinding
import ru.welnonix.databinding.FragmentProfileBinding
import ru.welnonix.databinding.FragmentProfileSavedCarsBinding
import ru.welnonix.feature.common.car.AddCarPopupSlideDownDialog
import ru.welnonix.feature.common.car.FirstCarAddedSlideDownDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.profile.cars.list.ProfileCarsFragment
import ru.welnonix.feature.settings.SettingsFragment
import app.ui.binding.AccountDetailsBinding
import stubs.backend.BackendServer

/** Saved cars, from the More tab's profile block to the profile's cars page and its add/edit dialog. */
@RunWith(RobolectricTestRunner::class)
class SavedCarsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    /**
     * Assumes the number signed in below, 79990000001, belongs to user "1" in the store.
     */
    private fun cars() = BackendServer.current().store().`object`("users").getAsJsonObject("1").getAsJsonArray("cars")

    private fun openCarsPage(main: MainActivity): ProfileCarsFragment {
        // Exactly one ProfileCarsFragment must be a child of the page; single() fails otherwise.
        return CartSupport.profilePage(main, 3).childFragmentManager.fragments.filterIsInstance<ProfileCarsFragment>().single()
    }

    private fun addCarDialog(main: MainActivity): Pair<AddCarPopupSlideDownDialog, DialogProfileAddCarBinding> {
        JobSupport.idleUntil(1000)
        // The cast throws if no dialog carries the tag after the one-second idle.
        val dialog = main.supportFragmentManager.findFragmentByTag(AddCarPopupSlideDownDialog.TAG) as AddCarPopupSlideDownDialog
        return dialog to DialogProfileAddCarBinding.bind(dialog.requireView())
    }

    @Test
    fun aCarIsAddedListedAndDeletedAndAnEmptyNumberIsRefused() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        val page = openCarsPage(main)
        val list = FragmentProfileSavedCarsBinding.bind(page.requireView())
        // A visible footerRow marks the empty list.
        assertEquals("no cars yet", View.VISIBLE, list.footerRow.visibility)

        list.secondaryButton.performClick()
        val (_, form) = addCarDialog(main)
        // Model, first spinner and region are set to valid values, so the number field alone
        // decides whether submit is enabled.
        form.addCarDialogModel.setSelection(1)
        form.spinnerFirst.setSelection(1)
        form.addCarDialogRegionCode.setText("77")
        form.addCarDialogNumber.setText("")
        JobSupport.idleUntil(200)
        // With an empty number, submit stays disabled; with "А123ВС" it becomes enabled.
        assertFalse("an empty number is refused", form.submitButton.isEnabled)
        form.addCarDialogNumber.setText("А123ВС")
        JobSupport.idleUntil(200)
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()

        // Success is judged by the store: exactly one car entry.
        assertTrue(JobSupport.idleUntil(10000) { cars().size() == 1 })
        val saved = cars()[0].asJsonObject
        println("Stand-in car: $saved")
        assertTrue(saved.toString().contains("А123ВС"))
        // The elvis operator counts a missing adapter as zero items.
        assertTrue(JobSupport.idleUntil(8000) { (list.itemList.adapter?.itemCount ?: 0) == 1 })
        assertTrue("the first car's popup", JobSupport.idleUntil(5000) {
            main.supportFragmentManager.findFragmentByTag(FirstCarAddedSlideDownDialog.TAG) != null
        })
        (main.supportFragmentManager.findFragmentByTag(FirstCarAddedSlideDownDialog.TAG) as FirstCarAddedSlideDownDialog).dismissAllowingStateLoss()
        JobSupport.idleUntil(500)

        // The row as the list binds it, tapped.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.itemList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder for position 0 is created and bound through the adapter, using the view type
        // reported by getItemViewType(0).
        val row = adapter.createViewHolder(list.itemList, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        assertTrue(JobSupport.visibleTexts(row.itemView).any { it.contains("А123ВС") })
        row.itemView.performClick()
        // Tapping the row opens the same dialog, filled with the saved number.
        val (_, edit) = addCarDialog(main)
        assertEquals("А123ВС", edit.addCarDialogNumber.text.toString())
        // The label in the edit dialog is the control tapped to delete; the store emptying and the
        // footer coming back show the result.
        edit.label.performClick()
        assertTrue(JobSupport.idleUntil(10000) { cars().size() == 0 })
        assertTrue(JobSupport.idleUntil(5000) { list.footerRow.visibility == View.VISIBLE })
    }
}
