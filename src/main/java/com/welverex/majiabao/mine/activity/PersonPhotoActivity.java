/*
 * Shows one user's album as a three-column photo grid and opens a full-screen viewer when a photo
 * is tapped. `initData` reads the user id from the intent extra `user_uid`, sets up an empty
 * adapter, then calls `getPhotoList`, which posts one request and fills the adapter from the
 * parsed reply. It relies on `initView` having already found the views it uses. Tapping a photo
 * hands the adapter's current list and the tapped index to `browserPhoto`.
 */
package com.welverex.majiabao.mine.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sns.b.ApiClient;
import com.common.sns.bean.MyPhotoItemBean;
import com.common.sns.c.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;
import com.welverex.majiabao.base.BaseListBean;
import com.welverex.majiabao.mine.adapter.PersonPhotoOneAdapter;
import com.welverex.majiabao.utils.DpPxConversion;
import com.welverex.majiabao.utils.GridSpacingItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonPhotoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_set_back;

    /**
     * Filled in `initData` and sent as `to_uid`; if the launching intent lacks `user_uid` it stays
     * null and goes into the request map as a null value.
     */
    String uid;
    private RecyclerView rcy_photo;
    private PersonPhotoOneAdapter photoAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_help_mj;
    }

    @Override
    public void initView() {
        super.initView();
        img_set_back = findViewById(R.id.img_set_back);
        rcy_photo = findViewById(R.id.rcy_photo);
    }

    @Override
    public void initData() {
        super.initData();
        img_set_back.setOnClickListener(this);

        uid = getIntent().getStringExtra("user_uid");

        // The adapter starts with no data, so the grid stays empty until the album reply arrives.
        photoAdapter = new PersonPhotoOneAdapter();
        photoAdapter.setNewData(null);
        photoAdapter.bindToRecyclerView(rcy_photo);
        rcy_photo.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_photo.setAdapter(photoAdapter);
        // The 8dp gap is converted to pixels for the current screen density; the column count
        // passed here matches the grid's 3 spans.
        rcy_photo.addItemDecoration(new GridSpacingItemDecoration(3, DpPxConversion.getInstance().dp2px(this, 8), false));//网格布局间隔

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's list is passed as is, so `position` indexes straight into it.
                browserPhoto(position, adapter.getData());
            }
        });

        getPhotoList();

    }

    /**
     * Builds a new list holding only each photo's image URL, so the viewer gets beans with no
     * other fields set; order is kept, so index i of the copy is grid cell i.
     */
    private void browserPhoto(int position, List<MyPhotoItemBean> dataPhotoList) {
        // The viewer is named by class-name string, so a wrong name only fails when
        // `startActivity` runs.
        ComponentName componentName = new ComponentName(this, "com.welverex.sns.activity.PhotoViewActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        ArrayList<MyPhotoItemBean> bean = new ArrayList<>();
        for (int i = 0; i < dataPhotoList.size(); i++) {
            MyPhotoItemBean onebean = new MyPhotoItemBean();
            onebean.setImage_url(dataPhotoList.get(i).getImage_url());
            bean.add(onebean);
        }
        // An `ArrayList` binds to the Serializable extra overload, so the beans inside must be
        // serializable when the intent is written.
        intent.putExtra("urls", bean);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_set_back) {
            finish();
        }
    }

    /**
     * Requests a single page with fixed values `_request_id` "0" and `_rows` "20"; no other page
     * is requested here.
     */
    private void getPhotoList() {
        Map<String, String> extend = new HashMap<>();
        extend.put("to_uid", uid);
        extend.put("_request_id", "0");
        extend.put("_rows", "20");
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {

                Gson gson = new Gson();
                Type type = new TypeToken<BaseListBean<MyPhotoItemBean>>() {
                }.getType();
                BaseListBean<MyPhotoItemBean> baseListBean = gson.fromJson((String) result, type);
                // Code "0" means success; the grid is filled only if both `data` and its list are
                // present, otherwise it stays as it was with no message.
                if ("0".equals(baseListBean.getCode())) {
                    if (baseListBean.getData() != null && baseListBean.getData().getList() != null) {

                        List<MyPhotoItemBean> data = baseListBean.getData().getList();
                        if (data != null) {
                            photoAdapter.setNewData(data);
                        }
                    }
                } else {
                    Toast.makeText(PersonPhotoActivity.this, baseListBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request is ignored, so the grid stays empty and the user sees nothing.
            @Override
            public void onFail(Object result) {

            }
        }, "post", extend, "api/User.Album/lists");
    }
}
