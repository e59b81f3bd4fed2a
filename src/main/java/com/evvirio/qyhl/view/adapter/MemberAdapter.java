/*
 * A RecyclerView adapter for member entries taken from the list passed at construction. Each row
 * shows either the member's logo, loaded with Glide from HOST plus getLOGO, or its name when there
 * is no logo. A tap opens MemberListActivity with that member's getBM value.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.MemberList;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.member.MemberListActivity;

import java.util.List;

/**
 * 成员列表
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
    private List<MemberList> homeEntrances;
    private String img = "/LbFiles/appIndexMenuLogo/";
    private Context mContext;
    private final LayoutInflater mLayoutInflater;


    public MemberAdapter(Context context, List<MemberList> datas) {
        mContext = context;
        // The caller's list is kept as is, so getItemCount and binding follow any changes the
        // caller makes to it.
        this.homeEntrances = datas;
        mLayoutInflater = LayoutInflater.from(context);


    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(mLayoutInflater.inflate(R.layout.item_member_main, null));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        MemberList menu = homeEntrances.get(position);
        // When there is no logo, the name is shown instead. Both branches set both visibilities so
        // a recycled row does not keep the previous item's state.
        if (TextUtil.isNull(menu.getLOGO())) {
            //没有图标时显示名称
            holder.memtext.setText(menu.getMC());
            holder.memtext.setVisibility(View.VISIBLE);
            holder.memImage.setVisibility(View.GONE);
        } else {
            holder.memtext.setVisibility(View.GONE);
            holder.memImage.setVisibility(View.VISIBLE);

            Log.i("+++++++++", "member" + GlobalContants.HOST + menu.getLOGO());
            // The placeholder image shows until the logo loads, or stays when loading fails.
            GlideApp.with(mContext).load(GlobalContants.HOST + menu.getLOGO()).placeholder(R.mipmap.xmjs_default_img).into(holder.memImage);


        }

        // A new listener is set on each bind and captures this item, so a recycled row opens the
        // member it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberListActivity.start(mContext, menu.getBM());

            }
        });

    }

    @Override
    public int getItemCount() {
        return homeEntrances.size();
    }

    /**
     * Holds one member row's views, filled by ButterKnife.bind from item_member_main.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.memImage)
        ImageView memImage;
        @BindView(R.id.memtext)
        TextView memtext;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
