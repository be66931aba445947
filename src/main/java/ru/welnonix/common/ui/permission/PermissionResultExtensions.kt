package ru.welnonix.common.ui.permission

import app.permission.PermissionGrantChecker
import app.permission.PermissionResult

/**
 * Whether the permission is granted, once or for good.
 */
fun PermissionResult.isGranted(): Boolean = PermissionGrantChecker.isGranted(this)
