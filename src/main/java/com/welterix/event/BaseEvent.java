/*
 * Event type whose instances carry one payload object; the nested enum supplies login and logout
 * events that hold it.
 */
package com.welterix.event;

public interface BaseEvent {


    Object getData();

    BaseEvent setData(Object data);


    enum CommonEvent implements BaseEvent {


        //登录成功
        LOGIN,


        //退出登录
        LOGOUT;


        /**
         * Each constant is one shared instance, so a later setData replaces the payload for every
         * holder.
         */
        private Object data;


        @Override
        public CommonEvent setData(Object data) {
            this.data = data;
            return this;
        }


        @Override
        public Object getData() {
            return data;
        }

    }


}
