/*
 * Fills the nested grid of a member row with up to three images. Each cell loads from
 * GlobalContants.HOST plus the item's LOGO path, shows a placeholder while loading, and on tap
 * passes the item's ID as a string to GlobalUtil.getBidDetail. The list passed in is held by
 * reference.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.MemberImg;
import com.evvirio.qyhl.utils.GlobalUtil;

import java.util.List;

public class MemberChildAdapter extends RecyclerView.Adapter<MemberChildAdapter.ImageViewHolder> {
    private Context                mContext;
    private LayoutInflater         mLayoutInflater;
    private List<MemberImg> listItems;

    public MemberChildAdapter(Context context, List<MemberImg> listItemsData) {
        mContext = context;
        listItems = listItemsData;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_* attributes on the item layout's root are not
        // applied against the grid.
        return new ImageViewHolder(mLayoutInflater.inflate(R.layout.item_member_image, null, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final MemberImg memberImg = listItems.get(position);
        String murl = GlobalContants.HOST + memberImg.getLOGO();
        // The placeholder stays visible until the URL loads, and centerCrop fills the cell.
        GlideApp.with(mContext).load(murl).placeholder(R.mipmap.list_default_img).centerCrop().into(holder.member_img);
        holder.member_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalUtil.getBidDetail(String.valueOf(memberImg.getID()), mContext);
            }
        });
    }


    /**
     * A list of 5 images gives a count of 3, so only positions 0 to 2 are bound; a list of 2 gives
     * 2.
     */
    @Override
    public int getItemCount() {
        // show at most three images
        if(listItems.size()<=3){
            return listItems.size();
        }else{
            return 3;
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_img)
        ImageView member_img;

        public ImageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
