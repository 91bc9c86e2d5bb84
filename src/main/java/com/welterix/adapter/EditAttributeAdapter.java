/*
 * Edits a list of attributes, each row holding a type name, a tag input and a flow of existing
 * tags. Edits go straight into the backing AttributesDto list. Text watchers write the type and
 * the pending tag text to the item at the row's current position. The add button appends a new tag
 * after rejecting empty and duplicate names, and each tag's delete icon removes it and rebinds the
 * row. Deleting a whole row is passed to onItemListener, and the row header holding title and
 * delete control appears only when more than one attribute exists.
 */
package com.welterix.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.AttributesDto;
import com.welterix.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class EditAttributeAdapter extends BaseQuickAdapter<AttributesDto, BaseViewHolder> {

    onItemListener onItemListener;

    public void setOnItemListener(EditAttributeAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Called with the row's layout position when its delete control is tapped; the adapter does
     * not remove the item itself.
     */
    public interface onItemListener {
        void onDel(int position);
    }


    public EditAttributeAdapter(@Nullable List<AttributesDto> data) {
        super(R.layout.item_edit_attribute, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AttributesDto item) {
        TagFlowLayout tfl_attribute = baseViewHolder.getView(R.id.tfl_attribute);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        RelativeLayout rlTitle = baseViewHolder.getView(R.id.rl_title);
        EditText et_table = baseViewHolder.getView(R.id.et_table);
        TextView tvDel = baseViewHolder.getView(R.id.tv_del);
        EditText etName = baseViewHolder.getView(R.id.et_name);
        Button btnAdd = baseViewHolder.getView(R.id.btn_add);

        // Titles are numbered from one by layout position, e.g. position 0 shows 属性1.
        tvTitle.setText("属性" + (baseViewHolder.getLayoutPosition() + 1));
        // The tag adapter wraps the item's own attribute list, so the flow layout shows additions
        // and removals on that list once it is reset.
        TagAdapter tagAdapter = new TagAdapter<AttributesDto.AttributesTypeDto>(item.getAttributes()) {

            @Override
            public View getView(FlowLayout parent, int position, AttributesDto.AttributesTypeDto name) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_edit_goods_attribute_type_x, tfl_attribute, false);
                TextView tv = view.findViewById(R.id.tv);
                ImageView iv = view.findViewById(R.id.iv);
                tv.setText(name.getName());
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the tag at its index in the flow, then rebinds the row so the
                        // tags are rebuilt from the shortened list.
                        getData().get(baseViewHolder.getLayoutPosition()).getAttributes().remove(position);
                        notifyItemChanged(baseViewHolder.getLayoutPosition());
                    }
                });
                return view;
            }
        };
        tfl_attribute.setAdapter(tagAdapter);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty tag name is rejected before any duplicate scan.
                if (StringUtils.isEmpt(et_table.getText().toString())) {
                    ToastUtil.showMessage(getContext(), "请输入标签名再添加！");
                    return;
                }

                // The duplicate check is an exact, case-sensitive string match against the names
                // already in this row.
                boolean isRepeat = false;
                for (int i = 0; i < item.getAttributes().size(); i++) {
                    if (et_table.getText().toString().equals(item.getAttributes().get(i).getName())) {
                        isRepeat = true;
                        break;
                    }
                }
                if (isRepeat) {
                    ToastUtil.showMessage(getContext(), "不能添加重复的标签！");
                    return;
                }
                getData().get(baseViewHolder.getLayoutPosition()).getAttributes().add(new AttributesDto.AttributesTypeDto(et_table.getText().toString()));
                // Setting the same adapter again makes the flow layout rebuild its tag views, now
                // including the new entry.
                tfl_attribute.setAdapter(tagAdapter);
            }
        });
        // With a single attribute the header is hidden, so its delete control cannot be reached.
        if (getData().size() == 1) {
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.onDel(baseViewHolder.getLayoutPosition());
            }
        });
        // setText runs before the watcher check and also fires any watcher already attached, which
        // writes the same value back to this row's item.
        etName.setText(item.getType());
        // Each field gets its watcher once: it writes at the holder's current position, so it
        // serves every later bind of the row.
        if (etName.getTag() == null) etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData().get(baseViewHolder.getLayoutPosition()).setType(editable.toString());
            }
        });
        // The holder is stored as the tag only to mark that the watcher is attached.
        etName.setTag(baseViewHolder);

        // The tag input's pending text is kept in the item's lableName, so text that was typed but
        // not yet added survives rebinding.
        et_table.setText(item.getLableName());
        if (et_table.getTag() == null) et_table.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData().get(baseViewHolder.getLayoutPosition()).setLableName(editable.toString());
            }
        });
        et_table.setTag(baseViewHolder);
    }


}
