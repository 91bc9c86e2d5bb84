package com.welterix.bean;

import java.util.List;

/**
 * A place of the address picker's data (assets/area.json): a province, city or county, with the
 * places under it.
 */
public class AreaBean {

    private String areaName;
    private List<AreaBean> children;

    public String getAreaName() {
        return areaName;
    }

    public List<AreaBean> getChildren() {
        return children;
    }
}
