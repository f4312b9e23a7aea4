/*
 * Shows a list of DeviceInfo in a RecyclerView, one yiba_item_device row each, with the IP and MAC
 * in two text views. setData copies the given elements into the adapter's own list and then
 * redraws every row. Later changes to the caller's list therefore show only after another setData
 * call. Each ViewHolder finds its two text views once, and onBindViewHolder refills them for
 * whichever position the row is reused for.
 */
package com.braterix.conncountlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braterix.conncountlib.DeviceInfo;
import com.braterix.conncountlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per device: its IP and MAC.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<DeviceInfo> devices = new ArrayList<>();

    public DeviceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<DeviceInfo> list) {
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params are built for it.
        return new ViewHolder(inflater.inflate(R.layout.yiba_item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceInfo device = devices.get(position);
        holder.ipTV.setText(device.ip);
        holder.macTV.setText(device.mac);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ipTV, macTV;

        ViewHolder(View itemView) {
            super(itemView);
            ipTV = itemView.findViewById(R.id.device_ip);
            macTV = itemView.findViewById(R.id.device_mac);
        }
    }
}
