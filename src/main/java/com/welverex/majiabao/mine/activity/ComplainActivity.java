/*
 * Reuses the chat layout as a report form: the title and send button are retitled, and the send
 * button calls submit. submit refuses a blank reason with a toast; otherwise it posts to_uid and
 * content to api/User.Report/add. A reply with code "0" toasts success and closes the screen. Any
 * other code shows the server's msg and keeps the form for another try.
 */
package com.welverex.majiabao.mine.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.sns.b.ApiClient;
import com.common.sns.bean.BaseBean;
import com.common.sns.c.ApiCallback;
import com.google.gson.Gson;
import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;

import java.util.HashMap;

/** Reports the user whose uid arrives in the "toUid" extra, with a reason. */
public class ComplainActivity extends BaseActivity {
    private EditText et_input;

    @Override
    public int initContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        super.initData();
        et_input = findViewById(R.id.et_input);
        ((TextView) findViewById(R.id.tv_title)).setText("举报");
        ((TextView) findViewById(R.id.tv_send)).setText("提交");
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes a reason of spaces alone count as empty, so it is refused.
        String reason = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "请输入举报原因", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // A missing "toUid" extra puts null here, and ApiClient then leaves to_uid out of the
        // body.
        params.put("to_uid", getIntent().getStringExtra("toUid"));
        params.put("content", reason);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Parsed as a raw BaseBean because only code and msg are read.
                BaseBean bean = new Gson().fromJson((String) data, BaseBean.class);
                if ("0".equals(bean.getCode())) {
                    Toast.makeText(ComplainActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ComplainActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object data) {
            }
        }, "post", params, "api/User.Report/add");
    }
}
