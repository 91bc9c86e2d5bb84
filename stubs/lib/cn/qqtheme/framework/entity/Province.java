package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's Province (cn.qqtheme.framework): a province and its cities.
 */
public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public Province(String areaName) {
        super(areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
