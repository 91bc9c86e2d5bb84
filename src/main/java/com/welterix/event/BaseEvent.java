package com.welterix.event;

/**
 * Each event carries one payload, and setData returns the event so it can be posted in one
 * expression.
 */
public interface BaseEvent {


    Object getData();

    BaseEvent setData(Object obj);


    enum CommonEvent implements BaseEvent {


        //登录成功
        LOGIN,


        //退出登录
        LOGOUT;


        private Object obj;


        @Override
        public CommonEvent setData(Object obj) {
            this.obj = obj;
            return this;
        }


        @Override
        public Object getData() {
            return obj;
        }

    }


}
