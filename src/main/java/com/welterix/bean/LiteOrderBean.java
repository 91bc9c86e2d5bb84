package com.welterix.bean;

/**
 * An order of the live room as store/order/getLiveOrderList answers it: its status (9 awaiting
 * acceptance, 10 waiting to go live, 11 live), the buyer's name, the remarks and the dishes as
 * one text.
 */
public class LiteOrderBean {

    private String orderId;
    private int status;
    private String userName;
    private String remarks;
    private String dishesInfo;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDishesInfo() {
        return dishesInfo;
    }
}
