/*
 * Shows each DevicePushSetItemBean as a Switch row whose layout comes from
 * AddDeviceLANAdapter.row. The bean list is held by reference, so flags written on a toggle are
 * visible to whoever supplied the list.
 */
package com.ml.yunmonitord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ml.yunmonitord.model.DevicePushSetItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per event: its name and a switch. A toggle sets the item's flag and tells the listener.
 */
public class DevicePushSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemClick {
        void onItemClick(DevicePushSetItemBean devicePushSet, int pos);
    }

    private List<DevicePushSetItemBean> data = new ArrayList<>();
    private ItemClick listener;

    public void setData(List<DevicePushSetItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(ItemClick listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(AddDeviceLANAdapter.row(new Switch(parent.getContext()))) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Switch view = (Switch) holder.itemView;
        DevicePushSetItemBean item = data.get(position);
        // Rows are recycled, so the old listener must be cleared first: otherwise setChecked below
        // would fire the previous item's listener and write this item's state into that item.
        view.setOnCheckedChangeListener(null);
        view.setText(item.getPushItemName());
        view.setChecked(item.isPushItemIsOpen());
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setPushItemIsOpen(isChecked);
                // The item is updated before the callback, so the listener reads the new value.
                // The position is the row's current adapter position.
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
