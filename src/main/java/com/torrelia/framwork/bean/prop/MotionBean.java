/*
 * Gson maps one detection's JSON onto typed fields. Both flags pass through FlagAdapter, which
 * accepts strings, numbers or booleans and always writes "1" or "0". The sensitivity passes
 * through SensitivityAdapter, which turns the device's numeric string into a Sensitivity and back.
 * MotionPropOld uses the same two adapters, so any change to their rules also changes how old
 * devices' props are parsed.
 */
package com.torrelia.framwork.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One detection of a motion alarm policy's prop (motion, human, face, e-bike), as the device
 * writes it: {"Status":"1","Sensitive":"50","Trace":"0"}.
 */
public class MotionBean {

    @SerializedName("Status")
    @JsonAdapter(FlagAdapter.class)
    private boolean status;

    /**
     * Starts at LOW, so a reply without "Sensitive" keeps LOW rather than null. The adapter also
     * maps a JSON null to LOW.
     */
    @SerializedName("Sensitive")
    @JsonAdapter(SensitivityAdapter.class)
    private Sensitivity sensitive = Sensitivity.LOW;

    @SerializedName("Trace")
    @JsonAdapter(FlagAdapter.class)
    private boolean trace;

    /**
     * Read by Gson's own int handling rather than FlagAdapter, so it stays a number.
     */
    @SerializedName("DiscernFlag")
    private int discernFlag;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Sensitivity getSensitive() {
        return sensitive;
    }

    public void setSensitive(Sensitivity sensitive) {
        this.sensitive = sensitive;
    }

    public boolean getTrace() {
        return trace;
    }

    public void setTrace(boolean trace) {
        this.trace = trace;
    }

    /** Face recognition (telling known faces) on or off. */
    public int getDiscernFlag() {
        return discernFlag;
    }

    public void setDiscernFlag(int discernFlag) {
        this.discernFlag = discernFlag;
    }

    /** A device flag: "1"/"0", 1/0 or true/false; written as "1"/"0". */
    static class FlagAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            // A null Boolean is written as "0", the same as false.
            out.value(value != null && value ? "1" : "0");
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return false;
            }
            if (token == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            }
            // Strings and numbers both arrive here as text. Only "1", after trimming spaces, is
            // true, so "0", "2" or "" give false.
            return "1".equals(in.nextString().trim());
        }
    }

    /** A sensitivity as the device's number ("25", "50", "75"); written back as that number. */
    static class SensitivityAdapter extends TypeAdapter<Sensitivity> {
        @Override
        public void write(JsonWriter out, Sensitivity value) throws IOException {
            // A null Sensitivity is written as LOW's number, so the device never gets an empty
            // value.
            out.value(String.valueOf((value == null ? Sensitivity.LOW : value).intValue()));
        }

        @Override
        public Sensitivity read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return Sensitivity.LOW;
            }
            // Text that is not a whole number, such as "" or "50.0", makes parseInt throw
            // NumberFormatException, which propagates out of the read.
            return Sensitivity.valueOfInt(Integer.parseInt(in.nextString().trim()));
        }
    }
}
