package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's City (cn.qqtheme.framework): a city and its counties.
 */
public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public City(String areaName) {
        super(areaName);
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
