package com.welterix.stubserver;

import com.google.gson.JsonObject;

import static com.welterix.stubserver.State.str;

/**
 * The signed-in store's passwords: the login password changed with the old one, the pay password
 * set once and then changed with the old one.
 */
class PasswordApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/centre/getPayPasswod/{storeId}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isSet", !str(st.store(r.p("storeId")), "payPassword").isEmpty());
            return o;
        });
        s.route("PUT", "store/centre/modifyPasswod", r -> {
            JsonObject store = st.store(r.s("storeId"));
            if (!str(store, "loginPassword").equals(r.s("oldPwd"))) throw new StandInServer.ApiError("原密码错误");
            String psd = r.s("newPwd");
            if (psd == null || psd.length() < 6 || psd.length() > 18) throw new StandInServer.ApiError("密码须为6~18位");
            store.addProperty("loginPassword", psd);
            return null;
        });
        s.route("PUT", "store/centre/setPayPasswod", r -> {
            JsonObject store = st.store(r.s("storeId"));
            if (!str(store, "payPassword").isEmpty()) throw new StandInServer.ApiError("支付密码已设置");
            setPayPassword(store, r.s("newPwd"));
            return null;
        });
        s.route("PUT", "store/centre/modifyPayPasswod", r -> {
            JsonObject store = st.store(r.s("storeId"));
            st.checkPayPassword(store, r.s("oldPwd"));
            setPayPassword(store, r.s("newPwd"));
            return null;
        });
    }

    static void setPayPassword(JsonObject store, String psd) {
        if (psd == null || !psd.matches("\\d{6}")) throw new StandInServer.ApiError("支付密码须为6位数字");
        store.addProperty("payPassword", psd);
    }
}
