/*
 * Wraps a Google Play BillingClient for subscription purchases. The constructor builds the client
 * and registers purchasesUpdatedListener, which receives every purchase result. startConnection
 * has to succeed before products can be queried or a billing flow launched. The two product
 * queries use one fixed product id of type SUBS. A purchase starts in launchBillingFlow with
 * details supplied by the caller. Its outcome comes back later through the listener, which passes
 * each returned purchase to handlePurchase on a coroutine.
 */
package com.torrelia.pay.modle

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GooglePayManage(context: Context) {
    // 订阅支付或一次性支付成功时的回调
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // handlePurchase suspends but the listener does not, so the work runs in
                // GlobalScope, which is not tied to any activity or screen lifecycle. Purchases
                // are handled one after another, in list order.
                GlobalScope.launch {
                    // 遍历并处理支付
                    purchases.forEach {
                        handlePurchase(it)
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            } else {
            }
        }

    /**
     * Assigned once in init and used by every method below.
     */
    private var billingClient: BillingClient

    init {
        // The listener passed here is the single route by which purchase results reach this class.
        // enablePendingPurchases allows purchases that are still pending to be delivered.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    // 查询产品详情
    fun queryProductDetails() {
        val skuDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("product_id_example")  // 替换为实际的 SKU ID
                        .setProductType(BillingClient.ProductType.SUBS)  // For subscriptions
                        // Use BillingClient.ProductType.INAPP for one-time purchases
                        .build()
                )
            )
            .build()

        // The query is asynchronous; its result and the matching ProductDetails arrive later in
        // this lambda.
        billingClient.queryProductDetailsAsync(skuDetailsParams) { billingResult, productDetailsList ->
        }
    }

    // 处理购买成功后的验证
    suspend fun handlePurchase(purchase: Purchase) {
        // 验证购买
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        withContext(Dispatchers.IO) {
        }
    }

    suspend fun nonConsumptionHandlePurchase(purchase: Purchase) {
        // 验证购买是否成功
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
            withContext(Dispatchers.IO) {
            }
        }
    }

    suspend fun processPurchases() {
        val params =
            ArrayList<QueryProductDetailsParams.Product>()
        val product =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("product_id_example")  // 替换为你的实际产品ID
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        params.add(product)

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(params)
        }
        // queryProductDetails is the billing library's suspending extension, so this call waits
        // for the query result on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams.build())
        }
    }

    fun startConnection() {
        // The connection result arrives asynchronously; onBillingSetupFinished reports success or
        // failure through its response code.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // 根据应答码判断是否成功连接
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // 连接成功，可以开始查询商品详情和购买
                } else {
                }
            }

            // Called when an established connection to the billing service is lost.
            override fun onBillingServiceDisconnected() {
            }
        })
    }


    fun launchBillingFlow(activity: Activity, productDetails: List<ProductDetails>) {
        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        productDetails.forEach {
            val offerDetails = it.getSubscriptionOfferDetails()
            var selectedOffer: ProductDetails.SubscriptionOfferDetails? = null
            // Each pass overwrites selectedOffer, so the last offer wins. With offers [A, B, C],
            // C's token is used. A product with no subscription offers returns null here and gets
            // no offer token.
            offerDetails?.forEach { offer -> selectedOffer = offer }
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                setProductDetails(it)
                if (selectedOffer != null) {
                    // The !! is needed because selectedOffer is a var captured by the lambda, so
                    // the compiler will not smart-cast it.
                    setOfferToken(selectedOffer!!.offerToken)
                }
            }
            productDetailsParamsList.add(productDetailsParamsBuilder.build())
        }

        // 创建BillingFlowParams对象
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(productDetailsParamsList)
        }.build()

        // 启动结账流程
        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)
    }

}
