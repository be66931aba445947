/*
 * Handles one purchase history result. When the response code is 0 and the record list is present,
 * every product of every record becomes a BillingInfo keyed by product id. The update policy from
 * a.c then picks which entries need updating. A non-empty pick creates a k_2 task, adds it to
 * a.e.c and posts o_2 with the picked ids to the UI executor; an empty pick goes straight to t_2.a
 * with both maps. a.e.a(a) runs last in every case, including a failed response or a null list.
 */
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable
import java.util.LinkedHashMap

class l_2(
    @JvmField val a: p_2,
    @JvmField val b: BillingResult,
    @JvmField val c: List<PurchaseHistoryRecord>?
) : SafeRunnable() {
    override fun runSafety() {
        if (!(b.getResponseCode() != 0 || c == null)) {
            // LinkedHashMap keeps first-insertion order, and a product id seen again replaces the
            // earlier value in the same place. Example: records R1 [x, y] then R2 [x] give x from
            // R2 and y from R1, in the order x, y.
            val billingInfo: MutableMap<String, BillingInfo> = LinkedHashMap<String, BillingInfo>()
            for (purchaseHistoryRecord in c) {
                for (productId in purchaseHistoryRecord.getProducts()) {
                    val type: ProductType
                    val productType = a.d
                    // The type comes from a.d, not from the record, so every entry in one run gets
                    // the same type. Any string other than INAPP or SUBS becomes UNKNOWN.
                    type = when (productType) {
                        BillingClient.ProductType.INAPP -> ProductType.INAPP
                        BillingClient.ProductType.SUBS -> ProductType.SUBS
                        else -> ProductType.UNKNOWN
                    }
                    val info =
                        BillingInfo(
                            type,
                            productId,
                            purchaseHistoryRecord.getPurchaseToken(),
                            purchaseHistoryRecord.getPurchaseTime(),
                            0L
                        )
                    billingInfo[info.productId] = info
                }
            }
            val billingInfoToUpdate =
                a.c.updatePolicy.getBillingInfoToUpdate(
                    a.a,
                    billingInfo,
                    a.c.billingInfoManager
                )
            if (!billingInfoToUpdate.isEmpty()) {
                // ArrayList copies the picked keys, so o_2 receives its own list of ids.
                val skuList: List<String> = ArrayList(billingInfoToUpdate.keys)
                val productTypeName = a.d
                val billingClient = a.b
                val utilsProvider = a.c
                val billingInfo1 = billingInfo
                val billingInfoToUpdate1 = billingInfoToUpdate
                val billingUpdateTask =
                    k_2(
                        productTypeName,
                        billingClient,
                        utilsProvider,
                        {
                            // These are the same two maps the else branch passes, but here t_2.a
                            // runs only when the k_2 task invokes this lambda.
                            t_2.a(
                                billingInfo1,
                                billingInfoToUpdate1,
                                a.d,
                                a.c.billingInfoManager
                            )
                        },
                        c,
                        a.e
                    )
                // The task is added before o_2 is posted, so it is already in a.e.c when the UI
                // executor runs o_2.
                a.e.c.add(billingUpdateTask)
                val runnable =
                    o_2(a, skuList, billingUpdateTask)
                a.c.uiExecutor.execute(runnable)
            } else {
                t_2.a(
                    billingInfo,
                    billingInfoToUpdate,
                    a.d,
                    a.c.billingInfoManager
                )
            }
        }
        a.e.a(a)
    }
}
