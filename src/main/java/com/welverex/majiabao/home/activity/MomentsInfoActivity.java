/*
 * Renders one moment with the moments list's own row adapter and a one-item list, so the detail
 * and the row look alike. The back arrow finishes the screen.
 */
package com.welverex.majiabao.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;
import com.welverex.majiabao.moments.adapter.MomentsAdapter;
import com.welverex.majiabao.moments.bean.MomentsListBean;

import java.util.ArrayList;

/** Shows the moment of the "momentData" extra as its row in the moments list shows it. */
public class MomentsInfoActivity extends BaseActivity {
    @Override
    public int initContentView() {
        // Shares the photo viewer's layout; only its back arrow and the rcy_photo list are used.
        return R.layout.activity_help_mj;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.img_set_back).setOnClickListener(v -> finish());
        RecyclerView rcy_moment = findViewById(R.id.rcy_photo);
        rcy_moment.setLayoutManager(new LinearLayoutManager(this));
        MomentsAdapter adapter = new MomentsAdapter();
        adapter.bindToRecyclerView(rcy_moment);
        ArrayList<MomentsListBean.ListBean> data = new ArrayList<>();
        // The cast holds only if the starter put a MomentsListBean.ListBean under "momentData".
        data.add((MomentsListBean.ListBean) getIntent().getSerializableExtra("momentData"));
        adapter.setNewData(data);
    }
}
