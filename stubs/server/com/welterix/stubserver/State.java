package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's state: the seed's records, the SMS codes sent and the sessions given.
 */
public class State {

    /** Fields of a store record that never leave the server. */
    private static final String[] PRIVATE = {"loginPassword", "payPassword"};

    public JsonObject db;
    /** SMS code per "phone|token". */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Files put on the server (uploaded pictures), by "dir/name". */
    public final Map<String, byte[]> files = new HashMap<>();
    /** storeId per session token. */
    public final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public synchronized void reset() {
        db = StandInServer.seed();
        smsCodes.clear();
        sessions.clear();
        files.clear();
        ImApi.importAccounts(this);
    }

    public JsonArray stores() {
        return StandInServer.array(db, "stores");
    }

    public JsonObject store(String storeId) {
        for (JsonElement e : stores()) {
            if (e.getAsJsonObject().get("storeId").getAsString().equals(storeId)) return e.getAsJsonObject();
        }
        throw new StandInServer.ApiError("店铺不存在");
    }

    public JsonObject storeByAccount(String account) {
        for (JsonElement e : stores()) {
            if (account != null && account.equals(str(e.getAsJsonObject(), "account"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The server's own address, for the addresses of the files it serves. */
    public String base = "";

    /**
     * The store as the app's UserInfoBean reads it: a set password shows as a mask, the seed's
     * pictures (paths under files/) as addresses on this server.
     */
    public JsonObject user(JsonObject store) {
        JsonObject user = store.deepCopy();
        for (String p : PRIVATE) user.remove(p);
        user.addProperty("password", str(store, "loginPassword").isEmpty() ? "" : "******");
        for (String picture : new String[]{"images", "avatar", "idCardPicture", "healthCertificate"}) {
            if (!str(user, picture).isEmpty()) {
                user.addProperty(picture, str(user, picture).replaceAll("(^|,)files/", "$1" + base + "files/"));
            }
        }
        return user;
    }

    /**
     * The platform's review of a store under review (status 0), which can't be had: passed, the
     * store is approved (status 2); refused, it goes back to the owner (status 1) with the reason.
     */
    public synchronized JsonObject audit(String storeId, boolean pass, String reason) {
        JsonObject store = store(storeId);
        if (store.get("status").getAsInt() != 0) throw new StandInServer.ApiError("店铺不在审核中");
        store.addProperty("status", pass ? 2 : 1);
        store.addProperty("auditDes", pass || reason == null ? "" : reason);
        return store;
    }

    public String sendSms(String phone) {
        String token = UUID.randomUUID().toString();
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + "|" + token, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return token;
    }

    /** Checks a code sent to the phone under the token; a code serves once. */
    public void checkSms(String phone, String token, String code) {
        String key = phone + "|" + token;
        if (code == null || !code.equals(smsCodes.get(key))) throw new StandInServer.ApiError("验证码错误");
        smsCodes.remove(key);
    }

    /** The last code sent to a phone, for tests and runs (the SMS service can't be had). */
    public String lastSms(String phone) {
        String last = null;
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(phone + "|")) last = e.getValue();
        }
        return last;
    }

    /**
     * Checks a pay password the app sends (withdrawal, account change, payPasswordVerifica);
     * throws the refusal the app shows.
     */
    public void checkPayPassword(JsonObject store, String psd) {
        if (str(store, "payPassword").isEmpty()) throw new StandInServer.ApiError("请先设置支付密码");
        if (!str(store, "payPassword").equals(psd)) throw new StandInServer.ApiError("支付密码错误");
    }

    /** The store id of a request, when it is the signed-in store's. */
    public String signedIn(StandInServer.Req r, String storeId) {
        if (storeId == null || !storeId.equals(sessions.get(r.token))) throw new StandInServer.ApiError("请先登录");
        return storeId;
    }

    public String login(JsonObject store) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(store, "storeId"));
        return token;
    }

    public String nextId(String counter) {
        JsonObject ids = db.has("ids") ? db.getAsJsonObject("ids") : new JsonObject();
        db.add("ids", ids);
        long next = (ids.has(counter) ? ids.get(counter).getAsLong() : 1000) + 1;
        ids.addProperty(counter, next);
        return String.valueOf(next);
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
