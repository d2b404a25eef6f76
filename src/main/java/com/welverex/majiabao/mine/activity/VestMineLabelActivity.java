/*
 * Lets the user pick one status label from two fixed grids and post it to the server. The first
 * grid holds six labels and the second nine; both adapters share one colour list. A tap in either
 * grid stores that label's text in `content`, marks it in its own adapter and clears the mark in
 * the other, so at most one label is shown as selected across both grids. The same tap turns on
 * the confirm button, whose click runs `initRequest`. The back image closes the screen.
 */
package com.welverex.majiabao.mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sns.b.ApiClient;
import com.common.sns.bean.BaseBean;
import com.common.sns.c.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;
import com.welverex.majiabao.mine.adapter.MyQaAdapter;
import com.welverex.majiabao.utils.DpPxConversion;
import com.welverex.majiabao.utils.GridSpacingItemDecoration;
import com.welverex.majiabao.view.BaseDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VestMineLabelActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private RecyclerView rcy_label_one;
    private RecyclerView rcy_label_two;
    private TextView tv_config;
    private BaseDialog dialog;
    private MyQaAdapter oneAdapter;
    private MyQaAdapter twoAdapter;

    /**
     * Text of the last tapped label from either grid; null until the first tap.
     */
    private String content;

    @Override
    public int initContentView() {
        return R.layout.activity_my_qa;
    }

    @Override
    public void initView() {
        super.initView();
        img_back = findViewById(R.id.img_back);
        rcy_label_one = findViewById(R.id.rcy_label_one);
        rcy_label_two = findViewById(R.id.rcy_label_two);
        tv_config = findViewById(R.id.tv_config);
    }

    @Override
    public void initData() {
        super.initData();
        dialog = new BaseDialog(this);
        img_back.setOnClickListener(this);
        tv_config.setOnClickListener(this);

        List<String> datasOne = new ArrayList<>();
        datasOne.add("等天晴");
        datasOne.add("美滋滋");
        datasOne.add("求锦鲤");
        datasOne.add("疲惫");
        datasOne.add("胡思乱想");
        datasOne.add("发呆");

        // Nine entries, as many as the longer second list; both adapters receive this same list.
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.color_FFAB41);
        colors.add(R.color.color_FF5D94);
        colors.add(R.color.color_FF6363);
        colors.add(R.color.color_1DD473);
        colors.add(R.color.color_FF5D94);
        colors.add(R.color.color_1DD473);
        colors.add(R.color.color_FF5D94);
        colors.add(R.color.color_FFAB41);
        colors.add(R.color.color_1DD473);

        List<String> datasTwo = new ArrayList<>();
        datasTwo.add("喝咖啡");
        datasTwo.add("玩游戏");
        datasTwo.add("喝奶茶");
        datasTwo.add("自拍");
        datasTwo.add("拯救世界");
        datasTwo.add("听歌");
        datasTwo.add("睡觉");
        datasTwo.add("马拉松");
        datasTwo.add("闭关");

        oneAdapter = new MyQaAdapter();
        oneAdapter.setColors(colors);
        oneAdapter.setNewData(datasOne);
        oneAdapter.bindToRecyclerView(rcy_label_one);
        // Three columns; with six labels the first grid fills two rows, and with nine labels the
        // second fills three.
        rcy_label_one.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_label_one.setAdapter(oneAdapter);
        ((SimpleItemAnimator) rcy_label_one.getItemAnimator()).setSupportsChangeAnimations(false);//刷新相同item，不闪烁
        rcy_label_one.addItemDecoration(new GridSpacingItemDecoration(3, DpPxConversion.getInstance().dp2px(this, 14), false));//网格布局间隔
        oneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the String list set above, so this cast matches its items.
                content = (String) adapter.getData().get(position);
                // Setting the other adapter to -1 clears its mark. `twoAdapter` is assigned later
                // in `initData`, but this callback runs only on a tap, after `initData` has
                // finished.
                oneAdapter.setIndex(position);
                twoAdapter.setIndex(-1);

                // Turns the confirm button on and gives it the enabled background; nothing in this
                // class turns it off again.
                tv_config.setEnabled(true);
                tv_config.setBackgroundResource(R.mipmap.bg_label_config_vest);
            }
        });

        // Mirrors the first grid: same colours, spacing and change-animation setting, and a
        // listener that clears `oneAdapter`'s mark instead.
        twoAdapter = new MyQaAdapter();
        twoAdapter.setColors(colors);
        twoAdapter.setNewData(datasTwo);
        twoAdapter.bindToRecyclerView(rcy_label_two);
        rcy_label_two.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_label_two.setAdapter(twoAdapter);
        ((SimpleItemAnimator) rcy_label_two.getItemAnimator()).setSupportsChangeAnimations(false);//刷新相同item，不闪烁
        rcy_label_two.addItemDecoration(new GridSpacingItemDecoration(3, DpPxConversion.getInstance().dp2px(this, 14), false));//网格布局间隔
        twoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                content = (String) adapter.getData().get(position);
                // Marks this grid's item and clears the first grid, so the last tap wins whichever
                // grid it is in.
                twoAdapter.setIndex(position);
                oneAdapter.setIndex(-1);

                tv_config.setEnabled(true);
                tv_config.setBackgroundResource(R.mipmap.bg_label_config_vest);
            }
        });
    }

    /**
     * Only calls the superclass; no extra work is done when the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.tv_config) {
            // Posts whatever `content` holds at click time, meaning the most recently tapped
            // label.
            initRequest();
        }

    }

    /**
     * The chosen label text is sent as "content". On code "0" a success toast is shown and the
     * screen closes. Any other code shows the server's message and keeps the screen open so the
     * user can pick again. A failed request shows "设置失败" and keeps the screen open too.
     */
    private void initRequest() {
        Map<String, String> extend = new HashMap<>();
        extend.put("content", content);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                // Only the code and message are read, so the reply's data part is parsed as a
                // plain `Object`.
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = gson.fromJson((String) result, type);
                if ("0".equals(baseBean.getCode())) {
                    Toast.makeText(VestMineLabelActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // Finishing from inside the callback closes the screen only after the server
                    // has accepted the label.
                    VestMineLabelActivity.this.finish();
                } else {
                    Toast.makeText(VestMineLabelActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object result) {
                Toast.makeText(VestMineLabelActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
            }
        }, "post", extend, "api/Third.Yueban/setStatus");
    }
}
