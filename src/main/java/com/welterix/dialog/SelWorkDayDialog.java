/*
 * Lets the user choose which weekdays are business days, with an every-day row above the list.
 * show(String, listener) takes the current choice as either the every-day word or day names
 * separated by commas. initAdapter turns it into one bean per entry of Constent.WEEK_DAY, each
 * with a checked flag. Tapping a day toggles it, except when it is the only checked day, and after
 * each change the every-day icon is recomputed from whether all days are checked. Tapping the
 * every-day row checks every day, and commit hands back the checked names in WEEK_DAY order and
 * closes.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.constent.Constent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelWorkDayDialog extends BaseDialog {

    RecyclerView recycler;
    SelWorkDayAdapter adapter;
    OnDialogListener onDialogListener;
    TextView tvName;
    ImageView ivSel;
    LinearLayout llSelBg;
    TextView tvTitle;
    ImageView ivX;
    Button btnCommit;
    /**
     * The current selection passed to show(). initAdapter calls equals on it, so it must not be
     * null.
     */
    String dataS="";
    public SelWorkDayDialog(Context context) {
        super(context);
    }
    /**
     * True when every day is checked. It picks the icon shown on the every-day row.
     */
    boolean isSelAll=true;
    public void show(String dataS,OnDialogListener onDialogListener){
        this.onDialogListener=onDialogListener;
        this.dataS=dataS;
        show();
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        findView();
        btnCommit.setText("保存");
        tvTitle.setText("请选择营业时间");
        tvName.setText("每日");
        initAdapter();
        notifySel();
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        List<SelWorkDayDialogBean> list=new ArrayList<>();
        String[] selDay;
        // The every-day word selects all of WEEK_DAY. Otherwise the string is split on commas, so
        // two day names joined by a comma give those two names.
        if(dataS.equals("每日")){
            selDay=Constent.WEEK_DAY;
        }else {
            selDay=dataS.split(",");
        }
        // Rows follow WEEK_DAY order, not the order in dataS. Names in dataS that are not in
        // WEEK_DAY are ignored, and a repeated name checks its day only once.
        for(int i=0;i<Constent.WEEK_DAY.length;i++){
            boolean isSel= false;
            for(int j=0;j<selDay.length;j++){
                if(Constent.WEEK_DAY[i].equals(selDay[j])){
                    isSel=true;
                    break;
                }
            }
            list.add(new SelWorkDayDialogBean(isSel,Constent.WEEK_DAY[i]));
        }
        adapter=new SelWorkDayAdapter(list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Refuses to uncheck a day when it is the only one checked.
                if(!couldItemClickEvent(SelWorkDayDialog.this.adapter.getData().get(position))){
                    ToastUtil.showMessage(getContext(),"必须选择一个时间！");
                }else {
                    SelWorkDayDialog.this.adapter.getData().get(position).setSel(!SelWorkDayDialog.this.adapter.getData().get(position).isSel());
                    // Only the tapped row is redrawn; the every-day icon is then recomputed.
                    SelWorkDayDialog.this.adapter.notifyItemChanged(position);
                    adapterChangeNotifySel();
                }
            }
        });
        // Derives isSelAll from the initial flags so the every-day icon matches them.
        adapterChangeNotifySel();
    }

    /**
     * Sets isSelAll to true only if every row is checked, stopping at the first unchecked row,
     * then redraws the every-day icon.
     */
    private void adapterChangeNotifySel() {
        boolean isSelTemp=true;
        for(int i=0;i<adapter.getData().size();i++){
            if(!adapter.getData().get(i).isSel()){
                isSelTemp=false;
                break;
            }
        }
        isSelAll=isSelTemp;
        notifySel();
    }

    private void notifySel() {
        ivSel.setImageResource(isSelAll?R.mipmap.ic_sel:R.mipmap.ic_nor);
    }

    private void findView() {
        tvName = findViewById(R.id.tv_name);
        llSelBg = findViewById(R.id.ll_sel_bg);
        ivSel = findViewById(R.id.iv_sel);
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        btnCommit = findViewById(R.id.btn_commit);

        ivX.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        llSelBg.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_work_day;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.ll_sel_bg:
                isSelAll=true;
                notifySel();
                if(isSelAll){
                    // Checks every day and rebinds all rows, so tapping this row never unchecks
                    // any day.
                    for(int i=0;i<adapter.getData().size();i++){
                        adapter.getData().get(i).setSel(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_commit:
                onCommit();
                break;
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    /**
     * Collects checked names in WEEK_DAY row order. The every-day word is never returned; a full
     * week comes back as every WEEK_DAY name.
     */
    private void onCommit() {
        List<String> list=new ArrayList<>();
        for(int i=0;i<adapter.getData().size();i++){
            if(adapter.getData().get(i).isSel())
                list.add(adapter.getData().get(i).getName());
        }
        onDialogListener.onDialog(list);
        dismiss();
    }

    /**
     * Allows any tap on an unchecked row. For a checked row it allows the tap only when two or
     * more rows are checked. Example: with exactly one day checked, tapping that day returns
     * false.
     */
    private boolean couldItemClickEvent(SelWorkDayDialogBean item) {
        int selNum=0;
        for(int i=0;i<adapter.getData().size();i++){
            if(adapter.getData().get(i).isSel())
                selNum++;
        }
        if(item.isSel()){
            if(selNum<2){
                return false;
            }else {
                return true;
            }
        }else {
            return true;
        }
    }

    public interface OnDialogListener{
        void onDialog(List<String> list);
    }

    /**
     * Draws each day's name with a checked or unchecked icon, based on the bean's flag.
     */
    public class SelWorkDayAdapter extends BaseQuickAdapter<SelWorkDayDialogBean, BaseViewHolder> {

        public SelWorkDayAdapter(List<SelWorkDayDialogBean> data) {
            super(R.layout.item_sel_dishes_class, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelWorkDayDialogBean item) {
            helper.setText(R.id.tv_name,item.getName());
            ImageView ivSel = helper.getView(R.id.iv_sel);
            ivSel.setImageResource(item.isSel()?R.mipmap.ic_sel:R.mipmap.ic_nor);
        }
    }

    /**
     * Holds one day's name and whether it is checked. The adapter's list holds these same objects,
     * so toggling a bean changes what commit reads.
     */
    public class SelWorkDayDialogBean implements Serializable {
        boolean isSel=false;
        String name;

        public SelWorkDayDialogBean(String name) {
            this.name = name;
        }

        public SelWorkDayDialogBean(boolean isSel, String name) {
            this.isSel = isSel;
            this.name = name;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
