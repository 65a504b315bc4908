/*
 * Builds ten fixed order, store and template endpoint addresses by appending a path to the SDK's
 * base web URL. Each concatenation runs once, when the class is first initialized. A base URL that
 * changes after that point is not reflected in these constants, because the strings are never
 * rebuilt.
 */
package app.order;

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;

public class OrderUrls {
    public static final String subOrderUrl =  ZJViewerSdkImpl.getBaseWebUrl() +"order/suborder";
    public static final String paidOrderUrl = ZJViewerSdkImpl.getBaseWebUrl() +"order/paidorder";
    public static final String payForCardUrl = ZJViewerSdkImpl.getBaseWebUrl() +"order/payforcard";
    public static final String payForCouponUrl = ZJViewerSdkImpl.getBaseWebUrl() + "order/payforcoupon";
    public static  final String freeGoodsUrl=ZJViewerSdkImpl.getBaseWebUrl()+"/store/freegoods";
    public static final String payForFreeUrl =ZJViewerSdkImpl.getBaseWebUrl()+"/order/payforfree";
    public static final String hasFreeOrderUrl=ZJViewerSdkImpl.getBaseWebUrl()+"/order/hasfreeorder";
    public static final String goodsNameUrl=ZJViewerSdkImpl.getBaseWebUrl()+"/store/getGoodsName";
    public static final String groupUrl=ZJViewerSdkImpl.getBaseWebUrl()+"/temp/group";
    public static final String linksUrl=ZJViewerSdkImpl.getBaseWebUrl()+ "temp/links";
}
