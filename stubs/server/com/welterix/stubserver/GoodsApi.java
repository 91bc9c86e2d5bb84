package com.welterix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welterix.stubserver.StandInServer.array;
import static com.welterix.stubserver.State.str;

/**
 * The stores' goods: their categories (seed key "goodsCategories", in the stores' order) and
 * dishes (seed key "goodsDishes", in their order within a category; status 1 on the shelf, 0 off
 * it), each with its specifications and attribute groups. A store's own session works on them.
 */
class GoodsApi {

    private static final String[] FIELDS = {"name", "categoryId", "image", "comboMealContent", "material", "description", "remarks"};

    static void register(StandInServer s) {
        State st = s.state;
        s.route("GET", "store/category/getCategoryList/{storeId}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : categories(st, st.signedIn(r, r.p("storeId")))) list.add(category(st, c));
            return list;
        });
        // status 1 on the shelf, 0 off it, -1 both; every category, each with its dishes.
        StandInServer.Handler groups = r -> {
            int status = Integer.parseInt(r.p("status"));
            JsonArray list = new JsonArray();
            for (JsonObject c : categories(st, st.signedIn(r, r.p("storeId")))) {
                JsonArray dishes = new JsonArray();
                for (JsonObject d : dishes(st, str(c, "categoryId"))) {
                    if (status == -1 || d.get("status").getAsInt() == status) dishes.add(dish(d, r.base));
                }
                JsonObject group = new JsonObject();
                group.add("category", category(st, c));
                group.add("dishList", dishes);
                list.add(group);
            }
            return list;
        };
        s.route("GET", "store/category/getCategoryAndDisesList/{storeId}/{status}", groups);
        s.route("GET", "store/category/getCategoryDisesList/{storeId}/{status}", groups);
        s.route("POST", "store/category/create", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", next(all(st, "goodsCategories"), "categoryId"));
            c.addProperty("storeId", st.signedIn(r, r.s("storeId")));
            c.addProperty("name", r.s("name"));
            c.addProperty("title", r.s("title"));
            array(st.db, "goodsCategories").add(c);
            return category(st, c);
        });
        s.route("PUT", "store/category/update", r -> {
            JsonObject c = find(categories(st, st.signedIn(r, r.s("storeId"))), "categoryId", r.s("categoryId"), "分类不存在");
            c.addProperty("name", r.s("name"));
            c.addProperty("title", r.s("title"));
            return null;
        });
        // The category's dishes are moved out of it, not deleted.
        s.route("DELETE", "store/category/{storeId}/{categoryId}", r -> {
            JsonObject c = find(categories(st, st.signedIn(r, r.p("storeId"))), "categoryId", r.p("categoryId"), "分类不存在");
            remove(st, c);
            return null;
        });
        // The listed categories stay, in the listed order; the store's others go as above. With
        // none listed (every one deleted) the path ends at the store.
        StandInServer.Handler sortOrDel = r -> {
            List<JsonObject> kept = new ArrayList<>();
            List<JsonObject> mine = categories(st, st.signedIn(r, r.p("storeId")));
            String ids = r.p("categoryIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) kept.add(find(mine, "categoryId", id, "分类不存在"));
            for (JsonObject c : mine) {
                if (!kept.contains(c)) remove(st, c);
            }
            for (JsonObject c : kept) {
                array(st.db, "goodsCategories").remove(c);
                array(st.db, "goodsCategories").add(c);
            }
            return null;
        };
        s.route("PUT", "store/category/updateSortOrDel/{storeId}/{categoryIds}", sortOrDel);
        s.route("PUT", "store/category/updateSortOrDel/{storeId}", sortOrDel);
        s.route("POST", "store/dishes/create", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("dishesId", next(all(st, "goodsDishes"), "dishesId"));
            d.addProperty("storeId", st.signedIn(r, r.s("storeId")));
            d.addProperty("sales", 0);
            fill(st, d, r.body);
            array(st.db, "goodsDishes").add(d);
            return dish(d, r.base);
        });
        s.route("PUT", "store/dishes/update", r -> {
            JsonObject d = find(storeDishes(st, st.signedIn(r, r.s("storeId"))), "dishesId", r.s("dishesId"), "菜品不存在");
            fill(st, d, r.body);
            return dish(d, r.base);
        });
        s.route("PUT", "store/dishes/upperLowerFrame/{dishesIds}/{status}", r -> {
            List<JsonObject> mine = storeDishes(st, st.signedIn(r, st.sessions.get(r.token)));
            List<JsonObject> found = new ArrayList<>();
            for (String id : r.p("dishesIds").split(",")) found.add(find(mine, "dishesId", id, "菜品不存在"));
            for (JsonObject d : found) d.addProperty("status", Integer.parseInt(r.p("status")));
            return null;
        });
        // Each listed category holds the listed dishes in the listed order (a dish is keyed on its
        // dishesId, wherever it was); a dish of a listed category that no list names is deleted.
        s.route("POST", "store/dishes/updateSortOrDel", r -> {
            String storeId = st.signedIn(r, r.s("storeId"));
            List<JsonObject> mine = storeDishes(st, storeId);
            List<String> listed = new ArrayList<>();
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("updateData")) {
                String categoryId = str(e.getAsJsonObject(), "categortId");
                listed.add(str(find(categories(st, storeId), "categoryId", categoryId, "分类不存在"), "categoryId"));
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("dishesList")) {
                    JsonObject d = find(mine, "dishesId", str(x.getAsJsonObject(), "dishesId"), "菜品不存在");
                    d.addProperty("categoryId", categoryId);
                    ordered.add(d);
                }
            }
            JsonArray dishes = array(st.db, "goodsDishes");
            for (JsonObject d : mine) {
                if (ordered.contains(d) || listed.contains(str(d, "categoryId"))) dishes.remove(d);
            }
            for (JsonObject d : ordered) dishes.add(d);
            return null;
        });
    }

    private static List<JsonObject> all(State st, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(st.db, key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> categories(State st, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all(st, "goodsCategories")) {
            if (storeId.equals(str(c, "storeId"))) list.add(c);
        }
        return list;
    }

    private static List<JsonObject> storeDishes(State st, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : all(st, "goodsDishes")) {
            if (storeId.equals(str(d, "storeId"))) list.add(d);
        }
        return list;
    }

    private static List<JsonObject> dishes(State st, String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : all(st, "goodsDishes")) {
            if (categoryId.equals(str(d, "categoryId"))) list.add(d);
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, String id, String missing) {
        for (JsonObject o : list) {
            if (str(o, key).equals(id)) return o;
        }
        throw new StandInServer.ApiError(missing);
    }

    /** The next id after the largest one under the key. */
    private static String next(List<JsonObject> list, String key) {
        long max = 0;
        for (JsonObject o : list) max = Math.max(max, Long.parseLong(str(o, key)));
        return String.valueOf(max + 1);
    }

    /** Deletes a category; its dishes are left out of every category. */
    private static void remove(State st, JsonObject c) {
        for (JsonObject d : dishes(st, str(c, "categoryId"))) d.addProperty("categoryId", "");
        array(st.db, "goodsCategories").remove(c);
    }

    private static JsonObject category(State st, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("dishesNumber", dishes(st, str(c, "categoryId")).size());
        return o;
    }

    /** The dish as the app reads it: the picture's URL absolute. */
    private static JsonObject dish(JsonObject d, String base) {
        JsonObject o = d.deepCopy();
        String image = str(d, "image");
        o.addProperty("image", image.isEmpty() || image.startsWith("http") ? image : base + image);
        return o;
    }

    /**
     * A dish's fields from what the app sends, in a category of its store; new specifications and
     * tags get their ids.
     */
    private static void fill(State st, JsonObject d, JsonObject body) {
        String storeId = str(d, "storeId");
        find(categories(st, storeId), "categoryId", str(body, "categoryId"), "分类不存在");
        for (String f : FIELDS) d.addProperty(f, str(body, f));
        d.addProperty("status", body.get("status").getAsInt());
        List<JsonObject> specs = new ArrayList<>();
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject x : all(st, "goodsDishes")) {
            for (JsonElement e : x.getAsJsonArray("specification")) specs.add(e.getAsJsonObject());
            for (JsonElement a : x.getAsJsonArray("attributes")) {
                for (JsonElement e : a.getAsJsonObject().getAsJsonArray("attributes")) tags.add(e.getAsJsonObject());
            }
        }
        JsonArray specification = body.getAsJsonArray("specification").deepCopy();
        for (JsonElement e : specification) {
            JsonObject spec = e.getAsJsonObject();
            if (str(spec, "specificationId").isEmpty()) spec.addProperty("specificationId", next(specs, "specificationId"));
            specs.add(spec);
            spec.addProperty("dishesId", str(d, "dishesId"));
            spec.addProperty("storeId", storeId);
        }
        JsonArray attributes = body.has("attributes") && body.get("attributes").isJsonArray() ? body.getAsJsonArray("attributes").deepCopy() : new JsonArray();
        for (JsonElement a : attributes) {
            if (!a.getAsJsonObject().has("attributes")) a.getAsJsonObject().add("attributes", new JsonArray());
            for (JsonElement e : a.getAsJsonObject().getAsJsonArray("attributes")) {
                JsonObject tag = e.getAsJsonObject();
                if (str(tag, "attributesId").isEmpty()) tag.addProperty("attributesId", next(tags, "attributesId"));
                tags.add(tag);
            }
        }
        d.add("specification", specification);
        d.add("attributes", attributes);
    }
}
