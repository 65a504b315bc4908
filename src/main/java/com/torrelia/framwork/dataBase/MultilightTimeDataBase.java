/*
 * Carries one white-light time slot between screens as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The output list is the only field not written natively; it travels through
 * JsonSerializer as a single string. Everything else is plain getters and setters with no checks,
 * so any value, including null strings, is carried as it is.
 */
package com.torrelia.framwork.dataBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.google.gson.reflect.TypeToken;
import com.torrelia.framwork.network.JsonSerializer;

import java.util.ArrayList;

/** One white-light time slot of a device (a TIME_WHITE_LAMP_CTRL policy): start "HH:mm", hours lit, weekdays, brightness and its outputs. */
public class MultilightTimeDataBase implements Parcelable {

    private String deviceID;
    private int policyId;
    private String hourAndMinute;
    private String duration;
    private int weekCode;
    private String weekText;
    private boolean openFlag;
    private int brightness;
    private String beginTime;
    private String endTime;
    private ArrayList<OutputBean> outputList;

    public MultilightTimeDataBase() {
    }

    /** Read back from a parcel (screens hand slots to each other in intents); outputs travel as JSON. */
    protected MultilightTimeDataBase(Parcel in) {
        // Reads must follow writeToParcel's order exactly. A Parcel carries no field names, so
        // swapping two reads of the same type silently mixes values, and a type mismatch shifts
        // every later field.
        deviceID = in.readString();
        policyId = in.readInt();
        hourAndMinute = in.readString();
        duration = in.readString();
        weekCode = in.readInt();
        weekText = in.readString();
        // The flag travels as an int; any nonzero value reads back as true.
        openFlag = in.readInt() != 0;
        brightness = in.readInt();
        beginTime = in.readString();
        endTime = in.readString();
        // A null written for a null list reads back as null, so a slot without outputs stays null
        // rather than becoming an empty list.
        String outputs = in.readString();
        // The anonymous TypeToken subclass keeps the element type, which ArrayList.class alone
        // would lose to erasure.
        outputList = outputs == null ? null
                : JsonSerializer.fromJson(outputs, new TypeToken<ArrayList<OutputBean>>() { }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceID);
        dest.writeInt(policyId);
        dest.writeString(hourAndMinute);
        dest.writeString(duration);
        dest.writeInt(weekCode);
        dest.writeString(weekText);
        dest.writeInt(openFlag ? 1 : 0);
        dest.writeInt(brightness);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        // An empty list is written as JSON text and comes back as an empty list; only null stays
        // null.
        dest.writeString(outputList == null ? null : JsonSerializer.toJson(outputList));
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; Android calls it whenever a slot is unpacked
     * from a Parcel.
     */
    public static final Creator<MultilightTimeDataBase> CREATOR = new Creator<MultilightTimeDataBase>() {
        @Override
        public MultilightTimeDataBase createFromParcel(Parcel in) {
            return new MultilightTimeDataBase(in);
        }

        @Override
        public MultilightTimeDataBase[] newArray(int size) {
            return new MultilightTimeDataBase[size];
        }
    };

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getHourAndMinute() {
        return hourAndMinute;
    }

    public void setHourAndMinute(String hourAndMinute) {
        this.hourAndMinute = hourAndMinute;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(ArrayList<OutputBean> outputList) {
        this.outputList = outputList;
    }

    /**
     * Returns the same field as isOpenFlag.
     */
    public boolean getOpenFlag() {
        return openFlag;
    }
}
