/*
 * Lists Bluetooth LE devices from the FastBle library, each wrapped in a BlueDeviceBean that pairs
 * the BleDevice with a connected flag. convert shows the name and MAC address and shows the status
 * label only for connected devices. It also turns the action button into either a disconnect or a
 * connect button. Taps go to the OnItemListener with the device and the row's position at tap
 * time, so the adapter itself never changes the flag. The bean can be written to and restored from
 * a Parcel.
 */
package com.welterix.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.welterix.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BlueDeviceListAdapter extends BaseQuickAdapter<BlueDeviceListAdapter.BlueDeviceBean, BaseViewHolder> {


    OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * The host implements these to start or end a connection. The adapter never flips isConnect
     * itself, so the matching bean and row have to be updated from outside.
     */
    public interface OnItemListener {
        void onConnect(BleDevice device, int position);

        void onDisconnect(BleDevice device, int position);
    }

    public BlueDeviceListAdapter(@Nullable List<BlueDeviceBean> data) {
        super(R.layout.item_blue_device_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BlueDeviceBean item) {
        baseViewHolder.setText(R.id.tv_name, item.getBleDevice().getName());
        baseViewHolder.setText(R.id.tv_code, item.getBleDevice().getMac());
        // setGone hides the status label when the device is not connected and shows it when it is.
        baseViewHolder.setGone(R.id.tv_status, !item.isConnect());
        TextView tvStatusHandle = baseViewHolder.getView(R.id.tv_status_handle);
        // Both branches replace the click listener, so a recycled button never keeps the action of
        // the previous state or device. The position is read at click time, not bind time, so it
        // matches the row's place when tapped.
        if (item.isConnect()) {
            tvStatusHandle.setText("断开");
            tvStatusHandle.setBackgroundResource(R.drawable.s_c_ffb71c_5);
            tvStatusHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onDisconnect(item.getBleDevice(), baseViewHolder.getLayoutPosition());
                }
            });
        } else {
            tvStatusHandle.setText("连接");
            tvStatusHandle.setBackgroundResource(R.drawable.s_c_37baa0_5);
            tvStatusHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onConnect(item.getBleDevice(), baseViewHolder.getLayoutPosition());
                }
            });
        }
    }

    public static class BlueDeviceBean implements Parcelable {

        BleDevice bleDevice;
        /**
         * New beans start disconnected unless the two-argument constructor sets the flag.
         */
        boolean isConnect = false;


        public BlueDeviceBean() {
        }

        public BlueDeviceBean(BleDevice bleDevice, boolean isConnect) {
            this.bleDevice = bleDevice;
            this.isConnect = isConnect;
        }

        public BleDevice getBleDevice() {
            return bleDevice;
        }

        public void setBleDevice(BleDevice bleDevice) {
            this.bleDevice = bleDevice;
        }

        public boolean isConnect() {
            return isConnect;
        }

        public void setConnect(boolean connect) {
            isConnect = connect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match readFromParcel and the Parcel constructor: the device
            // first, then the flag as one byte (1 for connected, 0 otherwise).
            dest.writeParcelable(this.bleDevice, flags);
            dest.writeByte(this.isConnect ? (byte) 1 : (byte) 0);
        }

        public void readFromParcel(Parcel source) {
            // The device is read with BleDevice's class loader so its type can be restored, and
            // any nonzero byte counts as connected.
            this.bleDevice = source.readParcelable(BleDevice.class.getClassLoader());
            this.isConnect = source.readByte() != 0;
        }

        protected BlueDeviceBean(Parcel in) {
            this.bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
            this.isConnect = in.readByte() != 0;
        }

        /**
         * Android uses CREATOR to rebuild single beans and bean arrays from a Parcel.
         */
        public static final Parcelable.Creator<BlueDeviceBean> CREATOR = new Parcelable.Creator<BlueDeviceBean>() {
            @Override
            public BlueDeviceBean createFromParcel(Parcel source) {
                return new BlueDeviceBean(source);
            }

            @Override
            public BlueDeviceBean[] newArray(int size) {
                return new BlueDeviceBean[size];
            }
        };
    }
}
