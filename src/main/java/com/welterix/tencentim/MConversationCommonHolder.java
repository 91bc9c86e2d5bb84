/*
 * Conversation list row that first lets the base holder lay out the row, then rewrites the preview
 * text for custom messages. The custom payload is parsed as JSON in two stages, and the title
 * found inside becomes the preview. Any parsing failure swaps in a fixed fallback label.
 */
package com.welterix.tencentim;

import android.view.View;

import com.welterix.utils.GsonUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MConversationCommonHolder extends ConversationCommonHolder {
    public MConversationCommonHolder(View itemView) {
        super(itemView);
    }
    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        super.layoutViews(conversation, position);

        MessageInfo msg = conversation.getLastMessage();
        // Only previews whose extra text equals this fixed label are touched; every other row
        // keeps the text set by the base holder.
        if(msg!=null&&msg.getExtra()!=null&&msg.getExtra().toString().equals("[自定义消息]")){
            if(msg.getTimMessage()!=null&&msg.getTimMessage().getCloudCustomData()!=null){//是否是系统消息
                V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
                try {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(customElem.getData());
                    BaseCustomBean bean = GsonUtils.INSTANCE.getBean(data,BaseCustomBean.class);
                    // The outer bean's data field is itself a JSON string, parsed a second time
                    // into the system bean.
                    ChatSystemBean systemBean = GsonUtils.INSTANCE.getBean(bean.getData(),ChatSystemBean.class);
                    messageText.setText(systemBean.getTitle());
                }catch (Exception exception){
                    messageText.setText("系统消息");
                }

            }
        }


    }
}
