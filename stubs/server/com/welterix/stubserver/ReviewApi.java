package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.welterix.stubserver.StandInServer.array;
import static com.welterix.stubserver.State.str;

/**
 * The buyers' reviews of the stores (seed key "reviews"): the store's list with its score
 * summary, filtered and paged; the store's reply and appeal on a review, and their removal; one
 * review's detail. Reviewers are the seed's "customers".
 */
class ReviewApi {

    static void register(StandInServer s) {
        State st = s.state;
        // statusId as the app sends it: -1 all, 1 not replied, 0 replied; score -1 any; date "" any.
        s.route("POST", "store/comment/getListByStoreId", r -> {
            String storeId = str(st.store(r.s("storeId")), "storeId");
            int score = r.body.get("score").getAsInt();
            int statusId = r.body.get("statusId").getAsInt();
            String day = str(r.body, "date");
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : array(st.db, "reviews")) {
                JsonObject a = e.getAsJsonObject();
                if (!storeId.equals(str(a, "storeId"))) continue;
                all.add(a);
                if (score != -1 && a.get("total").getAsInt() != score) continue;
                if (statusId != -1 && str(a, "storeReview").isEmpty() != (statusId == 1)) continue;
                if (!day.isEmpty() && !str(a, "createTime").startsWith(day.substring(0, 10))) continue;
                found.add(a);
            }
            found.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            int size = r.body.get("size").getAsInt();
            int from = (r.body.get("current").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, found.size()); i++) page.add(view(st, found.get(i), r.base));
            JsonObject o = new JsonObject();
            if (!all.isEmpty()) o.add("appraiseOverviewDTO", overview(storeId, all));
            o.add("appraiseVOList", page);
            return o;
        });
        s.route("GET", "store/comment/getAppraiseDetails/{appraiseId}", r -> view(st, review(st, r, r.p("appraiseId")), r.base));
        s.route("PUT", "store/comment/storeReply", r -> {
            JsonObject a = review(st, r, r.s("appraiseId"));
            if (str(r.body, "storeReview").trim().isEmpty()) throw new StandInServer.ApiError("请输入回复内容");
            a.addProperty("storeReview", r.s("storeReview"));
            return null;
        });
        s.route("GET", "store/comment/delAppraiseReply/{appraiseId}", r -> {
            review(st, r, r.p("appraiseId")).addProperty("storeReview", "");
            return null;
        });
        s.route("PUT", "store/comment/appraiseAppeal", r -> {
            JsonObject a = review(st, r, r.s("appraiseId"));
            if (str(r.body, "back").trim().isEmpty()) throw new StandInServer.ApiError("请输入申诉理由");
            a.addProperty("storeAppeal", r.s("back"));
            return null;
        });
        s.route("GET", "store/comment/cancelAppeal/{appraiseId}", r -> {
            review(st, r, r.p("appraiseId")).addProperty("storeAppeal", "");
            return null;
        });
    }

    /** A review of the signed-in store. */
    private static JsonObject review(State st, StandInServer.Req r, String appraiseId) {
        String storeId = st.sessions.get(r.token);
        if (storeId == null) throw new StandInServer.ApiError("请先登录");
        for (JsonElement e : array(st.db, "reviews")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "appraiseId").equals(appraiseId) && str(a, "storeId").equals(storeId)) return a;
        }
        throw new StandInServer.ApiError("评价不存在");
    }

    /** The review as the app reads it: the reviewer's name and avatar, absolute picture URLs. */
    private static JsonObject view(State st, JsonObject a, String base) {
        JsonObject o = a.deepCopy();
        JsonObject user = ImApi.customer(st, str(a, "userId"));
        o.addProperty("userNickname", str(user, "name"));
        o.addProperty("userImage", str(user, "avatar").isEmpty() ? "" : base + str(user, "avatar"));
        JsonArray images = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("images")) images.add(base + e.getAsString());
        o.add("images", images);
        return o;
    }

    /**
     * The store's scores over all its reviews: the averages of the total, taste and packing
     * stars, and the share of reviews giving the delivery 4 stars or more.
     */
    private static JsonObject overview(String storeId, List<JsonObject> all) {
        int total = 0, taste = 0, wrap = 0, pleased = 0;
        for (JsonObject a : all) {
            total += a.get("total").getAsInt();
            taste += a.get("taste").getAsInt();
            wrap += a.get("wrap").getAsInt();
            if (a.get("rider").getAsInt() >= 4) pleased++;
        }
        BigDecimal n = BigDecimal.valueOf(all.size());
        JsonObject o = new JsonObject();
        o.addProperty("appraiseOverviewId", Long.parseLong(storeId));
        o.addProperty("totalScore", BigDecimal.valueOf(total).divide(n, 1, RoundingMode.HALF_UP));
        o.addProperty("taste", BigDecimal.valueOf(taste).divide(n, 1, RoundingMode.HALF_UP));
        o.addProperty("wrap", BigDecimal.valueOf(wrap).divide(n, 1, RoundingMode.HALF_UP));
        o.addProperty("deliverySatisfaction", BigDecimal.valueOf(pleased).divide(n, 2, RoundingMode.HALF_UP));
        return o;
    }
}
