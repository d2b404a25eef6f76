/*
 * Lays the photo cells side by side in a horizontal list, and the snap helper settles every swipe
 * on a single cell, so each photo acts as a page. The data is set before the scroll, so "position"
 * indexes that list. A missing "position" opens at the first photo.
 */
package com.welverex.sns.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.common.sns.bean.MyPhotoItemBean;
import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;
import com.welverex.majiabao.home.adapter.InvitationAdapter;

import java.util.List;

/** Shows the photos of the "urls" extra one page each, opening on the one at "position". */
public class PhotoViewActivity extends BaseActivity {
    @Override
    public int initContentView() {
        return R.layout.activity_help_mj;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.img_set_back).setOnClickListener(v -> finish());
        RecyclerView rcy_photo = findViewById(R.id.rcy_photo);
        rcy_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(rcy_photo);
        InvitationAdapter adapter = new InvitationAdapter();
        adapter.bindToRecyclerView(rcy_photo);
        // The cast is unchecked: the extra must be a Serializable List of MyPhotoItemBean, such as
        // an ArrayList.
        adapter.setNewData((List<MyPhotoItemBean>) getIntent().getSerializableExtra("urls"));
        rcy_photo.scrollToPosition(getIntent().getIntExtra("position", 0));
    }
}
