package com.welterix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.StandInCloud;

import static com.welterix.stubserver.State.str;

/**
 * IM identities: the system account's and a buyer's IM id. On each reseed the IM stand-in
 * (StandInCloud, in this process) is emptied and given the accounts of the seed: the stores, the
 * buyers ("customers") and the system account ("imSystem"), as the backend imports its accounts
 * into the IM service.
 */
class ImApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/ImOrLive/getSystemSmsId", r -> identity(str(st.db.getAsJsonObject("imSystem"), "imIdentifier")));
        s.route("GET", "store/ImOrLive/getImIdentifierByUserId/{userId}", r -> identity(str(customer(st, r.p("userId")), "imIdentifier")));
    }

    static void importAccounts(State st) {
        StandInCloud.reset();
        for (JsonElement e : st.stores()) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "imIdentifier").isEmpty()) StandInCloud.importAccount(str(o, "imIdentifier"), str(o, "storeName"), str(o, "avatar"));
        }
        for (JsonElement e : StandInServer.array(st.db, "customers")) {
            JsonObject o = e.getAsJsonObject();
            StandInCloud.importAccount(str(o, "imIdentifier"), str(o, "name"), str(o, "avatar"));
        }
        JsonObject system = st.db.getAsJsonObject("imSystem");
        StandInCloud.importAccount(str(system, "imIdentifier"), str(system, "nickName"), "");
    }

    static JsonObject customer(State st, String userId) {
        for (JsonElement e : StandInServer.array(st.db, "customers")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        }
        throw new StandInServer.ApiError("用户不存在");
    }

    private static JsonObject identity(String imIdentifier) {
        JsonObject o = new JsonObject();
        o.addProperty("imIdentifier", imIdentifier);
        return o;
    }
}
