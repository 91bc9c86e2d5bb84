/*
 * RecyclerView of text bubbles over its own message list; setData replaces the list, addData
 * appends one message, and both scroll to the last item.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit (see TUIKit): the chat's message list, one bubble a message, the user's own
 * on the right in green, the other side's on the left in white; it keeps the latest in view.
 */
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                int pad = dp(8);
                row.setPadding(pad, pad, pad, pad);
                TextView bubble = new TextView(parent.getContext());
                bubble.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.addView(bubble, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                MessageInfo info = messages.get(position);
                TextView bubble = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
                // String.valueOf shows a null extra as "null". Gravity and colours are set on
                // every bind because rows are reused for both sides.
                bubble.setText(String.valueOf(info.getExtra()));
                ((FrameLayout.LayoutParams) bubble.getLayoutParams()).gravity = info.isSelf() ? Gravity.END : Gravity.START;
                bubble.setBackgroundColor(info.isSelf() ? 0xFF37BAA0 : 0xFFFFFFFF);
                bubble.setTextColor(info.isSelf() ? 0xFFFFFFFF : 0xFF333333);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setData(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    public void addData(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToEnd();
    }

    /**
     * An empty list does not scroll.
     */
    public void scrollToEnd() {
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }
}
