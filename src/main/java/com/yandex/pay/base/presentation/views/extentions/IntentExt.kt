/*
 * Builds explicit Intents for a target class and starts activities without throwing. The boolean
 * result reports whether the start happened.
 */
package com.yandex.pay.base.presentation.views.extentions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

private const val TAG = "contextUtils"

fun <T> createIntent(ctx: Context, clazz: Class<out T>): Intent {
    return Intent(ctx, clazz)
}

inline fun <reified T> Context.intentFor(): Intent {
    return createIntent(this, T::class.java)
}

private fun Intent.newTask(): Intent {
    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return this
}

/**
 * Returns false when no activity resolves or the start throws. For a non-Activity context,
 * NEW_TASK is added to the caller's own Intent.
 */
fun Context.startActivitySafe(intent: Intent): Boolean {
    if (packageManager.resolveActivity(intent, 0) == null) {
        return false
    }

    if (this !is Activity) {
        intent.newTask()
    }

    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: SecurityException) {
        false
    }
}

fun Context.intentFor(activityClass: KClass<*>): Intent {
    return createIntent(this, activityClass.java)
}
