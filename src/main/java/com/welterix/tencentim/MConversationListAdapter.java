/*
 * Lists the conversations of a ConversationProvider in a RecyclerView. setDataProvider takes the
 * provider's list and attaches the adapter to the provider. Each conversation's type is its view
 * type: TYPE_CUSTOM rows use MConversationCustomHolder, and every other type uses
 * MConversationCommonHolder. Binding fills a row and sets its tap and long-press handlers.
 */
package com.welterix.tencentim;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the provider's conversations: rows the app adds itself (TYPE_CUSTOM) through
 * MConversationCustomHolder, the others through MConversationCommonHolder. A tap and a long press
 * go to the listeners with the row's position and conversation.
 */
public class MConversationListAdapter extends RecyclerView.Adapter<ConversationCommonHolder> {
    /**
     * Starts empty, so the list shows no rows until a provider is set.
     */
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    private MConversationListLayout.OnItemClickListener mOnItemClickListener;
    private MConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;

    public void setDataProvider(ConversationProvider provider) {
        mDataSource = provider.getDataSource();
        // The adapter attaches itself to the provider, then redraws every row.
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getmDataSource() {
        return mDataSource;
    }

    public void setOnItemClickListener(MConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A conversation's type is used as the view type, and onCreateViewHolder picks the holder
        // from it.
        return mDataSource.get(position).getType();
    }

    @NonNull
    @Override
    public ConversationCommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row starts as an empty full-width LinearLayout. The holder puts its views inside
        // it.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewType == ConversationInfo.TYPE_CUSTOM ? new MConversationCustomHolder(row) : new MConversationCommonHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationCommonHolder holder, int position) {
        ConversationInfo info = mDataSource.get(position);
        // layoutViews fills the row from the conversation at this position.
        holder.layoutViews(info, position);
        // The position and conversation are taken at bind time. The listener is checked when the
        // row is tapped, so it can be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, info);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.OnItemLongClick(v, position, info);
            }
            // Returning true consumes the long press, so no tap follows, even when no listener is
            // set.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }
}
