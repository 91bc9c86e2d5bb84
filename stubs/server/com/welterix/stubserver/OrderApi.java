package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.StandInCloud;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.welterix.stubserver.State.str;

/**
 * Orders: the seed's "orders", each of one store, kept as the list rows and the detail read them
 * (status, riderStatus, customer, times, remarks, fees, dishesList), the sums computed here, with
 * their tracking ("track": time, trackRecord), a refund request ("refund") and the booking flag.
 * Statuses: 9 new, 10 accepted, 11 live, 12 with the rider (riderStatus 0/1/5 waiting for one,
 * 2/100 to pick up, 3 delivering, 4 delivered), 13 done, 3/6 refunding, 4/7 refunded, 5/8 refund
 * refused; an order the store cancelled goes from 9 to 6 with isCancelOrder. The store accepts
 * (9 → 10), cancels (9 → 6) and hands the meal out (10/11 → 12); customers, riders and the refund
 * service can't be had: an order is placed as a customer would by place() (runs: POST
 * customer/order/{storeId} with the order as body), accepted at once when the store's
 * "autoOrder" is "1". Times in the seed may be written "today±N HH:mm:ss" (days from the day the
 * server runs).
 */
public class OrderApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/order/getOrderDetail/{orderId}", r -> detail(order(st, r, r.p("orderId")), r.base));
        // in progress: -1 all, 0 new, 1 accepted or live, 2 waiting for the rider's pick-up, 3 delivering
        s.route("GET", "store/order/getWorkOrderList/{storeId}/{status}", r -> page(st, r, workFilter(r.p("status"))));
        // history: -1 all, 0 cancelled, 1 refunds
        s.route("GET", "store/order/getOrderHistoryList/{storeId}/{status}", r -> page(st, r, historyFilter(r.p("status"))));
        // bookings delivered on the day that many days from today
        s.route("GET", "store/order/getPreOrderList/{storeId}/{day}", r -> {
            String day = LocalDate.now().plusDays(Integer.parseInt(r.p("day"))).toString();
            return page(st, r, o -> o.has("booking") && o.get("booking").getAsBoolean() && str(o, "sendTime").startsWith(day));
        });
        s.route("POST", "store/order/searchOrder", r -> {
            String c = r.s("condition") == null ? "" : r.s("condition");
            return page(st, r, o -> matches(o, c));
        });
        s.route("GET", "store/order/orderTrack/{orderId}", r -> {
            JsonArray track = order(st, r, r.p("orderId")).getAsJsonArray("track");
            JsonArray newestFirst = new JsonArray();
            for (int i = track.size() - 1; i >= 0; i--) newestFirst.add(track.get(i));
            return newestFirst;
        });
        s.route("PUT", "store/order/receivingOrder/{orderId}", r -> {
            move(order(st, r, r.p("orderId")), 9, 10, "商家已接单", "该订单不能接单");
            return null;
        });
        s.route("PUT", "store/order/outFoodOrder/{orderId}", r -> {
            JsonObject o = order(st, r, r.p("orderId"));
            move(o, o.get("status").getAsInt() == 11 ? 11 : 10, 12, "商家已出餐，等待骑手接单", "该订单不能出餐");
            o.addProperty("riderStatus", 0);
            return null;
        });
        s.route("PUT", "store/order/cancelOrder", r -> {
            JsonObject o = order(st, r, r.s("orderId"));
            move(o, 9, 6, "商家取消订单：" + r.s("cancelReason"), "该订单不能取消");
            o.addProperty("isCancelOrder", true);
            o.addProperty("cancelReason", r.s("cancelReason"));
            return null;
        });
        s.route("GET", "store/order/refundForm/{orderId}", r -> {
            JsonObject o = order(st, r, r.p("orderId"));
            int status = o.get("status").getAsInt();
            if (status < 3 || status > 8 || !o.has("refund")) throw new StandInServer.ApiError("该订单没有退款");
            JsonObject form = o.getAsJsonObject("refund").deepCopy();
            form.addProperty("refundStatus", (status - 3) % 3);
            form.addProperty("amount", text(price(o)));
            form.addProperty("cancelReason", str(o, "cancelReason"));
            return form;
        });
        s.route("POST", "customer/order/{storeId}", r -> place(st, r.p("storeId"), r.body));
    }

    /** The order of the signed-in store with the id. */
    static JsonObject order(State st, StandInServer.Req r, String orderId) {
        String storeId = st.sessions.get(r.token);
        if (storeId == null) throw new StandInServer.ApiError("请先登录");
        for (JsonObject o : orders(st, storeId)) {
            if (str(o, "orderId").equals(orderId)) return o;
        }
        throw new StandInServer.ApiError("订单不存在");
    }

    /**
     * A customer's order to the store: userName, phone, address, remarks, dishesList (name,
     * image, specification, attributes, count, dishesPrice, content), the fees, and for a booking
     * "booking" with its "sendTime". New (9), or accepted (10) when the store accepts orders
     * itself; the platform keeps 8% of what is paid. The store's IM identity gets a system notice
     * naming the order.
     */
    public static JsonObject place(State st, String storeId, JsonObject order) {
        synchronized (st) {
            JsonObject store = st.store(storeId);
            JsonObject o = order.deepCopy();
            LocalDateTime now = LocalDateTime.now().withNano(0);
            o.addProperty("orderId", LocalDate.now().toString().replace("-", "") + st.nextId("order"));
            o.addProperty("storeId", storeId);
            o.addProperty("status", 9);
            o.addProperty("riderStatus", 0);
            o.addProperty("orderTime", now.format(TIME));
            if (!o.has("sendTime")) o.addProperty("sendTime", now.plusMinutes(40).format(TIME));
            for (String k : new String[]{"remarks", "cancelReason", "riderName", "riderPhone"}) {
                if (!o.has(k)) o.addProperty(k, "");
            }
            for (String k : new String[]{"tablewareCount", "packagePrice", "deliveryPrice", "orderDiscountSumPrice"}) {
                if (!o.has(k)) o.addProperty(k, "0");
            }
            for (JsonElement d : o.getAsJsonArray("dishesList")) {
                for (String k : new String[]{"image", "specification", "attributes", "content"}) {
                    if (!d.getAsJsonObject().has(k)) d.getAsJsonObject().addProperty(k, "");
                }
            }
            o.addProperty("platformPrice", text(price(o).multiply(new BigDecimal("0.08"))));
            o.add("track", new JsonArray());
            track(o, "用户已下单");
            if ("1".equals(str(store, "autoOrder"))) move(o, 9, 10, "商家已自动接单", null);
            StandInServer.array(st.db, "orders").add(o);
            notice(st, store, "您有新的订单：" + str(o, "orderId"));
            return row(o);
        }
    }

    /** The platform's system notice to the store's IM identity: {"data": "{\"title\": ...}"}. */
    private static void notice(State st, JsonObject store, String title) {
        if (str(store, "imIdentifier").isEmpty()) return;
        JsonObject bean = new JsonObject();
        bean.addProperty("title", title);
        JsonObject custom = new JsonObject();
        custom.addProperty("data", bean.toString());
        StandInCloud.sendC2CCustom(str(st.db.getAsJsonObject("imSystem"), "imIdentifier"), str(store, "imIdentifier"), custom.toString(), "system");
    }

    /** The store's orders, their relative times written out. */
    private static List<JsonObject> orders(State st, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StandInServer.array(st.db, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "storeId").equals(storeId)) continue;
            at(o, "orderTime");
            at(o, "sendTime");
            for (JsonElement t : o.getAsJsonArray("track")) at(t.getAsJsonObject(), "time");
            if (o.has("refund")) {
                at(o.getAsJsonObject("refund"), "createTime");
                at(o.getAsJsonObject("refund"), "estimatedArrivalTime");
            }
            list.add(o);
        }
        return list;
    }

    /** Writes out a time given as "today±N HH:mm:ss". */
    private static void at(JsonObject o, String key) {
        if (str(o, key).startsWith("today")) o.addProperty(key, FinanceApi.at(o, key));
    }

    /** The page (current, size from the query or body) of the signed-in store's orders that pass, newest first. */
    private static JsonArray page(State st, StandInServer.Req r, Predicate<JsonObject> filter) {
        String storeId = st.signedIn(r, r.p("storeId") != null ? r.p("storeId") : r.s("storeId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(st, storeId)) if (filter.test(o)) rows.add(o);
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "orderTime")).reversed());
        int size = Integer.parseInt(r.query.containsKey("size") ? r.query.get("size") : r.s("size"));
        int from = (Integer.parseInt(r.query.containsKey("current") ? r.query.get("current") : r.s("current")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) out.add(row(rows.get(i)));
        return out;
    }

    private static Predicate<JsonObject> workFilter(String status) {
        switch (status) {
            case "0":
                return o -> status(o) == 9;
            case "1":
                return o -> status(o) == 10 || status(o) == 11;
            case "2":
                return o -> status(o) == 12 && java.util.Arrays.asList("0", "1", "2", "5", "100").contains(str(o, "riderStatus"));
            case "3":
                return o -> status(o) == 12 && str(o, "riderStatus").equals("3");
            default:
                return o -> status(o) >= 9 && status(o) <= 12;
        }
    }

    private static Predicate<JsonObject> historyFilter(String status) {
        Predicate<JsonObject> refund = o -> status(o) >= 3 && status(o) <= 8;
        Predicate<JsonObject> cancelled = o -> o.has("isCancelOrder") && o.get("isCancelOrder").getAsBoolean();
        switch (status) {
            case "0":
                return refund.and(cancelled);
            case "1":
                return refund.and(cancelled.negate());
            default:
                return refund.or(o -> status(o) == 13);
        }
    }

    /** Whether the order's id, customer, phone, address or a dish's name holds the text. */
    private static boolean matches(JsonObject o, String c) {
        for (String k : new String[]{"orderId", "userName", "phone", "address"}) {
            if (str(o, k).contains(c)) return true;
        }
        for (JsonElement d : o.getAsJsonArray("dishesList")) {
            if (str(d.getAsJsonObject(), "name").contains(c)) return true;
        }
        return false;
    }

    private static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    /** Moves the order from one status to the next with a track record; refused from any other. */
    private static void move(JsonObject o, int from, int to, String record, String refusal) {
        if (status(o) != from) throw new StandInServer.ApiError(refusal);
        o.addProperty("status", to);
        track(o, record);
    }

    private static void track(JsonObject o, String record) {
        JsonObject t = new JsonObject();
        t.addProperty("time", LocalDateTime.now().withNano(0).format(TIME));
        t.addProperty("trackRecord", record);
        o.getAsJsonArray("track").add(t);
    }

    /** The order as a list row (OrderListBean) reads it. */
    static JsonObject row(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderId", "status", "riderStatus", "userName", "phone", "address", "orderTime", "sendTime",
                "remarks", "platformPrice", "cancelReason", "riderName", "riderPhone", "isCancelOrder"}) {
            if (order.has(k)) o.add(k, order.get(k));
        }
        JsonArray track = order.getAsJsonArray("track");
        o.addProperty("orderTracking", track.size() == 0 ? "" : str(track.get(track.size() - 1).getAsJsonObject(), "trackRecord"));
        long count = 0;
        for (JsonElement d : order.getAsJsonArray("dishesList")) count += Long.parseLong(str(d.getAsJsonObject(), "count"));
        o.addProperty("dishesNumber", count);
        o.addProperty("price", text(price(order)));
        o.addProperty("totalPrice", text(totalPrice(order)));
        o.addProperty("storeIncome", text(price(order).subtract(money(order, "deliveryPrice")).subtract(money(order, "platformPrice"))));
        return o;
    }

    /** The dishes' sum: price times count of each. */
    static BigDecimal dishesPrice(JsonObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("dishesList")) {
            JsonObject d = e.getAsJsonObject();
            sum = sum.add(money(d, "dishesPrice").multiply(new BigDecimal(str(d, "count"))));
        }
        return sum;
    }

    /** What the customer was charged before the discount: dishes, packing and delivery. */
    static BigDecimal totalPrice(JsonObject order) {
        return dishesPrice(order).add(money(order, "packagePrice")).add(money(order, "deliveryPrice"));
    }

    /** What the customer paid. */
    static BigDecimal price(JsonObject order) {
        return totalPrice(order).subtract(money(order, "orderDiscountSumPrice"));
    }

    /** The order as OrderDishesBean reads it; pictures as absolute URLs. */
    static JsonObject detail(JsonObject order, String base) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderId", "orderTime", "userName", "phone", "address", "remarks", "tablewareCount",
                "deliveryPrice", "packagePrice", "orderDiscountSumPrice"}) {
            o.addProperty(k, str(order, k));
        }
        o.addProperty("totalPrice", text(totalPrice(order)));
        o.addProperty("price", text(price(order)));
        JsonArray dishes = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("dishesList")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("image", base + str(d, "image"));
            dishes.add(d);
        }
        o.add("dishesList", dishes);
        return o;
    }

    static BigDecimal money(JsonObject o, String name) {
        String v = str(o, name);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
