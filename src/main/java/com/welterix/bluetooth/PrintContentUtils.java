/*
 * Builds the text of an order receipt for a Bluetooth thermal printer and sends it over BLE. The
 * layout helpers pad strings by their GB2312/GBK byte width against a 32-byte line so that columns
 * line up, and getStyle2Str turns printer command bytes into characters that can be mixed into the
 * same string. printOrder chains three asynchronous steps: it fetches the order over HTTP, then
 * checks the BLE connection, then looks up the UUIDs. Only inside the last callback does it build
 * the receipt and pass it to printText, which encodes it as GBK and writes it through BleClient in
 * one call.
 */
package com.welterix.bluetooth;

import android.app.Activity;

import com.clj.fastble.data.BleDevice;
import com.welterix.bean.OrderDishesBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.DoubleUtils;
import com.welterix.utils.GsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;

public class PrintContentUtils {
    //一排32个字节
    private static final int LINE_BYTE_SIZE = 32;
    //排版 打印机每排共计32个字节
    //左长度 左边20个字节
    private static final int LEFT_LENGTH = 20;
    //右长度 右边11
    private static final int RIGHT_LENGTH = 11;
    //商品名称左边最大字数
    private static final int LEFT_TEXT_MAX_LENGTH = 5;

    /*
     * 0x0A 换行
     * */

    //初始化打印机,删除之前设置的内容
    public static final byte[] RESET = {0x1b, 0x40};

    //居左
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    //居中
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    //居右
    public static final byte[] ALIGN_RIGHT = {0x1b, 0x61, 0x02};

    //加粗
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};
    //加粗取消
    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};
    //倍高倍宽
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1d, 0x21, 0x11};
    //倍宽
    public static final byte[] DOUBLE_WIDTH = {0x1d, 0x21, 0x10};
    public static final byte[] DOUBLE_HEIGHT = {0x1d, 0x21, 0x01};
    //字体变小正常
    public static final byte[] NORMAL = {0x1d, 0x21, 0x00};
    //设置默认行间距
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};

    /**
     * 只打印一列数据
     *
     * @param oneData 打印数据
     */
    public static String printOneData(String oneData) {
        // The width is measured in GBK bytes, not characters, because each Chinese character takes
        // two bytes of the 32. For example, a 20-byte string gets a trailing "\n", while a string
        // of exactly 32 or 64 bytes, or an empty string, is returned unchanged.
        byte[] data = PrintContentUtils.getBytes(oneData);
        if (data.length % LINE_BYTE_SIZE != 0) {
            oneData = oneData + "\n";
        }
        return oneData;
    }

    /**
     * 指定数据打印到左边或者右边上 默认中间的空地以空格填满
     *
     * @param leftText  打印字体 数据
     * @param rightText 打印右边字体数据
     */
    public static String printTwoData(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder();
        int leftTextLength = getBytesLength(leftText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);
        //计算两侧中间需要空格填充长度
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight - 1; i++) {
            sb.append(" ");
        }
        sb.append(rightText);
        byte[] data = PrintContentUtils.getBytes(sb.toString());
        String finalStr = sb.toString();
        if (data.length % LINE_BYTE_SIZE != 0) {
            finalStr = finalStr + "\n";
        }
        return finalStr;
    }

    /**
     * 三列打印数据分布
     *
     * @param leftText  左边数据
     * @param middle    中间数据
     * @param rightText 右边数据
     */
    public static String printThreeData(String leftText, String middle, String rightText) {
        StringBuilder sb = new StringBuilder();
        // The limit counts characters, not bytes. For example, a 6-character dish name becomes its
        // first 5 characters plus "..", which is 12 GB2312 bytes if they are all Chinese.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            String left = leftText.substring(0, LEFT_TEXT_MAX_LENGTH);
            leftText = left + "..";
        }
        int leftTextLength = getBytesLength(leftText);
        int middleTextLength = getBytesLength(middle);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);
        //计算左侧文字和中间文字的空格长度
        int marginBetweenLeftAndMiddle = LEFT_LENGTH - leftTextLength - middleTextLength / 2;
        for (int i = 0; i < marginBetweenLeftAndMiddle; i++) {
            sb.append(" ");
        }
        sb.append(middle);
        //计算右侧文字和中间文字的空格长度
        int marginBetweenMiddleAndRight = RIGHT_LENGTH - middleTextLength / 2 - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        //删除最后一个字符后再追加右侧文字
        sb.delete(sb.length() - 1, sb.length()).append(rightText);
        String finalStr = sb.toString();
        byte[] data = PrintContentUtils.getBytes(finalStr);
        if (data.length % LINE_BYTE_SIZE != 0) {
            finalStr = finalStr + "\n";
        }
        return finalStr;
    }


    /**
     * 计算字符串的字节数，英文字母或者数字占1个字节，汉字占两个字节
     *
     * @param s 目标字符串
     * @return 打印的字节长度
     */
    private static int getBytesLength(String s) {
        // Counts bytes in GB2312, where ASCII letters and digits take one byte and Chinese
        // characters take two. The padding arithmetic in the layout methods relies on this count.
        return s.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * 获取文字数据，根据GBK的格式获取字节，中文占两个字节
     */
    private static byte[] getBytes(String s) {
        // If encoding fails, the empty array is returned. Its length of 0 makes the callers'
        // modulo check add no newline.
        byte[] data = new byte[0];
        try {
            data = s.getBytes("gbk");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }


    //直接打印文本
    public static void printText(String text) {
        byte[] data;
        try {
            // The whole receipt, including embedded style commands, is sent in a single write
            // using the UUID pair that BleClient already holds. If encoding fails, nothing is
            // sent.
            data = text.getBytes("gbk");
            BleClient.INSTANCE.print(BleClient.INSTANCE.getUuidBean(), data);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void selectCommand(byte[] style) {
        // Unlike the string-building helpers, this writes the command bytes to the printer at
        // once, as a separate write.
        BleClient.INSTANCE.print(BleClient.INSTANCE.getUuidBean(), style);
    }

    //打印机写byte数组转成字符串，打印机接收到的还是数组，所以返回byte的长度和写的数组大小一样
    public static String getStyle2Str(byte[] style) {
        // Every byte in the command constants is below 0x80, so decoding them with the platform
        // default charset and later encoding the text as GBK gives back the same bytes.
        return new String(style);
    }


    public static void printOrder(Activity activity, String orderId, GetConnectedCallBack callBack) {
        // Each failure path below closes this dialog, and the success path closes it as soon as
        // the UUIDs are found.
        ProgressDialogUtil.showProgressDialog(activity);
        //先获取订单详情
        HttpConnection.getInstance().Get(activity, NetAdapter.Get.GET_ORDER_DETAIL(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                OrderDishesBean orderDishesBean = GsonUtils.INSTANCE.getBean(data, OrderDishesBean.class);
                //第二 获取蓝牙连接状态 必须在回调里处理所有的打印数据
                BleClient.INSTANCE.getConnected(new GetConnectedCallBack() {
                    @Override
                    public void onRes(BleDevice device) {
                        // The caller is told about the connected device before the UUID lookup
                        // starts, so its onRes runs even if printing never happens.
                        callBack.onRes(device);
                        //第三 获取uuid
                        BleClient.INSTANCE.findUuid(new FindUuidCallBack() {
                            @Override
                            public void findSuc(UuidBean uuidBean) {
                                ProgressDialogUtil.closeProgressDialog();
                                String title = "";
                                // The reset comes first so that styles left over from a previous
                                // print do not carry into this receipt.
                                title += getStyle2Str(RESET);
                                title = title + getStyle2Str(LINE_SPACING_DEFAULT);
                                //居中
                                title += getStyle2Str(ALIGN_CENTER);
                                title += "样例小馆--商家小票\n\n";
                                title += getStyle2Str(DOUBLE_HEIGHT_WIDTH);
                                //店铺名称
                                title += Constent.getUserInfo().getStoreName() + "\n\n";
                                //取消放大
                                title += getStyle2Str(NORMAL);
                                title += getStyle2Str(ALIGN_LEFT);
                                //左对-订单详情
                                //订单编号
                                title += printOneData("订单编号：" + orderDishesBean.getOrderId());
                                //下单时间
                                title += printOneData("下单时间：" + orderDishesBean.getOrderTime().replace("T", " "));
                                //----------------------------------------------
                                title += getLine();
                                //加大字号
                                title += getStyle2Str(DOUBLE_HEIGHT_WIDTH);
                                //备注：
                                title += printOneData("备注：" + orderDishesBean.getRemarks());
                                //还原
                                title += getStyle2Str(NORMAL);
                                title += getLine();

                                //产品 数量 小计
                                title += printThreeData("产品", "数量", "小计");
                                title += getLine();
                                for (int i = 0; i < orderDishesBean.getDishesList().size(); i++) {
                                    double price = DoubleUtils.parseDouble(orderDishesBean.getDishesList().get(i).getDishesPrice());
                                    // The count is parsed as an int, so a non-numeric count string
                                    // throws a NumberFormatException here. For example, price
                                    // "12.5" and count "2" give a subtotal of 25.0 before
                                    // toTwoDouble formats it.
                                    double count = Integer.parseInt(orderDishesBean.getDishesList().get(i).getCount());
                                    title += printThreeData(orderDishesBean.getDishesList().get(i).getName(), orderDishesBean.getDishesList().get(i).getCount(), DoubleUtils.toTwoDouble(price * count));
                                }
                                //---------------------------------------
                                title += getLine();
                                //打包费
                                title += printTwoData("打包费", "￥" + orderDishesBean.getPackagePrice());
                                //配送费
                                title += printTwoData("配送费", "￥" + orderDishesBean.getDeliveryPrice());
                                // The discount line is printed only when the discount amount is
                                // above zero.
                                if (DoubleUtils.toTwoDouble2d(orderDishesBean.getOrderDiscountSumPrice()) > 0) {
                                    //优惠金额
                                    title += printTwoData("优惠金额", "￥" + orderDishesBean.getOrderDiscountSumPrice());
                                }
                                //------------------------------------
                                title += getLine();
                                //靠右打印 总价格
                                title += getStyle2Str(ALIGN_RIGHT);
                                title += printOneData("总计：" + orderDishesBean.getPrice());
                                //取消靠右
                                title += getStyle2Str(ALIGN_LEFT);
                                title += getLine();
                                title += printOneData("用户：" + orderDishesBean.getUserName());
                                title += printOneData("联系方式：" + orderDishesBean.getPhone());
                                title += printOneData("配送地址：" + orderDishesBean.getAddress());
                                //打印小票下面空出几行，用来撕后留空
                                title += ("\n\n\n\n\n");
                                printText(title);
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        ProgressDialogUtil.closeProgressDialog();
                        callBack.onFail();
                    }
                });
            }

            @Override
            public void Faill(String errorMsg, String code) {
                // On a request failure only a toast is shown; the caller's callBack is not
                // notified.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(activity, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private static String getLine() {
        // The line has 31 dashes, so with the newline it stays within one 32-byte printer line.
        return "-------------------------------\n";
    }
}
