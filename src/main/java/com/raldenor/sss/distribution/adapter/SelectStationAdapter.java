/*
 * Shows selectable stations, one row per SiteListData with its name and address, in a RecyclerView
 * built on BaseRecyclerAdapter. onCreateHolder inflates item_select_station and onBindHolder fills
 * the row. A tap on a whole row starts RealNameAuthenticateActivity, carrying that station's
 * address, name and id as intent extras.
 */
package com.raldenor.sss.distribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.mine.RealNameAuthenticateActivity;
import com.raldenor.sss.distribution.bean.SiteListData;

import java.util.List;

public class SelectStationAdapter extends BaseRecyclerAdapter<SiteListData, SelectStationAdapter.ViewHolder> {
    private Context context;
    private List<SiteListData> datas;
    /**
     * The context and list are stored here as well as in the base class; the list is used as
     * given, so changes to it show up on the next bind.
     */
    public SelectStationAdapter(Context context, List<SiteListData> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }



    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_station,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindHolder(ViewHolder holder, final int position) {
        holder.address.setText(datas.get(position).getAddr());
        holder.station.setText(datas.get(position).getSiteName());
        // The listener is set on the row's itemView, so a tap anywhere in the row selects the
        // station, and each bind replaces the previous listener on a reused row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The station is read from datas at tap time with the position captured at bind,
                // so the extras describe the item at that index in the list when tapped.
                Intent intent = new Intent(context,RealNameAuthenticateActivity.class);
                intent.putExtra("address",datas.get(position).getAddr());
                intent.putExtra("site", datas.get(position).getSiteName());
                // The extra keys "address", "site" and "siteId" are the names the started activity
                // must read.
                intent.putExtra("siteId", datas.get(position).getSiteId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_station)
        TextView station;
        @BindView(R.id.tv_address)
        TextView address;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
