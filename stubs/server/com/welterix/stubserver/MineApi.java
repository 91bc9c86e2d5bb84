package com.welterix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.welterix.stubserver.State.str;

/**
 * Stand-in server: the Mine tab's platform contacts (seed key "businessManagers": the phone of
 * each store's business manager), the live-message setting (seed key "liveMessage", "1" on, "0"
 * off) and the app versions (seed key "appVersions": platform, appType, version, content, and the
 * update file under files/apk/ that the download address names).
 */
class MineApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/centre/getBusinessManager/{storeId}", r -> {
            st.store(r.p("storeId"));
            JsonObject managers = st.db.getAsJsonObject("businessManagers");
            if (str(managers, r.p("storeId")).isEmpty()) throw new StandInServer.ApiError("暂未分配业务经理");
            return typeValue(str(managers, r.p("storeId")));
        });
        s.route("GET", "store/centre/getliveMessage/{storeId}", r -> {
            st.store(r.p("storeId"));
            String on = str(st.db.getAsJsonObject("liveMessage"), r.p("storeId"));
            return typeValue(on.isEmpty() ? "0" : on);
        });
        s.route("PUT", "store/centre/liveMessage/{storeId}/{state}", r -> {
            st.store(r.p("storeId"));
            if (!r.p("state").matches("[01]")) throw new StandInServer.ApiError("参数错误");
            st.db.getAsJsonObject("liveMessage").addProperty(r.p("storeId"), r.p("state"));
            return null;
        });
        s.route("GET", "store/store/getAppVersionByPlatform/{platform}/{appType}", r -> {
            JsonObject latest = null;
            for (JsonElement e : StandInServer.array(st.db, "appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "platform").equals(r.p("platform")) && str(v, "appType").equals(r.p("appType"))
                        && (latest == null || compare(str(v, "version"), str(latest, "version")) > 0)) {
                    latest = v;
                }
            }
            if (latest == null) throw new StandInServer.ApiError("暂无版本信息");
            JsonObject o = new JsonObject();
            o.addProperty("version", str(latest, "version"));
            o.addProperty("content", str(latest, "content"));
            o.addProperty("downloadUrl", r.base + "files/apk/" + str(latest, "fileName"));
            return o;
        });
    }

    private static JsonObject typeValue(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("typeValue", value);
        return o;
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }
}
