package com.welterix.stubserver;

import com.google.gson.JsonObject;

import static com.welterix.stubserver.State.str;

/**
 * Stand-in server: order settings, kept on the store record: "autoOrder" ("1" on, "0" off; new
 * orders follow it) and "bookingSet" (the days ahead open to booking, as "0,1,2", or "-1").
 */
class OrderSetApi {

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/centre/getautoOrder/{storeId}", r -> setting(st.store(r.p("storeId")), "autoOrder"));
        s.route("PUT", "store/centre/autoOrder/{storeId}/{state}", r -> {
            st.store(r.p("storeId")).addProperty("autoOrder", r.p("state"));
            return null;
        });
        s.route("GET", "store/centre/getBookingSet/{storeId}", r -> setting(st.store(r.p("storeId")), "bookingSet"));
        s.route("PUT", "store/centre/bookingSet/{storeId}/{days}", r -> {
            st.store(r.p("storeId")).addProperty("bookingSet", r.p("days"));
            return null;
        });
    }

    private static JsonObject setting(JsonObject store, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("typeValue", str(store, key));
        return o;
    }
}
