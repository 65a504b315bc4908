/*
 * Wraps a Play Billing client so that it connects, loads product details, launches a purchase and
 * consumes completed purchases, reporting results to a purchase listener and a product listener.
 * queryProductDetails starts a connection if none is marked. The setup callback sets connected,
 * repeats the query, and then consumes any purchased items found by a subscription-type query.
 * Loaded ProductDetails are cached, and launchBillingFlow searches that cache by product id, so
 * details must be loaded before a purchase can start. Purchase results arrive through the client
 * listener set in init, are consumed on an IO coroutine and are reported on the main dispatcher.
 */
package com.torrelia.pay.modle

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.evlevio.smarthome.viewer.api.ZJLog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import billing.ProductListener
import billing.PurchaseListener
import java.util.ArrayList

class GooglePayManager2 @JvmOverloads constructor(context: Context, listener: PurchaseListener) {
    private var productListener: ProductListener? = null
    private val billingClient: BillingClient
    /**
     * Set from the constructor; receives success, cancel and error callbacks from
     * handlePurchasesUpdated.
     */
    private var purchaseListener: PurchaseListener? = listener
    private val TAG = "GooglePayManage"

    // 连接断开时的重连次数
    private var retryCount = 3
    /**
     * Replaced by every product details response and read only by launchBillingFlow.
     */
    private var productDetailsList: List<ProductDetails>? = null
    /**
     * True after a successful setup and false after a disconnect; queryProductDetails checks it to
     * decide whether to connect first.
     */
    private var connected = false
    /**
     * On OK, each purchase is consumed in turn through handlePurchase, and consumptionSuccess is
     * overwritten each time, so it holds the result for the last purchase in the list. For
     * example, [pending, purchased] gives true, while [purchased, pending] gives false. A null or
     * empty list leaves it false, so the listener gets onError carrying the OK code. All other
     * codes are reported without consuming anything.
     */
    private fun handlePurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        ZJLog.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> GlobalScope.launch(Dispatchers.IO) {
                var consumptionSuccess = false
                purchases?.forEach {
                    consumptionSuccess = handlePurchase(it)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    if (consumptionSuccess) {
                        ZJLog.i(TAG, "onPurchasesUpdated: 支付成功")
                        // The non-null assertion holds because consumptionSuccess can only be true
                        // if forEach ran over a non-null list.
                        purchaseListener?.onPurchasesUpdated(purchases!!)
                    } else {
                        ZJLog.i(TAG, "onPurchasesUpdated: 订单为null，支付失败")
                        purchaseListener?.onError(billingResult.responseCode)
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                ZJLog.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                purchaseListener?.onUserCancel()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                ZJLog.i(TAG, "onPurchasesUpdated: The user already owns this item")
                purchaseListener?.onError(billingResult.responseCode)
            }
            else -> purchaseListener?.onError(billingResult.responseCode)
        }
    }

    /**
     * Maps each product to a GooglePlayInfo carrying its id, currency code and formatted price,
     * taken from the one-time purchase offer. A product without such an offer gets an empty price
     * and a null currency code.
     */
    private fun handleProductDetails(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // The billing result is only logged, so the cache is replaced whatever the response code.
        this.productDetailsList = productDetailsList
        val productsList: ArrayList<GooglePlayInfo> = ArrayList()
        ZJLog.d(
            "GooglePayManage",
            "size = " + productDetailsList.size + "   billingResult = " + billingResult.debugMessage
        )
        for (skuDetails in productDetailsList) {
            val offerDetails = skuDetails.oneTimePurchaseOfferDetails
            val price = offerDetails?.formattedPrice
            val currencyCode = offerDetails?.priceCurrencyCode
            val googleKey = skuDetails.productId
            val type = skuDetails.productType
            val title = skuDetails.title
            val googlePlayInfo = GooglePlayInfo()
            googlePlayInfo.setGoogle_key(googleKey)
            googlePlayInfo.setCurrency_symbol(currencyCode)
            googlePlayInfo.setPrice(price ?: "")
            productsList.add(googlePlayInfo)
        }
        productListener?.onProductsLoaded(productsList)
    }

    /**
     * The client routes every purchase update to handlePurchasesUpdated. With pending purchases
     * enabled, pending purchases are delivered there too, and handlePurchase then skips them.
     */
    init {
        retryCount = 3
        billingClient = BillingClient.newBuilder(context)
            .setListener { billingResult, purchases -> handlePurchasesUpdated(billingResult, purchases) }
            .enablePendingPurchases()
            .build()
    }

    /**
     * Bridges the consumeAsync callback to the suspended caller of consumePurchase, resuming it
     * with OK when consumption succeeds.
     */
    private class ConsumeCallback(val cont: CancellableContinuation<Int>) : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                cont.resume(BillingClient.BillingResponseCode.OK)
            }
        }
    }

    /**
     * 消耗订单，成功时返回 OK 响应码
     */
    suspend fun consumePurchase(purchase: Purchase) =
        suspendCancellableCoroutine<Int> { cont ->

            billingClient.consumeAsync(
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build(),
                ConsumeCallback(cont)
            )
        }

    /**
     * Ends the connection only if the client reports it is ready.
     */
    fun endConnection() {
        if (billingClient.isReady){
            billingClient.endConnection()
        }
    }

    /**
     * 消耗订单，返回是否成功
     */
    suspend fun handlePurchase(purchase: Purchase): Boolean {
        // Pending or unspecified purchases return false without being consumed, so they are never
        // reported as a success.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            ZJLog.d(TAG, "purchaseState = " + purchase.purchaseState)
            return false
        }

        // The suspending consumePurchase extension waits for the consume result, and only an OK
        // code counts as success.
        val consumeResult = withContext(Dispatchers.IO) {
            billingClient.consumePurchase(
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            )
        }
        ZJLog.d(TAG, "consumeResult = "+consumeResult)
        return consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Queries owned purchases of type SUBS and consumes each one in PURCHASED state, one after
     * another. An empty result returns at once.
     */
    suspend fun queryInventoryAsync() {
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        val purchaseList = result.purchasesList
        if (purchaseList.isEmpty()) {
            //查不到可消费订单
            return
        }
        purchaseList.forEach { it ->
            if (it.purchaseState != Purchase.PurchaseState.PURCHASED) {
                return@forEach
            }
            val build = ConsumeParams.newBuilder()
                .setPurchaseToken(it.purchaseToken).build()
            val consumeResult = withContext(Dispatchers.IO) {
                billingClient.consumePurchase(build)
            }
            val responseCode = consumeResult.billingResult.responseCode
        }
    }

    /**
     * If not connected, this hands the same type and ids to startConnection, whose success
     * callback calls back here, so the query runs once setup completes.
     */
    fun queryProductDetails(productType: String, productIdList: List<String>) {
        if (!connected) {
            startConnection(productType, productIdList)
            return
        }
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productIdList.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            )
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // The response goes to handleProductDetails, which caches it and notifies productListener.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            handleProductDetails(billingResult, productDetailsList)
        }
    }

    fun setProductListener(listener: ProductListener) {
        productListener = listener
    }

    /**
     * The listener captures productType and productIdList, so reconnects and the follow-up query
     * use the same products.
     */
    fun startConnection(productType: String, productIdList: List<String>) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    // A failed setup reports null to the product listener, and connected stays
                    // unchanged.
                    productListener?.onProductsLoaded(null)
                } else {
                    connected = true
                    queryProductDetails(productType, productIdList)
                }
                //每次连上支付服务先查询可能未消耗无效订单
                GlobalScope.launch(Dispatchers.Main) {
                    // Runs after every setup result, including a failed one.
                    queryInventoryAsync()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Try to restart the connection by calling the startConnection() method.
                if (retryCount > 0) {
                    // retryCount is set to 3 in init, shared by all calls and never reset, so
                    // after three disconnects over the object's life no further reconnect is
                    // tried.
                    retryCount--
                    startConnection(productType, productIdList)
                }
                connected = false
            }
        })
    }

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise. The
     * product is looked up in the cached details, and the last match wins. If none matches,
     * nothing is launched and no listener is called. The purchase outcome arrives later in
     * handlePurchasesUpdated.
     */
    fun launchBillingFlow(context: Context, curOrderNo: String, Google_key: String) {
        val mActivity = context as Activity
        var skuDetail: ProductDetails? = null
        productDetailsList?.forEach { skuDetails ->
            if (skuDetails.productId == Google_key) skuDetail = skuDetails
        }
        if (skuDetail != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetail!!)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Launch the billing flow
            val billingResult = billingClient.launchBillingFlow(mActivity, billingFlowParams)
            ZJLog.d("GooglePayManage", "billingResult = $billingResult")
        }
    }

    /**
     * JvmStatic exposes these string codes to Java callers as static getters.
     */
    companion object PayCodes {
        @JvmStatic
        val codeOk = "0"

        @JvmStatic
        val codeError = "1"
    }
}
