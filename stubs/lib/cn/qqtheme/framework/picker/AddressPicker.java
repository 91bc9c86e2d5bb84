/*
 * Shows province, city and county wheels in an AlertDialog. Picking a province refills the city
 * and county wheels from index 0, and picking a city refills the county wheel. The positive button
 * passes the three picked entities to the listener, which must be set beforehand. Every list must
 * be non-empty, since index 0 is read.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework), which no registry serves:
 * the members the app calls. A dialog with three of the platform's wheels, province, city and
 * county, each list following the one picked before it; 确定 reports the three picked.
 */
public class AddressPicker {

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        NumberPicker province = wheel();
        NumberPicker city = wheel();
        NumberPicker county = wheel();
        fill(province, provinces);
        fill(city, provinces.get(0).getCities());
        fill(county, provinces.get(0).getCities().get(0).getCounties());
        province.setOnValueChangedListener((v, old, now) -> {
            fill(city, provinces.get(now).getCities());
            fill(county, provinces.get(now).getCities().get(0).getCounties());
        });
        city.setOnValueChangedListener((v, old, now) ->
                fill(county, provinces.get(province.getValue()).getCities().get(now).getCounties()));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.addView(province, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(city, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(county, new LinearLayout.LayoutParams(0, -2, 1));
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Province p = provinces.get(province.getValue());
                    City c = p.getCities().get(city.getValue());
                    listener.onAddressPicked(p, c, c.getCounties().get(county.getValue()));
                })
                .show();
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
