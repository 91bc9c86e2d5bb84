/*
 * Shows a rule text rendered as HTML by RichText in tvRichtext, with a close icon. show(String)
 * stores the text before showing because initView binds it. initWindow finds the views and sets
 * the RichText cache directory, and dismiss clears the RichText work bound to this dialog.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welterix.R;
import com.zzhoujay.richtext.RichText;

public class TaskRuleDialog extends BaseDialog{
    TextView tvTilee;
    TextView tvRichtext;
    ImageView ivDismiss;
    String rule;
    public void show(String rule){
        this.rule = rule;
        show();
    }
    @Override
    protected void initView() {
        //加载html
        RichText.from(rule).bind(this).into(tvRichtext);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing with the same object that was passed to bind releases what was tied to this
        // dialog.
        RichText.clear(this);
    }
    @Override
    protected void initData() {

    }

    public TaskRuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow() {
        tvTilee = findViewById(R.id.tv_tilee);
        tvRichtext = findViewById(R.id.tv_richtext);
        ivDismiss = findViewById(R.id.iv_dismiss);
        ivDismiss.setOnClickListener(this::onViewClick);
        RichText.initCacheDir(getContext());
    }

    @Override
    protected void onViewClick(View v) {
        switch(v.getId())
        {
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_task_rule;
    }
}
