package com.welterix.event;

/**
 * The payload lives on the constant itself, so each post overwrites the previous one. Subscribers
 * must cast getData to whatever type the sender set.
 */
public enum MyEvent implements BaseEvent {

    EDIT_NOTIC,//编辑公告

    EDIT_STARTING_PRICE,//编辑起送价


    EDIT_STORE_NAME,//编辑店铺名称

    EDIT_GOODS_NAME,//编辑商品分类名称

    SEL_GOODS_CLASS,//选择商品分类


    EDIT_CLASS_SUC,//编辑分类成功


    EDIT_SPEC_SUC,//编辑规格成功


    EDIT_ATTRIBUTE_SUC,//编辑商品属性成功


    EDIT_DISHES,//编辑商品


    NEW_DISHES,//新增商品

    UP_DOWN_GOODS_ADMIN,//上下架商品通知


    GOODS_SORT,//商品排序

    NOTIFY_ORDER,//刷新订单列表



    RECV_GROUP_TEXT_MSG,//群文字消息

    RECV_GROUP_CUSTOM_MSG,//群自定义消息


    DISMISS_GROUP,//解散群

    TO_PUSH,//去推送

    OUT_FOOD_SET,//外卖设置

    NOTIFY_PAY_PSD,//通知设置支付密码


    NOTIFY_EVALUATE,//通知订单已评价

    NOTOFY_BANK_CARD,//绑定银行卡成功


    NOTIFY_WITHDRAWAL_ACCOUNT,//绑定提现账户，通知提现界面


    NOTOFY_BLE_DEVICE,//蓝牙连接失败，弹窗重新连接


    NOTIFY_LOCK_SCREEN,//屏幕锁屏或者是解锁的广播通知


    SYSTEM_AUTO_ORDER,//系统进入主页面自动接单

    TX_LOGIN_SUC,//腾讯登录成功


    REFRESH_SYSTEM_COUNT,//刷新订单数量

    CHANGE_PAY_PSD,//修改支付密码通知

    NOTIFY_USER;




    private Object data;


    /**
     * Returns this so setData chains straight into EventBusUtils.post.
     */
    @Override
    public MyEvent setData(Object data) {
        this.data = data;
        return this;
    }


    @Override
    public Object getData() {
        return data;
    }

}
