package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's area entity (cn.qqtheme.framework), which no registry serves: a
 * named place of the address picker.
 */
public abstract class Area {

    private final String areaName;

    protected Area(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
