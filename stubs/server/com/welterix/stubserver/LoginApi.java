package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.welterix.stubserver.State.str;

/**
 * Accounts: SMS codes, the two logins, login and pay passwords, the store's record.
 */
class LoginApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/login/getSmsCode/{phone}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", st.sendSms(r.p("phone")));
            return o;
        });
        s.route("POST", "store/login/smsCodeLogin", r -> {
            String phone = r.s("from");
            st.checkSms(phone, r.s("token"), r.s("code"));
            JsonObject store = st.storeByAccount(phone);
            if (store == null) {
                store = newStore(st, phone, r.s("inviteCode"));
            }
            return session(st, store);
        });
        s.route("POST", "store/login/accountCodeLogin", r -> {
            JsonObject store = st.storeByAccount(r.s("account"));
            if (store == null || str(store, "loginPassword").isEmpty() || !str(store, "loginPassword").equals(r.s("newPwd"))) {
                throw new StandInServer.ApiError("账号或密码错误");
            }
            return session(st, store);
        });
        s.route("PUT", "store/centre/codeModifyPasswod", r -> {
            st.checkSms(r.s("phone"), r.s("token"), r.s("code"));
            JsonObject store = st.storeByAccount(r.s("phone"));
            if (store == null) throw new StandInServer.ApiError("该手机号未注册");
            store.addProperty("loginPassword", r.s("newPwd"));
            return null;
        });
        s.route("PUT", "store/centre/codeModifyPayPasswod", r -> {
            st.checkSms(r.s("phone"), r.s("token"), r.s("code"));
            JsonObject store = r.s("storeId") == null || r.s("storeId").isEmpty() ? st.storeByAccount(r.s("phone")) : st.store(r.s("storeId"));
            if (store == null) throw new StandInServer.ApiError("该手机号未注册");
            if (!r.s("phone").equals(str(store, "account")) && !r.s("phone").equals(str(store, "phone"))) {
                throw new StandInServer.ApiError("手机号与店铺不符");
            }
            PasswordApi.setPayPassword(store, r.s("newPwd"));
            return null;
        });
        s.route("GET", "store/store/getInfo/{storeId}", r -> st.user(st.store(r.p("storeId"))));
        s.route("GET", "store/store/getOpenShop", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : StandInServer.array(st.db, "openShop")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("image", r.base + str(item, "image"));
                list.add(item);
            }
            return list;
        });
    }

    private static JsonObject session(State st, JsonObject store) {
        JsonObject o = new JsonObject();
        o.addProperty("token", st.login(store));
        o.add("user", st.user(store));
        return o;
    }

    /** A phone's first SMS login opens a new store, not yet settled in. */
    private static JsonObject newStore(State st, String phone, String inviteCode) {
        JsonObject store = new JsonObject();
        store.addProperty("storeId", st.nextId("store"));
        store.addProperty("account", phone);
        store.addProperty("status", -1);
        store.addProperty("step", 0);
        store.addProperty("businessStatus", 0);
        store.addProperty("hourOrdersCount", 0);
        store.addProperty("loginPassword", "");
        store.addProperty("payPassword", "");
        store.addProperty("invitedBy", inviteCode == null ? "" : inviteCode);
        store.addProperty("inviteCode", "INV" + store.get("storeId").getAsString());
        st.stores().add(store);
        return store;
    }
}
