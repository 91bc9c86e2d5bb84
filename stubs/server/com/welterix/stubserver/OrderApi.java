package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.welterix.stubserver.State.str;

/**
 * Orders: the seed's "orders", each of one store, kept as the list rows and the detail read them
 * (status, riderStatus, customer, times, remarks, fees, dishesList), the sums computed here. So
 * far the detail that printing reads.
 */
class OrderApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/order/getOrderDetail/{orderId}", r -> detail(order(st, r, r.p("orderId")), r.base));
    }

    /** The order of the signed-in store with the id. */
    static JsonObject order(State st, StandInServer.Req r, String orderId) {
        String storeId = st.sessions.get(r.token);
        if (storeId == null) throw new StandInServer.ApiError("请先登录");
        for (JsonElement e : StandInServer.array(st.db, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderId").equals(orderId) && str(o, "storeId").equals(storeId)) return o;
        }
        throw new StandInServer.ApiError("订单不存在");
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
