/*
 * Renders LAN search results as TextView rows in a RecyclerView and reports a tapped row to a
 * listener. setData swaps in a new list and redraws every row. row() builds the padded, full-width
 * row view, and DevicePushSetAdapter reuses it for its Switch rows.
 */
package com.ml.yunmonitord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per camera found on the LAN: its device name and product key.
 */
public class AddDeviceLANAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface onClick {
        void onItemClick(DeviceInfo deviceInfo, int poistion);
    }

    private List<DeviceInfo> data = new ArrayList<>();
    private onClick listener;

    public void setData(List<DeviceInfo> data) {
        // The caller's list is kept by reference, not copied, so later changes to it show up at
        // the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(onClick listener) {
        this.listener = listener;
    }

    /**
     * Gives a row view its full width and padding.
     */
    public static TextView row(TextView view) {
        // 16 is in dp: at a density of 2.0 this gives 32 pixels of padding on each side.
        int padding = (int) (16 * view.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row(new TextView(parent.getContext()))) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceInfo deviceInfo = data.get(position);
        ((TextView) holder.itemView).setText(deviceInfo.deviceName + "\n" + deviceInfo.productKey);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the index reported is the
                // row's current place rather than the one it was bound at.
                listener.onItemClick(deviceInfo, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
