package com.welterix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import static com.welterix.stubserver.State.str;

/**
 * Stand-in server: the store's settings on its record: opening the business again (by its
 * working days, timeCycle "1,…,7" with 1 = Monday, empty = every day, and its opening intervals,
 * timeInterval "HH:mm~HH:mm[|HH:mm~HH:mm]"), the promised meal-out minutes ("foodOfTime"), the
 * store info edits that each change one field, and the business figures computed from "orders".
 */
class StoreApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/store/startBusiness/{storeId}", r -> {
            JsonObject store = st.store(r.p("storeId"));
            if (store.get("businessStatus").getAsInt() != 1) throw new StandInServer.ApiError("店铺不在休息中");
            store.addProperty("businessStatus", open(store, LocalDateTime.now()) ? 2 : 0);
            JsonObject o = new JsonObject();
            o.add("businessStatus", store.get("businessStatus"));
            return o;
        });
        s.route("GET", "store/centre/getFoodOfTime/{storeId}", r -> {
            JsonObject store = st.store(r.p("storeId"));
            return store.has("foodOfTime") ? store.get("foodOfTime") : minutes(0, 0, 0);
        });
        s.route("PUT", "store/centre/foodOfTime/{storeId}/{morning}/{afternoon}/{other}", r -> {
            JsonObject store = st.store(r.p("storeId"));
            try {
                store.add("foodOfTime", minutes(Long.parseLong(r.p("morning")), Long.parseLong(r.p("afternoon")), Long.parseLong(r.p("other"))));
            } catch (NumberFormatException e) {
                throw new StandInServer.ApiError("出餐时间有误");
            }
            return null;
        });
        field(s, "modifyStoreAvatar", "avatar");
        field(s, "modifyStoreCover", "cover");
        field(s, "modifyStoreName", "storeName");
        field(s, "modifyStorePhoto", "photo");
        field(s, "modifyStorePlacard", "placard");
        s.route("GET", "store/storeHome/getBusinessDataInfoByStoreId/{storeId}/{days}", r ->
                figures(st, str(st.store(r.p("storeId")), "storeId"), Integer.parseInt(r.p("days"))));
        s.route("GET", "store/storeHome/getBusinessDataByStoreId/{storeId}", r -> figures(st, str(st.store(r.p("storeId")), "storeId"), 0));
    }

    /** An edit that takes one field of the UserInfoBean sent into the store's record. */
    private static void field(StandInServer s, String path, String key) {
        s.route("PUT", "store/store/" + path, r -> {
            JsonObject store = s.state.store(r.s("storeId"));
            String value = r.s(key) == null ? "" : r.s(key);
            if (key.equals("storeName") && value.isEmpty()) throw new StandInServer.ApiError("请输入店铺名称！");
            store.addProperty(key, value);
            return s.state.user(store);
        });
    }

    private static JsonObject minutes(long morning, long afternoon, long other) {
        JsonObject o = new JsonObject();
        o.addProperty("morning", morning);
        o.addProperty("afternoon", afternoon);
        o.addProperty("other", other);
        return o;
    }

    /** Whether the time falls on a working day inside one of the opening intervals. */
    static boolean open(JsonObject store, LocalDateTime now) {
        String days = str(store, "timeCycle");
        if (!days.isEmpty() && !("," + days + ",").contains("," + now.getDayOfWeek().getValue() + ",")) return false;
        String time = String.format("%02d:%02d", now.getHour(), now.getMinute());
        for (String interval : str(store, "timeInterval").split("\\|")) {
            String[] ends = interval.split("~");
            if (ends.length == 2 && ends[0].compareTo(time) <= 0 && time.compareTo(ends[1]) <= 0) return true;
        }
        return false;
    }

    /**
     * Today's and yesterday's orders, takings (what buyers paid) and buyers, leaving out refunded
     * and cancelled orders (3 to 8); over the last `days` days, today included, the completed
     * orders (13) with their takings and mean, and the orders still under way (9 to 12).
     */
    private static JsonObject figures(State st, String storeId, int days) {
        LocalDate today = LocalDate.now();
        int[] number = new int[2];
        BigDecimal[] money = {BigDecimal.ZERO, BigDecimal.ZERO};
        Set<String>[] people = new Set[]{new HashSet<String>(), new HashSet<String>()};
        int completed = 0, unfilled = 0;
        BigDecimal turnover = BigDecimal.ZERO;
        for (JsonElement e : StandInServer.array(st.db, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "storeId").equals(storeId)) continue;
            LocalDate day = LocalDateTime.parse(FinanceApi.at(order, "orderTime")).toLocalDate();
            int status = order.get("status").getAsInt();
            int ago = (int) (today.toEpochDay() - day.toEpochDay());
            if (ago <= 1 && ago >= 0 && (status < 3 || status > 8)) {
                number[ago]++;
                money[ago] = money[ago].add(OrderApi.price(order));
                people[ago].add(str(order, "phone"));
            }
            if (ago >= 0 && ago < days) {
                if (status == 13) {
                    completed++;
                    turnover = turnover.add(OrderApi.price(order));
                } else if (status >= 9 && status <= 12) {
                    unfilled++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number[0]);
        o.addProperty("orderMoney", OrderApi.text(money[0]));
        o.addProperty("orderPeopleNumber", people[0].size());
        o.addProperty("yesterdayOrderNumber", number[1]);
        o.addProperty("yesterdayOrderMoney", OrderApi.text(money[1]));
        o.addProperty("yesterdayOrderPeopleNumber", people[1].size());
        o.addProperty("totalTurnover", OrderApi.text(turnover));
        o.addProperty("transactionOrder", completed);
        o.addProperty("customerPrice", completed == 0 ? OrderApi.text(BigDecimal.ZERO) : OrderApi.text(turnover.divide(BigDecimal.valueOf(completed), 2, RoundingMode.HALF_UP)));
        o.addProperty("unfilledOrders", unfilled);
        return o;
    }

}
