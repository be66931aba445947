package storage

import android.content.Context

/**
 * Storage that belongs to the device rather than to the signed-in user; it outlives log-outs.
 */
class DeviceStorage(private val context: Context)
