package com.welterix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.welterix.stubserver.State.str;

/**
 * Settling a shop in: invite codes, the business categories, the wizard's saves, the store's
 * general update, the first login password, and the platform's review (a route for runs; tests
 * call State.audit).
 */
class SettleinApi {

    /** Fields of the store that the app's UserInfoBean can't write. */
    private static final List<String> SERVER_OWNED = Arrays.asList("storeId", "status", "step", "account",
            "password", "auditDes", "loginPassword", "payPassword", "inviteCode", "invitedBy");

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/activity/verifyInviteCode/{code}", r -> {
            for (JsonElement e : st.stores()) {
                JsonObject store = e.getAsJsonObject();
                if (r.p("code").equals(str(store, "inviteCode")) && store.get("status").getAsInt() == 2) return null;
            }
            throw new StandInServer.ApiError("邀请码无效");
        });
        s.route("GET", "store/category/getCategory", r -> StandInServer.array(st.db, "businessCategories"));
        s.route("PUT", "store/store/entryStoreInfo", r -> {
            JsonObject store = st.store(r.s("storeId"));
            if (store.get("status").getAsInt() == 2) throw new StandInServer.ApiError("店铺已入驻");
            update(store, r.body);
            int step = Math.max(store.get("step").getAsInt(), r.body.has("step") ? r.body.get("step").getAsInt() : 0);
            store.addProperty("step", step);
            // All the wizard's data is in once its third step is saved: the store goes to review.
            if (step >= 3) {
                store.addProperty("status", 0);
                store.addProperty("auditDes", "");
            }
            return st.user(store);
        });
        s.route("PUT", "store/store/modifyStoreInfo", r -> {
            JsonObject store = st.store(r.s("storeId"));
            update(store, r.body);
            return st.user(store);
        });
        s.route("PUT", "store/login/setPassword", r -> {
            JsonObject store = st.store(r.s("storeId"));
            if (store.get("status").getAsInt() != 2) throw new StandInServer.ApiError("店铺未通过审核");
            if (r.s("newPwd") == null || r.s("newPwd").isEmpty()) throw new StandInServer.ApiError("请输入密码！");
            store.addProperty("loginPassword", r.s("newPwd"));
            return null;
        });
        // The platform's review, for runs: POST admin/audit/{storeId} {"pass":true} or {"pass":false,"reason":"…"}
        s.route("POST", "admin/audit/{storeId}", r -> st.user(st.audit(r.p("storeId"),
                r.body.has("pass") && r.body.get("pass").getAsBoolean(), r.s("reason"))));
    }

    /** Takes every field the app sent into the store's record, except those the server keeps. */
    private static void update(JsonObject store, JsonObject sent) {
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!SERVER_OWNED.contains(e.getKey())) store.add(e.getKey(), e.getValue().deepCopy());
        }
    }
}
