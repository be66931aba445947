package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.ypayserver.YPayServer

/** What the job tests share: the server stand-ins, letting the app's threads run, and what a screen shows. */
object JobSupport {

    /** Starts both server stand-ins (once per process); the app reads their addresses from system properties. */
    fun startServers() {
        BackendServer.start()
        YPayServer.start()
        installAndroidKeyStore()
    }

    /** Runs the main looper while the app's background threads (Rx, coroutines, OkHttp) answer, until [done] or [millis]. */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Starts the activity that [intent] names, as Android would, and lets it settle. */
    fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        idleUntil(1500)
        return controller
    }

    /** The next activity [from] started, or null. */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** The next activity [from] starts within [millis] of the app's threads running. */
    fun nextScreen(from: Activity, millis: Long = 20000): Intent {
        var next: Intent? = null
        idleUntil(millis) { nextStarted(from)?.also { next = it } != null }
        return checkNotNull(next) { "${from.javaClass.simpleName} started nothing" }
    }

    /** [view] and every view under it. */
    fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    /** The texts a window shows: TextViews that are visible, and Compose text semantics. */
    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> collect(view.semanticsOwner.rootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** The first visible [type] in [view]'s tree, or null. */
    fun <T : View> find(view: View, type: Class<T>): T? {
        if (view.visibility == View.VISIBLE && type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The visible TextViews under [view]. */
    fun textViews(view: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) textViews(view.getChildAt(i), out)
        return out
    }

    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { collect(it) }

    /** A device that is online: Robolectric's default network lacks NET_CAPABILITY_INTERNET, which AppNetworkManager waits for. */
    fun online() {
        val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The device's AndroidKeyStore, which the JVM lacks (EncryptManager keeps the session token with it): RSA key pairs
     * made per alias and kept in memory, and the "AndroidKeyStoreBCWorkaround" cipher on top of the JDK's RSA.
     */
    fun installAndroidKeyStore() {
        if (java.security.Security.getProvider("AndroidKeyStore") != null) return
        val pairs = java.util.concurrent.ConcurrentHashMap<String, java.security.KeyPair>()
        fun certificate(key: java.security.PublicKey) = object : java.security.cert.Certificate("X.509") {
            override fun getEncoded(): ByteArray = key.encoded
            override fun verify(k: java.security.PublicKey) {}
            override fun verify(k: java.security.PublicKey, provider: String?) {}
            override fun toString() = "AndroidKeyStore stand-in certificate"
            override fun getPublicKey() = key
        }
        val keyStore = object : java.security.KeyStoreSpi() {
            override fun engineGetKey(alias: String, password: CharArray?): java.security.Key? = pairs[alias]?.private
            override fun engineGetCertificateChain(alias: String): Array<java.security.cert.Certificate>? =
                pairs[alias]?.let { arrayOf(certificate(it.public)) }
            override fun engineGetCertificate(alias: String): java.security.cert.Certificate? = pairs[alias]?.let { certificate(it.public) }
            override fun engineGetCreationDate(alias: String): java.util.Date? = pairs[alias]?.let { java.util.Date() }
            override fun engineSetKeyEntry(alias: String, key: java.security.Key, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) =
                throw java.security.KeyStoreException("keys are only generated here")
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out java.security.cert.Certificate>?) =
                throw java.security.KeyStoreException("keys are only generated here")
            override fun engineSetCertificateEntry(alias: String, cert: java.security.cert.Certificate) =
                throw java.security.KeyStoreException("keys are only generated here")
            override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
            override fun engineAliases(): java.util.Enumeration<String> = java.util.Collections.enumeration(pairs.keys.toList())
            override fun engineContainsAlias(alias: String) = pairs.containsKey(alias)
            override fun engineSize() = pairs.size
            override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
            override fun engineIsCertificateEntry(alias: String) = false
            override fun engineGetCertificateAlias(cert: java.security.cert.Certificate): String? = null
            override fun engineGetEntry(alias: String, protection: java.security.KeyStore.ProtectionParameter?): java.security.KeyStore.Entry? =
                pairs[alias]?.let { java.security.KeyStore.PrivateKeyEntry(it.private, arrayOf(certificate(it.public))) }
            override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
            override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
        }
        fun keyPairGenerator() = object : java.security.KeyPairGeneratorSpi() {
            var alias = ""
            override fun initialize(keysize: Int, random: java.security.SecureRandom?) {}
            override fun initialize(params: java.security.spec.AlgorithmParameterSpec, random: java.security.SecureRandom?) {
                alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            }
            override fun generateKeyPair(): java.security.KeyPair =
                java.security.KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
                    .also { pairs[alias] = it }
        }
        fun cipher() = object : javax.crypto.CipherSpi() {
            val rsa: javax.crypto.Cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE")
            override fun engineSetMode(mode: String?) {}
            override fun engineSetPadding(padding: String?) {}
            override fun engineGetBlockSize() = rsa.blockSize
            override fun engineGetOutputSize(inputLen: Int) = rsa.getOutputSize(inputLen)
            override fun engineGetIV(): ByteArray? = rsa.iv
            override fun engineGetParameters(): java.security.AlgorithmParameters? = rsa.parameters
            override fun engineInit(mode: Int, key: java.security.Key, random: java.security.SecureRandom?) = rsa.init(mode, key)
            override fun engineInit(mode: Int, key: java.security.Key, params: java.security.spec.AlgorithmParameterSpec?, random: java.security.SecureRandom?) =
                rsa.init(mode, key)
            override fun engineInit(mode: Int, key: java.security.Key, params: java.security.AlgorithmParameters?, random: java.security.SecureRandom?) =
                rsa.init(mode, key)
            override fun engineUpdate(input: ByteArray, offset: Int, length: Int): ByteArray? = rsa.update(input, offset, length)
            override fun engineUpdate(input: ByteArray, offset: Int, length: Int, output: ByteArray, outputOffset: Int) =
                rsa.update(input, offset, length, output, outputOffset)
            override fun engineDoFinal(input: ByteArray?, offset: Int, length: Int): ByteArray = rsa.doFinal(input ?: ByteArray(0), offset, length)
            override fun engineDoFinal(input: ByteArray?, offset: Int, length: Int, output: ByteArray, outputOffset: Int) =
                rsa.doFinal(input ?: ByteArray(0), offset, length, output, outputOffset)
        }
        class StandIn(name: String, services: (java.security.Provider) -> List<java.security.Provider.Service>) :
            java.security.Provider(name, "1.0", "$name stand-in for tests on the JVM") {
            init { services(this).forEach { putService(it) } }
        }
        fun service(provider: java.security.Provider, type: String, algorithm: String, make: () -> Any) =
            object : java.security.Provider.Service(provider, type, algorithm, "stand-in", null, null) {
                override fun newInstance(constructorParameter: Any?): Any = make()
            }
        java.security.Security.addProvider(StandIn("AndroidKeyStore") {
            listOf(service(it, "KeyStore", "AndroidKeyStore") { keyStore }, service(it, "KeyPairGenerator", "RSA") { keyPairGenerator() })
        })
        java.security.Security.addProvider(StandIn("AndroidKeyStoreBCWorkaround") {
            listOf(service(it, "Cipher", "RSA/ECB/PKCS1Padding") { cipher() })
        })
    }

    /**
     * The program's start for a user who is not signed in: the splash, its onboarding closed by the user when it shows
     * one, then the sign-in it asks for. Returns the splash and the intent it started AuthenticationActivity with.
     */
    fun splashToSignIn(): Pair<Activity, Intent> {
        online()
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        val splash = launch<Activity>(Intent(application, ru.welnonix.feature.splash.SplashScreenActivity::class.java)).get()
        var started: Intent? = null
        val signIn = ru.welnonix.feature.auth.AuthenticationActivity::class.java.name
        idleUntil(25000) {
            started = nextStarted(splash) ?: started
            if (started?.component?.className == ru.welnonix.feature.common.tutorial.OnboardingActivity::class.java.name) {
                shadowOf(splash).receiveResult(started, Activity.RESULT_OK, null)
                started = null
            }
            started?.component?.className == signIn
        }
        check(started?.component?.className == signIn) { "the splash started $started, not the sign-in (signed in already?)" }
        return splash to started!!
    }

    /**
     * Signs the app in as [phone] the way a user does from the program's start: the splash (not signed in) opens
     * AuthenticationActivity, the phone is typed and accepted, and the code the backend stand-in sent is typed. Then the
     * splash gets the sign-in result and goes on to the main screen. Needs startServers() in @BeforeClass (the app reads
     * the server address when it is created).
     */
    fun signIn(phone: String = "79990000001") {
        val (splash, signInIntent) = splashToSignIn()
        val auth = launch<ru.welnonix.feature.auth.AuthenticationActivity>(signInIntent).get()
        val form = app.ui.binding.CheckoutFormBinding.bind(auth.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        form.phoneField.editText.setText(phone.takeLast(10))
        form.agreeCheckBox.isChecked = true
        form.primaryButton.performClick()
        val tag = ru.welnonix.feature.auth.confirm.AuthConfirmCodeFragment.TAG
        check(idleUntil(15000) { auth.supportFragmentManager.findFragmentByTag(tag)?.view != null }) {
            "no code step after the phone: ${visibleTexts(auth)}"
        }
        val sms = BackendServer.current().store().received("sms").last().asJsonObject
        app.ui.binding.ConfirmCodeBinding.bind(auth.supportFragmentManager.findFragmentByTag(tag)!!.requireView())
            .codeText.setText(sms.get("code").asString)
        check(idleUntil(15000) { auth.isFinishing }) { "the code did not sign in: ${visibleTexts(auth)}" }
        shadowOf(splash).receiveResult(signInIntent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        idleUntil(500)
    }

    /**
     * What Android does at process start and Robolectric doesn't: the default process's name in the ApplicationInfo (WorkManager
     * runs delayed work only there) and the manifest's androidx.startup provider, after which ProcessLifecycleOwner follows the
     * activities, so App's AppSessionObserver (configuration, tech works, push set-up) runs; and the Facebook SDK's init
     * provider, as its manifest starts it (the legacy screens' AppEventsLogger needs the SDK initialised).
     */
    fun processStart() {
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        application.applicationInfo.processName = application.packageName
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "ru.welnonix.androidx-startup")
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "ru.welnonix.FacebookInitProvider")
    }

    /** The Yandex Pay SDK's payment screen, which opens the payment page in the browser's Custom Tab. */
    const val YPAY_CHROME_TAB_ACTIVITY = "com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity"

    /** A browser with Custom Tabs (package com.android.chrome), as on a phone; Robolectric's package manager has none. The Yandex Pay SDK pays in it. */
    fun installBrowser() {
        val pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        val browser = android.content.ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") })
        val tabs = android.content.ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService")
        pm.addServiceIfNotPresent(tabs)
        pm.addIntentFilterForService(tabs, android.content.IntentFilter("android.support.customtabs.action.CustomTabsService"))
    }

    /** The app's own [type] from its Hilt singleton graph (the object its screens get injected), for a step whose screen belongs to another job. */
    fun <T> appObject(type: Class<T>): T {
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val field = component.javaClass.declaredFields.first { (it.genericType as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.singleOrNull() == type }
        val provider = field.apply { isAccessible = true }.get(component)
        @Suppress("UNCHECKED_CAST")
        return provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider) as T
    }

    /** The main screen as the splash opens it on a later start (signed in or after the first run's onboarding). */
    fun mainScreen(): ru.welnonix.feature.common.main.MainActivity = mainScreenController().get()

    /** [mainScreen]'s controller, for a job that leaves the main screen for another activity and comes back to it. */
    fun mainScreenController(): ActivityController<ru.welnonix.feature.common.main.MainActivity> {
        val splash = launch<Activity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), ru.welnonix.feature.splash.SplashScreenActivity::class.java)).get()
        var main: Intent? = null
        idleUntil(20000) { nextStarted(splash)?.also { main = it } != null }
        check(main?.component?.className == ru.welnonix.feature.common.main.MainActivity::class.java.name) { "the splash started $main" }
        return launch<ru.welnonix.feature.common.main.MainActivity>(main!!).also { idleUntil(2000) }
    }

    /** The main screen's More tab chosen in its tab bar: the tab's SettingsFragment (account details and items). */
    fun moreTab(main: ru.welnonix.feature.common.main.MainActivity): ru.welnonix.feature.settings.SettingsFragment {
        main.selectTabbarItemByPosition(ru.welnonix.feature.common.main.tabs.navigation.TabPosition.MORE)
        idleUntil(1500)
        return main.supportFragmentManager.fragments.filterIsInstance<ru.welnonix.feature.common.main.tabs.MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<ru.welnonix.feature.settings.SettingsFragment>().single()
    }

    /** Calls the backend stand-in as the user signed in last (the token it issued last), as the user's other device would; returns the JSON answer. */
    fun backendCall(method: String, path: String, body: String? = null): com.google.gson.JsonObject {
        val token = BackendServer.current().store().section("tokens").asJsonObject.keySet().last()
        val connection = java.net.URL(BackendServer.current().baseUrl() + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("x-burgerking-token", token)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return com.google.gson.JsonParser.parseString(stream.readBytes().toString(Charsets.UTF_8)).asJsonObject
    }

    /** The configuration's notification opt-in popup: shown ([on]) after [interval] launches with notifications off. */
    fun pushBanner(on: Boolean, interval: Int) = BackendServer.current().store().update("configuration") {
        it.addProperty("PUSH_BANNER", on)
        it.addProperty("PUSH_BANNER_INTERVAL", interval)
    }

    /** Lets [millis] of the app's time pass in [step]s while its threads run: Robolectric's clock stands still otherwise, so postDelayed work (the menu list fills 500 ms after a state, MainActivity starts location 2 s after onCreate) never runs. */
    fun passTime(millis: Long, step: Long = 100) { var left = millis; while (left > 0) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step)); Thread.sleep(20); left -= step } }
}
