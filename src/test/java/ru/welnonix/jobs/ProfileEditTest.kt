/*
 * Exercises the profile screens against BackendServer. Each test signs in, reaches the profile or
 * the More tab from MainActivity, and drives the UI by clicks. It then checks the backend store
 * through user() for what was saved, and the reopened page for what is shown. Under Robolectric,
 * activities the app starts are not run on their own. The tests take each intent with
 * nextStartedActivity, launch it by hand and hand results back with receiveResult, which is why
 * drain empties the queue before each step whose activity is read. openProfilePage waits until the
 * page shows a name, and reopenProfilePage pops the profile and opens it again so values are read
 * anew after a change.
 */
package ru.welnonix.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.profile.general.delete.DeleteAccountBottomSheet
import androidx.appcompat.app.AlertDialog
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.feature.interactor.AuthSessionInteractor
import app.ui.binding.AccountDetailsBinding
import app.ui.binding.ButtonPairGuidelineBinding
import ru.welnonix.R
import ru.welnonix.databinding.ProfileChangeEmailPopupFragmentBinding
import ru.welnonix.databinding.ProfileNamePopupFragmentBinding
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.common.messagebox.SimpleMessageBoxFragment
import ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.feature.profile.general.email.ProfileChangeEmailPopupFragment
import ru.welnonix.feature.profile.general.name.ProfileNamePopupFragment
import stubs.backend.BackendServer

/**
 * The profile's general page (More tab -> profile block -> ProfileFragment's first page, the legacy
 * ProfileGeneralFragment) shows the user the stand-in holds; name and email are edited in ProfilePopupsActivity, the birth
 * date in the page's date dialog, the avatar through EditAvatarActivity and the crop screen; log out from the More tab.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    /**
     * The servers start once, before any test in the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    /**
     * Reads the backend's user under key "1" from the store on every call, so each poll sees saved
     * changes.
     */
    private fun user() = BackendServer.current().store().`object`("users").getAsJsonObject("1")

    /** More tab -> profile block: the profile screen. */
    private fun openProfile(main: MainActivity): ProfileFragment {
        // The third section of the More tab's account details opens ProfileFragment, which is
        // found by its tag; check throws IllegalStateException if its view is not there within 15
        // s.
        AccountDetailsBinding.bind(JobSupport.moreTab(main).requireView()).thirdSection.performClick()
        check(JobSupport.idleUntil(15000) { main.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG)?.view != null })
        return main.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG) as ProfileFragment
    }

    /** The profile's general page once it shows the user's name. */
    private fun openProfilePage(main: MainActivity): ProfileGeneralFragment {
        val profile = openProfile(main)
        var page: ProfileGeneralFragment? = null
        check(JobSupport.idleUntil(10000) {
            // singleOrNull yields null while there is no page or more than one, so polling
            // continues until exactly one page shows a non-empty name; on failure the message
            // lists the page's visible texts.
            page = profile.childFragmentManager.fragments.filterIsInstance<ProfileGeneralFragment>().singleOrNull()
            page?.view?.findViewById<TextView>(R.id.nameTv)?.text?.isNotEmpty() == true
        }) { "the profile page shows no user: ${page?.view?.let { JobSupport.visibleTexts(it) }}" }
        return page!!
    }

    /** Leaves the profile and opens it again: the page reads the user anew. */
    private fun reopenProfilePage(main: MainActivity): ProfileGeneralFragment {
        // Popping removes the profile from the back stack, so the next open builds a new page that
        // loads the user again.
        main.supportFragmentManager.popBackStackImmediate()
        JobSupport.idleUntil(500)
        return openProfilePage(main)
    }

    private fun texts(page: ProfileGeneralFragment) = JobSupport.visibleTexts(page.requireView())

    /**
     * Throws at !! if the page has no view with that id.
     */
    private fun click(page: ProfileGeneralFragment, id: Int) = page.requireView().findViewById<View>(id)!!.performClick()

    /** Drops what [from] started so far, so the next started activity is the one the step under test opens. */
    private fun drain(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }.lastOrNull()

    @Test
    fun nameAndEmailAreEditedFromTheProfilePageAndAWrongEmailIsRefused() {
        // Signs in as the user whose name and email are checked next.
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        var page = openProfilePage(main)
        assertTrue(texts(page).containsAll(listOf("Тестовый гость", "guest@welnonix.example")))

        // Emptied here so the popup's intent is the next one after the click.
        drain(main)
        click(page, R.id.nameTv)
        JobSupport.idleUntil(500)
        // The name tap starts ProfilePopupsActivity, launched by hand from the queued intent;
        // single() requires exactly one ProfileNamePopupFragment in it.
        val namePopup = JobSupport.launch<ProfilePopupsActivity>(shadowOf(main).nextStartedActivity).get()
        val nameFragment = namePopup.supportFragmentManager.fragments.filterIsInstance<ProfileNamePopupFragment>().single()
        val name = ProfileNamePopupFragmentBinding.bind(nameFragment.requireView())
        assertEquals("Тестовый гость", name.nameEditText.text.toString())
        name.nameEditText.setText("Анна")
        // The new name is saved when the title is tapped, and the test then waits up to 10 s for
        // the backend to hold it.
        name.title.performClick()
        assertTrue(JobSupport.idleUntil(10000) { user().get("name").asString == "Анна" })
        JobSupport.idleUntil(500)
        // The base error dialog's title must not be visible after the save.
        assertFalse("no error after the save", JobSupport.visibleTexts(namePopup).contains(namePopup.getString(R.string.error_dialog_base_title)))

        click(page, R.id.emailTv)
        JobSupport.idleUntil(500)
        // No drain is needed here: the name popup's intent was already taken, so the email popup's
        // intent is next.
        val emailPopup = JobSupport.launch<ProfilePopupsActivity>(shadowOf(main).nextStartedActivity).get()
        val emailFragment = emailPopup.supportFragmentManager.fragments.filterIsInstance<ProfileChangeEmailPopupFragment>().single()
        val email = ProfileChangeEmailPopupFragmentBinding.bind(emailFragment.requireView())
        // The submit button tracks the field: an address without a domain zone disables it, an
        // empty field disables it, and a full address enables it.
        email.currentEmailEditText.setText("anna@welnonix")
        assertFalse("an email without a domain zone is refused", email.submitButton.isEnabled)
        email.currentEmailEditText.setText("")
        assertFalse(email.submitButton.isEnabled)
        email.currentEmailEditText.setText("anna@welnonix.example")
        assertTrue(email.submitButton.isEnabled)
        email.submitButton.performClick()
        assertTrue(JobSupport.idleUntil(10000) { user().get("email").asString == "anna@welnonix.example" })

        // Reopened so the page shows the saved values rather than the ones it held before.
        page = reopenProfilePage(main)
        assertTrue(JobSupport.idleUntil(5000) { texts(page).containsAll(listOf("Анна", "anna@welnonix.example")) })
    }

    @Test
    fun theBirthDateIsPickedSentAndShownAfterAReload() {
        JobSupport.signIn("79990000001")
        // Clears the birth date at the backend first, so the page starts with its birth date
        // button shown.
        JobSupport.backendCall("POST", "/api/v1/user/edit", "{\"bdate\":\"\"}")
        val main = JobSupport.mainScreen()
        var page = openProfilePage(main)
        assertTrue("no birth date yet: its button shows", page.requireView().findViewById<View>(R.id.birthDateBtn)!!.isShown)

        click(page, R.id.birthDateBtn)
        // The date picker is a Dialog, so ShadowDialog.getLatestDialog() finds it once shown.
        assertTrue(JobSupport.idleUntil(3000) { ShadowDialog.getLatestDialog() is DatePickerDialog })
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so year 1995, month 6, day 14 is 14 July 1995. It is
        // sent as "1995-07-14" and shown as "14.07.1995".
        dialog.updateDate(1995, 6, 14)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        assertTrue(JobSupport.idleUntil(10000) { user().get("bdate").asString == "1995-07-14" })
        assertTrue(JobSupport.idleUntil(3000) { "День рождения: 14.07.1995" in texts(page) })

        page = reopenProfilePage(main)
        assertTrue(JobSupport.idleUntil(5000) { "День рождения: 14.07.1995" in texts(page) })
        // Once a date is set, the button is no longer shown.
        assertFalse("a set birth date has no button any more", page.requireView().findViewById<View>(R.id.birthDateBtn)!!.isShown)
    }

    @Test
    fun theAvatarFromTheGalleryIsCroppedUploadedAndKeptThenDeleted() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        var page = openProfilePage(main)

        // A photo on a device without a camera: the page says so and nothing is sent.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        drain(main)
        chooseAvatarAction(main, page, R.id.editAvatarMakePhoto)
        JobSupport.idleUntil(500)
        // The toast uses a custom view; its textView must hold the no-camera message.
        assertEquals(main.getString(R.string.error_device_has_no_camera),
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView)?.text?.toString())
        // Nothing was uploaded for the photo attempt.
        assertFalse(user().has("avatar_png"))

        JobSupport.passTime(1000)
        chooseAvatarAction(main, page, R.id.editAvatarLoadFromGallery)
        JobSupport.idleUntil(500)

        // Choosing the gallery starts a chooser intent, whose result is supplied below.
        val gallery = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, gallery.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        val picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Any read of the picked content URI returns a 64×64 red PNG, so the cropper and the
        // upload get real image bytes.
        shadowOf(main.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        // The gallery result carries the picked URI as its data.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        JobSupport.idleUntil(500)

        val crop = shadowOf(main).nextStartedActivity
        // The crop screen receives the picked URI in its "uri" extra.
        assertEquals(picked, crop.getParcelableExtra<Uri>("uri"))
        // No GPU on the JVM: the cropper's texture size query (EGL) has no native part, so it gets the size it uses by default.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // Launched by hand and polled until its CropImageView has loaded the picked URI, before OK
        // is tapped.
        val cropScreen = JobSupport.launch<Activity>(crop).get()
        val cropView = cropScreen.findViewById<com.canhub.cropper.CropImageView>(R.id.cropImageView)!!
        assertTrue("the picked picture is shown to crop", JobSupport.idleUntil(5000) { cropView.imageUri == picked })
        cropScreen.findViewById<View>(R.id.toolbarOkButton)!!.performClick()
        assertTrue(JobSupport.idleUntil(10000) { cropScreen.isFinishing })
        // The crop screen finishes with RESULT_OK, which is then handed to main with no data.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).resultCode)
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null)
        // Polls until the backend holds both the stored PNG and a non-null avatar address.
        assertTrue("the avatar is uploaded", JobSupport.idleUntil(10000) { user().has("avatar_png") && !user().get("avatar").isJsonNull })
        val avatar = user().get("avatar").asString
        // The stored PNG is Base64; decoding it back into a bitmap shows that image bytes were
        // uploaded.
        val uploaded = Base64.getDecoder().decode(user().get("avatar_png").asString)
        assertTrue("a picture was uploaded", BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size) != null)

        // The page keeps the uploaded address in the user's profile (UserRepository.setAvatar -> saved profile) and hands it
        // to the image loader after a reload.
        page = reopenProfilePage(main)
        assertEquals(avatar, page.presenter.userModel.userProfile.avatar)

        // Drained so that only the choice screen's intent is queued for chooseAvatarAction.
        drain(main)
        chooseAvatarAction(main, page, R.id.editAvatarDelete)
        // Deleting removes avatar_png at the backend, and the page's profile then holds an empty
        // avatar.
        assertTrue("the avatar is deleted at the stand-in", JobSupport.idleUntil(10000) { !user().has("avatar_png") })
        assertTrue("the page drops it", JobSupport.idleUntil(5000) { page.presenter.userModel.userProfile.avatar.isEmpty() })
    }

    /** The avatar's tap opens its choice screen; [button] is tapped there and its answer handed back to the page. */
    private fun chooseAvatarAction(main: MainActivity, page: ProfileGeneralFragment, button: Int) {
        // The avatar tap starts the choice screen, which is launched by hand. After the button
        // tap, its result code is handed back to main with no data.
        click(page, R.id.avatarEditIV)
        JobSupport.idleUntil(500)
        val choice = shadowOf(main).nextStartedActivity
        val choiceScreen = JobSupport.launch<Activity>(choice).get()
        choiceScreen.findViewById<View>(button)!!.performClick()
        shadowOf(main).receiveResult(choice, shadowOf(choiceScreen).resultCode, null)
    }

    @Test
    fun deleteAccountAsksFirstThenRemovesTheUserAndOpensTheSignIn() {
        JobSupport.signIn("79990000077")
        val users = BackendServer.current().store().`object`("users")
        // single throws unless exactly one user has this phone, the number signed in above.
        val id = users.keySet().single { users.getAsJsonObject(it).get("phone")?.asString == "79990000077" }
        val main = JobSupport.mainScreen()
        // The sheet is shown in profile's child FragmentManager.
        val profile = openProfile(main)

        // Nothing built opens the sheet: the general page meant to (feature/profile/general ProfileGeneralFragment, whose view
        // has openAccountDeletionScreen and whose layout profile_settings.xml has delete_account_tv) is not in the tree. It is
        // shown where ProfileFragment listens for its result.
        DeleteAccountBottomSheet.show(profile.childFragmentManager)
        assertTrue(JobSupport.idleUntil(5000) { profile.childFragmentManager.findFragmentByTag(DeleteAccountBottomSheet.TAG)?.view != null })
        val sheet = profile.childFragmentManager.findFragmentByTag(DeleteAccountBottomSheet.TAG)!!
        assertTrue(main.getString(R.string.delete_account_text) in JobSupport.visibleTexts(sheet.requireView()))
        // Drained so that the sign-in intent checked at the end is one started after confirming.
        drain(main)

        sheet.requireView().findViewById<View>(R.id.delete_account_confirm_btn)!!.performClick()
        assertTrue("it asks first", JobSupport.idleUntil(3000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button cancels the question.
        JobSupport.idleUntil(1000)
        // users is the object read before any action; the user's id must still be in it.
        assertTrue("a cancelled question deletes nothing", users.has(id))
        // Both the bare path and any query-string form of the call count as a delete request.
        assertFalse(BackendServer.current().calls().any { it == "DELETE /api/v1/user" || it.startsWith("DELETE /api/v1/user?") })

        sheet.requireView().findViewById<View>(R.id.delete_account_confirm_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(3000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The store is read again on each poll here, so the removal is seen.
        assertTrue("the user is removed at the stand-in", JobSupport.idleUntil(10000) { !BackendServer.current().store().`object`("users").has(id) })
        assertTrue("the session is cleared", JobSupport.idleUntil(5000) { !JobSupport.appObject(AuthSessionInteractor::class.java).isAuthorized() })
        var opened: Intent? = null
        // nextStartedActivity consumes the intent it returns. Keeping the last non-null one in
        // opened means an intent taken by an earlier poll is still compared.
        assertTrue("the sign-in opens", JobSupport.idleUntil(5000) { (shadowOf(main).nextStartedActivity ?: opened).also { opened = it }?.component?.className == AuthenticationActivity::class.java.name })
    }

    @Test
    fun logOutClearsTheSessionAndOpensTheSignIn() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        // The loyalty tab is opened while signed in, so its later switch to the signed-out page
        // can be seen.
        LoyaltySupport.loyaltyTab(main)
        val settings = JobSupport.moreTab(main)
        val session = JobSupport.appObject(AuthSessionInteractor::class.java)
        assertTrue(session.isAuthorized())
        // Empties the started-activity queue, as drain does.
        generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()

        // The first detail label asks the exit question in a SimpleMessageBoxFragment on the More
        // tab.
        AccountDetailsBinding.bind(settings.requireView()).firstDetailLabel.performClick()
        assertTrue(JobSupport.idleUntil(5000) { settings.childFragmentManager.findFragmentByTag(SimpleMessageBoxFragment.TAG)?.view != null })
        val question = settings.childFragmentManager.findFragmentByTag(SimpleMessageBoxFragment.TAG)!!
        assertTrue(main.getString(R.string.global_exit_question) in JobSupport.visibleTexts(question.requireView()))
        // The second button of the pair confirms leaving.
        ButtonPairGuidelineBinding.bind(question.requireView()).secondButton.performClick()
        JobSupport.idleUntil(2000)

        assertFalse("the session is cleared", session.isAuthorized())
        // The last activity started after log-out must be the sign-in.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()
        assertEquals(AuthenticationActivity::class.java.name, opened?.component?.className)
        // Calls are counted before sign-in is launched, so the print shows only the calls made
        // from then on.
        val callsBefore = BackendServer.current().calls().size
        val signIn = JobSupport.launch<AuthenticationActivity>(opened!!).get()
        println("After log out the sign-in shows: ${JobSupport.visibleTexts(signIn)}")
        assertTrue(JobSupport.visibleTexts(signIn).isNotEmpty())
        println("Calls after log out: ${BackendServer.current().calls().drop(callsBefore)}")

        val loyalty = LoyaltySupport.loyaltyTab(main)
        // Once signed out, the loyalty tab adds LoyaltyUnauthorizedFragment under its tag.
        assertTrue("the loyalty tab turns signed-out", JobSupport.idleUntil(5000) {
            loyalty.childFragmentManager.findFragmentByTag(LoyaltyUnauthorizedFragment.TAG) != null
        })
    }
}
