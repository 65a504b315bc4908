package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the vendor's order server: orders for packages, their payment, cloud cards and
 * coupons, free packages, and the packages a device holds because of them.
 *
 * An order is unpaid until the payment host it was paid through (Alipay, WeChat Pay, PayPal,
 * Google Play) confirms the payment. None of them exists here, so no payment is ever confirmed and
 * every order stays unpaid; only test code may record a confirmation ({@link #confirmPayment}).
 * Cards and coupons are sold outside the app; none is issued here, except by test code
 * ({@link #issueCard}). Free packages are given once per device.
 *
 * Answers are the order server's: code 1000 is success, anything else an error with its desc.
 */
final class OrderDesk {

    static final int OK = 1000;
    static final int ERR_PARAM = 1001;
    static final int ERR_NO_GOODS = 1002;
    static final int ERR_NO_ORDER = 1003;
    static final int ERR_UNPAID = 1004;
    static final int ERR_NO_CARD = 1005;
    static final int ERR_USED = 1006;

    /** Told of every package a device gets. */
    interface GrantListener {
        void granted(Grant grant);
    }

    static final class Order {
        String orderno;
        String uid;
        String did;
        String iccid;
        String poid;
        String platform;
        String tradeType;
        String showUrl;
        long createdAt;
        boolean paid;
        String payedid;
        long paidAt;
    }

    /** A package a device (or a SIM, or a user's account) got, and why. */
    static final class Grant {
        final String uid;
        final String did;
        final String poid;
        final String type;
        final int days;
        final long start;
        final long end;
        final String source;

        Grant(String uid, String did, Catalog.Goods goods, String source) {
            this.uid = uid;
            this.did = did;
            this.poid = goods.poid;
            this.type = goods.type;
            this.days = goods.days;
            this.start = System.currentTimeMillis();
            this.end = start + goods.days * 86_400_000L;
            this.source = source;
        }
    }

    private static final class Card {
        final String verifycode;
        final String poid;
        String usedBy;

        Card(String verifycode, String poid) {
            this.verifycode = verifycode;
            this.poid = poid;
        }
    }

    private final Catalog catalog;
    private final String payBase;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** platform + " " + payment id -> order number: what the payment hosts have confirmed. */
    private final Map<String, String> confirmedPayments = new HashMap<>();
    private final Map<String, Card> cards = new HashMap<>();
    private final Set<String> freeTaken = new HashSet<>();
    private final List<Grant> grants = new ArrayList<>();
    private final List<GrantListener> listeners = new ArrayList<>();
    private int orderCount;

    /** payBase: where the stand-in's own pages are, for an order's payment page. */
    OrderDesk(Catalog catalog, String payBase) {
        this.catalog = catalog;
        this.payBase = payBase;
    }

    synchronized void addGrantListener(GrantListener l) {
        listeners.add(l);
    }

    // ----- orders -------------------------------------------------------------------------

    /** order/suborder: a new unpaid order for a package, for a device or a SIM (iccid). */
    synchronized JsonObject suborder(JsonObject req) {
        String uid = Json.str(req, "uid");
        String poid = Json.str(req, "poid");
        String platform = Json.str(req, "platform");
        if (uid.isEmpty() || poid.isEmpty() || platform.isEmpty()) {
            return Json.answer(ERR_PARAM, "uid, poid and platform are needed");
        }
        if (!catalog.goods.containsKey(poid)) {
            return Json.answer(ERR_NO_GOODS, "no package " + poid);
        }
        if (catalog.goods.get(poid).type.equals("4g") && Json.str(req, "iccid").isEmpty()) {
            return Json.answer(ERR_PARAM, "a data package needs the SIM card (iccid)");
        }
        Order o = newOrder(uid, Json.str(req, "did"), poid, platform);
        o.iccid = Json.str(req, "iccid");
        o.tradeType = Json.str(req, "trade_type");
        o.showUrl = Json.str(req, "show_url");
        return Json.answer(OK, "Success", payment(o));
    }

    /** An order the purchase page creates; the app then pays it by its number. */
    synchronized Order newOrder(String uid, String did, String poid, String platform) {
        Order o = new Order();
        o.orderno = String.format("SO%tY%<tm%<td%05d", System.currentTimeMillis(), ++orderCount);
        o.uid = uid;
        o.did = did;
        o.poid = poid;
        o.platform = platform;
        o.createdAt = System.currentTimeMillis();
        orders.put(o.orderno, o);
        return o;
    }

    /** order/buyByOrder: the payment data of an unpaid order of the user. */
    synchronized JsonObject buyByOrder(JsonObject req) {
        Order o = orders.get(Json.str(req, "orderno"));
        if (o == null || !o.uid.equals(Json.str(req, "uid"))) {
            return Json.answer(ERR_NO_ORDER, "no such order of this user");
        }
        if (o.paid) {
            return Json.answer(ERR_USED, "order already paid");
        }
        return Json.answer(OK, "Success", payment(o));
    }

    /** What the app hands to the payment platform: the order and the platform's order text. */
    private JsonObject payment(Order o) {
        Catalog.Goods g = catalog.goods.get(o.poid);
        JsonObject d = new JsonObject();
        d.addProperty("orderno", o.orderno);
        d.addProperty("poid", o.poid);
        d.addProperty("price", g.price);
        d.addProperty("currency_symbol", g.currency);
        d.addProperty("platform", o.platform);
        d.addProperty("google_key", g.googleKey);
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("timestamp", String.valueOf(o.createdAt / 1000));
        d.addProperty("packageValue", "out_trade_no=" + o.orderno + "&total_amount=" + g.price
                + "&subject=" + g.name("en").replace(' ', '+'));
        d.addProperty("payUrl", payBase + "wap/careProcloud/orderInfo.html?orderno=" + o.orderno);
        return d;
    }

    /**
     * order/paidorder: the app says an order was paid (payedid, or paycode from the SDK). Verified
     * only when the payment host confirms that payment for this order; an order already paid
     * answers success again, so a repeated verification can end.
     */
    synchronized JsonObject paidOrder(JsonObject req) {
        Order o = orders.get(Json.str(req, "orderno"));
        if (o == null) {
            return Json.answer(ERR_NO_ORDER, "no such order");
        }
        if (o.paid) {
            return Json.answer(OK, "Success");
        }
        String payedid = Json.str(req, "payedid");
        if (payedid.isEmpty()) {
            payedid = Json.str(req, "paycode");
        }
        String platform = Json.str(req, "platform").isEmpty() ? o.platform : Json.str(req, "platform");
        if (!o.orderno.equals(confirmedPayments.get(platform + " " + payedid))) {
            return Json.answer(ERR_UNPAID, "payment not confirmed by " + platform);
        }
        o.paid = true;
        o.payedid = payedid;
        o.paidAt = System.currentTimeMillis();
        grant(o.uid, o.did != null && !o.did.isEmpty() ? o.did : o.iccid, catalog.goods.get(o.poid), "order " + o.orderno);
        return Json.answer(OK, "Success");
    }

    /** Test code only: a payment host reports the payment payedid on platform for the order. */
    synchronized void confirmPayment(String platform, String payedid, String orderno) {
        confirmedPayments.put(platform + " " + payedid, orderno);
    }

    synchronized List<Order> ordersOf(String uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(uid)) {
                list.add(o);
            }
        }
        return list;
    }

    synchronized Order order(String orderno) {
        return orders.get(orderno);
    }

    // ----- cards and coupons --------------------------------------------------------------

    /** Test code only: a cloud card (with a verification code) or a coupon (verifycode null). */
    synchronized void issueCard(String coupon, String verifycode, String poid) {
        cards.put(coupon, new Card(verifycode, poid));
    }

    /** order/payforcard and order/payforcoupon: a card or coupon turned into a package for a device. */
    synchronized JsonObject redeem(JsonObject req, boolean withVerifyCode) {
        String uid = Json.str(req, "uid");
        String did = Json.str(req, "did");
        String coupon = Json.str(req, "coupon");
        if (uid.isEmpty() || did.isEmpty() || coupon.isEmpty()) {
            return Json.answer(ERR_PARAM, "uid, did and coupon are needed");
        }
        Card card = cards.get(coupon);
        if (card == null || (card.verifycode != null) != withVerifyCode
                || (withVerifyCode && !card.verifycode.equals(Json.str(req, "verifycode")))) {
            return Json.answer(ERR_NO_CARD, "no such card");
        }
        if (card.usedBy != null) {
            return Json.answer(ERR_USED, "card already used");
        }
        card.usedBy = uid;
        for (String d : did.split(",")) {
            grant(uid, d.trim(), catalog.goods.get(card.poid), "card " + coupon);
        }
        return Json.answer(OK, "Success");
    }

    // ----- free packages ------------------------------------------------------------------

    /** store/freegoods?code=DID: the free packages the device can still take, and the pay types. */
    synchronized JsonObject freeGoods(String did, String language) {
        if (did.isEmpty()) {
            return Json.answer(ERR_PARAM, "code is needed");
        }
        JsonArray list = new JsonArray();
        for (String poid : catalog.freeGoods) {
            if (!freeTaken.contains(did + " " + poid)) {
                Catalog.Goods g = catalog.goods.get(poid);
                JsonObject item = new JsonObject();
                item.addProperty("poid", poid);
                item.addProperty("name", g.name(language));
                item.addProperty("days", g.days);
                list.add(item);
            }
        }
        JsonObject answer = Json.answer(OK, "Success", list);
        answer.addProperty("pay", catalog.payTypes);
        return answer;
    }

    /** order/payforfree: the device takes a free package, once. */
    synchronized JsonObject payForFree(JsonObject req) {
        String uid = Json.str(req, "uid");
        String did = Json.str(req, "did");
        String poid = Json.str(req, "poid");
        if (uid.isEmpty() || did.isEmpty() || !catalog.freeGoods.contains(poid)) {
            return Json.answer(ERR_NO_GOODS, "no free package " + poid + " for this device");
        }
        if (!freeTaken.add(did + " " + poid)) {
            return Json.answer(ERR_USED, "free package already taken");
        }
        Grant g = grant(uid, did, catalog.goods.get(poid), "free");
        JsonObject d = new JsonObject();
        d.addProperty("ots", String.valueOf(g.start / 1000));
        d.addProperty("ets", String.valueOf(g.end / 1000));
        d.addProperty("name", catalog.goods.get(poid).name(Json.str(req, "language")));
        return Json.answer(OK, "Success", d);
    }

    /** order/hasfreeorder?uid&did: how many free packages the device can still take. */
    synchronized JsonObject hasFreeOrder(String uid, String did) {
        if (uid.isEmpty() || did.isEmpty()) {
            return Json.answer(ERR_PARAM, "uid and did are needed");
        }
        int count = 0;
        for (String poid : catalog.freeGoods) {
            if (!freeTaken.contains(did + " " + poid)) {
                count++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(count));
        return Json.answer(OK, "Success", d);
    }

    // ----- names ----------------------------------------------------------------------------

    /**
     * store/getGoodsName?poids=1,2&lang=2: each known package's name. Each entry is given under
     * both names the callers read (id/lang/name/poid and goodsId/language/cloudServiceName/poid).
     */
    JsonObject goodsName(String poids, String lang) {
        JsonArray list = new JsonArray();
        for (String p : poids.split(",")) {
            Catalog.Goods g = catalog.goods.get(p.trim());
            if (g == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(g.poid));
            item.addProperty("lang", lang);
            item.addProperty("name", g.name(lang));
            item.addProperty("poid", g.poid);
            item.addProperty("language", lang);
            item.addProperty("goodsId", g.poid);
            item.addProperty("cloudServiceName", g.name(lang));
            list.add(item);
        }
        return Json.answer(OK, "Success", list);
    }

    // ----- grants -----------------------------------------------------------------------------

    private Grant grant(String uid, String did, Catalog.Goods goods, String source) {
        Grant g = new Grant(uid, did, goods, source);
        grants.add(g);
        for (GrantListener l : listeners) {
            l.granted(g);
        }
        return g;
    }

    synchronized List<Grant> grantsOf(String did) {
        List<Grant> list = new ArrayList<>();
        for (Grant g : grants) {
            if (g.did.equals(did)) {
                list.add(g);
            }
        }
        return list;
    }
}
