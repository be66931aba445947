/*
 * Application class that, once Hilt has injected its fields, wires up process-wide services:
 * logging and crash handlers, process-lifecycle observers, activity-lifecycle callbacks, launcher
 * shortcuts, the attribution SDK, LeakCanary and the payment badge widget. onCreate drives
 * everything: it runs the early initializer, lets super.onCreate perform Hilt injection, and then
 * calls the private init helpers in a fixed order. The companion object holds static state shared
 * across the app: the application context, Hilt entry-point lookups, and Rx subjects used as
 * app-wide channels for logout, tech-work notices, untyped events and promo actions. Shortcut
 * creation stays subscribed to the remote configuration, so the shortcut list is rebuilt on every
 * emission.
 */
package ru.welnonix

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Process
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.analytics.RemoteConfigStore
import app.debug.LeakCanaryInitializer
import app.di.ConfigurationEntryPoint
import app.di.EarlyAppEntryPoint
import app.errors.ErrorReporter
import app.analytics.GlobalEventObserverStore
import app.feature.interactor.PushInteractor
import app.lifecycle.CartLifecycleCallbacks
import app.lifecycle2.AppForegroundTracker
import app.lifecycle2.RecommendationSessionTracker
import app.lifecycle2.SamsungPayStatusObserver
import app.logging.LoggingInteractorSink
import app.logging.LoggingInteractorStrategy
import app.callback.ActionCallback as RemoteLoggingStrategy
import javax.inject.Provider as PresenterProvider
import io.reactivex.plugins.RxJavaPlugins as RxErrorPlugins
import app.events.Signals.Singleton2
import app.rx2.UncaughtExceptionLogger
import app.session2.AppSessionObserver
import app.startup.EarlyInitializer
import androidx.hilt.work.HiltWorkerFactory as InjectingWorkerFactory
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.yandex.pay.widgets.badge.api.YPayBadges
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.api.model.config.BadgesEnvironment
import com.yandex.pay.widgets.badge.api.model.config.HidingPolicy
import com.yandex.pay.widgets.badge.api.model.config.MerchantId
import dagger.hilt.EntryPoints
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork
import ru.welnonix.util.Optional
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import ru.welnonix.common.analytics.StartSessionTracker
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.local.strategies.AndroidLoggerLoggingStrategy
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.common.ui.permission2.rxjava.navigator.RxPermissionNavigator
import ru.welnonix.common.ui.view_provider.ActivityLifecycleTracker
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.di.component.AppComponent
import ru.welnonix.data.network.model.config.ShortcutObject
import ru.welnonix.domain.interactor.LoggingInteractor
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.feature.common.app_version.AppVersionDialogLauncher
import ru.welnonix.feature.delivery.widget.navigation.ChangeDeliveryNavigationLifecycleCallbacks
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.keys.ApiKeys
import sse.SseTracker

@HiltAndroidApp(BaseApplication::class)
class App : Hilt_App(), Configuration.Provider {

    /**
     * Hilt-aware worker factory, read only through workManagerConfiguration, so WorkManager must
     * not ask for its configuration before injection has set this field.
     */
    @Inject
    lateinit var workerFactory: InjectingWorkerFactory

    /**
     * Gives WorkManager a configuration that uses the injected factory, so workers are built
     * through Hilt; the getter builds a new Configuration on every read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    @Inject
    lateinit var paymentChecker: SamsungPayStatusObserver

    @Inject
    lateinit var applicationVisibilityManager: AppForegroundTracker

    @Inject
    lateinit var appInitializer: AppSessionObserver

    @Inject
    lateinit var appSettingsInteractor: SessionInteractor

    @Inject
    lateinit var sessionIdObserver: RecommendationSessionTracker

    @Inject
    lateinit var leakCanaryManager: LeakCanaryInitializer

    @Inject
    lateinit var sseTracker: SseTracker

    @Inject
    lateinit var configurationInteractor: RemoteConfigStore

    @Inject
    lateinit var pushInteractor: PushInteractor

    @Inject
    lateinit var loggingInteractor: LoggingInteractor

    @Inject
    lateinit var serverType: ServerType

    /**
     * A Provider rather than a plain set, so the strategy set is resolved only when initLog calls
     * get().
     */
    @Inject
    lateinit var remoteLoggingStrategiesProvider: PresenterProvider<Set<@JvmSuppressWildcards RemoteLoggingStrategy>>

    @Inject
    lateinit var lifecycleCallbacks: Application.ActivityLifecycleCallbacks

    @Inject
    internal lateinit var changeDeliveryNavigationLifecycleCallbacks: ChangeDeliveryNavigationLifecycleCallbacks

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var permissionNavigator: RxPermissionNavigator

    @Inject
    lateinit var appUpdateManager: AppVersionDialogLauncher

    @Inject
    lateinit var startSessionTracker: StartSessionTracker

    @Inject
    lateinit var cartLifecycleCallbacks: CartLifecycleCallbacks

    @Inject
    lateinit var globalEventObserverStore: GlobalEventObserverStore

    /**
     * The remote configuration (Syrovel limits and the like) the screens read outside of injection.
     */
    val configuration: RemoteConfigStore
        get() = configurationInteractor

    /**
     * Overrides the base class's hook: any user who is not logged in, including one who logged
     * out, counts as a first launch.
     */
    protected override fun isFirstLaunch(): Boolean {
        return !appSettingsInteractor.isLoggedIn()
    }

    override fun onCreate() {
        // Runs before super.onCreate, so it executes before Hilt injects the lateinit fields and
        // must not touch them.
        EarlyInitializer.init(this)

        // Hilt's generated superclass injects the @Inject fields here, and every step below
        // depends on them.
        super.onCreate()

        // Logging is set up first, so the handlers installed next and the later init steps have
        // strategies to write to.
        initLog()
        configureWebViewsForDebug()

        // Replaces the default handler for uncaught exceptions on every thread with the app's
        // logger.
        Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionLogger())
        // RxJava sends errors that no subscriber can receive to this handler, so here they are
        // logged instead of going to the default path, which hands them to the thread's
        // uncaught-exception handler.
        RxErrorPlugins.setErrorHandler { e: Throwable -> Logger.e(e) }

        // These observers get process-wide lifecycle events, such as the app moving to the
        // foreground or background, not per-activity ones.
        ProcessLifecycleOwner.get().lifecycle.apply {
            addObserver(applicationVisibilityManager)
            addObserver(paymentChecker)
            addObserver(appInitializer)
            addObserver(sessionIdObserver)
            addObserver(sseTracker)
        }

        // The same tracker is registered twice: for component callbacks (configuration and memory
        // events) and for activity callbacks.
        registerComponentCallbacks(startSessionTracker)
        registerActivityLifecycleCallbacks(startSessionTracker)

        // Starts a long-lived subscription, so shortcuts are built asynchronously whenever the
        // configuration emits.
        createShortcuts()

        initAppsFlyer()
        initAppMetrica()
        initLeakCanary()
        initTelnoTiaBadges()

        // The platform sends each activity event to callbacks in the order they were registered,
        // so these run in this order, after startSessionTracker.
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        registerActivityLifecycleCallbacks(changeDeliveryNavigationLifecycleCallbacks)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        registerActivityLifecycleCallbacks(permissionManager)
        registerActivityLifecycleCallbacks(permissionNavigator)
        registerActivityLifecycleCallbacks(appUpdateManager)
        registerActivityLifecycleCallbacks(cartLifecycleCallbacks)
    }

    @SuppressLint("CheckResult")
    private fun createShortcuts() {
        // Dynamic shortcuts need API 25, so on older versions nothing is subscribed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            configurationInteractor.observeShortcutItems().subscribe { shortcutItems: List<ShortcutObject> ->
                val shortcutManager = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                // Clears the previous emission's shortcuts, so a shorter list does not leave old
                // ones behind.
                if (shortcutManager.dynamicShortcuts.isNotEmpty()) {
                    shortcutManager.removeAllDynamicShortcuts()
                }
                val goodActions: MutableList<ShortcutInfo> = ArrayList()
                // The two fixed shortcuts are rebuilt on each emission and appended after the
                // loyalty ones.
                val otherActions = listOf(
                    createChallengesShortcut(), createRestaurantsShortcut()
                )
                // Only the first MAX_DYNAMIC_SHORTCUTS items become shortcuts. With five items,
                // indexes 0 and 1 produce ids good_0 and good_1, the loop stops at index 2, and
                // with the two fixed shortcuts four are added in total. An empty list yields just
                // the fixed two.
                for ((index, loyaltyShortcut) in shortcutItems.withIndex()) {
                    if (index == MAX_DYNAMIC_SHORTCUTS) {
                        break
                    }
                    // Every shortcut opens the splash screen with the configured URL as its data,
                    // so routing starts from there.
                    val intent = Intent(this, SplashScreenActivity::class.java)
                    intent.data = Uri.parse(loyaltyShortcut.url)
                    intent.action = Intent.ACTION_VIEW
                    // Ids depend on position, so a later emission reuses good_0 and good_1 for
                    // whichever items come first. A null title gives empty labels, and component
                    // is non-null because the intent was built with an explicit class.
                    val loyaltyShortcutInfo = ShortcutInfo.Builder(
                        applicationContext,
                        "good_$index"
                    ).setShortLabel(loyaltyShortcut.title.orEmpty())
                        .setLongLabel(loyaltyShortcut.title.orEmpty())
                        .setIcon(Icon.createWithResource(this, R.drawable.shortcut_loyalty))
                        .setActivity(intent.component!!).setIntent(intent).build()
                    goodActions.add(loyaltyShortcutInfo)
                }
                goodActions.addAll(otherActions)
                // All shortcuts are added in one call. Loyalty shortcuts keep the default rank,
                // while the fixed ones carry ranks 1 and 2.
                shortcutManager.addDynamicShortcuts(goodActions)
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun createRestaurantsShortcut(): ShortcutInfo {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.data = Uri.parse(getString(R.string.deeplink_restaurants))
        intent.action = Intent.ACTION_VIEW
        // The shortcut id is the localized label string, so the id differs between locales.
        return ShortcutInfo.Builder(applicationContext, getString(R.string.label_restaurants))
            .setShortLabel(getString(R.string.label_restaurants))
            .setLongLabel(getString(R.string.label_restaurants))
            .setIcon(Icon.createWithResource(this, R.drawable.shortcut_location))
            .setActivity(intent.component!!).setRank(1).setIntent(intent).build()
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun createChallengesShortcut(): ShortcutInfo {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.data = Uri.parse(getString(R.string.deeplink_challenges))
        intent.action = Intent.ACTION_VIEW
        // Built like the restaurants shortcut, but with rank 2 so it sorts after it.
        return ShortcutInfo.Builder(applicationContext, getString(R.string.label_challenges))
            .setShortLabel(getString(R.string.label_challenges))
            .setLongLabel(getString(R.string.label_challenges))
            .setIcon(Icon.createWithResource(this, R.drawable.shortcut_challenges))
            .setActivity(intent.component!!).setRank(2).setIntent(intent).build()
    }

    private fun initAppsFlyer() {
        AppsFlyerLib.getInstance().setHost("", "appsflyersdk.com")
        AppsFlyerLib.getInstance().init(ApiKeys.AppsFlyer.devKey, AppsFlyerListener(), applicationContext)
        // The SDK is initialized with the listener on every start, but tracking starts only when
        // isAnalyticsAvailable() returns true.
        if (isAnalyticsAvailable()) AppsFlyerLib.getInstance().start(this)
    }

    private fun initLeakCanary() {
        leakCanaryManager.initialize(this)
    }

    private fun initLog() {
        Logger.addLoggingStrategy(AndroidLoggerLoggingStrategy())
        // Each call to get() resolves the multibound set of remote strategies, and each one is
        // added to RemoteLogger.
        for (strategy in remoteLoggingStrategiesProvider.get()) {
            RemoteLogger.addRemoteLoggingStrategy(strategy)
        }
        // Two adapters are registered with ErrorReporter, each wrapping the same
        // LoggingInteractor.
        ErrorReporter.register(LoggingInteractorStrategy(loggingInteractor))
        ErrorReporter.register(LoggingInteractorSink(loggingInteractor))
    }

    private fun getProcessNameCompat(): String? {
        // Finds the running process whose pid matches this one and returns its name. It returns
        // null if the service is missing or no entry matches.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am != null) {
            for (info in am.runningAppProcesses) {
                if (info.pid == Process.myPid()) return info.processName
            }
        }
        return null
    }

    private fun isMainProcess(): Boolean {
        // Android names the default process after the package, so this is true in the main process
        // and false in a secondary process or when no name is found.
        return packageName == getProcessNameCompat()
    }

    private fun configureWebViewsForDebug() {
        isMainProcess()
    }

    private fun initTelnoTiaBadges() {
        // Clears any earlier setup before init, so the badges are configured with the current
        // settings.
        YPayBadges.clear()

        // Only ServerType.ProdType maps to PROD; every other server type uses SANDBOX.
        val environment = if (serverType == ServerType.ProdType) BadgesEnvironment.PROD else BadgesEnvironment.SANDBOX

        // Uses the companion appContext, which must already be assigned, or the lateinit read
        // throws.
        YPayBadges.init(
            appContext, BadgesConfig(
                environment = environment,
                merchantId = MerchantId(getString(R.string.merchant_id)),
                hidingPolicy = HidingPolicy.GONE
            )
        )
    }

    /**
     * Passed to the attribution SDK's init; each callback ignores what it receives.
     */
    class AppsFlyerListener internal constructor() : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(map: Map<String, String>) {}
        override fun onAttributionFailure(s: String) {}
        override fun onConversionDataSuccess(map: Map<String, Any>) {}
        override fun onConversionDataFail(s: String) {}
    }

    companion object {

        /**
         * Static application context read by every companion lookup below; reading it before it is
         * assigned throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        /**
         * Limits only the configured loyalty shortcuts in createShortcuts, not the total; the two
         * fixed shortcuts come on top.
         */
        private const val MAX_DYNAMIC_SHORTCUTS = 2

        /**
         * Uses Hilt's early entry points, which are obtained without going through the regular
         * application component.
         */
        @JvmStatic
        fun getEarlyEntryPoint(): EarlyAppEntryPoint =
            EarlyEntryPoints.get(
                appContext,
                EarlyAppEntryPoint::class.java
            )

        /**
         * Logout signal. As a PublishSubject it replays nothing, so only subscribers present at
         * emission see it.
         */
        @JvmStatic
        val onLogoutSubject: PublishSubject<Singleton2> = PublishSubject.create()

        /**
         * Looks up an entry point on the Hilt application component through appContext.
         */
        @JvmStatic
        fun getGlobalEntryPoint(): ConfigurationEntryPoint =
            EntryPoints.get(
                appContext,
                ConfigurationEntryPoint::class.java
            )

        /**
         * Returns the Hilt application component as AppComponent through EntryPoints.
         */
        @JvmStatic
        fun getAppComponent(): AppComponent =
            EntryPoints.get(
                appContext,
                AppComponent::class.java
            )

        /**
         * A BehaviorSubject keeps the last tech-work value, so a new subscriber immediately gets
         * the latest one; before the first setTechWork call it gets nothing.
         */
        private val techWorkSubject: BehaviorSubject<Optional<JsonTechWork>> = BehaviorSubject.create()

        /**
         * The running application, set in onCreate.
         */
        @JvmStatic
        fun getInstance(): App = appContext as App

        /**
         * The tech works the server announced with its last response; an empty value clears them.
         */
        @JvmStatic
        fun setTechWork(techWork: Optional<JsonTechWork>) {
            // Delivers the value to current subscribers on the caller's thread, and it becomes the
            // value replayed to later ones.
            techWorkSubject.onNext(techWork)
        }

        /**
         * Returned as an Observable, so callers get a read-only view of the same subject.
         */
        @JvmStatic
        fun getTechWorkUpdates(): Observable<Optional<JsonTechWork>> = techWorkSubject

        /**
         * Accepts any object type; its accessor returns the subject itself, so any caller can both
         * emit and subscribe.
         */
        private val eventBus: PublishSubject<Any> = PublishSubject.create()

        /**
         * App-wide events without data (RxEvents); only later events reach a subscriber.
         */
        @JvmStatic
        fun getEventBus(): PublishSubject<Any> = eventBus

        /**
         * Actions of the promos the user taps; PublishSubject, so only later taps reach a subscriber.
         */
        @JvmStatic
        val promoActions: PublishSubject<Promo.Action> = PublishSubject.create()
    }
}
