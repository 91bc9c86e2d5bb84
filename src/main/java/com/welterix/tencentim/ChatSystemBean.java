package com.welterix.tencentim;

/**
 * A system notice, as BaseCustomBean's data holds it: {"title": "..."}.
 */
public class ChatSystemBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
