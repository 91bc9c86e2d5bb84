/*
 * Abstract chat screen built on a vertical linear layout that inflates the chat layout resource
 * and hands its title bar, message list, input area, notice, mention text and voice-recording
 * views to subclasses. All three constructors run initViews, which looks up every child, links the
 * input layout back to this screen and then calls the init hook. setChatInfo is the entry point
 * for conversation data: it feeds the input layout and the title. Most interface methods are empty
 * defaults for subclasses to override.
 */
package com.welterix.tencentim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welterix.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MChatLayoutUI extends LinearLayout implements MIChatLayout {

    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private MInputLayout mInputLayout;
    private NoticeLayout mNoticeLayout;
    private TextView mChatAtInfoLayout;
    private ChatInfo mChatInfo;
    protected View mRecordingGroup;
    protected ImageView mRecordingIcon;
    protected TextView mRecordingTips;
    protected NoticeLayout mGroupApplyLayout;

    public MChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public MChatLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MChatLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 加载布局文件
     */
    private void initViews() {
        // Attaching the inflated views to this layout is what lets the findViewById calls below
        // find them; an id missing from the layout leaves its field null.
        inflate(getContext(), R.layout.chat_layout_m, this);
        mTitleBar = this.findViewById(R.id.chat_title_bar);
        mMessageLayout =  this.findViewById(R.id.chat_message_layout);
        mInputLayout =  this.findViewById(R.id.chat_input_layout);
        // The input layout gets its back-reference before init runs, so subclass setup can already
        // rely on it.
        mInputLayout.setChatLayout(this);
        mRecordingGroup = this.findViewById(R.id.voice_recording_view);
        mRecordingIcon = findViewById(R.id.recording_icon);
        mRecordingTips = findViewById(R.id.recording_tips);
        mGroupApplyLayout =  this.findViewById(R.id.chat_group_apply_layout);
        mNoticeLayout = this.findViewById(R.id.chat_notice_layout);
        mChatAtInfoLayout = this.findViewById(R.id.chat_at_text_view);
        // Called last so every view field is set; it runs inside the constructor, before any
        // subclass field initializers.
        init();

    }

    public MInputLayout getInputLayout(){
        return mInputLayout;
    }

    public MessageLayout getMessageLayout(){
        return mMessageLayout;
    }

    public NoticeLayout getNoticeLayout(){
        return mNoticeLayout;
    }

    /**
     * 为聊天界面填充相关数据
     *
     * @param chatInfo  当前聊天的基本信息
     */
    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        // The chat info is stored and forwarded before the null check, so passing null clears both
        // this screen and the input layout while the title keeps its old text.
        mChatInfo = chatInfo;
        mInputLayout.setChatInfo(chatInfo);
        if (chatInfo == null) {
            return;
        }
        getTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
    }

    @Override
    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public TextView getAtInfoLayout(){
        return mChatAtInfoLayout;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    /**
     * Empty hook run once at the end of view setup.
     */
    protected void init(){}


    /**
     * Accepts any object and ignores it unless a subclass overrides it.
     */
    public void setParentLayout(Object parent){}

    @Override
    public void initDefault() {}

    /**
     * 发送消息
     */
    public void sendMessage(MessageInfo message, boolean forceResend){}

    /**
     * Empty default; subclasses supply message loading and chat exit.
     */
    public void loadMessages(){};

    public void exitChat(){};
}
