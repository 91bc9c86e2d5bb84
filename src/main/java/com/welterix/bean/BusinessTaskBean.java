/*
 * Carries one activity's task counts and its task list exactly as received. Nothing is computed
 * here, and the nested type holds each task's own fields.
 */
package com.welterix.bean;

import java.util.List;

/**
 * The merchant task centre of one activity: task counts and the tasks themselves.
 */
public class BusinessTaskBean {

    private List<ActTaskBean> actTask;
    /**
     * total, compleNumber and outstanding are separate values from the server, and nothing here
     * checks that the last two add up to total.
     */
    private int total;
    private int compleNumber;
    private int outstanding;

    public List<ActTaskBean> getActTask() {
        return actTask;
    }

    public int getTotal() {
        return total;
    }

    public int getCompleNumber() {
        return compleNumber;
    }

    public int getOutstanding() {
        return outstanding;
    }

    /**
     * One task: actType "settled", "ordertaking" or "recommend"; staus 1 while it runs.
     */
    public static class ActTaskBean {
        private String actType;
        private int staus;
        private int numberPeople;
        private String endTime;
        private String bonus;
        /**
         * Text here, unlike the int schedule of AdvanceTaskBean.
         */
        private String schedule;

        public String getActType() {
            return actType;
        }

        public int getStaus() {
            return staus;
        }

        public int getNumberPeople() {
            return numberPeople;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBonus() {
            return bonus;
        }

        public String getSchedule() {
            return schedule;
        }
    }
}
