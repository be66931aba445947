/*
 * Checks three paths that start from SplashScreenActivity, against Robolectric's AlarmManager,
 * NotificationManager and WorkManager state and the BackendServer store. The use-app reminder is
 * an RTC_WAKEUP alarm about fourteen days ahead; firing it posts a notification unless the
 * configuration's AUTO_PUSH is 0. A second start right after a shown reminder schedules no new
 * alarm. A works window put in the store's techwork entry makes StartAlriNoJob enqueue for the
 * window's start, and once it runs it starts AlriNoDialogActivity. Tests that change the store put
 * the previous value back in finally blocks, because the servers are started once for the whole
 * class.
 */
package ru.welnonix.jobs

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import ru.welnonix.common.job.StartAlriNoJob
import ru.welnonix.R
import ru.welnonix.common.receiver.AlarmNotificationKey
import ru.welnonix.common.receiver.AlarmNotificationLauncher
import ru.welnonix.feature.common.tech_work.AlriNoDialogActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Reminders and the technical works job: the splash schedules the use-app reminder with the
 * alarm manager, the alarm's receiver shows its notification, and a works window that the server
 * announces schedules StartAlriNoJob for its start, which opens the works screen when it runs.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Before each test the app is put online and started afresh.
     */
    @Before
    fun processStart() {
        JobSupport.online()
        JobSupport.processStart()
    }

    /** The use-app reminders set with the alarm manager of [context], the one the scheduling code asked for. */
    private fun reminderAlarms(context: Context) = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == AlarmNotificationKey.ACTION_REMIND_USE_APP.value }

    @Test
    fun splashSchedulesTheUseAppReminderAndItsAlarmShowsTheNotificationOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Taken before the launch, so the trigger must fall within one minute after before plus 14
        // days. With before = 0 that window is 1,209,600,000 to 1,209,660,000 ms.
        val before = System.currentTimeMillis()
        val splash = JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java)).get()
        // single() requires exactly one use-app alarm on the alarm manager the splash asked for.
        val alarm = reminderAlarms(splash).single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        val inFourteenDays = before + TimeUnit.DAYS.toMillis(14)
        assertTrue("${alarm.getTriggerAtMs()} vs $inFourteenDays", alarm.getTriggerAtMs() in inFourteenDays..inFourteenDays + 60_000)
        assertEquals(AlarmNotificationLauncher::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)

        // The alarm goes off long after the start, once the configuration (AUTO_PUSH) is loaded.
        assertTrue(JobSupport.idleUntil(15_000) { BackendServer.current().callCount("/api/v1/system/configuration") > 0 })
        JobSupport.idleUntil(1000)
        // fireAlarm sends the alarm's PendingIntent, which targets AlarmNotificationLauncher.
        shadowOf(splash.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        JobSupport.idleUntil(3000) { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.notification_use_app), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("welnonix_default", notification.channelId)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opens.component?.className)
        // The tap opens the splash screen with a URI whose authority is coupons.
        assertEquals("coupons", opens.data?.authority)

        // The reminder just shown counts as a push within 24 hours: the next start schedules none.
        val again = JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java)).get()
        assertTrue(reminderAlarms(again).isEmpty())
    }

    @Test
    fun remoteConfigWithoutAutoPushKeepsTheReminderSilent() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val configuration = BackendServer.current().store().`object`("configuration")
        // deepCopy leaves the saved configuration untouched, so the finally block puts back
        // exactly what was there before.
        BackendServer.current().store().put("configuration", configuration.deepCopy().apply { addProperty("AUTO_PUSH", 0) })
        try {
            val splash = JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java)).get()
            // The alarm is still scheduled with AUTO_PUSH at 0; only firing it must post nothing.
            val alarm = reminderAlarms(splash).single()
            assertTrue(JobSupport.idleUntil(15_000) { BackendServer.current().callCount("/api/v1/system/configuration") > 0 })
            JobSupport.idleUntil(1000)

            shadowOf(splash.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
            JobSupport.idleUntil(1000)

            assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        } finally {
            BackendServer.current().store().put("configuration", configuration)
        }
    }

    @Test
    fun announcedWorksScheduleTheAlriNoJobForTheirStartAndItOpensTheWorksScreen() {
        // The works window starts about ten seconds from now.
        val startsIn = 10_000L
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Truncated to whole seconds and moved one second on, because the format keeps no
        // milliseconds. For example, now + 10,000 = 1,700,000,012,345 gives 1,700,000,013,000. The
        // text stored then parses back to from exactly and still lies at least startsIn ahead.
        val from = (System.currentTimeMillis() + startsIn) / 1000 * 1000 + 1000
        BackendServer.current().store().put("techwork", JsonObject().apply {
            addProperty("id", 7)
            addProperty("message", "Technical works")
            addProperty("timeFrom", iso.format(Date(from)))
            // The window lasts one hour after from.
            addProperty("timeTo", iso.format(Date(from + TimeUnit.HOURS.toMillis(1))))
        })
        try {
            JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java))
            val works = WorkManager.getInstance(app)
            // Waits until at least one StartAlriNoJob request, found by its class-name tag, is
            // enqueued.
            assertTrue(JobSupport.idleUntil(10_000) { works.getWorkInfosByTag(StartAlriNoJob::class.java.name).get().any { it.state == WorkInfo.State.ENQUEUED } })
            // Each answer that names the works reschedules the job; every request still waiting is due at their start.
            val enqueued = works.getWorkInfosByTag(StartAlriNoJob::class.java.name).get().filter { it.state == WorkInfo.State.ENQUEUED }
            // Every waiting request must be due within 1.5 s of from.
            enqueued.forEach { work ->
                assertTrue("${work.nextScheduleTimeMillis} vs $from", Math.abs(work.nextScheduleTimeMillis - from) < 1_500)
            }
            // The newest request is the one followed to completion below.
            val work = enqueued.last()

            // Lets real time pass until 200 ms after from, so the wall clock has reached the
            // works' start.
            Thread.sleep(maxOf(0, from - System.currentTimeMillis()) + 200)
            // Then moves the main looper's clock past the request's initial delay plus a second,
            // so its delayed start comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(work.initialDelayMillis + 1_000))
            val started = mutableListOf<String?>()
            // WorkManager re-posts its delayed start while the wall clock is short of the start, so time keeps passing here.
            val opened = JobSupport.idleUntil(10_000) {
                JobSupport.passTime(200)
                // Drains every activity started so far, keeping class names for the check and for
                // the failure message.
                generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
                AlriNoDialogActivity::class.java.name in started
            }
            assertTrue("started: $started, work: ${works.getWorkInfoById(work.id).get()}", opened)
            // Lets time pass until the request reaches a finished state, which must then be
            // SUCCEEDED.
            JobSupport.idleUntil(5_000) { JobSupport.passTime(200); works.getWorkInfoById(work.id).get()!!.state.isFinished }
            assertEquals(WorkInfo.State.SUCCEEDED, works.getWorkInfoById(work.id).get()!!.state)
        } finally {
            // JsonNull clears the works window, so later tests see no announced works.
            BackendServer.current().store().put("techwork", com.google.gson.JsonNull.INSTANCE)
        }
    }

    /**
     * Starts the servers once, before any test in the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
