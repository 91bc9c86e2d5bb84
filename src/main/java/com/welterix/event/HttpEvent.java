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

    /**
     * There is one payload slot per constant, shared by every post of that constant.
     */
    private Object obj;


    @Override
    public HttpEvent setData(Object obj) {
        this.obj = obj;
        return this;
    }


    @Override
    public Object getData() {
        return obj;
    }

}
