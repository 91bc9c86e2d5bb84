package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.TimePickerDialog;

/**
 * Stand-in for AndroidPicker's TimePicker (cn.qqtheme.framework), which no registry serves: the
 * members the app calls. It hands on to the platform's 24-hour TimePickerDialog and reports the
 * picked hour and minute as two-digit texts ("09", "05").
 */
public class TimePicker {

    private final Activity activity;
    private String title;
    private OnTimePickListener listener;

    public TimePicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /** The platform dialog keeps its own padding. */
    public void setContentPadding(int leftRight, int topBottom) {
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        TimePickerDialog dialog = new TimePickerDialog(activity, (view, hour, minute) ->
                listener.onTimePicked(String.format("%02d", hour), String.format("%02d", minute)), 0, 0, true);
        dialog.setTitle(title);
        dialog.show();
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
