/*
 * Each handler is registered on the StandInServer and reads or writes the shared State's JSON, so
 * accounts and withdrawals added here stay in that data for later calls. Bills, the balance flow
 * and the balance itself are recomputed from the order and withdrawal records on every request.
 */
package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import static com.welterix.stubserver.OrderApi.money;
import static com.welterix.stubserver.OrderApi.text;
import static com.welterix.stubserver.State.str;

/**
 * Stand-in server: the store's finances, all computed from its own records in seed.json:
 * "financeOrders" (finished orders: time, orderAmount, deliveryAmount, platformAmount; the store's
 * income is what is left), "financeAccounts" (the bound withdrawal accounts) and "financeWithdrawals".
 * A day's income is entered into the balance once the day is over; the balance is the income
 * entered less the withdrawals that did not fail (status 0 in progress, 1 paid out, 2 failed).
 * Times in the seed may be written "today±N HH:mm:ss" (N days from the day the server runs).
 * The payment provider's authorization can't be had: the address getAlipayAuthAddress gives binds
 * the account once visited, as the provider would on the user's consent.
 */
class FinanceApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/finance/getFinanceByStoreId/{storeId}", r -> {
            String storeId = r.p("storeId");
            String yesterday = LocalDate.now().minusDays(1).toString();
            BigDecimal yesterdayIncome = BigDecimal.ZERO, unpaid = BigDecimal.ZERO;
            for (JsonObject bill : bills(st, storeId, "")) {
                if (str(bill, "date").equals(yesterday)) yesterdayIncome = money(bill, "amount");
                if (bill.get("status").getAsInt() == 0) unpaid = unpaid.add(money(bill, "amount"));
            }
            JsonObject account = account(st, storeId);
            JsonObject o = new JsonObject();
            o.addProperty("balanceMoney", text(balance(st, storeId)));
            o.addProperty("yesterday", text(yesterdayIncome));
            o.addProperty("unpaidAmount", text(unpaid));
            o.addProperty("todayOrderNumber", orders(st, storeId, LocalDate.now().toString()).size());
            o.addProperty("bindingPrompt", str(account, "alipay").isEmpty() ? "未绑定第三方账号" : "支付宝：" + str(account, "alipayName"));
            return o;
        });
        s.route("POST", "store/finance/getOrderBillByStoreId", r -> page(bills(st, r.s("storeId"), r.s("condition")), r));
        s.route("POST", "store/finance/getOrderStatisticsDetails", r -> {
            BigDecimal income = BigDecimal.ZERO, total = BigDecimal.ZERO, delivery = BigDecimal.ZERO, platform = BigDecimal.ZERO;
            for (JsonObject order : orders(st, r.s("storeId"), r.s("condition"))) {
                income = income.add(income(order));
                total = total.add(money(order, "orderAmount"));
                delivery = delivery.add(money(order, "deliveryAmount"));
                platform = platform.add(money(order, "platformAmount"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("billTime", r.s("condition"));
            o.addProperty("dayTotalAmount", text(income));
            o.addProperty("orderTotalAmount", text(total));
            o.addProperty("deliveryTotalAmount", text(delivery));
            o.addProperty("platformTotalAmount", text(platform));
            return o;
        });
        s.route("POST", "store/finance/getAllOrdersTodayByStoreId", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders(st, r.s("storeId"), r.s("condition"))) {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", str(order, "orderId"));
                o.addProperty("orderAmount", text(money(order, "orderAmount")));
                o.addProperty("orderIncome", text(income(order)));
                o.addProperty("deliveryAmount", text(money(order, "deliveryAmount")));
                o.addProperty("platformAmount", text(money(order, "platformAmount")));
                rows.add(o);
            }
            return page(rows, r);
        });
        s.route("POST", "store/finance/getBalanceStream", r -> {
            int type = r.body.get("type").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject entry : flow(st, r.s("storeId"))) {
                if (entry.get("type").getAsInt() == type && str(entry, "createTime").startsWith(r.s("condition"))) {
                    rows.add(0, entry);
                }
            }
            return page(rows, r);
        });
        s.route("GET", "store/account/bindAccountInfo/{storeId}", r -> {
            JsonObject account = account(st, r.p("storeId"));
            JsonObject o = new JsonObject();
            o.addProperty("alipay", str(account, "alipay"));
            o.addProperty("weChat", str(account, "weChat"));
            return o;
        });
        s.route("POST", "store/account/payPasswordVerifica", r -> {
            st.checkPayPassword(st.store(r.s("storeId")), r.s("payPasswod"));
            return null;
        });
        s.route("GET", "store/account/getAlipayAuthAddress/{storeId}", r -> {
            String state = UUID.randomUUID().toString();
            account(st, r.p("storeId")).addProperty("authState", state);
            JsonObject o = new JsonObject();
            o.addProperty("authUrl", r.base + "store/account/alipayAuth/" + r.p("storeId") + "?state=" + state);
            return o;
        });
        // Visited by the payment provider once the user consents: binds the user's account.
        s.route("GET", "store/account/alipayAuth/{storeId}", r -> {
            JsonObject store = st.store(r.p("storeId"));
            JsonObject account = account(st, r.p("storeId"));
            if (str(account, "authState").isEmpty() || !str(account, "authState").equals(r.query.get("state"))) {
                throw new StandInServer.ApiError("授权已失效");
            }
            account.remove("authState");
            String phone = str(store, "phone");
            account.addProperty("alipay", "2088" + st.nextId("alipayUser"));
            account.addProperty("alipayName", str(store, "name") + "(" + phone.substring(0, 3) + "****" + phone.substring(7) + ")");
            JsonObject o = new JsonObject();
            o.addProperty("alipay", str(account, "alipay"));
            return o;
        });
        // The payout ways, each to the account bound for it: "alipay" (支付宝) and "weChat" (微信).
        for (String way : new String[]{"alipay", "weChat"}) {
            String name = way.equals("alipay") ? "支付宝" : "微信";
            s.route("GET", "store/finance/" + way + "AccountBalance/{storeId}", r -> {
                JsonObject account = boundAccount(st, r.p("storeId"), way, name);
                JsonObject o = new JsonObject();
                o.addProperty("accountBalance", text(balance(st, r.p("storeId"))));
                o.addProperty("account", str(account, way + "Name"));
                return o;
            });
            s.route("POST", "store/finance/" + way + "Withdraw", r -> {
                String storeId = r.s("storeId");
                JsonObject account = boundAccount(st, storeId, way, name);
                st.checkPayPassword(st.store(storeId), r.s("payPasswod"));
                BigDecimal amount;
                try {
                    amount = new BigDecimal(r.s("withdrawalAmount"));
                } catch (RuntimeException e) {
                    throw new StandInServer.ApiError("请输入正确的提现金额");
                }
                if (amount.signum() <= 0) throw new StandInServer.ApiError("请输入正确的提现金额");
                if (amount.compareTo(balance(st, storeId)) > 0) throw new StandInServer.ApiError("提现金额超出可提现余额");
                JsonObject w = new JsonObject();
                w.addProperty("id", st.nextId("withdrawal"));
                w.addProperty("storeId", storeId);
                w.addProperty("time", LocalDateTime.now().format(TIME));
                w.addProperty("withdrawTotal", text(amount));
                w.addProperty("status", 0);
                w.addProperty("toAccount", name + " " + str(account, way + "Name"));
                StandInServer.array(st.db, "financeWithdrawals").add(w);
                JsonObject o = new JsonObject();
                o.addProperty("withdrawId", str(w, "id"));
                return o;
            });
        }
        s.route("POST", "store/finance/getWithdrawalsRecord", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : withdrawals(st, r.s("storeId"))) {
                if (!at(w, "time").startsWith(r.s("condition"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(w, "id"));
                o.addProperty("storeId", str(w, "storeId"));
                o.addProperty("createTime", at(w, "time"));
                o.addProperty("status", w.get("status").getAsInt());
                o.addProperty("withdrawTotal", str(w, "withdrawTotal"));
                o.addProperty("withdrawCharge", "0.00");
                o.addProperty("withdrawRealityTotal", str(w, "withdrawTotal"));
                o.addProperty("withdrawTime", at(w, "withdrawTime"));
                rows.add(0, o);
            }
            return page(rows, r);
        });
        s.route("GET", "store/finance/getWithdrawalBillDetails/{id}", r -> {
            for (JsonElement e : StandInServer.array(st.db, "financeWithdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (!str(w, "id").equals(r.p("id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("withdrawId", str(w, "id"));
                o.addProperty("toAccount", str(w, "toAccount"));
                o.addProperty("createTime", at(w, "time"));
                o.addProperty("status", w.get("status").getAsInt());
                o.addProperty("withdrawRealityTotal", str(w, "withdrawTotal"));
                o.addProperty("reasonFailure", str(w, "reasonFailure"));
                o.addProperty("withdrawTime", at(w, "withdrawTime"));
                return o;
            }
            throw new StandInServer.ApiError("提现记录不存在");
        });
    }

    /** A time of a record as "yyyy-MM-ddTHH:mm:ss"; "today±N HH:mm:ss" counts from today. */
    static String at(JsonObject o, String key) {
        String v = str(o, key);
        if (!v.startsWith("today")) return v;
        int space = v.indexOf(' ');
        LocalDate day = LocalDate.now().plusDays(Integer.parseInt(v.substring(5, space).replace("+", "")));
        return day.atTime(LocalTime.parse(v.substring(space + 1))).format(TIME);
    }


    /** What the store keeps of an order: the amount less delivery and the platform's fee. */
    private static BigDecimal income(JsonObject order) {
        return money(order, "orderAmount").subtract(money(order, "deliveryAmount")).subtract(money(order, "platformAmount"));
    }

    /** The store's finished orders whose time starts with the prefix ("" all, or a day), by time. */
    private static List<JsonObject> orders(State st, String storeId, String prefix) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StandInServer.array(st.db, "financeOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "storeId").equals(storeId) && at(order, "time").startsWith(prefix)) list.add(order);
        }
        list.sort(Comparator.comparing(o -> at(o, "time")));
        return list;
    }

    /** One bill a day with orders, newest first: date, income, orders, status 1 once entered. */
    private static List<JsonObject> bills(State st, String storeId, String prefix) {
        TreeMap<String, JsonObject> days = new TreeMap<>(Comparator.reverseOrder());
        String today = LocalDate.now().toString();
        for (JsonObject order : orders(st, storeId, prefix)) {
            String date = at(order, "time").substring(0, 10);
            JsonObject bill = days.get(date);
            if (bill == null) {
                bill = new JsonObject();
                bill.addProperty("date", date);
                bill.addProperty("amount", "0");
                bill.addProperty("orderNumber", 0);
                bill.addProperty("status", date.compareTo(today) < 0 ? 1 : 0);
                days.put(date, bill);
            }
            bill.addProperty("amount", text(money(bill, "amount").add(income(order))));
            bill.addProperty("orderNumber", bill.get("orderNumber").getAsInt() + 1);
        }
        return new ArrayList<>(days.values());
    }

    private static List<JsonObject> withdrawals(State st, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StandInServer.array(st.db, "financeWithdrawals")) {
            if (str(e.getAsJsonObject(), "storeId").equals(storeId)) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(o -> at(o, "time")));
        return list;
    }

    /**
     * The balance's entries, oldest first: each entered day's income (type 2) at the day's end,
     * each withdrawal that did not fail (type 1), with the balance after it.
     */
    private static List<JsonObject> flow(State st, String storeId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject bill : bills(st, storeId, "")) {
            if (bill.get("status").getAsInt() == 1) entries.add(entry(2, str(bill, "amount"), str(bill, "date") + "T23:59:59"));
        }
        for (JsonObject w : withdrawals(st, storeId)) {
            if (w.get("status").getAsInt() != 2) entries.add(entry(1, str(w, "withdrawTotal"), at(w, "time")));
        }
        entries.sort(Comparator.comparing(o -> str(o, "createTime")));
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject entry : entries) {
            BigDecimal amount = money(entry, "amount");
            balance = entry.get("type").getAsInt() == 1 ? balance.subtract(amount) : balance.add(amount);
            entry.addProperty("balance", text(balance));
        }
        return entries;
    }

    private static JsonObject entry(int type, String amount, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("amount", amount);
        o.addProperty("createTime", time);
        return o;
    }

    static BigDecimal balance(State st, String storeId) {
        List<JsonObject> entries = flow(st, storeId);
        return entries.isEmpty() ? BigDecimal.ZERO : money(entries.get(entries.size() - 1), "balance");
    }

    /** The store's withdrawal accounts ("" where none is bound), made on first use. */
    private static JsonObject account(State st, String storeId) {
        st.store(storeId);
        for (JsonElement e : StandInServer.array(st.db, "financeAccounts")) {
            if (str(e.getAsJsonObject(), "storeId").equals(storeId)) return e.getAsJsonObject();
        }
        JsonObject account = new JsonObject();
        account.addProperty("storeId", storeId);
        account.addProperty("alipay", "");
        account.addProperty("weChat", "");
        StandInServer.array(st.db, "financeAccounts").add(account);
        return account;
    }

    private static JsonObject boundAccount(State st, String storeId, String way, String name) {
        JsonObject account = account(st, storeId);
        if (str(account, way).isEmpty()) throw new StandInServer.ApiError("请先绑定" + name + "账号");
        return account;
    }

    /** The page the request asks for ("current" from 1, "size" rows). */
    private static JsonArray page(List<JsonObject> rows, StandInServer.Req r) {
        int size = r.body.get("size").getAsInt();
        int from = (r.body.get("current").getAsInt() - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) out.add(rows.get(i));
        return out;
    }
}
