/*
 * Builds the picker's province, city and county tree from the area list, keeping the list's order.
 * The tree is built once in the constructor, and show() only displays it. getAreaList reads and
 * parses the asset again on every call, so callers that open the picker often can keep the list.
 */
package com.welterix.dialog;

import android.app.Activity;
import android.content.Context;

import com.welterix.bean.AreaBean;
import com.welterix.utils.FileUtils;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * The province, city and county picker over the area data shipped in assets/area.json.
 */
public class AddrWheelDialogUtil {

    private final AddressPicker picker;

    /**
     * The asset must be a JSON array of AreaBean objects nested three levels deep.
     */
    public static List<AreaBean> getAreaList(Context context) {
        return GsonUtils.INSTANCE.getBeanList(FileUtils.getAssetsTStr("area.json", context), AreaBean.class);
    }

    public AddrWheelDialogUtil(Context context, List<AreaBean> list, AddressPicker.OnAddressPickListener listener) {
        ArrayList<Province> provinces = new ArrayList<>();
        for (AreaBean p : list) {
            Province province = new Province(p.getAreaName());
            // A province or city whose children are null throws NullPointerException here.
            // Children below the county level are ignored.
            for (AreaBean c : p.getChildren()) {
                City city = new City(c.getAreaName());
                for (AreaBean county : c.getChildren()) {
                    city.getCounties().add(new County(county.getAreaName()));
                }
                province.getCities().add(city);
            }
            provinces.add(province);
        }
        // The picker needs an Activity, so any other Context throws ClassCastException.
        picker = new AddressPicker((Activity) context, provinces);
        picker.setOnAddressPickListener(listener);
    }

    public void show() {
        picker.show();
    }
}
