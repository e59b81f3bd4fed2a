package com.evvirio.qyhl.view.adapter;

import android.content.Context;

import com.evvirio.qyhl.bean.Filter;

import java.util.List;

/**
 * Rows of a project's disclosure tabs, labelled with each tab's title (BQM). A chosen row is shown in the
 * highlight colour.
 */
public class TabListViewAdpater extends CListViewAdpater {

    public TabListViewAdpater(Context context, List<Filter> list) {
        super(context, list);
    }

    @Override
    protected String label(Filter filter) {
        return filter.getBQM();
    }
}
