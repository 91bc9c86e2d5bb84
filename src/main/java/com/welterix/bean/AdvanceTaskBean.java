/*
 * A read-only holder filled from the server's answer; with no setters or constructor, its fields
 * change only through deserialisation.
 */
package com.welterix.bean;

/**
 * One advanced task with the store's progress on it: staus 1 ended, 0 running, -1 conditions not
 * met; actType "taskOne" has no order target.
 */
public class AdvanceTaskBean {

    private String name;
    private String actType;
    private int staus;
    private String duration;
    private String totalDuration;
    /**
     * ordersNumber over totalOrdersNumber is the order progress, which a "taskOne" task does not
     * have.
     */
    private int ordersNumber;
    private int totalOrdersNumber;
    private int inviteStore;
    private String bonus;
    /**
     * An int here, while BusinessTaskBean.ActTaskBean keeps its schedule as text; the two are not
     * interchangeable.
     */
    private int schedule;
    private String rule;

    public String getName() {
        return name;
    }

    public String getActType() {
        return actType;
    }

    public int getStaus() {
        return staus;
    }

    public String getDuration() {
        return duration;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public int getOrdersNumber() {
        return ordersNumber;
    }

    public int getTotalOrdersNumber() {
        return totalOrdersNumber;
    }

    public int getInviteStore() {
        return inviteStore;
    }

    public String getBonus() {
        return bonus;
    }

    public int getSchedule() {
        return schedule;
    }

    public String getRule() {
        return rule;
    }
}
