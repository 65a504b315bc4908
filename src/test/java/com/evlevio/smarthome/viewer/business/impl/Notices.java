package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Test code only: the service publishes a system notice (a new app version), sent to the signed-in phone. */
public final class Notices {
    private Notices() {
    }

    public static void publishAppVersion(String version, int flag, String brief) {
        JsonObject content = new JsonObject();
        content.addProperty("brief", brief);
        JsonObject notice = new JsonObject();
        notice.addProperty("version", version);
        notice.addProperty("flag", flag);
        notice.add("content", content);
        SystemNoticeBean bean = new Gson().fromJson(notice, SystemNoticeBean.class);
        StandInEngine e = StandInEngine.get();
        e.schedule(0, () -> e.answer("onSystemNotice", bean));
    }
}
