package com.welterix.bean;

/**
 * A store setting as the store/centre endpoints answer it (auto-accept, booking days, live
 * messages): the value as text in typeValue.
 */
public class OrderInfoSetBean {

    private String typeValue;

    public String getTypeValue() {
        return typeValue;
    }
}
