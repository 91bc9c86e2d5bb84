/*
 * Shows a popup with a four-column grid of string options in which one cell is highlighted as
 * selected, and reports the chosen index and text when the user commits. The caller passes the
 * options and a listener through show(list, listener), which stores both before calling the base
 * show(). findId builds the grid adapter over whatever list object the list field holds at that
 * moment. The nested adapter owns the selected index, which starts at 0; a tap on a cell updates
 * it and redraws every cell. The commit button dismisses the popup and then hands the adapter's
 * current index and its string to the listener.
 */
package com.welterix.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**营业状态-设置最大配送单数*/
public class EditWorkStatusMaxOrderDialog extends BaseDialog {
    TextView tvTitle;
    ImageView ivX;
    RecyclerView recycler;
    Button btnCommit;
    /**
     * The options only reach the grid if this assignment happens before findId creates the
     * adapter, because the adapter keeps the list object it was given.
     */
    public void show(List<String> list,OnDialogListener onDialogListener) {
        this.list = list;
        this.onDialogListener = onDialogListener;
        show();

    }

    /**
     * selPosition is the chosen index, and text is the string at that index in the adapter data.
     */
    public interface OnDialogListener{
        void onDialog(int selPosition,String text);
    }
    /**
     * Receives the commit result and is assigned only through show(list, listener).
     */
    OnDialogListener onDialogListener;
    public EditWorkStatusMaxOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_edit_work_status_max_order;
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        findId();
    }

    @Override
    protected void initData() {

    }
    /**
     * Starts as an empty list, so findId can build an adapter even before any options are
     * supplied.
     */
    List<String> list = new ArrayList<>();
    private void findId() {
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        btnCommit = findViewById(R.id.btn_commit);
        ivX.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // Four cells per row, so eight options fill two rows.
        recycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        adapter = new EditWorkStatusMaxOrderAdapter(list);
        recycler.setAdapter(adapter);
    }
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.btn_commit:
                dismiss();
                // Index and text both come from the adapter's stored selection, so if nothing was
                // tapped the first option (index 0) is reported.
                onDialogListener.onDialog(adapter.getSelPostion(),adapter.getData().get(adapter.getSelPostion()));
                break;
        }
    }
    EditWorkStatusMaxOrderAdapter adapter;
    public class EditWorkStatusMaxOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        /**
         * Index of the highlighted cell; the initial 0 preselects the first option, and it changes
         * on a tap or through setSelPostion.
         */
        int selPostion = 0;
        public EditWorkStatusMaxOrderAdapter(List<String> data) {
            super(R.layout.item_edit_work_status_max_order, data);
        }

        public int getSelPostion() {
            return selPostion;
        }

        public void setSelPostion(int selPostion) {
            this.selPostion = selPostion;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            TextView tv = baseViewHolder.getView(R.id.tv);
            if(selPostion==baseViewHolder.getLayoutPosition()){//此处判断当前的position与之前设置点选的item的position取到的model值一致，则显示选中效果，不一致则显示未选中状态效果。
                tv.setBackgroundResource(R.drawable.s_c_37baa0_5);
                tv.setTextColor(Color.WHITE);
                TextUtils.setTextBlod(tv,true);
            }else{
                tv.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                tv.setTextColor(0xFF1F1F1F);
                TextUtils.setTextBlod(tv,false);
            }
            tv.setText(s);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder when the click happens, not captured at
                    // bind time, because holders are reused for other positions.
                    // notifyDataSetChanged rebinds all cells, which clears the old highlight and
                    // draws the new one.
                    selPostion = baseViewHolder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
