/*
 * Holds one resolved activity: its label, icon, package, activity name and the intent that found
 * it.
 */
package ru.welnonix.feature.navigation.controller

import android.content.Intent
import android.graphics.drawable.Drawable

data class Application(
    val id: String,
    val name: String,
    val icon: Drawable,
    val appPackageName: String,
    val activityName: String,
    val intent: Intent,
)
