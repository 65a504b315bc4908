package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's web and order server, which can't be had here: orders and their
 * payment, cloud cards and coupons, free packages, package names, points, voice-assistant account
 * links, QR-code sign-in, share and owner-change QR links, ads, firmware versions, and the web pages
 * the app shows. It answers on this machine only (127.0.0.1), where the app's settings point:
 * plain HTTP on {@link #HTTP_PORT} (assets/app.properties: the account, ad and cloud web servers)
 * and HTTPS on {@link #HTTPS_PORT} (assets/custom/url.json: the web base, https:// + domain). Its
 * certificate is made for 127.0.0.1 when it starts, and this JVM is set to trust that certificate
 * only, as a device trusts a server's certificate (no other host can be reached over TLS then).
 *
 * State lives in memory for as long as the server runs and changes only through calls. No payment
 * host exists here, so orders stay unpaid; test code alone may record a payment or issue a card.
 * Started by the start command (AppStart) and by the tests that need it; one at a time per JVM.
 */
public final class WebStandIn implements AutoCloseable {

    /** The ports: the app's settings read the same JVM properties, with the same defaults (a test run sets free ones). */
    public static final int HTTP_PORT = Integer.getInteger("web.http.port", 18080);
    public static final int HTTPS_PORT = Integer.getInteger("web.https.port", 18443);
    private static final String KEYSTORE_PROPERTY = "standin.web.keystore";
    private static final char[] STORE_PASSWORD = "standin".toCharArray();

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastRequestNanos;

    private final Catalog catalog = Catalog.load();
    private final OrderDesk orders;
    private final Accounts accounts;
    private final Pages pages;

    private WebStandIn(HttpServer http, HttpsServer https, ExecutorService executor) {
        this.http = http;
        this.https = https;
        this.executor = executor;
        orders = new OrderDesk(catalog, httpsBase());
        accounts = new Accounts(catalog.signInPoints);
        pages = new Pages(catalog, orders, accounts, httpsBase());
    }

    /** Binds both ports on 127.0.0.1 and starts answering. */
    public static WebStandIn start() throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        SSLContext tls = tlsContext();
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        WebStandIn server = new WebStandIn(http, https, executor);
        http.createContext("/", server::handle);
        https.createContext("/", server::handle);
        http.setExecutor(executor);
        https.setExecutor(executor);
        http.start();
        https.start();
        log("listening on " + server.httpBase() + " and " + server.httpsBase());
        return server;
    }

    public String httpBase() {
        return "http://127.0.0.1:" + HTTP_PORT + "/";
    }

    public String httpsBase() {
        return "https://127.0.0.1:" + HTTPS_PORT + "/";
    }

    /** How many requests a path (without leading '/') got. */
    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    /** True while a request is being answered or one ended within the last quietMillis. */
    public boolean busy(long quietMillis) {
        return inFlight.get() > 0 || System.nanoTime() - lastRequestNanos < quietMillis * 1_000_000L;
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ----- what tests may do and read --------------------------------------------------------------

    /** Test code only: a payment host (platform) reports payment payedid for the order. */
    public void confirmPayment(String platform, String payedid, String orderno) {
        orders.confirmPayment(platform, payedid, orderno);
    }

    /** Test code only: a cloud card (verifycode null: a coupon) that gives the package poid. */
    public void issueCard(String coupon, String verifycode, String poid) {
        orders.issueCard(coupon, verifycode, poid);
    }

    /** Order numbers of the user's orders, oldest first. */
    public List<String> orderNumbers(String uid) {
        List<String> list = new ArrayList<>();
        for (OrderDesk.Order o : orders.ordersOf(uid)) {
            list.add(o.orderno);
        }
        return list;
    }

    public boolean isPaid(String orderno) {
        OrderDesk.Order o = orders.order(orderno);
        return o != null && o.paid;
    }

    /** Package ids a device got (paid orders, cards, free packages), in order. */
    public List<String> packagesOf(String did) {
        List<String> list = new ArrayList<>();
        for (OrderDesk.Grant g : orders.grantsOf(did)) {
            list.add(g.poid);
        }
        return list;
    }

    public int points(String uid) {
        return accounts.points(uid);
    }

    public boolean isVoiceLinked(String userToken) {
        return accounts.isLinked(userToken);
    }

    /** What the other screen's sign-in page (wap/qrlogin/index.html) shows as its QR code: a new ticket's address. */
    public String newQrLogin() {
        return httpsBase() + "qrlogin/confirm?ticket=" + accounts.newTicket().ticket;
    }

    /** The user signed in on the screen whose QR code carried this address, or null. */
    public String qrLoginUser(String qrLoginUrl) {
        Accounts.QrTicket t = accounts.ticket(query(qrLoginUrl.substring(qrLoginUrl.indexOf('?') + 1)).get("ticket"));
        return t == null ? null : t.userId;
    }

    // ----- requests ----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastRequestNanos = System.nanoTime();
        try {
            // the request line as sent: a path that starts with "//" (a base ending in '/' before a
            // path starting with '/') would read as an authority if parsed as a URI
            String target = ex.getRequestURI().toString();
            int mark = target.indexOf('?');
            String path = (mark < 0 ? target : target.substring(0, mark)).replaceAll("/{2,}", "/").replaceFirst("^/", "");
            Map<String, String> q = query(mark < 0 ? null : target.substring(mark + 1));
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            String line = ex.getRequestMethod() + " " + ex.getRequestURI();
            try {
                if ("POST".equals(ex.getRequestMethod())) {
                    post(ex, path, q, body, line);
                } else {
                    get(ex, path, q, line);
                }
            } catch (JsonParseException | IllegalStateException e) {
                reply(ex, 400, line, Json.answer(OrderDesk.ERR_PARAM, "bad request: " + e.getMessage()));
            }
        } finally {
            lastRequestNanos = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private void post(HttpExchange ex, String path, Map<String, String> q, byte[] body, String line) throws IOException {
        switch (path) {
            case "order/suborder":
                reply(ex, 200, line, orders.suborder(json(body)));
                return;
            case "order/paidorder":
                reply(ex, 200, line, orders.paidOrder(json(body)));
                return;
            case "order/payforcard":
                reply(ex, 200, line, orders.redeem(json(body), true));
                return;
            case "order/payforcoupon":
                reply(ex, 200, line, orders.redeem(json(body), false));
                return;
            case "order/buyByOrder":
                reply(ex, 200, line, orders.buyByOrder(json(body)));
                return;
            case "order/payforfree":
                reply(ex, 200, line, orders.payForFree(json(body)));
                return;
            case "userpointsmall/UsePoints/PointsQuery":
                reply(ex, 200, line, accounts.pointsQuery(json(body)));
                return;
            case "alexa/linkAlexaAccount":
                reply(ex, 200, line, accounts.link(json(body)));
                return;
            case "alexa/unlinkAlexaAccount":
                reply(ex, 200, line, accounts.unlink(json(body)));
                return;
            case "alexa/queryAlexaLinkStatus":
                reply(ex, 200, line, accounts.linkStatus(json(body)));
                return;
            case "advertising/getAdvertising":
                reply(ex, 200, line, advertising(json(body)));
                return;
            case "temp/group":
                reply(ex, 200, line, accounts.newGroupLink(json(body), httpsBase() + "temp/links"));
                return;
            case "temp/links":
                reply(ex, 200, line, accounts.followGroupLink(q.getOrDefault("id", ""), json(body)));
                return;
            case "qrlogin/confirm":
                reply(ex, 200, line, accounts.confirm(q.getOrDefault("ticket", ""), json(body)));
                return;
            case "wap/advert/signin": {
                String uid = query(new String(body, StandardCharsets.UTF_8)).getOrDefault("uid", "");
                boolean added = accounts.signIn(uid);
                html(ex, line, pages.points(uid, added ? "Signed in: +" + catalog.signInPoints + " points" : "Already signed in today"));
                return;
            }
            case "wap/voice/unlink": {
                String token = query(new String(body, StandardCharsets.UTF_8)).getOrDefault("token", "");
                JsonObject req = new JsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("userToken", token);
                req.add("BODY", b);
                accounts.unlink(req);
                html(ex, line, pages.voice(token, "Unlinked"));
                return;
            }
            default:
                notFound(ex, line);
        }
    }

    private void get(HttpExchange ex, String path, Map<String, String> q, String line) throws IOException {
        switch (path) {
            case "store/freegoods":
                reply(ex, 200, line, orders.freeGoods(q.getOrDefault("code", ""), q.getOrDefault("lang", "")));
                return;
            case "order/hasfreeorder":
                reply(ex, 200, line, orders.hasFreeOrder(q.getOrDefault("uid", ""), q.getOrDefault("did", "")));
                return;
            case "store/getGoodsName":
                reply(ex, 200, line, orders.goodsName(q.getOrDefault("poids", ""), q.getOrDefault("lang", "2")));
                return;
            case "firmware/getUpdateFirmwareInfo":
                reply(ex, 200, line, firmware(q.getOrDefault("appid", ""), q.getOrDefault("lang", "2")));
                return;
            case "qrlogin/status":
                reply(ex, 200, line, accounts.ticketState(q.getOrDefault("ticket", "")));
                return;
            default:
                if (path.startsWith("wap/advert/img/") && path.endsWith(".png")) {
                    image(ex, line, path);
                    return;
                }
                String page = pages.render(path, q);
                if (page == null) {
                    notFound(ex, line);
                } else {
                    html(ex, line, page);
                }
        }
    }

    // ----- ads and firmware ----------------------------------------------------------------------------

    /** advertising/getAdvertising: the ads of the asked positions (adcode, comma separated). */
    private JsonObject advertising(JsonObject req) {
        List<String> asked = Arrays.asList(Json.str(req, "adcode").split("\\s*,\\s*"));
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.ads) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            if (!asked.contains(Json.str(ad, "adcode"))) {
                continue;
            }
            absolute(ad, "click_url");
            for (JsonElement img : ad.getAsJsonArray("imglist")) {
                absolute(img.getAsJsonObject(), "img_url");
                absolute(img.getAsJsonObject(), "jump_url");
            }
            list.add(ad);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.answer(OrderDesk.OK, "Success", data);
    }

    private void absolute(JsonObject o, String name) {
        String v = Json.str(o, name);
        if (v.startsWith("/")) {
            o.addProperty(name, httpsBase() + v.substring(1));
        }
    }

    /** firmware/getUpdateFirmwareInfo?appid&lang: the newest version for the device model. */
    private JsonObject firmware(String appid, String lang) {
        String language = Catalog.languageName(lang);
        for (JsonElement e : catalog.firmware) {
            JsonObject f = e.getAsJsonObject();
            if (!Json.str(f, "appid").equals(appid)) {
                continue;
            }
            JsonArray info = new JsonArray();
            for (String want : new String[] {language, "en"}) {
                for (JsonElement i : f.getAsJsonArray("updateinfo")) {
                    if (Json.str(i.getAsJsonObject(), "lang").equals(want)) {
                        info.add(i);
                    }
                }
                if (info.size() > 0) {
                    break;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("version", Json.str(f, "version"));
            data.add("updateinfo", info);
            return Json.answer(OrderDesk.OK, "Success", data);
        }
        return Json.answer(OrderDesk.ERR_NO_GOODS, "no firmware for " + appid);
    }

    // ----- answers ----------------------------------------------------------------------------------------

    private static JsonObject json(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) {
            throw new IllegalStateException("a JSON object is needed");
        }
        return e.getAsJsonObject();
    }

    private static void reply(HttpExchange ex, int status, String line, JsonObject answer) throws IOException {
        String text = answer.toString();
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        log(line + " -> " + status + " " + (text.length() > 240 ? text.substring(0, 240) + "..." : text));
    }

    private static void html(HttpExchange ex, String line, String page) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        int t = page.indexOf("<title>");
        log(line + " -> 200 page '" + page.substring(t + 7, page.indexOf("</title>")) + "'");
    }

    /** A banner picture: one colour per name, so the ads tell apart. */
    private static void image(HttpExchange ex, String line, String path) throws IOException {
        BufferedImage img = new BufferedImage(720, 240, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x2E7D32 ^ (path.hashCode() & 0x3F3F3F));
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
        log(line + " -> 200 image");
    }

    private static void notFound(HttpExchange ex, String line) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
        log(line + " -> 404 UNHANDLED");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void log(String s) {
        System.out.println("[web stand-in] " + s);
    }

    // ----- TLS ------------------------------------------------------------------------------------------------

    /**
     * The server's key and certificate for 127.0.0.1 (made by the JDK's keytool once per JVM), and
     * this JVM's trust store set to that certificate alone.
     */
    private static SSLContext tlsContext() throws IOException {
        try {
            String path = System.getProperty(KEYSTORE_PROPERTY);
            File keys = path == null ? null : new File(path);
            if (keys == null || !keys.isFile()) {
                File dir = Files.createTempDirectory("web-stand-in").toFile();
                dir.deleteOnExit();
                keys = new File(dir, "server.p12");
                keys.deleteOnExit();
                keytool(keys);
                System.setProperty(KEYSTORE_PROPERTY, keys.getPath());
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, STORE_PASSWORD);
            }
            File trust = new File(keys.getParentFile(), "trust.p12");
            if (!trust.isFile()) {
                KeyStore t = KeyStore.getInstance("PKCS12");
                t.load(null, null);
                t.setCertificateEntry("web-stand-in", store.getCertificate("server"));
                try (OutputStream out = new FileOutputStream(trust)) {
                    t.store(out, STORE_PASSWORD);
                }
                trust.deleteOnExit();
            }
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, STORE_PASSWORD);
            // Robolectric puts Conscrypt in front of the JDK's providers, and the JDK's TLS can't set
            // up its tables then: with Conscrypt installed its TLS serves; without, the JDK's tables
            // are set up now (one engine), before Conscrypt comes
            Provider conscrypt = Security.getProvider("Conscrypt");
            SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot set up TLS", e);
        }
    }

    private static void keytool(File keys) throws IOException {
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", new String(STORE_PASSWORD))
                .redirectErrorStream(true).start();
        try {
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while making the key", e);
        }
    }
}
