package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the outcome of a purchase flow.
 */
public interface PurchaseListener {

    void onPurchasesUpdated(List<? extends Purchase> purchases);

    void onUserCancel();

    void onError(int code);
}
