package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework): a county or district.
 */
public class County extends Area {

    public County(String areaName) {
        super(areaName);
    }
}
