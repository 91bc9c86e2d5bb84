/*
 * Maps a merchant work-status code, 0 to 5 as in the private constants, to a fixed display label;
 * any other code yields an empty string.
 */
package com.welterix.utils;

public class StatusUtils {
    //等待营业
    private final static int WORKSTATUS_WAIT = 0;
    //休息中
    private final static int WORKSTATUS_RESR = 1;
    //营业中
    private final static int WORKSTATUS_WORK = 2;
    //直播中
    private final static int WORKSTATUS_WORK_LITE = 3;
    //下线
    private final static int WORKSTATUS_OFFLINE = 4;
    //预接单
    private final static int APPOINT_ORDER = 5;


    /**
     * 获取商家营业状态
     *
     * @param type 0待营业 1休息中 2营业中 3直播中 4下线 5预接单
     */
    public static String getBusinessStatus(int type) {
        // Stays "" when type matches no case, since the switch has no default.
        String typeStr = "";
        switch (type) {
            case WORKSTATUS_WAIT:
                typeStr = "\u5f85\u8425\u4e1a";
                break;
            case WORKSTATUS_RESR:
                typeStr = "\u4f11\u606f\u4e2d";
                break;
            case WORKSTATUS_WORK:
                typeStr = "\u8425\u4e1a\u4e2d";
                break;
            case WORKSTATUS_WORK_LITE:
                typeStr = "\u76f4\u64ad\u4e2d";
                break;
            case WORKSTATUS_OFFLINE:
                typeStr = "\u4e0b\u7ebf";
                break;
            case APPOINT_ORDER:
                typeStr = "\u9884\u63a5\u5355";
                break;

        }
        return typeStr;
    }

}
