/*
 * Network outcome events that each hold one payload; each constant is a singleton, so setData
 * replaces the payload every later reader sees.
 */
package com.welterix.event;

public enum HttpEvent implements BaseEvent {


    //TOKEN不合法
    TOKEN_INVALID,

    //成功
    SUCCESS,

    //错误
    ERROR,


    //无网络
    NONET,


    //访问失败
    FAILD;

    private Object data;


    @Override
    public HttpEvent setData(Object data) {
        this.data = data;
        return this;
    }


    @Override
    public Object getData() {
        return data;
    }

}
