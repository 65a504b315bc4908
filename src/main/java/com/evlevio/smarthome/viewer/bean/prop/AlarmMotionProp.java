package com.evlevio.smarthome.viewer.bean.prop;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The prop of a motion alarm policy, parsed from its JSON text: one section per detection,
 * e.g. {"Motion":{"Sensitive":"25","Status":"1","Interval":"30","Trace":"0"},"Human":{...},
 * "Face":{...},"EBike":{...},"Fence":{...}}. Values are kept as text ("1"/"0" for switches).
 * A section with a "Trace" key belongs to a device that can track that detection; the setters
 * write "Trace" only into such sections. getProp gives the JSON text back, sections not touched
 * here included.
 */
public class AlarmMotionProp {
    private static final Gson GSON = new Gson();

    private JsonObject Motion;
    private JsonObject Human;
    private JsonObject Face;
    private JsonObject EBike;
    private JsonObject Fence;

    public boolean isMotionTrace() {
        return Motion != null && Motion.has("Trace");
    }

    public boolean isHumanTrace() {
        return Human != null && Human.has("Trace");
    }

    public boolean isFaceTrace() {
        return Face != null && Face.has("Trace");
    }

    public MotionTraceBean getMotionTraceBean() {
        return GSON.fromJson(Motion, MotionTraceBean.class);
    }

    /**
     * The Motion section as a plain (untracked) section; its "Trace" is left out.
     */
    public MotionNBean getMotionNBean() {
        return GSON.fromJson(Motion, MotionNBean.class);
    }

    public HumanTraceBean getHumanTraceBean() {
        return GSON.fromJson(Human, HumanTraceBean.class);
    }

    /**
     * The Human section without "Trace"; it has the fields of a plain motion section.
     */
    public MotionNBean getHumanNBean() {
        return GSON.fromJson(Human, MotionNBean.class);
    }

    public FaceTraceBean getFaceTraceBean() {
        return GSON.fromJson(Face, FaceTraceBean.class);
    }

    /**
     * A copy of the Face section without "Trace"; null when there is no Face section.
     */
    public JsonObject getFaceNBean() {
        if (Face == null) {
            return null;
        }
        JsonObject copy = Face.deepCopy();
        copy.remove("Trace");
        return copy;
    }

    /**
     * The JSON text of the Face section; null when there is none.
     */
    public String getFace() {
        return Face == null ? null : Face.toString();
    }

    public void setMotionStatus(boolean status) {
        Motion = put(Motion, "Status", status ? "1" : "0");
    }

    public void setMotionSensitive(int sensitive) {
        Motion = put(Motion, "Sensitive", String.valueOf(sensitive));
    }

    public void setMotionTrace(boolean trace) {
        if (isMotionTrace()) {
            Motion.addProperty("Trace", trace ? "1" : "0");
        }
    }

    public void setHumanStatus(boolean status) {
        Human = put(Human, "Status", status ? "1" : "0");
    }

    public void setHumanSensitive(int sensitive) {
        Human = put(Human, "Sensitive", String.valueOf(sensitive));
    }

    public void setHumanInterval(int interval) {
        Human = put(Human, "Interval", String.valueOf(interval));
    }

    public void setmHumanTrace(boolean trace) {
        if (isHumanTrace()) {
            Human.addProperty("Trace", trace ? "1" : "0");
        }
    }

    public void setFaceSensitive(int sensitive) {
        Face = put(Face, "Sensitive", String.valueOf(sensitive));
    }

    /**
     * This prop as JSON text; sections that are absent stay absent.
     */
    public String getProp() {
        return GSON.toJson(this);
    }

    private static JsonObject put(JsonObject section, String key, String value) {
        if (section == null) {
            section = new JsonObject();
        }
        section.addProperty(key, value);
        return section;
    }
}
