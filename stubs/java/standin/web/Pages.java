/*
 * Builds each web-view page as an HTML string from its path and query map: render picks the page
 * by path, purchase and order pages read Catalog packages, OrderDesk orders and CloudDirectory,
 * and the points, voice and QR pages read Accounts. Every page goes through page, which adds the
 * shared script: bridge sends calls to the app through prompt, and torrelia takes the app's
 * answers, calling a page's onSuccess if it set one. Pages that need the signed-in user or the 4G
 * cameras first ask the app over the bridge, then reload with the answer added to the query.
 */
package standin.web;

import com.evlevio.smarthome.viewer.business.impl.CloudDirectory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the vendor web server's pages (wap/...), the ones the app shows in its web views:
 * the store, the purchase pages (cloud, AI, SMS, no ads, 4G data), the order list, the points page,
 * the voice-assistant page, about, the agreements and the help pages; plus the sign-in page of
 * another screen (its QR code) and the voice assistant's own sign-in page. Plain HTML built from
 * the server's state (and the cloud's: an account's cameras, a 4G camera's SIM card); the purchase
 * buttons, the store's goods and the 4G pages call the app through its JS bridge
 * (prompt("https://jsbridge/ID/METHOD?JSON")), and the app answers through torrelia.success/failure.
 */
final class Pages {

    private static final String SCRIPT = "<script>"
            + "function bridge(id,name,info){prompt('https://jsbridge/'+id+'/'+name+'?'+JSON.stringify(info||{}));}"
            + "function show(t){var m=document.getElementById('msg');if(m)m.textContent=t;}"
            + "var torrelia={success:function(id,d){show('Done');if(window.onSuccess)onSuccess(id,d);},"
            + "failure:function(id,d){show('Failed');},comfunction:function(){show('Enter your card below');}};"
            + "</script>";

    private final Catalog catalog;
    private final OrderDesk orders;
    private final Accounts accounts;
    private final String base;

    /** base: the stand-in's own HTTPS address, ending in '/'. */
    Pages(Catalog catalog, OrderDesk orders, Accounts accounts, String base) {
        this.catalog = catalog;
        this.orders = orders;
        this.accounts = accounts;
        this.base = base;
    }

    /** The page at path (no leading '/'), or null when there is none. */
    String render(String path, Map<String, String> q) {
        String lang = q.getOrDefault("language", "2");
        switch (path) {
            case "wap/careProcloud/index.html":
            case "wap/careProcloud/devIdList.html":
                return purchase("Cloud storage", "cloud", q, lang);
            case "wap/careProcloud/ai.html":
                return purchase("Face recognition", "ai", q, lang);
            case "wap/careProcloud/sms.html":
                return purchase("SMS alarms", "sms", q, lang);
            case "wap/careProcloud/blockAd.html":
                return purchase("No ads", "blockAd", q, lang);
            case "wap/flow/index.html":
            case "wap/flow/charge.html":
            case "wap/flow/first.html":
                return purchase("4G data", "4g", q, lang);
            case "wap/flow/query.html":
                return dataUsage(q.getOrDefault("dids", ""));
            case "wap/flow/history.html":
                return page("Data top-ups", orderTable(orders.ordersOf(q.getOrDefault("code", "")).stream()
                        .filter(o -> catalog.goods.get(o.poid).type.equals("4g")).collect(Collectors.toList()), lang));
            case "wap/careProcloud/orderList.html":
                return orderList(q.getOrDefault("uid", ""), lang);
            case "wap/careProcloud/orderInfo.html":
                return orderInfo(q.getOrDefault("orderno", ""), lang);
            case "wap/store/index.html":
                return store(lang);
            case "wap/advert/index.html":
                return points(q.getOrDefault("uid", ""), null);
            case "wap/voice/index.html":
                return voice(q.getOrDefault("token", ""), null);
            case "wap/qrlogin/index.html":
                return qrLogin(accounts.newTicket());
            case "alexa/authorize":
                return assistantSignIn(q.getOrDefault("state", ""), q.getOrDefault("redirect_uri", base + "applink/"));
            case "wap/about/index.html":
                return page("About", "<p>Home camera viewer, version " + esc(q.getOrDefault("version", ""))
                        + ".</p><p>Live video, playback, events and cloud services for your cameras, doorbells and NVRs.</p>");
            case "wap/agreement/user.html":
                return page("User agreement", "<p>By using the app and its cloud services you agree to use them for"
                        + " your own cameras and to keep your account safe. Purchased packages run for the period shown"
                        + " when they were bought.</p>");
            case "wap/agreement/privacy.html":
                return page("Privacy policy", "<p>Videos and pictures of your cameras are kept only for the storage"
                        + " period of your package. Your account data is used to run the service and is not sold.</p>");
            case "wap/help/tutorial.html":
                return page("Network setup", "<ol><li>Power on the camera and wait for the prompt tone.</li>"
                        + "<li>Tap + on the device list and choose the camera type.</li>"
                        + "<li>Join the camera to your 2.4 GHz Wi-Fi and name it.</li></ol>");
            case "wap/help/faq.html":
                return page("Questions", "<h3>The camera is offline</h3><p>Check its power and Wi-Fi, then pull down"
                        + " the device list to refresh.</p><h3>No cloud videos</h3><p>Cloud videos are kept only while"
                        + " the device has a cloud package in effect.</p>");
            case "wap/help/contact.html":
                return page("Contact us", "<p>Write to us from Help &gt; Feedback; attach the logs the app offers"
                        + " to send.</p>");
            case "wap/help/wechat.html":
                return page("Follow us", "<p>Follow our official account for news and offers.</p>");
            default:
                return path.startsWith("wap/") && path.endsWith(".html") ? info(path, q) : null;
        }
    }

    // ----- purchases ----------------------------------------------------------------------------

    private String purchase(String title, String type, Map<String, String> q, String lang) {
        String did = q.getOrDefault("did", "");
        String uid = q.getOrDefault("uid", "");
        // a package is for one camera, which the app names (did, or an AI page's type 2) or the page offers
        boolean perDevice = type.equals("cloud") || type.equals("ai") && !q.getOrDefault("type", "").equals("2");
        String device = "'" + esc(did) + "'";   // what the buttons send as did
        StringBuilder b = new StringBuilder();
        if (!did.isEmpty()) {
            b.append("<p>For device ").append(esc(did)).append("</p>");
        } else if (perDevice && uid.isEmpty()) {
            return askUser(title);
        } else if (perDevice) {
            // no camera chosen yet: the account's cameras, as the cloud knows them
            Map<String, String> cameras = CloudDirectory.devicesOf(uid);
            if (cameras.isEmpty()) {
                return page(title, "<p>Add a camera to your account first.</p>");
            }
            b.append("<p>Device <select id=dev>");
            cameras.forEach((id, name) -> b.append("<option value=\"").append(esc(id)).append("\">").append(esc(name)).append("</option>"));
            b.append("</select></p>");
            device = "dev.value";
        }
        boolean sim = type.equals("4g");   // data is for a SIM card: the one the app names (code2), or as typed
        if (sim) {
            b.append("<p>SIM card number <input id=sim value=\"").append(esc(q.getOrDefault("code2", ""))).append("\"></p>")
                    .append("<p><button onclick=\"bridge('2','toFlowDetails',{})\">Data usage</button></p>");
        }
        b.append("<table>");
        for (Catalog.Goods g : catalog.goodsOfType(type)) {
            b.append("<tr><td>").append(esc(g.name(lang))).append("</td><td>").append(esc(g.currency + g.price))
                    .append("</td><td>");
            for (String pay : catalog.payTypes.split(",")) {
                String platform = platform(pay.trim());
                b.append("<button onclick=\"bridge('").append(g.poid).append("','buyCloudServiceByMoney',{poid:'")
                        .append(g.poid).append("',did:").append(device).append(",price:'").append(g.price)
                        .append("',currency_symbol:'").append(esc(g.currency)).append("',platform:'").append(platform)
                        .append("',google_key:'").append(g.googleKey).append(sim ? "',phoneNo:sim.value" : "'")
                        .append(",show_url:location.href})\">")
                        .append(platform).append("</button>");
            }
            b.append("</td></tr>");
        }
        b.append("</table>");
        if (!did.isEmpty() || device.equals("dev.value")) {
            b.append("<h3>Cloud card</h3><input id=card placeholder=Card> <input id=vc placeholder=Code>"
                    + " <button onclick=\"bridge('card','buyCloudServiceByCloudCard',{coupon:card.value,verifycode:vc.value,did:")
                    .append(device).append("})\">Redeem</button>");
        }
        if (!uid.isEmpty()) {
            b.append("<h3>Your orders</h3>").append(orderTable(orders.ordersOf(uid), lang));
        }
        return page(title, b.toString());
    }

    /**
     * The data usage of the 4G cameras the app names (dids, a JSON list): without them the page shows
     * its top-up history icon and asks the app for its 4G cameras, then loads again with them.
     */
    private String dataUsage(String dids) {
        String script = "<script>window.onSuccess=function(id,d){location.href=location.href+'&dids='+encodeURIComponent(d);};"
                + "bridge('3','toFlowDetails',{icon:'1'});" + (dids.isEmpty() ? "bridge('4','get4GDeviceListInfo',{});" : "")
                + "</script>";
        if (dids.isEmpty()) {
            return page("Data usage", "<p>Loading...</p>" + script);
        }
        StringBuilder b = new StringBuilder("<table><tr><th>Device</th><th>SIM card</th><th>Used</th><th>Days left</th></tr>");
        for (String did : dids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            String[] sim = CloudDirectory.simOf(did);
            if (sim != null) {
                b.append("<tr><td>").append(esc(did)).append("</td><td>").append(esc(sim[0])).append("</td><td>").append(sim[2])
                        .append(" of ").append(sim[1]).append(" MB</td><td>").append(sim[3]).append("</td></tr>");
            }
        }
        return page("Data usage", b.append("</table>").append(script).toString());
    }

    private static String platform(String payType) {
        switch (payType) {
            case "1":
                return "alipay";
            case "2":
                return "weixin";
            case "3":
                return "paypal";
            default:
                return "google";
        }
    }

    private String orderList(String uid, String lang) {
        if (uid.isEmpty()) {
            return askUser("Orders");
        }
        return page("Orders", orderTable(orders.ordersOf(uid), lang));
    }

    /** A page of the user's own: it asks the app who is signed in, then loads again for that user. */
    private static String askUser(String title) {
        return page(title, "<p>Loading...</p><script>window.onSuccess=function(id,d){"
                + "var u=JSON.parse(d).uid;if(u)location.href=location.href+'&uid='+encodeURIComponent(u);};"
                + "bridge('1','getUserLoginInfo',{});</script>");
    }

    private String orderInfo(String orderno, String lang) {
        OrderDesk.Order o = orders.order(orderno);
        if (o == null) {
            return page("Order", "<p>No order " + esc(orderno) + ".</p>");
        }
        return page("Order " + esc(orderno), orderTable(List.of(o), lang));
    }

    private String orderTable(List<OrderDesk.Order> list, String lang) {
        if (list.isEmpty()) {
            return "<p>No orders yet.</p>";
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        StringBuilder b = new StringBuilder("<table><tr><th>Order</th><th>Package</th><th>Device</th><th>Date</th><th>State</th></tr>");
        for (OrderDesk.Order o : list) {
            b.append("<tr><td>").append(esc(o.orderno)).append("</td><td>")
                    .append(esc(catalog.goods.get(o.poid).name(lang))).append("</td><td>")
                    .append(esc(o.did != null && !o.did.isEmpty() ? o.did : o.iccid)).append("</td><td>")
                    .append(day.format(new Date(o.createdAt))).append("</td><td>")
                    .append(o.paid ? "Paid" : "Unpaid").append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private String store(String lang) {
        StringBuilder b = new StringBuilder();
        String[][] sections = {{"cloud", "Cloud storage", "wap/careProcloud/index.html"},
                {"ai", "Face recognition", "wap/careProcloud/ai.html"}, {"sms", "SMS alarms", "wap/careProcloud/sms.html"},
                {"blockAd", "No ads", "wap/careProcloud/blockAd.html"}, {"4g", "4G data", "wap/flow/index.html"}};
        for (String[] s : sections) {
            // a package opens its purchase page in the app (the Store tab's skipToOhterPages), which buys as a
            // cloud purchase; SMS and no-ads packages are bought from Me
            boolean opens = !s[0].equals("sms") && !s[0].equals("blockAd");
            b.append("<h3>").append(s[1]).append(opens ? "" : " (Me)").append("</h3><ul>");
            for (Catalog.Goods g : catalog.goodsOfType(s[0])) {
                String label = esc(g.name(lang)) + ", " + esc(g.currency + g.price);
                b.append(opens ? "<li><button onclick=\"bridge('" + g.poid + "','skipToOhterPages',{url:'" + base + s[2]
                        + "?language=" + esc(lang) + "'})\">" + label + "</button></li>" : "<li>" + label + "</li>");
            }
            b.append("</ul>");
        }
        return page("Store", b.toString());
    }

    // ----- points, voice assistants, QR login -------------------------------------------------------

    /** The points page; note is what the last sign-in did. */
    String points(String uid, String note) {
        if (uid.isEmpty()) {
            return page("Heart drills", "<p>Sign in to the app to see your points.</p>");
        }
        StringBuilder b = new StringBuilder("<p>You have <b id=points>").append(accounts.points(uid)).append("</b> points.</p>");
        if (note != null) {
            b.append("<p>").append(esc(note)).append("</p>");
        }
        if (accounts.signedInToday(uid)) {
            b.append("<p>Signed in today. Come back tomorrow.</p>");
        } else {
            b.append("<form method=post action=\"").append(base).append("wap/advert/signin\"><input type=hidden name=uid value=\"")
                    .append(esc(uid)).append("\"><button>Daily sign-in (+").append(catalog.signInPoints).append(")</button></form>");
        }
        return page("Heart drills", b.toString());
    }

    /** The voice-assistant page; note is what the last unlink did. */
    String voice(String token, String note) {
        if (token.isEmpty()) {
            return page("Voice assistants", "<p>Sign in to the app to link a voice assistant.</p>");
        }
        StringBuilder b = new StringBuilder();
        if (note != null) {
            b.append("<p>").append(esc(note)).append("</p>");
        }
        if (accounts.isLinked(token)) {
            b.append("<p>Alexa: <b>linked</b></p><form method=post action=\"").append(base)
                    .append("wap/voice/unlink\"><input type=hidden name=token value=\"").append(esc(token))
                    .append("\"><button>Unlink</button></form>");
        } else {
            // the app's voice page (OtherWebPageActivity) takes the code back at its own link
            String authorize = base + "alexa/authorize?state=" + Integer.toHexString(token.hashCode())
                    + "&redirect_uri=" + base + "voice/redirect/";
            b.append("<p>Alexa: not linked</p><button onclick=\"bridge('alexa','startVoiceAssistant',{url:'")
                    .append(authorize).append("',assistantName:'Alexa'})\">Link Alexa</button>");
        }
        b.append("<p>Google Home: link from the Google Home app (Works with Google Home).</p>");
        return page("Voice assistants", b.toString());
    }

    /**
     * The assistant's sign-in page: allowing hands a one-time code back to the app's link (redirect, the
     * app's applink when the assistant's own app asked).
     */
    private String assistantSignIn(String state, String redirect) {
        String code = accounts.newAssistantCode();
        String back = esc(redirect) + "?code=" + code + (state.isEmpty() ? "" : "&state=" + esc(state));
        return page("Link your camera account", "<p>Allow the voice assistant to reach your cameras?</p><p><a id=allow href=\""
                + back + "\">Allow</a></p>");
    }

    private String qrLogin(Accounts.QrTicket t) {
        String url = base + "qrlogin/confirm?ticket=" + t.ticket;   // as WebStandIn.newQrLogin
        return page("Sign in by QR code", "<p>Scan with the app (Me &gt; Scan) to sign in here.</p><pre id=qr>"
                + url + "</pre><p id=state>Waiting</p><script>setInterval(function(){var x=new XMLHttpRequest();"
                + "x.open('GET','" + base + "qrlogin/status?ticket=" + t.ticket + "');x.onload=function(){"
                + "document.getElementById('state').textContent=JSON.parse(x.responseText).state;};x.send();},2000);</script>");
    }

    /** The other pages: title from the path, and what they were asked for. */
    private String info(String path, Map<String, String> q) {
        String name = path.substring(4, path.length() - 5).replace('/', ' ');
        StringBuilder b = new StringBuilder("<dl>");
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!e.getKey().equals("language")) {
                b.append("<dt>").append(esc(e.getKey())).append("</dt><dd>").append(esc(e.getValue())).append("</dd>");
            }
        }
        return page(name, b.append("</dl>").toString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title>" + SCRIPT + "</head><body><h1>" + title + "</h1>" + body
                + "<p id=msg></p></body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
