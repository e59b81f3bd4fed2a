/*
 * Feeds a list widget one row per City, each showing its XZQYMC text in the layout_province_item
 * layout. getView inflates a row only when no recycled view is given. It stores a ViewHolder in
 * that view's tag so later calls reuse the TextView it already found. The list is held by
 * reference, so the caller's changes show once the widget refreshes.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.City;

import java.util.List;

/**
 * 描述：城市列表的适配器
 *
 */
public class UserCityAdapter extends BaseAdapter {
    private List<City> listItems;
    private Context mContext;

    public UserCityAdapter(Context mContext, List<City> mListItems) {
        this.mContext = mContext;
        this.listItems = mListItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public City getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the slot, not the City, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a brand-new row pays for inflation and findViewById. A recycled row gets its
        // ViewHolder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_province_item, null);
            holder.XZQYMC = (TextView) convertView.findViewById(R.id.XZQYMC);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        City mcity = listItems.get(position);
        holder.XZQYMC.setText(mcity.getXZQYMC());
        return convertView;
    }


    /**
     * Caches the row's TextView so getView does not search the view tree on each call.
     */
    static class ViewHolder {
        private TextView XZQYMC;

    }
}
