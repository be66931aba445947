/*
 * Keeps splash animation files in the app's files directory, each named by its CRC32 hash, and
 * builds the splash screen model for the current time of day. handleSplashAnimationUpdate resolves
 * the morning, daytime, evening and night entries from the new and cached config lists. It
 * downloads missing files on the background scheduler and hands the four resulting entries to a
 * listener on the main scheduler. prepareSplashScreenInfo reads the entries stored through
 * ConfigurationInteractor, picks the day part whose time window covers the current minute, and
 * reads that file's text. A broken file has its stored entry removed and is deleted, so it is not
 * read again.
 */
package ru.welnonix.data.repository.repository_impl

import schedulers.MainScheduler
import schedulers.BackgroundScheduler
import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository
import org.joda.time.DateTime
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.config.SplashObject
import ru.welnonix.domain.interactor.ConfigurationInteractor
import ru.welnonix.util.DateUtil

class SplashAnimationRepositoryImpl(val context: Context) : SplashAnimationRepository {

    /**
     * Downloads only when no file named by configRes's hash exists yet, and returns configRes when
     * the file already existed or the download succeeded. Example: config hash a, cached hash b,
     * no file a: a is downloaded, b's file is deleted, and configRes is returned.
     */
    private fun checkUpdates(configRes: SplashObject, prefsRes: SplashObject?) : SplashObject {
        val resFile =
            File(context.filesDir, configRes.hashCrc32)
        if (!resFile.exists()) {
            try {
                // use closes the stream even when the write throws; readBytes loads the whole
                // response into memory before anything is written.
                FileOutputStream(resFile).use { outputStream ->
                    outputStream.write(URL(configRes.url).readBytes())
                }
                if (prefsRes != null) {
                    // Equal hashes mean the cached entry names the file just written, so deleting
                    // it would remove the new animation.
                    if (configRes.hashCrc32 != prefsRes.hashCrc32) {
                        deleteFile(
                            File(
                                context.filesDir,
                                prefsRes.hashCrc32
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // A partly written file is removed so it isn't later read as a valid animation.
                // The cached entry is returned when there is one, else the config entry.
                deleteFile(resFile)
                Logger.e(e)
                return prefsRes ?: configRes
            }
        }
        return configRes
    }

    /**
     * mapNotNull drops every stored entry whose key equals the day part's rangeName, because the
     * lambda returns null for those; the rest are saved back in their original order.
     */
    private fun clearConfigurationPrefsForBrokenFile(dayPart: DayPart, configurationInteractor: ConfigurationInteractor) {
        val newPrefs = configurationInteractor.getSplashAnimation().mapNotNull {
            if (it.key == dayPart.rangeName) {
                null
            } else {
                it
            }
        }
        configurationInteractor.saveSplashAnimation(newPrefs)
    }

    private fun deleteFile(resourceFile: File) {
        if (resourceFile.exists()) resourceFile.delete()
    }

    /**
     * Returns the first non-null entry whose key equals dayPart.rangeName, compared
     * case-sensitively, or null when the list is null or nothing matches. Null entries are logged
     * and skipped.
     */
    private fun getResource(animationsPrefs: List<SplashObject?>?, dayPart: DayPart) : SplashObject? {
        animationsPrefs?.forEach {
            if (it != null) {
                if (it.key == dayPart.rangeName) {
                    return it
                }
            } else {
                Logger.w("Missed animation resource for ${dayPart.rangeName}")
            }
        }

        return null
    }

    /**
     * Styling fields come from the matching entry when there is one, else from
     * SplashAnimationModel's defaults. readFileContent throws when it gets no content, so this
     * method then fails instead of returning a model.
     */
    private fun prepareAnimationModelFrom(
        animationsPrefs: List<SplashObject?>?,
        dayPart: DayPart,
        configurationInteractor: ConfigurationInteractor,
    ): SplashAnimationModel {
        val resource = getResource(animationsPrefs, dayPart)
        val greetingText = context.getString(dayPart.greetingsRes)

        val animationFileContent = readFileContent(
            dayPart,
            animationsPrefs,
            configurationInteractor,
        )

        return if (resource == null) {
            SplashAnimationModel(greetingText, animationFileContent)
        } else {
            SplashAnimationModel(
                greeting = greetingText,
                animationContent = animationFileContent,
                text_enable = resource.textEnable,
                text_y = resource.textY,
                text_size = resource.textSize,
                text_color = resource.textColor,
                text_shadow_color = resource.shadowColor,
            )
        }
    }

    /**
     * Prepare animation observable for a day part
     *
     * @param newConfigRes animation resource from the new config
     * @param cachedPrefsRes cached prefs animation resource
     * @return processed animation observable
     */
    private fun prepareAnimationObservableForDayPart(
        newConfigRes: SplashObject?,
        cachedPrefsRes: SplashObject?,
    ) : Observable<SplashObject> {
        // With no new entry there is no download: the cached entry passes through, or an empty
        // SplashObject when neither exists, so zip still receives one item per day part.
        return if (newConfigRes == null) {
            val prefsResource = cachedPrefsRes ?: SplashObject()
            Observable.just(prefsResource)
        } else {
            // map defers checkUpdates until subscription, so the download runs on the scheduler
            // chosen by subscribeOn in handleSplashAnimationUpdate.
            Observable.just(newConfigRes)
                .map { checkUpdates(it, cachedPrefsRes) }
        }
    }

    private fun prepareAnimationResourcesForDayPart(
        animationsPrefs: List<SplashObject>,
        configurationInteractor: ConfigurationInteractor,
    ): SplashAnimationModel {
        val calendar = DateTime.now()
        // Minute of day in the default time zone, 0 to 1439; for example 07:30 gives 450.
        val totalMinutes = calendar.minuteOfDay().get()

        for (dayPartObject in animationsPrefs) {
            try {
                val calendarEndHour = DateUtil.parseTime(dayPartObject.endTime).minuteOfDay().get()
                val calendarStartHour = DateUtil.parseTime(dayPartObject.startTime).minuteOfDay().get()


                // Start inclusive, end exclusive: 06:00 to 12:00 matches minutes 360 to 719.
                if (calendarStartHour < calendarEndHour) {
                    if (totalMinutes >= calendarStartHour && totalMinutes < calendarEndHour) {
                        // valueOf throws for a key with no matching DayPart after uppercasing;
                        // that is caught below.
                        return prepareAnimationModelFrom(animationsPrefs,
                            DayPart.valueOf(dayPartObject.key.uppercase(Locale.ROOT)),
                            configurationInteractor)
                    }
                } else {
                    // Window crossing midnight, for example 22:00 to 06:00, matches minutes 0 to
                    // 359 or 1320 to 1439. Equal start and end also reach here and match every
                    // minute.
                    if ((totalMinutes in 0..<calendarEndHour) || (totalMinutes >= calendarStartHour && totalMinutes < 24 * 60))
                        return prepareAnimationModelFrom(animationsPrefs,
                            DayPart.valueOf(dayPartObject.key.uppercase(Locale.ROOT)),
                            configurationInteractor)
                }
            } catch (error: Exception) {
                // A bad time string, an unknown key or a missing file (readFileContent's
                // exception) is logged and the next entry is tried, so the first entry in list
                // order whose window matches and whose file reads wins.
                Logger.e(error)
            }
        }

        // if not in range of time
        val currentTime = DateUtil.getHourOfADay(System.currentTimeMillis())

        // morning
        val morningRange = DayPart.MORNING.hourRange
        // Fallback when no entry succeeded: hour ranges are tested in the order morning, daytime,
        // evening, and any other hour goes to night. The chosen call can still throw from
        // readFileContent.
        val isMorning = currentTime in morningRange
        if (isMorning)
            return prepareAnimationModelFrom(animationsPrefs,
                DayPart.MORNING,
                configurationInteractor)

        // daytime
        val dayTimeRange = DayPart.DAYTIME.hourRange
        val isDaytime = currentTime in dayTimeRange
        if (isDaytime)
            return prepareAnimationModelFrom(animationsPrefs,
                DayPart.DAYTIME,
                configurationInteractor)

        // evening
        val eveningRange = DayPart.EVENING.hourRange
        val isEvening = currentTime in eveningRange
        if (isEvening)
            return prepareAnimationModelFrom(animationsPrefs,
                DayPart.EVENING,
                configurationInteractor)

        // night
        return prepareAnimationModelFrom(animationsPrefs,
            DayPart.NIGHT,
            configurationInteractor)
    }

    /**
     * Reads the file named by the day part's entry hash as text in the platform default charset.
     * When there is no content, it removes that day part's stored entry, deletes the file and
     * throws IllegalArgumentException, so the animation returns only after a later update
     * downloads it again.
     */
    private fun readFileContent(
        dayPart: DayPart,
        animationsPrefs: List<SplashObject?>?,
        configurationInteractor: ConfigurationInteractor,
        ) : String {
        var fileContent = ""
        val hashCrc32 = getResource(animationsPrefs, dayPart)?.hashCrc32 ?: ""

        val resourceFile = File(context.filesDir, hashCrc32)

        try {
            val fileContentByteArray = FileInputStream(resourceFile)
            val byteArray = fileContentByteArray.readBytes()
            fileContent = String(byteArray, Charset.defaultCharset())
            fileContentByteArray.close()
        } catch (error: Exception) {
            clearConfigurationPrefsForBrokenFile(dayPart, configurationInteractor)
            deleteFile(resourceFile)
        }

        // After a read error fileContent is still empty, so this branch also runs, repeating the
        // cleanup and throwing.
        if (fileContent.isEmpty()) {
            clearConfigurationPrefsForBrokenFile(dayPart, configurationInteractor)
            deleteFile(resourceFile)

            throw IllegalArgumentException("No such animation file was found")
        }

        return fileContent
    }

    /**
     * The Disposable returned by subscribe is not kept, so the work can't be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun handleSplashAnimationUpdate(
        newConfigAnimation: List<SplashObject>?,
        cachedConfigAnimation: List<SplashObject>?,
        resultListener: (List<SplashObject>) -> Unit)
    {
        // Each day part pairs the matching entry from the new list with the one from the cached
        // list.
        val morning = prepareAnimationObservableForDayPart(
            newConfigRes = getResource(newConfigAnimation, DayPart.MORNING),
            cachedPrefsRes = getResource(cachedConfigAnimation, DayPart.MORNING),
        )
        val daytime = prepareAnimationObservableForDayPart(
            newConfigRes = getResource(newConfigAnimation, DayPart.DAYTIME),
            cachedPrefsRes = getResource(cachedConfigAnimation, DayPart.DAYTIME),
        )
        val evening = prepareAnimationObservableForDayPart(
            newConfigRes = getResource(newConfigAnimation, DayPart.EVENING),
            cachedPrefsRes = getResource(cachedConfigAnimation, DayPart.EVENING),
        )
        val night = prepareAnimationObservableForDayPart(
            newConfigRes = getResource(newConfigAnimation, DayPart.NIGHT),
            cachedPrefsRes = getResource(cachedConfigAnimation, DayPart.NIGHT),
        )

        // zip emits once, after each of the four sources emits its single item, and the list order
        // is always morning, daytime, evening, night, whatever order the inputs used.
        Observable.zip(morning, daytime, evening, night) { morningRes, daytimeRes, eveningRes, nightRes ->
            listOf(morningRes, daytimeRes, eveningRes, nightRes)
        }
            .subscribeOn(BackgroundScheduler.background())
            .observeOn(MainScheduler.main())
            .subscribe({
                resultListener.invoke(it)
            }, {
                // checkUpdates catches its own download errors, so only other failures reach here,
                // and then the listener is not called.
                Logger.e(it)
            })
    }

    /**
     * Prepare splash screen data for UI part.
     *
     * This method called on background thread.
     *
     * @param configurationInteractor [ConfigurationInteractor]
     * @return Single<[SplashAnimationModel]>
     */
    override fun prepareSplashScreenInfo(configurationInteractor: ConfigurationInteractor): Single<SplashAnimationModel> {
        // subscribeOn puts the stored-entry read, the day part choice and the file read on the
        // background scheduler; any exception from them is delivered as the Single's error.
        return Single.just(configurationInteractor)
            .map {
                it.getSplashAnimation()
            }
            .map { animationsPrefs ->
                prepareAnimationResourcesForDayPart(animationsPrefs, configurationInteractor)
            }
            .subscribeOn(BackgroundScheduler.background())
    }
}
