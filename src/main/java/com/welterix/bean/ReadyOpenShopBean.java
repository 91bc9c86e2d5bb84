package com.welterix.bean;

/**
 * One of the materials a new shop prepares, with an example picture.
 */
public class ReadyOpenShopBean {

    private String name;
    private String des;
    private String image;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImage() {
        return image;
    }
}
