package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor web server's catalogue: the goods it sells (cloud, AI, SMS, no-ads and
 * 4G packages), the ones it gives free once per device, its ad positions and the newest firmware.
 * Read from stubs/resources/standin/web.json on the class path.
 */
final class Catalog {

    /** The server's language codes, by number (the app's ZJUtil keeps the same list). */
    static final String[] LANGUAGES = {"", "zh", "en", "ja", "ko", "fr", "de", "es", "it", "ru",
            "pt", "ar", "tr", "th", "vi", "fa"};

    /** One package for sale. */
    static final class Goods {
        final String poid;
        final String type;
        final int days;
        final String price;
        final String currency;
        final String googleKey;
        final Map<String, String> names = new LinkedHashMap<>();

        Goods(JsonObject o) {
            poid = o.get("poid").getAsString();
            type = o.get("type").getAsString();
            days = o.get("days").getAsInt();
            price = o.get("price").getAsString();
            currency = o.get("currency").getAsString();
            googleKey = o.get("googleKey").getAsString();
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("name").entrySet()) {
                names.put(e.getKey(), e.getValue().getAsString());
            }
        }

        /** The name in a language (a code number or a name), else in English. */
        String name(String language) {
            String n = names.get(languageName(language));
            return n != null ? n : names.get("en");
        }
    }

    final String payTypes;
    final int signInPoints;
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final List<String> freeGoods = new ArrayList<>();
    final JsonArray ads;
    final JsonArray firmware;

    private Catalog(JsonObject root) {
        payTypes = root.get("payTypes").getAsString();
        signInPoints = root.get("signInPoints").getAsInt();
        for (JsonElement g : root.getAsJsonArray("goods")) {
            Goods goods = new Goods(g.getAsJsonObject());
            this.goods.put(goods.poid, goods);
        }
        for (JsonElement f : root.getAsJsonArray("freeGoods")) {
            freeGoods.add(f.getAsString());
        }
        ads = root.getAsJsonArray("ads");
        firmware = root.getAsJsonArray("firmware");
    }

    static Catalog load() {
        try (InputStream in = Catalog.class.getClassLoader().getResourceAsStream("standin/web.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/web.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalog(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read standin/web.json", e);
        }
    }

    List<Goods> goodsOfType(String type) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.type.equals(type)) {
                list.add(g);
            }
        }
        return list;
    }

    /** "2" or "en" gives "en"; an unknown code gives "en". */
    static String languageName(String language) {
        if (language == null) {
            return "en";
        }
        try {
            int i = Integer.parseInt(language.trim());
            return i > 0 && i < LANGUAGES.length ? LANGUAGES[i] : "en";
        } catch (NumberFormatException e) {
            return language.trim().isEmpty() ? "en" : language.trim();
        }
    }
}
