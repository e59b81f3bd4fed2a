/*
 * Feeds a list widget one row per Province, each showing its XZQYMC text in the same
 * layout_province_item row used by UserCityAdapter. getView inflates a row only when no recycled
 * view is passed in. It keeps a ViewHolder in the view's tag so later calls reuse the TextView
 * already found. The list is held by reference and shared with the caller.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Province;

import java.util.List;

/**
 * 描述：省列表的适配器
 *
 */
public class UserProvinceAdapter extends BaseAdapter {
    private List<Province> listItems;
    private Context mContext;

    public UserProvinceAdapter(Context mContext, List<Province> mListItems) {
        this.mContext = mContext;
        this.listItems = mListItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Province getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids track slots rather than provinces if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookup happen only for new rows. A recycled row's holder
        // comes back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_province_item, null);
            holder.XZQYMC = (TextView) convertView.findViewById(R.id.XZQYMC);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Province mProvince = listItems.get(position);
        holder.XZQYMC.setText(mProvince.getXZQYMC());
        return convertView;
    }


    /**
     * Caches the row's TextView between getView calls.
     */
    static class ViewHolder {
        private TextView XZQYMC;

    }
}
