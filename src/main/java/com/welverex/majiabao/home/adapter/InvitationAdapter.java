/*
 * Glide loads each item's image_url into img_photo of item_photo. PhotoViewActivity and
 * PersonPhotoOneAdapter reuse this same cell, so changing item_photo changes all of them.
 */
package com.welverex.majiabao.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sns.bean.MyPhotoItemBean;
import com.welverex.majiabao.R;

/** An album grid cell: one photo. */
public class InvitationAdapter extends BaseQuickAdapter<MyPhotoItemBean> {
    public InvitationAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(Holder helper, MyPhotoItemBean item) {
        Glide.with(helper.itemView.getContext()).load(item.getImage_url()).into(helper.<ImageView>getView(R.id.img_photo));
    }
}
