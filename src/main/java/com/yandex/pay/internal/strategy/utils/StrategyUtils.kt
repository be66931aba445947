/*
 * Reads the signing certificates of an installed package and turns each into a SHA digest string,
 * so callers can compare an app's signing fingerprints. extractFingerprints is the entry point,
 * and it returns null when the package or its signing data cannot be read, rather than throwing.
 */
package com.yandex.pay.internal.strategy.utils

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.yandex.pay.core.utils.ext.getPackageInfoCompat
import com.yandex.pay.core.utils.ext.toHex
import java.security.MessageDigest

/**
 * Utils for strategies
 */
internal object StrategyUtils {
    private fun getApplicationSignatureDigest(packageManager: PackageManager, packageName: String): List<ByteArray> {
        val digests: MutableList<ByteArray> = ArrayList()
        // From API 28 (P) the signing data comes from signingInfo; older versions use the legacy
        // signatures array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo = packageManager.getPackageInfoCompat(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            // A null here throws, and extractFingerprints turns that into a null result.
            val signingInfo = packageInfo.signingInfo!!
            // With several signers, every current signer is listed. With one signer, the
            // certificate history is used, so older rotated certificates are included too.
            if (signingInfo.hasMultipleSigners()) {
                for (signature in signingInfo.apkContentsSigners) {
                    digests.add(getDigest(signature))
                }
            } else {
                for (signature in signingInfo.signingCertificateHistory) {
                    digests.add(getDigest(signature))
                }
            }
        } else {
            val packageInfo = packageManager.getPackageInfoCompat(packageName, PackageManager.GET_SIGNATURES)
            for (signature in packageInfo.signatures!!) {
                digests.add(getDigest(signature))
            }
        }
        return digests
    }

    private fun getDigest(signature: Signature): ByteArray {
        // A new MessageDigest is created for each signature because an instance keeps state
        // between update and digest.
        val md = MessageDigest.getInstance("SHA")
        md.update(signature.toByteArray())
        return md.digest()
    }

    /**
     * An empty list means no signatures were found, while null means the lookup or digesting
     * failed.
     */
    internal fun extractFingerprints(packageManager: PackageManager, packageName: String): List<String>? {
        return try {
            getApplicationSignatureDigest(packageManager, packageName).map { it.toHex() }
        } catch (exception: Exception) {
            null
        }
    }
}
