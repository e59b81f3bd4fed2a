/*
 * LMBanners calls getView from instantiateItem with the folded list index, so looping pages reuse
 * items.
 */
package com.selnoto.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.selnoto.lbanners.LMBanners;

/**
 * Builds the page view of one banner item.
 */
public interface LBaseAdapter<T> {
    View getView(LMBanners lBanners, Context context, int position, T data);
}
