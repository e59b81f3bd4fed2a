package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.utils.GlobalUtil;

import java.util.List;

/**
 * Rows of a project's resource tabs, labelled with each tab's name. A chosen row is shown in the
 * highlight colour.
 */
public class CListViewAdpater extends BaseAdapter {
    private Context mContext;
    private List<Filter> listItems;

    public CListViewAdpater(Context context, List<Filter> list) {
        mContext = context;
        listItems = list;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tablistview, parent, false);
        }
        TextView tab_name = (TextView) convertView.findViewById(R.id.tab_name);
        Filter filter = listItems.get(position);
        tab_name.setText(label(filter));
        tab_name.setTextColor(GlobalUtil.getResColor(mContext, filter.isFlag() ? R.color.tab_text : R.color.black_dft));
        return convertView;
    }

    protected String label(Filter filter) {
        return filter.getName();
    }
}
