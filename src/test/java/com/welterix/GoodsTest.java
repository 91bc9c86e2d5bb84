/*
 * These Robolectric tests drive the store's goods screens while reading and altering the server's
 * state (`db`, `sessions`, `files`) directly. Each test starts on the home screen and reaches
 * goods management through the store tab. `open` catches each screen the app starts, builds it
 * with the intent the app sent, and records its controller in `opened`, so `closeAll` can tear
 * every screen down after the test. Helpers read adapter data from the two panes of the goods
 * screen (on the shelf and off it) and look up a dish in the server data by name. Most checks
 * first `waitFor` the app's server round trips, then compare the screen's lists and the stored
 * JSON.
 */
package com.welterix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.welterix.activity.AttributeAty;
import com.welterix.activity.EditGoodsAty;
import com.welterix.activity.EditGoodsNameAty;
import com.welterix.activity.EditSpecAty;
import com.welterix.activity.GoodsAdminBatchOperationAty;
import com.welterix.activity.GoodsAdministrationAty;
import com.welterix.activity.GoodsSortAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.ManageClassAty;
import com.welterix.activity.ManageClassBatchAty;
import com.welterix.activity.NewClassAty;
import com.welterix.activity.SelGoodsClassAty;
import com.welterix.bean.CategoryBean;
import com.welterix.bean.GoodsAdminBean;
import com.welterix.bean.GoodsBean;
import com.welterix.constent.Constent;
import com.welterix.stubserver.State;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.welterix.SettleinTest.row;
import static com.welterix.SettleinTest.set;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods and categories, from the store tab's goods row, signed in as store 1001.
 */
public class GoodsTest extends AppTest {

    /**
     * Each screen built by `open`, mapped to its controller so that `close` can drive its
     * lifecycle to destroy. Entries leave the map only through `close`.
     */
    private final Map<Activity, ActivityController<?>> opened = new HashMap<>();
    /**
     * Rebuilt before every test, so each test starts from a fresh home screen.
     */
    private HomeAty home;

    @Before
    public void signIn() {
        // Runs before each test, so every test begins signed in on the home screen.
        home = startSignedIn("13800000001", HomeAty.class);
    }

    /** Screens left open would go on hearing the app's events in later tests. */
    @After
    public void closeAll() {
        // Iterates over a copy of the keys because `close` removes each entry, and removing from
        // the live key set during iteration would throw `ConcurrentModificationException`.
        for (Activity a : new ArrayList<>(opened.keySet())) close(a);
    }

    /** Opens the screen the app started, as the system would. */
    private <T extends Activity> T open(Class<T> c) {
        // A one-element array, so the lambda below can store the intent it finds; a local variable
        // captured by a lambda must be effectively final.
        Intent[] found = new Intent[1];
        waitFor("the start of " + c.getSimpleName(), () -> {
            Intent i;
            // Drains every queued start on each poll and keeps the last intent for class `c`.
            // Starts of other screens are also taken off the queue, so a later `open` of those
            // classes will not find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        // Builds the screen from the app's own intent, so its extras reach it, and `setup` takes
        // it through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(c, found[0]).setup();
        opened.put(controller.get(), controller);
        return controller.get();
    }

    /** Ends a screen as the system does once it has finished. */
    private void close(Activity a) {
        // `remove` returns the screen's controller, so `a` must have come from `open`; otherwise
        // `remove` gives null and the call throws. `idle` then lets the work queued by teardown
        // run.
        opened.remove(a).pause().stop().destroy();
        idle();
    }

    /**
     * Walks from the home screen's store tab into goods management. Returns only once both tabs
     * list the three seeded categories.
     */
    private GoodsAdministrationAty goods() {
        click(home, R.id.tv_tab_store);
        click(home, R.id.ll_commodity_rule);
        GoodsAdministrationAty admin = open(GoodsAdministrationAty.class);
        // Both panes load asynchronously; checking only one pane could let a test read the other
        // before it is filled.
        waitFor("the goods lists", () -> names(pane(admin, 0, R.id.rv_left)).size() == 3 && names(pane(admin, 1, R.id.rv_left)).size() == 3);
        return admin;
    }

    /** A view of the tab's fragment: 0 on the shelf, 1 off it. */
    private static <V extends View> V pane(GoodsAdministrationAty a, int tab, int id) {
        // Takes fragment `tab` from the fragment manager's list, so it relies on the two tab
        // fragments being its first two entries, in that order.
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
    }

    private static List<?> data(RecyclerView list) {
        // Every list read in these tests uses a `BaseQuickAdapter`; any other adapter would fail
        // this cast.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The names of a list's dishes or categories, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : data(list)) {
            // Dish rows hold `GoodsBean`, category rows of goods management hold `GoodsAdminBean`,
            // and other category lists hold `CategoryBean`. Any other element type throws
            // `ClassCastException`.
            names.add(o instanceof GoodsBean ? ((GoodsBean) o).getName() : o instanceof GoodsAdminBean ? ((GoodsAdminBean) o).getCategory().getName() : ((CategoryBean) o).getName());
        }
        return names;
    }

    /** The names of the dishes a category list holds in its i-th category. */
    private static List<String> dishes(RecyclerView left, int i) {
        List<String> names = new ArrayList<>();
        // Each left-hand row carries its own dish list. A category's dishes can therefore be
        // checked without selecting it, for example in the off-shelf tab.
        for (GoodsBean d : ((GoodsAdminBean) data(left).get(i)).getDishList()) names.add(d.getName());
        return names;
    }

    private static String text(View v, int id) {
        // Reads the text of a `TextView` found under `v`; the `toString` turns any `CharSequence`
        // into a plain string.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static JsonObject dish(String name) {
        // Searches the server's dish array by name and returns the first match, or null when there
        // is none, which the deletion tests assert. The returned object is the live server entry,
        // so a test that adds to it changes what the app will load.
        for (JsonElement e : server.state.db.getAsJsonArray("goodsDishes")) {
            if (name.equals(State.str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Native graphics mode, so text is measured as it would be drawn; the button layout checks
     * below depend on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goodsManagementShowsTheChosenCategorysDishesOnAndOffTheShelf() {
        GoodsAdministrationAty admin = goods();
        assertEquals("商品管理", text(admin, R.id.tv_title));
        RecyclerView left = pane(admin, 0, R.id.rv_left);
        RecyclerView right = pane(admin, 0, R.id.rv_right);
        // The three seeded categories, in order; the first is selected when the screen opens.
        assertEquals(asList("热销", "主食", "汤品"), names(left));
        assertEquals(asList("招牌卤肉饭", "宫保鸡丁"), names(right));
        assertEquals("本店招牌，天天热卖", ((TextView) pane(admin, 0, R.id.tv_title)).getText().toString());
        View dish = row(right, 1);
        // The second dish of the first category: sold 64, stock 30, price 22, and the button
        // offers to take it off the shelf.
        assertEquals(asList("月售64", "库存30", "22", "下架"), asList(text(dish, R.id.tv_sale_count),
                text(dish, R.id.tv_stock_count), text(dish, R.id.tv_price), text(dish, R.id.btn_onoff_shelf)));

        // At the screen's own width, its text measured as drawn, the row's three buttons stand whole, on one line, level.
        View screen = admin.getWindow().getDecorView();
        int width = admin.getResources().getDisplayMetrics().widthPixels;
        // Measures the whole window at exactly the screen width and a fixed height of 2000, then
        // lays it out, so the row's children get real positions and line counts.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, 2000);
        // `right.getChildAt(1)` is the same second dish row that `row(right, 1)` read above.
        ViewGroup buttons = right.getChildAt(1).findViewById(R.id.ll_up_down_edit);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView b = (TextView) buttons.getChildAt(i);
            // A top of 0 means each button sits level at the container's top edge, and a line
            // count of 1 means its label has not wrapped.
            assertEquals(asList(0, 1), asList(b.getTop(), b.getLineCount()));
            // A right edge within the container's width means no button is cut off.
            assertTrue(b.getRight() <= buttons.getWidth());
        }

        // Selecting the second category replaces the dishes on the right and the heading above
        // them.
        click(row(left, 1));
        assertEquals(asList("卤肉饭套餐", "牛肉面"), names(right));
        assertEquals("米饭面条管饱", ((TextView) pane(admin, 0, R.id.tv_title)).getText().toString());
        assertEquals("卤肉饭+例汤", text(row(right, 0), R.id.tv_meal_content));

        // Switches to the off-shelf tab; its one off-shelf dish in the first category offers to go
        // back on the shelf.
        click(admin, R.id.tv_off_shelf);
        assertEquals(asList("酸辣粉"), names(pane(admin, 1, R.id.rv_right)));
        assertEquals("上架", text(row(pane(admin, 1, R.id.rv_right), 0), R.id.btn_onoff_shelf));
    }

    @Test
    public void aDishTakenOffTheShelfMovesToTheOtherTabAndTheChosenCategoryStays() {
        GoodsAdministrationAty admin = goods();
        RecyclerView right = pane(admin, 0, R.id.rv_right);
        click(row(pane(admin, 0, R.id.rv_left), 1));
        // The shelf button on the second dish of the second category.
        click(row(right, 1).findViewById(R.id.btn_onoff_shelf));
        waitFor("牛肉面 off the shelf", () -> names(right).equals(asList("卤肉饭套餐")));
        // The dish must show up in the off-shelf tab under the same, second category. `dishes`
        // reads that category's row, so the tab need not be opened.
        waitFor("牛肉面 in the other tab", () -> dishes(pane(admin, 1, R.id.rv_left), 1).equals(asList("牛肉面")));
        // The server records the dish as off the shelf with status 0.
        assertEquals(0, dish("牛肉面").get("status").getAsInt());
    }

    @Test
    public void stockIsEditedPerSpecificationAndMayNotPassTheDefault() {
        GoodsAdministrationAty admin = goods();
        RecyclerView right = pane(admin, 0, R.id.rv_right);
        // Opens the stock dialog for the second dish, with one tag per specification.
        click(row(right, 1).findViewById(R.id.btn_stock));
        Dialog d = dialog();
        TagFlowLayout specs = d.findViewById(R.id.tfl_spec);
        assertEquals(2, specs.getChildCount());
        click(specs.getChildAt(1));
        // The second specification starts with a surplus stock of 10 and its auto-refill switch
        // off.
        assertEquals("10", text(d.findViewById(android.R.id.content), R.id.et_surplus_stock));
        assertFalse(((SwitchButton) d.findViewById(R.id.sb)).isChecked());

        set(d.findViewById(android.R.id.content), R.id.et_surplus_stock, "25");
        click(d.findViewById(R.id.btn_commit));
        // A surplus above the default stock is refused with a toast, and the dialog stays open for
        // another try.
        assertToast("剩余库存不能大于默认库存！");
        assertTrue(d.isShowing());

        set(d.findViewById(android.R.id.content), R.id.et_surplus_stock, "15");
        click(d.findViewById(R.id.btn_commit));
        assertToast("编辑菜品成功！");
        // The row shows the total stock across specifications. It read 30 while the second one
        // held 10, so the first holds 20; after setting 15, 20 + 15 = 35.
        waitFor("the new stock", () -> text(row(right, 1), R.id.tv_stock_count).equals("库存35"));
        // The server stores the stock on the specification that was edited, at index 1.
        assertEquals(15, dish("宫保鸡丁").getAsJsonArray("specification").get(1).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void stockOfADishWithoutSpecificationsIsSavedInANewOne() {
        // Empties the dish's specification array on the server before the goods screen loads, so
        // the dish arrives with none.
        dish("招牌卤肉饭").add("specification", new com.google.gson.JsonArray());
        GoodsAdministrationAty admin = goods();
        RecyclerView right = pane(admin, 0, R.id.rv_right);
        click(row(right, 0).findViewById(R.id.btn_stock));
        Dialog d = dialog();
        // With no specification, the dialog still shows a default stock of 10.
        assertEquals("10", text(d.findViewById(android.R.id.content), R.id.et_default_stock));
        set(d.findViewById(android.R.id.content), R.id.et_surplus_stock, "8");
        click(d.findViewById(R.id.btn_commit));
        assertToast("编辑菜品成功！");
        waitFor("the new stock", () -> text(row(right, 0), R.id.tv_stock_count).equals("库存8"));
        // Saving creates one specification, at index 0, which holds the new stock.
        assertEquals(8, dish("招牌卤肉饭").getAsJsonArray("specification").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void aNewDishIsMadeWithItsNamePictureAttributesAndSpecifications() throws Exception {
        SettleinTest.picturesGoToTheStandIn();
        GoodsAdministrationAty admin = goods();
        click(admin, R.id.tv_new_goods);
        EditGoodsAty edit = open(EditGoodsAty.class);
        assertEquals("新建商品", text(edit, R.id.tv_title));
        // A new dish defaults to the category selected in goods management, which is the first
        // one.
        assertEquals("热销", text(edit, R.id.tv_class));

        click(edit, R.id.tv_name);
        EditGoodsNameAty name = open(EditGoodsNameAty.class);
        type(name, R.id.et_name, "红烧肉");
        click(name, R.id.btn_commit);
        assertEquals("红烧肉", text(edit, R.id.tv_name));
        SettleinTest.pick(edit, edit.findViewById(R.id.ssic), SettleinTest.picture("closeup"));
        type(edit, R.id.et_material, "五花肉");
        type(edit, R.id.et_describe, "肥而不腻");
        click(edit, R.id.btn_commit);
        // Name, picture and description are filled in, but saving is refused until a specification
        // exists.
        assertToast("请添加规格！");

        click(edit, R.id.tv_attribute);
        AttributeAty attribute = open(AttributeAty.class);
        click(attribute, R.id.tv_add);
        View group = row(attribute.findViewById(R.id.recycler), 0);
        set(group, R.id.et_name, "辣度");
        set(group, R.id.et_table, "微辣");
        click(group.findViewById(R.id.btn_add));
        // Adding the same tag twice is refused with a toast, so the group keeps a single tag.
        click(group.findViewById(R.id.btn_add));
        assertToast("不能添加重复的标签！");
        click(attribute, R.id.btn_commit);

        click(edit, R.id.tv_edit_specifications);
        EditSpecAty spec = open(EditSpecAty.class);
        click(spec, R.id.tv_add);
        View size = row(spec.findViewById(R.id.recycler), 0);
        set(size, R.id.et_sale_name, "大碗");
        set(size, R.id.et_sale_price, "38.5");
        click(spec, R.id.btn_commit);
        // The summary begins with the typed price and then the stock. Since no stock was typed, 10
        // shows as the default.
        assertEquals("38.5/10/0", text(row(edit.findViewById(R.id.rv_specifications), 0), R.id.tv_specifications));
        assertEquals("辣度", text(row(edit.findViewById(R.id.rv_attribute), 0), R.id.tv_attribute_title));

        click(edit, R.id.btn_commit);
        assertToast("新增菜品成功！");
        // A new dish goes into the off-shelf tab, after the dish already there, and the on-shelf
        // list stays as it was.
        waitFor("the new dish off the shelf", () -> names(pane(admin, 1, R.id.rv_right)).equals(asList("酸辣粉", "红烧肉")));
        assertEquals(asList("招牌卤肉饭", "宫保鸡丁"), names(pane(admin, 0, R.id.rv_right)));
        JsonObject made = dish("红烧肉");
        // Saved under the first category, the one preset on the edit screen.
        assertEquals("2001", State.str(made, "categoryId"));
        // The stored image URL is the server's base URL plus the bucket path; removing that prefix
        // gives the key under which the server kept the uploaded file.
        assertTrue(server.state.files.containsKey(State.str(made, "image").substring((server.baseUrl() + "app-media-bucket/").length())));
        assertEquals("38.5", made.getAsJsonArray("specification").get(0).getAsJsonObject().get("price").getAsString());
        assertEquals("微辣", made.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aNewDishNeedsANameAndACategoryWhichTheEmptyPickerOffersToMake() {
        // Three removals at index 0 empty the three seeded categories, since each removal shifts
        // the rest down.
        server.state.db.getAsJsonArray("goodsCategories").remove(0);
        server.state.db.getAsJsonArray("goodsCategories").remove(0);
        server.state.db.getAsJsonArray("goodsCategories").remove(0);
        click(home, R.id.tv_tab_store);
        click(home, R.id.ll_commodity_rule);
        // Does not go through `goods()`, which would wait for three categories that no longer
        // exist.
        click(open(GoodsAdministrationAty.class), R.id.tv_new_goods);
        EditGoodsAty edit = open(EditGoodsAty.class);
        click(edit, R.id.btn_commit);
        assertToast("请输入商品名称！");
        click(edit, R.id.tv_name);
        EditGoodsNameAty name = open(EditGoodsNameAty.class);
        type(name, R.id.et_name, "红烧肉");
        click(name, R.id.btn_commit);
        click(edit, R.id.btn_commit);
        assertToast("请选择菜品所属分类！");
        // Neither refused save added a dish; the server still holds the 7 seeded dishes.
        assertEquals(7, server.state.db.getAsJsonArray("goodsDishes").size());

        click(edit, R.id.tv_class);
        SelGoodsClassAty pick = open(SelGoodsClassAty.class);
        // With no categories, the picker's first row offers an add button that leads to creating a
        // category.
        click(row(pick.findViewById(R.id.recycler), 0).findViewById(R.id.btn_add));
        NewClassAty create = open(NewClassAty.class);
        type(create, R.id.et_title, "凉菜");
        type(create, R.id.et_content, "清爽开胃");
        click(create, R.id.btn_commit);
        assertToast("新建分类成功！");
        waitFor("the new category", () -> names(pick.findViewById(R.id.recycler)).equals(asList("凉菜")));
        click(pick, R.id.iv_back);
        // The back button finishes the picker, and `close` ends its lifecycle, so the edit screen
        // shows the category it picked.
        close(pick);
        assertEquals("凉菜", text(edit, R.id.tv_class));
    }

    @Test
    public void anEditedDishIsSavedAndMovesToItsNewCategory() {
        GoodsAdministrationAty admin = goods();
        click(row(pane(admin, 0, R.id.rv_right), 0).findViewById(R.id.btn_edit));
        EditGoodsAty edit = open(EditGoodsAty.class);
        // The edit screen opens filled from the first dish: its name, category and ingredients.
        assertEquals(asList("商品编辑", "招牌卤肉饭", "热销", "五花肉、米饭"), asList(text(edit, R.id.tv_title),
                text(edit, R.id.tv_name), text(edit, R.id.tv_class), text(edit, R.id.et_material)));
        // The dish's first attribute group holds two tags.
        assertEquals(2, ((TagFlowLayout) row(edit.findViewById(R.id.rv_attribute), 0).findViewById(R.id.tfl_attribute)).getChildCount());
        // This is the seeded dish's one specification summary, in the same form checked on new
        // dishes.
        assertEquals("18/50/1", text(row(edit.findViewById(R.id.rv_specifications), 0), R.id.tv_specifications));

        click(edit, R.id.tv_class);
        SelGoodsClassAty pick = open(SelGoodsClassAty.class);
        waitFor("the categories", () -> names(pick.findViewById(R.id.recycler)).size() == 3);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.tv_right).getVisibility());
        click(row(pick.findViewById(R.id.recycler), 1));
        click(pick, R.id.iv_back);
        close(pick);
        assertEquals("主食", text(edit, R.id.tv_class));
        type(edit, R.id.et_material, "五花肉、米饭、卤蛋");
        click(edit, R.id.btn_commit);
        assertToast("编辑菜品成功！");
        RecyclerView left = pane(admin, 0, R.id.rv_left);
        // The moved dish is appended after the dishes already in the second category.
        waitFor("the dish in its new category", () -> dishes(left, 1).equals(asList("卤肉饭套餐", "牛肉面", "招牌卤肉饭")));
        assertEquals(asList("宫保鸡丁"), names(pane(admin, 0, R.id.rv_right)));
        // The off-shelf tab is unchanged: the moved dish was on the shelf, so none of these lists
        // gains or loses a dish.
        assertEquals(asList(asList("酸辣粉"), asList(), asList("番茄蛋花汤")), asList(dishes(pane(admin, 1, R.id.rv_left), 0),
                dishes(pane(admin, 1, R.id.rv_left), 1), dishes(pane(admin, 1, R.id.rv_left), 2)));
        JsonObject saved = dish("招牌卤肉饭");
        // The new category and ingredients are saved, and the dish's sales figure of 128 is kept.
        assertEquals(asList("2002", "五花肉、米饭、卤蛋", "128"), asList(State.str(saved, "categoryId"), State.str(saved, "material"), State.str(saved, "sales")));
    }

    @Test
    public void specificationsKeepTheirAutoRefillAndTakeTwoDecimalsAtMost() {
        GoodsAdministrationAty admin = goods();
        click(row(pane(admin, 0, R.id.rv_right), 1).findViewById(R.id.btn_edit));
        EditGoodsAty edit = open(EditGoodsAty.class);
        click(edit, R.id.tv_edit_specifications);
        EditSpecAty spec = open(EditSpecAty.class);
        RecyclerView specs = spec.findViewById(R.id.recycler);
        View big = row(specs, 1);
        set(big, R.id.et_sale_price, "33.5");
        ((TextView) big.findViewById(R.id.et_sale_price)).getEditableText().append("12");
        assertEquals("33.5", text(big, R.id.et_sale_price));
        // Opens the stock dialog for this specification, whose auto-refill switch starts off.
        click(big.findViewById(R.id.rl_stock));
        Dialog d = dialog();
        assertFalse(((SwitchButton) d.findViewById(R.id.sb)).isChecked());
        set(d.findViewById(android.R.id.content), R.id.et_surplus_stock, "5");
        click(d.findViewById(R.id.btn_commit));
        // Deletes the first specification. The former second row moves up to row 0, where
        // `rl_title` is hidden.
        click(row(specs, 0).findViewById(R.id.tv_del));
        assertEquals(View.GONE, row(specs, 0).findViewById(R.id.rl_title).getVisibility());
        click(spec, R.id.btn_commit);
        // Only the edited specification is left, at price 33.5 with stock 5.
        assertEquals("33.5/5/2", text(row(edit.findViewById(R.id.rv_specifications), 0), R.id.tv_specifications));

        click(edit, R.id.btn_commit);
        assertToast("编辑菜品成功！");
        JsonObject saved = dish("宫保鸡丁").getAsJsonArray("specification").get(0).getAsJsonObject();
        // The saved specification keeps its name and the new price and stock, and its auto-refill
        // flag stays 0 as it was.
        assertEquals(asList("大份", "33.5", "5", "0"), asList(State.str(saved, "name"), State.str(saved, "price"), State.str(saved, "stock"), State.str(saved, "autoIs")));
    }

    @Test
    public void aCategoryIsCreatedEditedAndDeleted() {
        GoodsAdministrationAty admin = goods();
        click(admin, R.id.tv_manage_class);
        ManageClassAty manage = open(ManageClassAty.class);
        RecyclerView list = manage.findViewById(R.id.recycler);
        waitFor("the categories", () -> names(list).size() == 3);
        // The first category counts 3 dishes, the two on the shelf and the one off it.
        assertEquals("此分类下已有3个商品", text(row(list, 0), R.id.tv_goods_count));

        click(manage, R.id.btn_commit);
        NewClassAty create = open(NewClassAty.class);
        // The delete icon is hidden when creating a category; editing one shows it.
        assertEquals(View.GONE, create.findViewById(R.id.iv_del).getVisibility());
        click(create, R.id.btn_commit);
        // Saving with an empty name is refused.
        assertToast("请输入分类名称");
        type(create, R.id.et_title, "凉菜");
        type(create, R.id.et_content, "清爽开胃");
        click(create, R.id.btn_commit);
        assertToast("新建分类成功！");
        waitFor("the new category", () -> names(list).equals(asList("热销", "主食", "汤品", "凉菜")));
        // The new category also reaches goods management, whose list grows to four.
        waitFor("the new category in goods management", () -> names(pane(admin, 0, R.id.rv_left)).size() == 4);

        click(row(list, 3).findViewById(R.id.tv_edit));
        NewClassAty edit = open(NewClassAty.class);
        // Editing opens the same screen, filled with the category's name and description.
        assertEquals(asList("编辑分类", "凉菜", "清爽开胃"), asList(text(edit, R.id.tv_title), text(edit, R.id.et_title), text(edit, R.id.et_content)));
        type(edit, R.id.et_title, "冷盘");
        click(edit, R.id.btn_commit);
        assertToast("编辑分类成功！");
        waitFor("the new name", () -> names(list).get(3).equals("冷盘"));

        click(row(list, 3).findViewById(R.id.tv_edit));
        NewClassAty delete = open(NewClassAty.class);
        click(delete, R.id.iv_del);
        // Deleting asks for confirmation in a dialog first.
        click(dialog().findViewById(R.id.tv_sure));
        assertToast("删除分类成功！");
        waitFor("the category gone", () -> names(list).size() == 3);
        waitFor("the category gone from goods management", () -> names(pane(admin, 0, R.id.rv_left)).size() == 3);
    }

    @Test
    public void batchTakesSelectedDishesOffTheShelfRegroupsAndDeletesThem() {
        GoodsAdministrationAty admin = goods();
        click(admin, R.id.tv_batch);
        GoodsAdminBatchOperationAty batch = open(GoodsAdminBatchOperationAty.class);
        RecyclerView right = batch.findViewById(R.id.rv_right);
        // The batch screen lists the selected category's dishes from both tabs together.
        waitFor("every dish of the category", () -> names(right).equals(asList("招牌卤肉饭", "宫保鸡丁", "酸辣粉")));
        click(batch, R.id.ll_off_shelves);
        // Acting with nothing selected only shows a toast.
        assertToast("请先选择商品！");

        click(row(right, 0));
        click(row(right, 1));
        // Both selected dishes were on the shelf, so taking them off empties the first category's
        // on-shelf list.
        click(batch, R.id.ll_off_shelves);
        assertToast("批量下架成功");
        waitFor("the on-shelf list emptied", () -> names(pane(admin, 0, R.id.rv_right)).isEmpty());
        assertEquals(0, dish("宫保鸡丁").get("status").getAsInt());

        click(row(right, 2));
        click(batch, R.id.ll_edit_group);
        Dialog groups = dialog();
        // The third category in the regroup dialog.
        click(row(groups.findViewById(R.id.recycler), 2));
        click(groups.findViewById(R.id.btn_commit));
        waitFor("酸辣粉 moved out", () -> names(right).equals(asList("招牌卤肉饭", "宫保鸡丁")));
        // The moved dish is appended after the dish already in the third category's off-shelf
        // list.
        waitFor("酸辣粉 among the soups", () -> dishes(pane(admin, 1, R.id.rv_left), 2).equals(asList("番茄蛋花汤", "酸辣粉")));

        click(row(right, 0));
        click(batch, R.id.ll_del_goods);
        click(dialog().findViewById(R.id.tv_sure));
        // Only the selected dish is deleted, both from the list and from the server, which goes
        // from 7 dishes to 6.
        waitFor("招牌卤肉饭 deleted", () -> names(right).equals(asList("宫保鸡丁")));
        assertEquals(null, dish("招牌卤肉饭"));
        assertEquals(6, server.state.db.getAsJsonArray("goodsDishes").size());
    }

    @Test
    public void aBatchTheServerRefusesLeavesTheDishesAsShown() {
        GoodsAdministrationAty admin = goods();
        click(admin, R.id.tv_batch);
        GoodsAdminBatchOperationAty batch = open(GoodsAdminBatchOperationAty.class);
        RecyclerView right = batch.findViewById(R.id.rv_right);
        waitFor("every dish of the category", () -> names(right).size() == 3);
        click(row(right, 0));
        // Emptying the server's sessions makes it refuse the app's token, so the delete fails and
        // the login toast appears.
        server.state.sessions.clear();
        click(batch, R.id.ll_del_goods);
        click(dialog().findViewById(R.id.tv_sure));
        assertToast("请先登录");
        // Maps the app's token back to the store so requests succeed again.
        server.state.sessions.put(Constent.getToken(), "1001");
        click(row(right, 2));
        click(batch, R.id.ll_del_goods);
        click(dialog().findViewById(R.id.tv_sure));
        // Only the dish selected after the refusal is deleted, so the refused batch left no
        // selection behind and its dishes stay listed.
        waitFor("酸辣粉 deleted", () -> names(right).equals(asList("招牌卤肉饭", "宫保鸡丁")));
        assertEquals(null, dish("酸辣粉"));
    }

    @Test
    public void batchWithNoCategorySelectsNothing() {
        // Replaces the server's categories with an empty array before the screens load.
        server.state.db.add("goodsCategories", new JsonArray());
        click(home, R.id.tv_tab_store);
        click(home, R.id.ll_commodity_rule);
        click(open(GoodsAdministrationAty.class), R.id.tv_batch);
        GoodsAdminBatchOperationAty batch = open(GoodsAdminBatchOperationAty.class);
        // There is no category to wait for, so the test lets queued work run instead.
        settle();
        click(batch, R.id.ll_sel);
        // Select-all with no category yields an empty list and no error.
        assertEquals(asList(), names(batch.findViewById(R.id.rv_right)));
    }

    @Test
    public void categoryManagementAddsADishToARowsCategoryAndDeletesCategoriesInBatch() {
        GoodsAdministrationAty admin = goods();
        click(admin, R.id.tv_manage_class);
        ManageClassAty manage = open(ManageClassAty.class);
        RecyclerView list = manage.findViewById(R.id.recycler);
        waitFor("the categories", () -> names(list).size() == 3);
        // A row's add button opens the new-dish screen preset to that row's category.
        click(row(list, 1).findViewById(R.id.tv_add));
        EditGoodsAty edit = open(EditGoodsAty.class);
        assertEquals(asList("新建商品", "主食"), asList(text(edit, R.id.tv_title), text(edit, R.id.tv_class)));

        click(manage, R.id.btn_batch);
        ManageClassBatchAty batch = open(ManageClassBatchAty.class);
        RecyclerView rows = batch.findViewById(R.id.recycler);
        waitFor("the categories", () -> names(rows).size() == 3);
        // The third category holds one dish, which is off the shelf.
        assertEquals("此分类下已有1个商品", text(row(rows, 2), R.id.tv_goods_count));
        // The delete button only removes the row on this screen; nothing reaches the server until
        // commit.
        click(row(rows, 0).findViewById(R.id.tv_del));
        assertEquals(asList("主食", "汤品"), names(rows));
        click(batch, R.id.btn_commit);
        // The batch screen finishes once its deletions are saved.
        waitFor("the batch saved", batch::isFinishing);
        // The category list and goods management both drop the deleted category.
        waitFor("the categories left", () -> names(list).equals(asList("主食", "汤品")));
        waitFor("the categories left in goods management", () -> names(pane(admin, 0, R.id.rv_left)).equals(asList("主食", "汤品")));

        click(manage, R.id.btn_batch);
        ManageClassBatchAty all = open(ManageClassBatchAty.class);
        RecyclerView left = all.findViewById(R.id.recycler);
        waitFor("the two categories", () -> names(left).size() == 2);
        click(row(left, 0).findViewById(R.id.tv_del));
        // Row 0 is clicked twice because the first removal shifts the second category into row 0.
        click(row(left, 0).findViewById(R.id.tv_del));
        click(all, R.id.btn_commit);
        waitFor("every category deleted", all::isFinishing);
        waitFor("no category left", () -> names(list).isEmpty());
        waitFor("goods management emptied", () -> names(pane(admin, 0, R.id.rv_left)).isEmpty());
        assertEquals(asList(), names(pane(admin, 0, R.id.rv_right)));
        // With no category left, the heading above the dishes is hidden.
        assertEquals(View.GONE, pane(admin, 0, R.id.tv_title).getVisibility());
        // Deleting categories leaves their dishes on the server: all 7 remain.
        assertEquals(7, server.state.db.getAsJsonArray("goodsDishes").size());
    }

    @Test
    public void aDishMovedToTheTopLeadsItsCategoryInGoodsManagement() {
        // With no specifications, this dish's sort row later shows stock 0 and price 0.
        dish("酸辣粉").add("specification", new JsonArray());
        GoodsAdministrationAty admin = goods();
        click(admin, R.id.tv_sort);
        GoodsSortAty sort = open(GoodsSortAty.class);
        RecyclerView right = sort.findViewById(R.id.rv_right);
        waitFor("the dishes", () -> names(right).equals(asList("招牌卤肉饭", "宫保鸡丁", "酸辣粉")));
        click(row(right, 1).findViewById(R.id.iv_to_top));
        // Moving a dish to the top puts it first and shifts the dishes above it down by one.
        waitFor("宫保鸡丁 on top", () -> names(right).equals(asList("宫保鸡丁", "招牌卤肉饭", "酸辣粉")));
        assertEquals("库存0 0", text(row(right, 2), R.id.tv_stock_count) + " " + text(row(right, 2), R.id.tv_price));
        // The new order also reaches goods management's on-shelf list.
        waitFor("宫保鸡丁 first in goods management", () -> names(pane(admin, 0, R.id.rv_right)).equals(asList("宫保鸡丁", "招牌卤肉饭")));

        click(row(sort.findViewById(R.id.rv_left), 1));
        // Choosing another category on the sort screen shows that category's dishes.
        assertEquals(asList("卤肉饭套餐", "牛肉面"), names(right));
    }

    @Test
    public void aPictureThatFailsToUploadIsToldAndTheDishIsNotSaved() throws Exception {
        SettleinTest.picturesGoToTheStandIn();
        // Points the upload address at port 1 on the local machine, where nothing listens, so the
        // picture upload fails with "Connection refused".
        RuntimeEnvironment.getApplication().getSharedPreferences("system_set", 0).edit().putString("oss_url", "http://127.0.0.1:1/").commit();
        GoodsAdministrationAty admin = goods();
        click(row(pane(admin, 0, R.id.rv_right), 0).findViewById(R.id.btn_edit));
        EditGoodsAty edit = open(EditGoodsAty.class);
        // Removes the dish's current picture so that a new one can be picked.
        click(edit.findViewById(R.id.rl_del));
        SettleinTest.pick(edit, edit.findViewById(R.id.ssic), SettleinTest.picture("logo"));
        click(edit, R.id.btn_commit);
        waitFor("the upload's failure", () -> toast() != null && toast().contains("Connection refused"));
        // Waits briefly and then runs queued work, so any save that followed the failure would
        // have run before the checks.
        Thread.sleep(300);
        idle();
        assertFalse(edit.isFinishing());
        // The edit screen stays open, and the server still holds the dish's original image path.
        assertEquals("files/example/closeup.png", State.str(dish("招牌卤肉饭"), "image"));
    }
}
