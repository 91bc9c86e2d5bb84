/*
 * Shows a two-level category picker: the left list holds top-level categories, and the right list
 * holds the children of the category picked on the left. The caller passes the categories and a
 * callback through show(List, OnDialog), and initView builds both lists from them with the first
 * category selected. Tapping a left row moves the left highlight, clears the right selection and
 * swaps the right list's data. Tapping a right row only moves its own highlight. Commit reports
 * the parent and child names plus the child's id, and refuses while no child is picked.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dto.CategoryDto;

import java.util.ArrayList;
import java.util.List;

public class SelDishesTypeDialog extends BaseDialog {

    /**
     * Starts empty and is replaced by the list given to show(). initView reads its first entry, so
     * the list handed in must hold at least one category.
     */
    private List<CategoryDto> listCategory = new ArrayList<>();

    public SelDishesTypeDialog(Context context) {
        super(context);
    }

    TextView tv_title;
    ImageView iv_x;
    RecyclerView rv_left;
    RecyclerView rv_right;
    Button btn_commit;

    /**
     * Both lists use the same adapter class, and each keeps its own highlighted position.
     */
    SelDishesTypeAdapter leftAdapter;
    SelDishesTypeAdapter rightAdapter;

    String title;

    OnDialog onDialog;
    /**
     * Stores the data and callback in fields before calling show(), because initView and
     * onViewClick read them from there.
     */
    public void show(List<CategoryDto> listCategory, OnDialog onDialog){
        this.listCategory=listCategory;
        this.onDialog=onDialog;
        show();
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_x = findViewById(R.id.iv_x);
        rv_left = findViewById(R.id.rv_left);
        rv_right = findViewById(R.id.rv_right);
        btn_commit = findViewById(R.id.btn_commit);

        tv_title.setText(title);

        iv_x.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

        leftAdapter=new SelDishesTypeAdapter(listCategory);
        // the right list starts with the first category's children
        leftAdapter.setSelPosition(0);
        rightAdapter=new SelDishesTypeAdapter(listCategory.get(0).getSonList());
        rv_left.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_left.setAdapter(leftAdapter);
        rv_right.setAdapter(rightAdapter);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                leftAdapter.setSelPosition(position);
                leftAdapter.notifyDataSetChanged();
                // Reset to -1 because the old child position would point into the previous
                // parent's children. -1 also makes commit refuse until a new child is tapped.
                rightAdapter.setSelPosition(-1);
                // setList replaces the right list's rows with the children of the tapped parent.
                rightAdapter.setList(leftAdapter.getData().get(position).getSonList());
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                rightAdapter.setSelPosition(position);
                // notifyDataSetChanged rebinds every row, so convert redraws both the old and the
                // new highlight.
                rightAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_dishes_type;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // -1 means no child is chosen, either before any right tap or after a left tap.
                if(rightAdapter.getSelPosition()==-1){
                    ToastUtil.showMessage(getContext(),"请选择类别！");
                }else {
                    dismiss();
                    // Example: with Drinks selected on the left and Tea on the right, the callback
                    // gets "Drinks-Tea" and Tea's category id. dismiss runs before the callback.
                    onDialog.onDialog(leftAdapter.getData().get(leftAdapter.getSelPosition()).getCategoryName()+"-"+
                            rightAdapter.getData().get(rightAdapter.getSelPosition()).getCategoryName(),rightAdapter.getData().get(rightAdapter.getSelPosition()).getCategoryId()
                    );
                }
                break;
            case R.id.iv_x:
                dismiss();
                break;
        }
    }

    public static class SelDishesTypeAdapter extends BaseQuickAdapter<CategoryDto, BaseViewHolder> {
        /**
         * -1 highlights no row, since no layout position equals it.
         */
        int selPosition = -1;

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        public SelDishesTypeAdapter(List<CategoryDto> data) {
            super(R.layout.item_sel_dishes_type, getNewList(data));
        }

        /**
         * Copies the given entries into a new ArrayList, so the adapter's own list can change
         * without altering the list the caller passed in.
         */
        private static List<CategoryDto> getNewList(List<CategoryDto> data) {
            List<CategoryDto> list = new ArrayList<>();
            list.addAll(data);
            return list;
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryDto item) {
            TextView tv_sel = helper.getView(R.id.tv_sel);
            TextView tv_nor = helper.getView(R.id.tv_nor);
            // The highlight is shown by swapping two TextViews: tv_sel is visible for the chosen
            // row and tv_nor for the others. Both get the name, so whichever is visible shows it.
            if(helper.getLayoutPosition()==selPosition){
                tv_sel.setVisibility(View.VISIBLE);
                tv_nor.setVisibility(View.GONE);
            }else {
                tv_sel.setVisibility(View.GONE);
                tv_nor.setVisibility(View.VISIBLE);
            }
            tv_sel.setText(item.getCategoryName());
            tv_nor.setText(item.getCategoryName());
        }
    }

    public interface OnDialog{
        /**
         * type is the parent and child names joined by "-", and categoryId is the child's id.
         */
        void onDialog(String type,String categoryId);
    }
}
