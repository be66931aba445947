/*
 * Hosts the auth screen. On creation it tries to start an SMS retriever task through the
 * verification controller's current activity. Its Compose content connects a three-stop bottom
 * sheet, keyboard visibility and the view model's screen events. The sheet's shown flag is cleared
 * by a closing callback that first waits for the keyboard to hide. That callback is handed to the
 * event handler together with the sheet controller and a composition-bound coroutine scope.
 */
package ru.welnonix.feature.user.auth.impl.presentation

import android.os.Bundle
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.n1_2
import androidx.compose.ui.platform.x1_2
import androidx.fragment.app.viewModels
import authscreen.AuthViewModel
import authscreen.handleAuthScreenEvents
import authsheet.AuthSheetContent
import authsheet.authSheetStop
import basefragment.LibraryAndroidFragment
import com.google.android.gms.common.Feature
import dagger.hilt.android.AndroidEntryPoint
import gmsapi.ApiOptionsDefaults
import gmsapi.ApiSettings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import owner.ViewModelOwner
import ru.welnonix.common.receiver.common.BroadcastReceiver
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import screen.ScreenHost
import ru.welnonix.common.foundation.vm.BaseViewModel
import screenmodel.StateViewModel
import sheet.SheetStop
import sheet.rememberSheetController
import smsapi.SmsApiClient
import smsapi.SmsApiFeatures
import smsdefinition.SmsApiDefinitions
import smsretriever.StartRetrieverCall
import smsverification.SmsVerificationController
import tasks.ApiTask

@AndroidEntryPoint(LibraryAndroidFragment::class)
class AuthFragment : Hilt_AuthFragment(),
    CrossFeatureFragment,
    ViewModelOwner {

    private val viewModel: AuthViewModel by viewModels()

    /**
     * Both view model properties return the same AuthViewModel instance, seen through two types.
     */
    override val viewModelState: StateViewModel
        get() = viewModel

    override val viewModelStateOwner: BaseViewModel<*>
        get() = viewModel

    @Inject
    lateinit var smsVerificationController: SmsVerificationController

    private var verificationTask: ApiTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BroadcastReceiver(requireActivity(), lifecycle, true) { }
        BroadcastReceiver(requireActivity(), lifecycle, false) { }

        // Runs once per fragment instance; if no activity is held, the task stays null and a later
        // onCreate on this instance would try again.
        if (verificationTask == null) {
            val activity = smsVerificationController.activityHolder.activity
            var task: ApiTask? = null
            if (activity != null) {
                val client = SmsApiClient(
                    activity,
                    activity,
                    SmsApiDefinitions.API,
                    ApiOptionsDefaults.NONE,
                    ApiSettings.DEFAULT,
                )
                val call = x1_2.b()
                call.d = StartRetrieverCall(client)
                call.e = arrayOf<Feature>(SmsApiFeatures.FEATURE)
                call.b = 1568
                task = client.execute(1, call.a())
            }
            verificationTask = task
        }
    }

    @Composable
    override fun Content(viewModelState: StateViewModel) {
        // The cast relies on the caller passing the AuthViewModel exposed by viewModelState.
        AuthContent(viewModelState as AuthViewModel)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun AuthContent(viewModelState: AuthViewModel) {
        // Starts collapsed, with the auth stop placed between the collapsed and expanded stops.
        val sheetController = rememberSheetController(
            SheetStop.Collapsed,
            listOf(SheetStop.Collapsed, authSheetStop, SheetStop.Expanded),
        )
        val coroutineScope = rememberCoroutineScope()
        // Copies the IME visibility into state so the keyboard-wait lambda, which is remembered
        // across recompositions, reads the latest value.
        val keyboardVisible = remember { mutableStateOf(false) }
        val isImeVisible = WindowInsets.isImeVisible
        LaunchedEffect(isImeVisible) {
            keyboardVisible.value = isImeVisible
        }
        // Read here only to key the remember below, so the wait lambda is rebuilt when this value
        // changes.
        val localValue = n1_2.i.current
        // Waits for the keyboard to hide, at most two times 300 ms
        val awaitKeyboardHidden: suspend CoroutineScope.() -> Unit = remember(localValue, 2, 300L) {
            {
                // Checks before each delay: if the keyboard hides after the first 300 ms, the
                // second check skips and the wait is 300 ms; if it stays visible, the lambda
                // returns after 600 ms anyway.
                repeat(2) {
                    if (keyboardVisible.value) delay(300L)
                }
            }
        }
        val sheetShown = remember { mutableStateOf(false) }
        val showSheet = { sheetShown.value = true }
        val hideSheet = { sheetShown.value = false }
        // Rebuilt whenever the keyboard wait is, so it never calls a stale one; the flag is
        // cleared only after that wait.
        val onSheetClosed: suspend CoroutineScope.() -> Unit = remember(awaitKeyboardHidden) {
            {
                awaitKeyboardHidden.invoke(this)
                sheetShown.value = false
            }
        }
        ScreenHost(viewModelState) {
            AuthSheetContent(sheetController, showSheet, hideSheet, sheetShown)
        }
        // Keyed on the view model, so event handling starts once per view model and is cancelled
        // when this content leaves composition.
        LaunchedEffect(viewModelState) {
            handleAuthScreenEvents(viewModelState, this@AuthFragment, sheetController, coroutineScope, onSheetClosed)
        }
    }
}
