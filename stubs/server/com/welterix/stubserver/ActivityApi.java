/*
 * Answers the app's marketing-activity calls from the shared State's JSON data instead of a live
 * backend. Task statistics, advanced-task progress and check-in dates sit in per-store records
 * under "storeStats" and "advancedProgress", which are created on first use. Because a check-in
 * writes into those records, later task-list and status calls report the new day count.
 */
package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static com.welterix.stubserver.StandInServer.array;
import static com.welterix.stubserver.State.str;

/**
 * Marketing activities: the list, their rules, the merchant task centre, the invite code, the
 * newcomer zone with its one-yuan goods, and the advanced tasks with their daily check-in.
 */
class ActivityApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/activity/getMarketingActivities", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(st.db, "activities")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String k : new String[]{"activityId", "activityType", "tag", "name"}) item.add(k, a.get(k));
                item.addProperty("picture", r.base + str(a, "picture"));
                list.add(item);
            }
            return list;
        });
        s.route("GET", "store/activity/getRuleOfActivity/{activityId}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("rule", str(activity(st, r.p("activityId")), "rule"));
            return o;
        });
        s.route("GET", "store/activity/getInviteCode/{storeId}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("inviteCode", str(st.store(r.p("storeId")), "inviteCode"));
            return o;
        });
        s.route("GET", "store/activity/getTaskCenterList/{storeId}/{activityId}", r -> taskCentre(st, st.store(r.p("storeId")), activity(st, r.p("activityId"))));
        s.route("GET", "store/activity/getNewcomerArea/{storeId}", r -> {
            String storeId = str(st.store(r.p("storeId")), "storeId");
            for (JsonElement e : array(st.db, "activities")) {
                if (!"newcomerArea".equals(str(e.getAsJsonObject(), "activityType"))) continue;
                int online = 0;
                for (JsonElement g : array(st.db, "oneYuanGoods")) {
                    if (storeId.equals(str(g.getAsJsonObject(), "storeId")) && "0".equals(str(g.getAsJsonObject(), "state"))) online++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("introduce", str(e.getAsJsonObject(), "introduce"));
                o.addProperty("onlineNumber", online);
                return o;
            }
            throw new StandInServer.ApiError("暂无新人专区活动");
        });
        // The app sends the tab (0 on the shelf, 1 off) and the goods' id where the paths name an area id.
        s.route("GET", "store/activity/oneYuanOrderingArea/{storeId}/{state}", r -> {
            String storeId = str(st.store(r.p("storeId")), "storeId");
            JsonArray list = new JsonArray();
            for (JsonElement e : array(st.db, "oneYuanGoods")) {
                JsonObject g = e.getAsJsonObject();
                if (!storeId.equals(str(g, "storeId")) || !r.p("state").equals(str(g, "state"))) continue;
                JsonObject item = g.deepCopy();
                item.addProperty("image", r.base + str(g, "image"));
                list.add(item);
            }
            return list;
        });
        s.route("GET", "store/activity/oneYuanOrderingAreaUpAnDown/{storeId}/{dishesId}/{state}", r -> {
            String storeId = str(st.store(r.p("storeId")), "storeId");
            if (!"0".equals(r.p("state")) && !"1".equals(r.p("state"))) throw new StandInServer.ApiError("上下架状态有误");
            for (JsonElement e : array(st.db, "oneYuanGoods")) {
                JsonObject g = e.getAsJsonObject();
                if (storeId.equals(str(g, "storeId")) && r.p("dishesId").equals(str(g, "dishesId"))) {
                    g.addProperty("state", r.p("state"));
                    return null;
                }
            }
            throw new StandInServer.ApiError("商品不存在");
        });
        s.route("GET", "store/activity/getAdvancedTaskList/{storeId}/{activityId}", r -> {
            JsonObject store = st.store(r.p("storeId"));
            String activityId = str(activity(st, r.p("activityId")), "activityId");
            JsonObject stats = record(st, "storeStats", str(store, "storeId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : array(st.db, "advancedTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!activityId.equals(str(t, "activityId"))) continue;
                JsonObject item = new JsonObject();
                for (String k : new String[]{"name", "actType", "rule", "bonus", "totalDuration", "totalOrdersNumber"}) item.add(k, t.get(k));
                item.addProperty("duration", num(stats, "onlineHours"));
                item.addProperty("ordersNumber", (int) num(stats, "ordersNumber"));
                item.addProperty("inviteStore", invited(st, store));
                item.addProperty("schedule", days(st, t, store));
                item.addProperty("staus", advancedStatus(st, t, store));
                list.add(item);
            }
            return list;
        });
        s.route("GET", "store/activity/getAdvancedTaskCheckinStatus/{storeId}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("checkin", checkins(st, st.store(r.p("storeId"))).contains(new JsonPrimitive(LocalDate.now().toString())));
            return o;
        });
        // A check-in counts a day for each running task whose targets the store meets today.
        s.route("GET", "store/activity/advancedTaskCheckin/{storeId}", r -> {
            JsonObject store = st.store(r.p("storeId"));
            JsonArray dates = checkins(st, store);
            JsonPrimitive today = new JsonPrimitive(LocalDate.now().toString());
            if (dates.contains(today)) throw new StandInServer.ApiError("今日已打卡");
            dates.add(today);
            JsonObject stats = record(st, "storeStats", str(store, "storeId"));
            for (JsonElement e : array(st.db, "advancedTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (advancedStatus(st, t, store) == 0
                        && num(stats, "onlineHours") >= num(t, "totalDuration")
                        && num(stats, "ordersNumber") >= num(t, "totalOrdersNumber")) {
                    record(st, "advancedProgress", str(store, "storeId")).addProperty(str(t, "taskId"), days(st, t, store) + 1);
                }
            }
            return null;
        });
    }

    private static JsonObject activity(State st, String activityId) {
        for (JsonElement e : array(st.db, "activities")) {
            if (str(e.getAsJsonObject(), "activityId").equals(activityId)) return e.getAsJsonObject();
        }
        throw new StandInServer.ApiError("活动不存在");
    }

    private static JsonObject taskCentre(State st, JsonObject store, JsonObject activity) {
        JsonArray tasks = new JsonArray();
        int done = 0;
        for (JsonElement e : array(st.db, "storeTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "activityId").equals(str(activity, "activityId"))) continue;
            boolean recommend = "recommend".equals(str(t, "actType"));
            int target = t.get("target").getAsInt();
            int progress = recommend ? invited(st, store) : progress(t, str(store, "storeId"));
            if (progress >= target) done++;
            int finishers = 0;
            for (JsonElement other : st.stores()) {
                if (progress(t, str(other.getAsJsonObject(), "storeId")) >= target) finishers++;
            }
            JsonObject task = new JsonObject();
            task.addProperty("actType", str(t, "actType"));
            task.addProperty("staus", ended(t) ? 0 : 1);
            task.addProperty("numberPeople", recommend ? progress : finishers);
            task.addProperty("endTime", str(t, "endTime"));
            task.addProperty("bonus", str(t, "bonus"));
            task.addProperty("schedule", progress + "/" + target);
            tasks.add(task);
        }
        JsonObject o = new JsonObject();
        o.add("actTask", tasks);
        o.addProperty("total", tasks.size());
        o.addProperty("compleNumber", done);
        o.addProperty("outstanding", tasks.size() - done);
        return o;
    }

    private static int progress(JsonObject task, String storeId) {
        JsonObject p = task.getAsJsonObject("progress");
        return p != null && p.has(storeId) ? p.get(storeId).getAsInt() : 0;
    }

    private static boolean ended(JsonObject task) {
        return LocalDateTime.parse(str(task, "endTime")).isBefore(LocalDateTime.now());
    }

    /** Stores that signed up with this store's invite code. */
    private static int invited(State st, JsonObject store) {
        int n = 0;
        for (JsonElement e : st.stores()) {
            if (!str(store, "inviteCode").isEmpty() && str(store, "inviteCode").equals(str(e.getAsJsonObject(), "invitedBy"))) n++;
        }
        return n;
    }

    /** 1 ended (past its end or all its days done), -1 the store hasn't invited enough, else 0. */
    private static int advancedStatus(State st, JsonObject task, JsonObject store) {
        if (ended(task) || days(st, task, store) >= num(task, "days")) return 1;
        return invited(st, store) < num(task, "needInvite") ? -1 : 0;
    }

    /** Days of the task the store has checked in for. */
    private static int days(State st, JsonObject task, JsonObject store) {
        return (int) num(record(st, "advancedProgress", str(store, "storeId")), str(task, "taskId"));
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** The store's entry under a top-level key of the data, made when missing. */
    private static JsonObject record(State st, String key, String storeId) {
        if (!st.db.has(key)) st.db.add(key, new JsonObject());
        JsonObject all = st.db.getAsJsonObject(key);
        if (!all.has(storeId)) all.add(storeId, new JsonObject());
        return all.getAsJsonObject(storeId);
    }

    /** The days the store checked in on, "yyyy-MM-dd". */
    private static JsonArray checkins(State st, JsonObject store) {
        return array(record(st, "advancedProgress", str(store, "storeId")), "checkins");
    }
}
