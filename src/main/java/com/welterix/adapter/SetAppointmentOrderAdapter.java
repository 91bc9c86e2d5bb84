/*
 * Shows a list of named options that each carry a selected flag. Tapping a row flips that row's
 * flag and redraws the whole list. Selection is not exclusive, so any number of rows can be on at
 * once, and the caller reads the chosen rows back from the beans through getData().
 */
package com.welterix.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;

import java.io.Serializable;
import java.util.List;

public class SetAppointmentOrderAdapter extends BaseQuickAdapter<SetAppointmentOrderAdapter.SetAppointmentOrderBean, BaseViewHolder> {


    public SetAppointmentOrderAdapter(@Nullable List<SetAppointmentOrderBean> data) {
        super(R.layout.item_set_appointment_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SetAppointmentOrderBean item) {
        baseViewHolder.setText(R.id.tv_name,item.getName());
        // The icon comes only from the bean's isSel flag, so the drawn state always follows the
        // data after a refresh.
        baseViewHolder.setImageResource(R.id.iv,item.isSel()?R.mipmap.ic_sel:R.mipmap.ic_nor);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //couldClick()为true时才允许点击
                if(couldClick()){
                    // The row's bean is looked up by its current layout position at tap time, not
                    // by the position it had at bind time. notifyDataSetChanged then rebinds every
                    // row so the icon reflects the new flag.
                    getData().get(baseViewHolder.getLayoutPosition()).setSel(!item.isSel());
                    notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * Walks the list and builds a string from the selected indexes, but the result never reaches
     * the return value. The method returns true in every case, so every tap is allowed.
     */
    private boolean couldClick(){
        String selStr="";
        for (int i = 0; i <getData().size() ; i++) {
            if (getData().get(i).isSel()){
                selStr+=i;
            }else {
                selStr+=",";
            }
        }
        return true;
    }

    public static class SetAppointmentOrderBean implements Serializable {

        String name;
        boolean isSel=false;

        public SetAppointmentOrderBean(String name, boolean isSel) {
            this.name = name;
            this.isSel = isSel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }
    }
}
