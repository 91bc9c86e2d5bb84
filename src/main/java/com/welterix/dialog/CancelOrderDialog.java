/*
 * Shows a bottom sheet listing the cancel reasons from Constent.CANCEL_ORDER_REASON and lets the
 * user mark exactly one. On commit it hands the marked reason and the order number to an
 * OnselListener. show(orderNumber, listener) stores both before showing, so the commit handler can
 * read them. The nested adapter owns the selected index, and onViewClick reads it back from there.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.constent.Constent;

import java.util.Arrays;
import java.util.List;

public class CancelOrderDialog extends BaseDialog {
    ImageView iv_x;
    OnselListener onselListener;
    Button btn_commit;
    RecyclerView recycler;
    CancelOrderDialogAdapter adapter;
    String orderNumber;
    /**
     * Stores the order number and callback before calling show(). The commit click later reads
     * both, so they hold whatever this method last set.
     */
    public void show(String orderNumber,OnselListener onselListener){
        this.onselListener = onselListener;
        this.orderNumber = orderNumber;
        show();
    }

    public CancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_cancel_order;
    }

    @Override
    protected void initView() {
        iv_x = findViewById(R.id.iv_x);
        iv_x.setOnClickListener(this);
        recycler = findViewById(R.id.recycler);
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The reasons come straight from the constant array. selPosition starts at 0, so the first
        // reason is already marked before any tap.
        adapter = new CancelOrderDialogAdapter(Arrays.asList(Constent.CANCEL_ORDER_REASON));
        // setAdapter is posted to the RecyclerView's message queue, so it runs after initView
        // returns rather than during it.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                recycler.setAdapter(adapter);
            }
        });
        Window w = getWindow();
        getContext().setTheme(R.style.PopDialog);
        // Pins the window to the bottom edge, spanning the full width and wrapping its content
        // height, and uses the pop menu animation.
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_pop_style);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {
    switch (view.getId()){
        case R.id.btn_commit:
            // Sends the reason at the adapter's selected index and then dismisses, so the listener
            // runs before the dialog is closed.
            onselListener.onSel(adapter.getData().get(adapter.getSelPosition()),orderNumber);
            dismiss();
            break;
        case R.id.iv_x:
            dismiss();
            break;
    }
    }
    /**
     * A single-choice adapter: selPosition holds the layout position of the marked row and is
     * shared by every bound row.
     */
    public class CancelOrderDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int getSelPosition() {
            return selPosition;
        }

        private int selPosition;
        public CancelOrderDialogAdapter(List<String> data) {
            super(R.layout.item_cancel_order, data);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.tv_content,s);
            ImageView iv_sel = baseViewHolder.getView(R.id.iv_sel);
            // Each bind compares the row's own layout position with selPosition to pick the
            // checked or unchecked icon.
            iv_sel.setImageResource(selPosition==baseViewHolder.getLayoutPosition()?R.mipmap.ic_sel:R.mipmap.ic_nor);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap records the row and rebinds every row, so the previous row reverts to
                    // ic_nor. For example, with row 0 marked, tapping row 2 sets selPosition to 2,
                    // and only row 2 then shows ic_sel.
                    selPosition = baseViewHolder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnselListener{
        void onSel(String content,String orderNumber);
    }
}
