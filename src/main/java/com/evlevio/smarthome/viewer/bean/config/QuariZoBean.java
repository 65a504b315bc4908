package com.evlevio.smarthome.viewer.bean.config;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * An IoT (sensor) paired with a device's hub: kind, id, name and its settings (prop, a JSON
 * object kept as text whose values are text, e.g. {"PushFlag":"2"}).
 */
public class QuariZoBean {
    private int IoTType;
    private long IoTId;
    private String IoTName;
    private String Prop;

    public AIIoTTypeEnum getIoTType() {
        return AIIoTTypeEnum.valueOfInt(IoTType);
    }

    public long getIoTId() {
        return IoTId;
    }

    public String getIoTName() {
        return IoTName;
    }

    /**
     * The settings as a map, empty when there are none or they are not a JSON object.
     */
    public Map<String, Object> getPropMap() {
        if (!TextUtils.isEmpty(Prop)) {
            try {
                Map<String, Object> map = new Gson().fromJson(Prop, new TypeToken<Map<String, Object>>() {
                }.getType());
                if (map != null) {
                    return map;
                }
            } catch (JsonSyntaxException e) {
                // not a JSON object: no settings
            }
        }
        return new HashMap<>();
    }
}
