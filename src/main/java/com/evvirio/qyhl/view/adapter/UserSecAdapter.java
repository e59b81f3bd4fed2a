/*
 * Feeds a list of Sec items to an AdapterView, one text row per item, and reuses row views through
 * a holder kept in each row's tag.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Sec;

import java.util.List;

public class UserSecAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes the caller makes appear after the adapter
     * is notified.
     */
    private List<Sec> listItems;

    public UserSecAdapter(Context mContext, List<Sec> mListItems) {
        this.mContext = mContext;
        this.listItems = mListItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Sec getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated, its TextView is
        // looked up once, and the holder is stored in the tag. Otherwise the holder is read back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_province_item, null);
            holder.XZQYMC = (TextView) convertView.findViewById(R.id.XZQYMC);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Sec city = listItems.get(position);
        holder.XZQYMC.setText(city.getXZQYMC());
        return convertView;
    }

    static class ViewHolder {
        private TextView XZQYMC;
    }
}
