/*
 * Shows one page of a larger Menus list as icon-and-name tiles, where mIndex is the page number
 * and mPageSize is the number of tiles per page. getItemCount and onBindViewHolder map a local
 * position to the list index position plus mIndex times mPageSize. A tap passes that menu to
 * GoInto, which opens the market list only for an LJ value that starts with XMJS.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Menus;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.proMarket.MarketListActivity;

import java.util.List;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {
    private List<Menus> homeEntrances;
    private Context mContext;
    private String img = "/LbFiles/appIndexMenuLogo/";
    private final LayoutInflater mLayoutInflater;
    private int mPageSize;
    private int mIndex;

    public EntranceAdapter(Context context, List<Menus> datas, int index, int pageSize) {
        mContext = context;
        homeEntrances = datas;
        mPageSize = pageSize;
        mIndex = index;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntranceViewHolder(mLayoutInflater.inflate(R.layout.item_home_entrance,null));
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, int position) {
        // Example: with mIndex 2 and 8 tiles per page, position 3 maps to list index 19. Any
        // exception while binding, such as an index past the end of the list, is caught and shown
        // as a toast.
        final int pos = position + mIndex * mPageSize;
        try {
            Menus menu = homeEntrances.get(pos);
            holder.entranceNameTextView.setText(menu.getANMC());
            GlideApp.with(mContext).load(GlobalContants.HOST+menu.getTP())
                    .centerCrop().into(holder.entranceIconImageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Menus entrance=homeEntrances.get(pos);
                    GoInto(entrance);
                }
            });
        } catch (Exception e) {
            SnackUtil.showToast(mContext, e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The last page gets the remainder. With 10 menus and 8 per page, page 0 shows 8 and page
        // 1 shows 10 - 8 = 2. With exactly 16 menus, page 1 still shows 8.
        if (homeEntrances.size() > (mIndex + 1) * mPageSize) {
            return mPageSize;
        }else {
            return homeEntrances.size() - mIndex * mPageSize;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are global list indexes, so tiles on different pages never share an id.
        return mIndex * mPageSize + position;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {
        private ImageView entranceIconImageView;
        private TextView entranceNameTextView;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            entranceIconImageView = (ImageView) itemView.findViewById(R.id.entrance_image);
            entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
            // Each tile is a quarter of the screen width tall, for example 270 px on a screen 1080
            // px wide.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (ScreenUtil.getScreenWidth(mContext)/4f));
            itemView.setLayoutParams(layoutParams);
        }

    }

    public void GoInto(Menus menu){
        if(menu.getLJ()==null||"".equals(menu.getLJ())){
            return;
        }
        // LJ is split on colons, and only an XMJS prefix does anything: it passes the second part
        // to MarketListActivity. A null or empty LJ, or any other prefix, does nothing.
        String[] reslut=menu.getLJ().split(":");
        if(reslut[0].equals("XMJS")){//相关项目
            MarketListActivity.start(mContext,reslut[1],"");
        }


    }

}
