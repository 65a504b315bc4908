package billing;

import com.torrelia.pay.modle.GooglePlayInfo;

import java.util.ArrayList;

/**
 * Receives the products loaded from the billing service; null or empty when none were found.
 */
public interface ProductListener {

    void onProductsLoaded(ArrayList<GooglePlayInfo> products);
}
