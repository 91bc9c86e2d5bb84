/*
 * A non-cancelable app update dialog with a title, a message, an update button, a close icon and a
 * progress bar. setProgress passes download progress through a Handler that reveals and updates
 * the bar. isDownloading uses that progress to block closing while a download runs. setonDownload
 * swaps the update button for the install button once the download has finished.
 */
package com.welterix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welterix.R;

public class UpdateAppDialog extends BaseDialog{

    TextView tvTitle;
    TextView tvContent;
    ProgressBar pbUpdate;
    Button btnUpdate;
    Button btnInstall;

    String title;
    String content;
    OnDialogListener onDialogListener;
    ImageView ivX;

    public UpdateAppDialog(Context context) {
        super(context);
    }
    /**
     * Only this constructor sets title, content and the listener, and findView copies the stored
     * text into the views.
     */
    public UpdateAppDialog(Context context, String title, String content, OnDialogListener onDialogListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.onDialogListener = onDialogListener;
    }
    @Override
    protected void initWindow() {
        //点击区域外是否可以关闭
        setCancelable(false);
    }
    @Override
    protected void initView() {
        findView();
    }

    @Override
    protected void initData() {

    }
    private void findView()
    {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        pbUpdate = findViewById(R.id.pb_update);
        btnUpdate = findViewById(R.id.btn_update);
        btnInstall = findViewById(R.id.btn_install);
        ivX = findViewById(R.id.iv_x);

        tvTitle.setText(title);
        tvContent.setText(content);
        btnUpdate.setOnClickListener(this);
        ivX.setOnClickListener(this);
        btnInstall.setOnClickListener(this);
    }
    /**
     * True only strictly between 0 and 100, so before any progress arrives and at 100 the close
     * icon works.
     */
    public boolean isDownloading(){
        if(pbUpdate.getProgress()>0 && pbUpdate.getProgress()<100)
            return true;
        else
            return false;
    }


    /**
     * Does nothing when the dialog is not showing. The value goes through the Handler, so the bar
     * is updated on the thread whose Looper the Handler uses.
     */
    public void setProgress(int progress){
        if(isShowing())
        {
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("progress",progress);
            msg.setData(data);
            msg.what = 1;
            msg.sendToTarget();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the dialog.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case 1:
                    // The bar becomes visible on the first progress update.
                    pbUpdate.setVisibility(View.VISIBLE);
                    pbUpdate.setProgress(msg.getData().getInt("progress"));
                    break;
            }
        }
    };
    @Override
    protected void onViewClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_update:
                if(onDialogListener!=null)
                    onDialogListener.onUpdate();
                break;
            // With a listener iv_x does not dismiss by itself: closing is left to onX.
            case R.id.iv_x:
                //正在下载时不能关闭Dialog
                if(!isDownloading()) {
                    if(onDialogListener!=null)
                        onDialogListener.onX();
                    else
                        dismiss();
                }
                break;
        }
    }

    //download完成之后再install
    public void setonDownload(View.OnClickListener onDownload){
        // btnInstall is assigned in findView, so this must run after the dialog's views are set
        // up. The passed listener replaces the dialog's own click handling for the install button.
        btnInstall.setVisibility(View.VISIBLE);
        btnUpdate.setVisibility(View.GONE);

        btnInstall.setOnClickListener(onDownload);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_update_app;
    }


    public interface OnDialogListener {
        void onUpdate();
        void onX();
    }
}
