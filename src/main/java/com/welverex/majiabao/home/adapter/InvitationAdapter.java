package com.welverex.majiabao.home.adapter;

import com.bumptech.glide.i_2;
import com.chad.library.a.a.b_2;
import com.common.sns.bean.MyPhotoItemBean;
import com.welverex.majiabao.R;

/** An album grid cell: one photo. */
public class InvitationAdapter extends b_2<MyPhotoItemBean> {
    public InvitationAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(Holder helper, MyPhotoItemBean item) {
        i_2.a(helper.itemView.getContext()).a(item.getImage_url()).a(helper.getView(R.id.img_photo));
    }
}
