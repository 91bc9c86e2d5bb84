/*
 * Conversation row filled from a ConversationInfo.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Stand-in for TUIKit (see TUIKit): a conversation row, built in code into the row view it is
 * given (a LinearLayout): the title, the last message's text and a red unread count.
 */
public class ConversationCommonHolder extends RecyclerView.ViewHolder {
    protected TextView titleText;
    protected TextView messageText;
    protected TextView unreadText;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        // The item view must be a LinearLayout, or the cast throws.
        LinearLayout row = (LinearLayout) itemView;
        int pad = dp(16);
        row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        LinearLayout texts = new LinearLayout(row.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleText = text(texts, 16, 0xFF333333);
        messageText = text(texts, 13, 0xFF999999);
        messageText.setSingleLine();
        unreadText = text(row, 11, Color.WHITE);
        unreadText.setGravity(Gravity.CENTER);
        unreadText.setMinWidth(dp(18));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFFF4D4F);
        badge.setCornerRadius(dp(9));
        unreadText.setBackground(badge);
    }

    private TextView text(ViewGroup parent, int sp, int color) {
        TextView t = new TextView(parent.getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        parent.addView(t);
        return t;
    }

    private int dp(int dp) {
        return (int) (dp * itemView.getResources().getDisplayMetrics().density);
    }

    public void layoutViews(ConversationInfo conversation, int position) {
        titleText.setText(conversation.getTitle());
        messageText.setText(conversation.getLastMessage() == null ? "" : String.valueOf(conversation.getLastMessage().getExtra()));
        unreadText.setText(String.valueOf(conversation.getUnRead()));
        // The badge is hidden for zero and any lower count.
        unreadText.setVisibility(conversation.getUnRead() > 0 ? View.VISIBLE : View.GONE);
    }
}
