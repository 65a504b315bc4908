package standin.web;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in web server's small JSON helpers. */
final class Json {

    private Json() {
    }

    /** The member as text; "" when it is missing or null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The order server's answer: {code, desc}. */
    static JsonObject answer(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }

    static JsonObject answer(int code, String desc, JsonElement data) {
        JsonObject o = answer(code, desc);
        o.add("data", data);
        return o;
    }

    /** The account services' answer: {SEQID, CODE, BODY}; CODE "0" is success. */
    static JsonObject reply(String seqid, String code, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("SEQID", seqid);
        o.addProperty("CODE", code);
        if (body != null) {
            o.add("BODY", body);
        }
        return o;
    }
}
