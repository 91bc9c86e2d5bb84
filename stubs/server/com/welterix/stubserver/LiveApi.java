package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.StandInCloud;

import java.net.URI;

import static com.welterix.stubserver.State.str;

/**
 * Live broadcasts: the store's push address (on this machine's host), starting the live for an
 * order (10 waiting → 11 live, keeping the room's group and push address on the order), the
 * room's member count (asked of the IM stand-in, which holds the groups) and the orders a live
 * room handles (9, 10 and 11).
 */
class LiveApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/ImOrLive/getPushStreamUrl/{storeId}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("pushStream", "rtmp://" + URI.create(r.base).getHost() + "/live/" + st.signedIn(r, r.p("storeId")));
            return o;
        });
        s.route("POST", "store/ImOrLive/startLiveBroadcast", r -> {
            st.signedIn(r, r.s("storeId"));
            JsonObject order = OrderApi.order(st, r, r.s("orderId"));
            int status = order.get("status").getAsInt();
            if (status != 10 && status != 11) throw new StandInServer.ApiError("该订单不能开启直播");
            order.addProperty("status", 11);
            order.addProperty("imGroupChatId", r.s("imGroupChatId"));
            order.addProperty("pushUrl", r.s("pushUrl"));
            return null;
        });
        s.route("GET", "store/ImOrLive/getLiveBroadcastsNumber/{groupId}", r -> {
            int n = StandInCloud.memberCount(r.p("groupId"));
            if (n == 0) throw new StandInServer.ApiError("直播间不存在");
            JsonObject o = new JsonObject();
            o.addProperty("lineMemberNum", n);
            return o;
        });
        s.route("GET", "store/order/getLiveOrderList/{storeId}", r -> {
            String storeId = st.signedIn(r, r.p("storeId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : StandInServer.array(st.db, "orders")) {
                JsonObject o = e.getAsJsonObject();
                int status = o.get("status").getAsInt();
                if (!str(o, "storeId").equals(storeId) || status < 9 || status > 11) continue;
                JsonObject row = new JsonObject();
                row.addProperty("orderId", str(o, "orderId"));
                row.addProperty("status", status);
                row.addProperty("userName", str(o, "userName"));
                row.addProperty("remarks", str(o, "remarks"));
                StringBuilder dishes = new StringBuilder();
                for (JsonElement d : o.getAsJsonArray("dishesList")) {
                    if (dishes.length() > 0) dishes.append('\n');
                    dishes.append(str(d.getAsJsonObject(), "name")).append(" x").append(str(d.getAsJsonObject(), "count"));
                }
                row.addProperty("dishesInfo", dishes.toString());
                list.add(row);
            }
            return list;
        });
    }
}
