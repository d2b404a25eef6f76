/*
 * The screen loads the conversation once on open by posting to api/Chat/lists. Each tap on send
 * posts the typed text to api/Chat/send. Both replies carry the whole conversation, which replaces
 * the list and scrolls to its end. Rows use a plain anonymous adapter over simple_list_item_1 that
 * shows "nickname: content". Failures of either request show the server's msg when a reply
 * arrives, and nothing otherwise.
 */
package com.welverex.sns.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sns.b.ApiClient;
import com.common.sns.c.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;
import com.welverex.majiabao.base.BaseListBean;
import com.welverex.majiabao.moments.bean.MomentsListBean.ListBean.CommentBean;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The chat with the user of the "toUid" extra, titled with "to_nickname". */
public class VestFriendChatActivity extends BaseActivity {
    private EditText et_input;
    private RecyclerView rcy_chat;
    private BaseQuickAdapter<CommentBean> adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("to_nickname"));
        et_input = findViewById(R.id.et_input);
        rcy_chat = findViewById(R.id.rcy_chat);
        rcy_chat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CommentBean>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(Holder helper, CommentBean item) {
                helper.setText(android.R.id.text1, item.getNickname() + ": " + item.getContent());
            }
        };
        adapter.bindToRecyclerView(rcy_chat);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // The text is trimmed but not checked, so an empty box still posts content as an empty
        // string, which ApiClient keeps because it is not null.
        findViewById(R.id.tv_send).setOnClickListener(v -> request("api/Chat/send", et_input.getText().toString().trim()));
        request("api/Chat/lists", null);
    }

    /** Both the conversation and the reply to a sent message are the whole conversation. */
    private void request(String path, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", getIntent().getStringExtra("toUid"));
        // For the first load content is null and ApiClient leaves it out, so that request carries
        // to_uid alone.
        params.put("content", content);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // TypeToken keeps the nested generic, so data.list parses into CommentBean
                // objects.
                Type type = new TypeToken<BaseListBean<CommentBean>>() {
                }.getType();
                BaseListBean<CommentBean> bean = new Gson().fromJson((String) data, type);
                if ("0".equals(bean.getCode())) {
                    // content is null only for the first load, so only a successful send clears
                    // the box; a failed send keeps the typed text.
                    if (content != null) {
                        et_input.setText("");
                    }
                    // The list is replaced whole each time, so order and content come from the
                    // reply. Scrolling to getItemCount() - 1 shows the newest message, for example
                    // index 1 of two.
                    adapter.setNewData(bean.getData().getList());
                    rcy_chat.scrollToPosition(adapter.getItemCount() - 1);
                } else {
                    Toast.makeText(VestFriendChatActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object data) {
            }
        }, "post", params, path);
    }
}
