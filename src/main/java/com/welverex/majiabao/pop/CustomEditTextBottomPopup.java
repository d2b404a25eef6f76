/*
 * A bottom popup with a text box and a send button for commenting on one moment. Sending posts
 * moments_id and content to api/Third.Moments/comment. On code "0", the returned comment goes out
 * on the default EventBus and the popup closes. On any other code, the server's msg is toasted and
 * the typed text stays. The popup never touches the moment's list itself, so the receiver of the
 * event must add the comment to the row.
 */
package com.welverex.majiabao.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.common.sns.b.ApiClient;
import com.common.sns.bean.BaseBean;
import com.common.sns.c.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.welverex.majiabao.R;
import com.welverex.majiabao.moments.bean.MomentsListBean;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;

/** A comment box for one moment. A sent comment is posted on the event bus as a CommentBean. */
public class CustomEditTextBottomPopup extends BottomPopupView {
    private final MomentsListBean.ListBean listBean;

    public CustomEditTextBottomPopup(Context context, MomentsListBean.ListBean listBean) {
        super(context);
        this.listBean = listBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_input;
    }

    @Override
    protected void onCreate() {
        EditText et_input = findViewById(R.id.et_input);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = et_input.getText().toString().trim();
            // Trimmed, so spaces alone count as empty and nothing is sent.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("moments_id", listBean.getId());
            params.put("content", content);
            ApiClient.getInstance().request(new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson parses
                    // data as a CommentBean. With BaseBean.class alone, data would not come back
                    // as a CommentBean.
                    Type type = new TypeToken<BaseBean<MomentsListBean.ListBean.CommentBean>>() {
                    }.getType();
                    BaseBean<MomentsListBean.ListBean.CommentBean> bean = new Gson().fromJson((String) data, type);
                    if ("0".equals(bean.getCode())) {
                        EventBus.getDefault().post(bean.getData());
                        dismiss();
                    } else {
                        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(Object data) {
                }
            }, "post", params, "api/Third.Moments/comment");
        });
    }
}
