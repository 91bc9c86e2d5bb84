package com.welterix.tencentim;

/**
 * The payload of a custom IM message: {"data": "<json text>"}.
 */
public class BaseCustomBean {
    private String data;

    public String getData() {
        return data;
    }
}
