/*
 * Opens the QR sign-in through the main screen's scan button. It then feeds the scanner's
 * validator two decoded texts in turn, checking the screen's texts and what the backend store
 * received under auth/kiosk. A URL is refused with the invalid-code message and sends nothing.
 * After the error pause, a kiosk code is posted with the signed-in user's id and the success text
 * appears. Both texts go through the same scanner, so the pause after the error has to pass before
 * the second one.
 */
package ru.welnonix.jobs

import android.Manifest
import android.graphics.PointF
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.loyalty.main.qr.QRCodeAuthFragment
import ru.welnonix.feature.loyalty.main.qr.QRCodeScannerFragment
import stubs.backend.BackendServer

/**
 * The kiosk QR sign-in that the loyalty tab's QR button opens over the main screen. Robolectric has no
 * camera: the test hands the decoded text to the scanner's read listener, as QRCodeReaderView does on a decode.
 */
@RunWith(RobolectricTestRunner::class)
class QrKioskSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    @Test
    fun aKioskCodeSignsTheKioskInAsTheUserAndAStrangeCodeIsRefused() {
        JobSupport.signIn("79990000001")
        // Gives the device camera permission, one back-facing camera and both camera features
        // before the scan button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val main = JobSupport.mainScreen()
        main.onQrCodeScanBtnClicked()
        JobSupport.idleUntil(2000)
        // The cast fails the test if no sign-in fragment is shown under its tag.
        val qr = main.supportFragmentManager.findFragmentByTag(QRCodeAuthFragment.TAG) as QRCodeAuthFragment
        assertTrue(JobSupport.visibleTexts(main).contains(main.getString(R.string.qr_code_show_because_point)))
        val scanner = qr.childFragmentManager.findFragmentByTag(QRCodeScannerFragment.TAG) as QRCodeScannerFragment

        scanner.validator.onQRCodeRead("https://welnonix.example/app", arrayOf(PointF()))
        JobSupport.idleUntil(1000)
        assertTrue(
            "an unknown code shows the code's error: ${JobSupport.visibleTexts(main)}",
            JobSupport.visibleTexts(main).contains(main.getString(R.string.scanning_invalid_code))
        )
        // A refused code must not reach the kiosk endpoint at all.
        assertTrue(BackendServer.current().store().received("auth/kiosk").isEmpty())

        // The code's 3 s pause after an error, on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        scanner.validator.onQRCodeRead("bk1234k56", arrayOf(PointF()))
        assertTrue(JobSupport.idleUntil(10000) { BackendServer.current().store().received("auth/kiosk").isNotEmpty() })
        // last() takes the newest kiosk request. Its user_id is the user signed in above, and its
        // body is the scanned text unchanged.
        val kiosk = BackendServer.current().store().received("auth/kiosk").last().asJsonObject
        assertEquals("1", kiosk.get("user_id").asString)
        assertEquals("bk1234k56", kiosk.get("body").asString)
        JobSupport.idleUntil(500)
        println("After the kiosk code: ${JobSupport.visibleTexts(main)}")
        assertTrue(JobSupport.visibleTexts(main).contains(main.getString(R.string.qr_code_success_text)))
    }
}
