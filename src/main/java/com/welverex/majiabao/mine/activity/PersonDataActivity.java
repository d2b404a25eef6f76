/*
 * Shows the profile of the user whose id arrives in the "user_uid" intent extra. It fills a header
 * from one user-info request, then fills a photo grid and a moments list from two more requests.
 * Three title tabs switch which of three panels is visible. The follow button, the chat and report
 * actions, and the like and comment controls on each moment all act on that id. EventBus events
 * either reload the moments list or patch one moment's comments. initView must run before
 * initData, because initData wires listeners onto the views that initView looks up.
 */
package com.welverex.majiabao.mine.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sns.b.ApiClient;
import com.common.sns.bean.BaseBean;
import com.common.sns.bean.MyPhotoItemBean;
import com.common.sns.c.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.welverex.majiabao.R;
import com.welverex.majiabao.base.BaseActivity;
import com.welverex.majiabao.base.BaseListBean;
import com.welverex.majiabao.chat.bean.UserInfoBean;
import com.welverex.majiabao.home.activity.MomentsInfoActivity;
import com.welverex.majiabao.home.adapter.InvitationAdapter;
import com.welverex.majiabao.moments.adapter.MomentsAdapter;
import com.welverex.majiabao.moments.bean.CountBean;
import com.welverex.majiabao.moments.bean.MomentsListBean;
import com.welverex.majiabao.pop.CustomEditTextBottomPopup;
import com.welverex.majiabao.utils.DpPxConversion;
import com.welverex.majiabao.utils.GridSpacingItemDecoration;
import com.welverex.majiabao.view.BaseDialog;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity implements View.OnClickListener so that the back, report, follow, chat and tab
 * views can share the single onClick dispatcher, which branches on the view id.
 */
public class PersonDataActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_nickname;
    private TextView tv_sign;
    private ImageView img_back;
    private ImageView img_report;
    private ImageView img_head;
    private ImageView img_bg;
    private RecyclerView rcy_photo;
    private RecyclerView rcy_moment;
    private TextView tv_constellation;
    private ImageView img_person_follow;
    private ImageView img_person_chat;
    private ImageView img_sex;
    private TextView tv_age;
    private TextView tv_fans_count;
    private TextView tv_follow_count;
    private RelativeLayout ll_title_three;
    private RelativeLayout ll_title_two;
    private TextView tv_title_three;
    private TextView tv_title_two;
    private RelativeLayout rl_photo;
    private RelativeLayout rl_moment;
    private LinearLayout ll_person_info;
    private RelativeLayout ll_title_one;
    private TextView tv_title_one;
    private ImageView img_title_one;
    private ImageView img_title_two;
    private ImageView img_title_three;
    private ImageView img_moment_no_data;
    private ImageView img_photo_no_data;
    private LinearLayout ll_sex_age;
    private TextView tv_person_profession;
    private TextView tv_person_hobby;
    private TextView tv_person_sign;
    /**
     * The bottom dialog is reused for both report paths: the page-level one in onClick and the
     * per-moment one in the adapter's child-click listener.
     */
    private BaseDialog dialog;
    private InvitationAdapter photoAdapter;
    /**
     * The target user's id. Every request sends it as "to_uid", and the complaint and chat screens
     * receive it as "toUid". If the extra is missing it stays null, and null is what gets sent.
     */
    String uid;
    /**
     * Stays null until getUserInfo succeeds, so any code that reads it must check for null first,
     * as the img_chat branch does.
     */
    private UserInfoBean userInfo;
    /**
     * Follow state that decides whether a follow click calls the add or the delete endpoint. It is
     * set from relation_attention and flipped only after a successful add or cancel, so it stays
     * in step with the follow icon.
     */
    private boolean isFollow;
    /**
     * Adapter for the moments list, despite its name. The EventBus handler and the like callbacks
     * update its rows in place by position.
     */
    private MomentsAdapter commentAdapter;
    /**
     * The last moments list fetched by getListMoments. getPhotoList uses a local variable of the
     * same name and does not touch this field.
     */
    private List<MomentsListBean.ListBean> list;
    /**
     * Adapter position of the moment whose comment popup was opened most recently. setUpdateItem
     * writes each incoming comment to this row, so it must still point at the right row when the
     * event arrives.
     */
    private int mCommentPosition;

    @Override
    public int initContentView() {
        return R.layout.activity_person_data_mj;
    }


    @Override
    public void initView() {
        super.initView();
        img_back = findViewById(R.id.img_back);
        img_report = findViewById(R.id.img_report);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_sign = findViewById(R.id.tv_sign);
        img_person_chat = findViewById(R.id.img_person_chat);
        img_head = findViewById(R.id.img_head);
        img_bg = findViewById(R.id.img_bg);
        rcy_photo = findViewById(R.id.rcy_photo);
        tv_constellation = findViewById(R.id.tv_constellation);
        img_person_follow = findViewById(R.id.img_person_follow);
        img_sex = findViewById(R.id.img_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_fans_count = findViewById(R.id.tv_fans_count);
        tv_follow_count = findViewById(R.id.tv_follow_count);
        rcy_moment = findViewById(R.id.rcy_moment);
        rl_photo = findViewById(R.id.rl_photo);
        rl_moment = findViewById(R.id.rl_moment);
        ll_title_three = findViewById(R.id.ll_title_three);
        ll_title_two = findViewById(R.id.ll_title_two);
        tv_title_three = findViewById(R.id.tv_title_three);
        tv_title_two = findViewById(R.id.tv_title_two);
        img_title_three = findViewById(R.id.img_title_three);
        img_title_two = findViewById(R.id.img_title_two);
        img_moment_no_data = findViewById(R.id.img_moment_no_data);
        img_photo_no_data = findViewById(R.id.img_photo_no_data);
        ll_sex_age = findViewById(R.id.ll_sex_age);
        tv_person_profession = findViewById(R.id.tv_person_profession);
        tv_person_hobby = findViewById(R.id.tv_person_hobby);
        tv_person_sign = findViewById(R.id.tv_person_sign);
        ll_person_info = findViewById(R.id.ll_person_info);
        img_title_one = findViewById(R.id.img_title_one);
        tv_title_one = findViewById(R.id.tv_title_one);
        ll_title_one = findViewById(R.id.ll_title_one);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Any String posted on the bus reaches this method on the main thread. Only the exact value
     * "event_list_comments" triggers a full reload of the moments list, and all other strings are
     * ignored. The isEmpty check also covers a null string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在所需要的地方添加，需要在哪个页面接受通知在哪个页面添加
    public void setRequestList(String s) {
        //注册的一个观察者
        if (!TextUtils.isEmpty(s) && s.equals("event_list_comments")) {
            getListMoments();
        }
    }
    /**
     * Receives a comment bean posted on the bus. It inserts that comment into the moment at
     * mCommentPosition and then refreshes that row's comment count. A null event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在所需要的地方添加，需要在哪个页面接受通知在哪个页面添加
    public void setUpdateItem(MomentsListBean.ListBean.CommentBean commentBean) {
        //注册的一个观察者
        if (commentBean != null) {
            commentAdapter.setUpdateItemComment(mCommentPosition,commentBean);
            commentAdapter.setUpdateItemCommentNum(commentAdapter,mCommentPosition);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy. Both subscriber methods in
        // this class receive events only while the activity is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            //解决EventBus多次注册的问题
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The id has to be read before the three requests below, because each of them copies it
        // into its "to_uid" parameter when it is built.
        uid = getIntent().getStringExtra("user_uid");
        dialog = new BaseDialog(this);
        img_back.setOnClickListener(this);
        img_report.setOnClickListener(this);
        ll_title_one.setOnClickListener(this);
        ll_title_two.setOnClickListener(this);
        ll_title_three.setOnClickListener(this);
        img_person_follow.setOnClickListener(this);
        img_person_chat.setOnClickListener(this);
        // Each request fills only its own views, so the header, the photo grid and the moments
        // list can finish loading in any order.
        getUserInfo();
        photoAdapter = new InvitationAdapter();
        // The photo grid uses three columns with a 6 dp gap between cells, converted to pixels for
        // the current screen density.
        photoAdapter.bindToRecyclerView(rcy_photo);
        rcy_photo.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_photo.addItemDecoration(new GridSpacingItemDecoration(3, DpPxConversion.getInstance().dp2px(this, 6), false));
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the adapter's whole photo list to the viewer along with the tapped index,
                // so the viewer can open at that photo and page through the rest.
                browserPhoto(position, adapter.getData());
            }
        });
        getPhotoList();

        // 动态列表
        commentAdapter = new MomentsAdapter();
        // The list starts empty, and getListMoments fills it when its response returns.
        commentAdapter.setNewData(null);
        commentAdapter.bindToRecyclerView(rcy_moment);
        rcy_moment.setLayoutManager(new LinearLayoutManager(ReflectionUtils.getActivity()));
        rcy_moment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped moment goes to the detail screen as the "momentData" extra. This only
                // works because ListBean can travel in an Intent as a serializable or parcelable
                // value.
                MomentsListBean.ListBean listBean = (MomentsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(ReflectionUtils.getActivity(), MomentsInfoActivity.class);
                intent.putExtra("momentData", listBean);
                startActivity(intent);

            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MomentsListBean.ListBean listBean = (MomentsListBean.ListBean) adapter.getData().get(position);
                int viewId = view.getId();
                // Unlike the page-level report, which sends uid, this one sends the uid of the
                // moment's author as "toUid".
                if (viewId == R.id.img_report) {
                    dialog.showBottomDialog("举报", new View.OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                            Intent intent = new Intent(PersonDataActivity.this, ComplainActivity.class);
                            intent.putExtra("toUid", listBean.getUid());
                            startActivity(intent);

                            dialog.dismissDialog();
                        }
                    });
                } else if (viewId == R.id.tv_comments) {
                    // Opens a bottom input popup for the tapped moment with the keyboard raised,
                    // and it does not close when the user touches outside it. The position is then
                    // saved so that setUpdateItem knows which row an incoming comment belongs to.
                    new XPopup.Builder(ReflectionUtils.getActivity())
                            .autoOpenSoftInput(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(new CustomEditTextBottomPopup(ReflectionUtils.getActivity(), listBean))
                            .show();
                    mCommentPosition = position;
                } else if (viewId == R.id.tv_love) {
                    // An is_love of "0" means not yet liked, so the like request is sent. Any
                    // other value sends the cancel request. Calling equals on the value means it
                    // must not be null.
                    if (listBean.getIs_love().equals("0")) {
                        setLoveChange(listBean.getId(), position);
                    } else {
                        setUnLoveChange(listBean.getId(), position);
                    }

                }
            }
        });
        getListMoments();
    }

    /**
     * Requests the first page (request id "0") of up to 100 moments posted by uid. On response
     * code "0" it stores the list, replaces the adapter data and shows the empty-state image only
     * when the list has no items. Failures are ignored and the current list stays unchanged.
     */
    private void getListMoments() {
        HashMap<String, String> params = new HashMap<>();
        params.put("_request_id", "0");
        params.put("_rows", "100");
        params.put("to_uid", uid);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MomentsListBean>>() {
                }.getType();
                BaseBean<MomentsListBean> bean = gson.fromJson((String) data, type);
                if (bean.getCode().equals("0")) {
                    list = bean.getData().getList();
                    if (list.size() > 0) {
                        img_moment_no_data.setVisibility(View.GONE);
                    } else {
                        img_moment_no_data.setVisibility(View.VISIBLE);
                    }
                    commentAdapter.setNewData(list);

                }
            }

            @Override
            public void onFail(Object data) {
            }
        }, "post", params, "api/Third.Moments/listMoments");
    }

    /*
 * 取消点赞
 * */
    private void setUnLoveChange(String momentsId, int position) {
        // Asks the server to remove this user's like from the moment. On code "0" the adapter
        // marks the row at the position captured at click time as not liked ("0") and writes the
        // like count returned by the server.
        HashMap<String, String> params = new HashMap<>();
        params.put("moments_id", momentsId);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<CountBean>>() {
                }.getType();
                BaseBean<CountBean> bean = gson.fromJson((String) data, type);
                if (bean.getCode().equals("0")) {
                    // The count comes from the server rather than being decremented locally, so
                    // the row shows whatever total the server reports.
                    commentAdapter.setIsLoveChange(commentAdapter, position, "0", bean.getData().getLove_count());
                }
            }

            @Override
            public void onFail(Object data) {
            }
        }, "post", params, "api/Third.Moments/cancellove");
    }

    /*
     * 点赞
     * */
    private void setLoveChange(String momentsId, int position) {
        // The mirror of setUnLoveChange. It posts to the love endpoint and, on code "0", marks the
        // row as liked ("1") with the server's new count.
        HashMap<String, String> params = new HashMap<>();
        params.put("moments_id", momentsId);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<CountBean>>() {
                }.getType();
                BaseBean<CountBean> bean = gson.fromJson((String) data, type);
                if (bean.getCode().equals("0")) {
                    commentAdapter.setIsLoveChange(commentAdapter, position, "1", bean.getData().getLove_count());
                }

            }

            @Override
            public void onFail(Object data) {
            }
        }, "post", params, "api/Third.Moments/love");
    }
    /**
     * Builds an ArrayList containing fresh beans that carry only image_url, so that a serializable
     * list can be passed as the "urls" extra. The viewer is started through a ComponentName that
     * names its class by string, and "position" selects the photo it opens on.
     */
    private void browserPhoto(int position, List<MyPhotoItemBean> ds) {
        ComponentName componentName = new ComponentName(PersonDataActivity.this, "com.welverex.sns.activity.PhotoViewActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        ArrayList<MyPhotoItemBean> photos = new ArrayList<>();
        for (int i = 0; i < ds.size(); i++) {
            MyPhotoItemBean myPhotoItemBean = new MyPhotoItemBean();
            myPhotoItemBean.setImage_url(ds.get(i).getImage_url());
            photos.add(myPhotoItemBean);
        }
        intent.putExtra("urls", photos);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Fetches the profile for uid. On code "0" it keeps the bean in userInfo and loads the cover
     * and avatar with Glide. It sets isFollow and the follow icon from relation_attention, then
     * fills the age, sex and text views. Any other code shows the server's msg in a toast, and a
     * failed request is ignored.
     */
    private void getUserInfo() {
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType();
                BaseBean<UserInfoBean> bean = gson.fromJson((String) data, type);
                if ("0".equals(bean.getCode())) {
                    userInfo = bean.getData();
                    Glide.with(PersonDataActivity.this)
                            .load(userInfo.getPage_cover())
                            .into(img_bg);
                    Glide.with(PersonDataActivity.this)
                            .load(userInfo.getAvatar())
                            .into(img_head);
                    // isFollow must be set at the same time as the icon, because onClick trusts
                    // isFollow to decide which follow endpoint to call.
                    isFollow = TextUtils.equals(userInfo.getRelation_attention(), "1");
                    if (TextUtils.equals(userInfo.getRelation_attention(), "1")) {
                        img_person_follow.setImageResource(R.mipmap.icon_person_follow);
                    } else {
                        img_person_follow.setImageResource(R.mipmap.icon_person_un_follow);
                    }
                    // The age is shown with a suffix appended by string concatenation, so an age
                    // of 25 becomes "25" followed by that suffix.
                    tv_age.setText(userInfo.getAge() + "岁");
                    // A sex value of "1" selects the first icon. Any other value, including null,
                    // selects the second, because TextUtils.equals tolerates null.
                    if (TextUtils.equals(userInfo.getSex(), "1")) {
                        img_sex.setImageResource(R.mipmap.icon_pond_man_vest);
                    } else {
                        img_sex.setImageResource(R.mipmap.icon_pond_woman_vest);
                    }
                    tv_nickname.setText(userInfo.getNickname());
                    tv_sign.setText(userInfo.getText_signature());
                    tv_person_sign.setText(userInfo.getText_signature());
                    tv_nickname.setText(userInfo.getNickname());
                    tv_constellation.setText(userInfo.getConstellation());
                    tv_fans_count.setText(userInfo.getFans_count());
                    tv_follow_count.setText(userInfo.getAttention_count());
                    tv_person_profession.setText(userInfo.getProfession());
                    tv_person_hobby.setText(userInfo.getHobby());
                } else {
                    Toast.makeText(PersonDataActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object data) {

            }
        }, "post", initParams(), "api/User.Info/getInfo");
    }


    /**
     * Builds the parameters for the user-info request, which carries only "to_uid".
     */
    private HashMap<String, String> initParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", uid);
        return params;
    }

    /**
     * Requests the first page of up to 20 album photos for uid. Both outcomes hide the loading
     * dialog. On code "0" the grid is replaced and the empty-state image is shown only when no
     * photos come back. Any other code shows the server's msg in a toast.
     */
    private void getPhotoList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", uid);
        params.put("_request_id", "0");
        params.put("_rows", "20");
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseListBean<MyPhotoItemBean>>() {
                }.getType();
                BaseListBean<MyPhotoItemBean> bean = gson.fromJson((String) data, type);
                if ("0".equals(bean.getCode())) {
                    // This local list shadows the field of the same name, so refreshing photos
                    // never changes the stored moments list.
                    List<MyPhotoItemBean> list = bean.getData().getList();
                    if (list.size() > 0) {
                        img_photo_no_data.setVisibility(View.GONE);
                    } else {
                        img_photo_no_data.setVisibility(View.VISIBLE);
                    }
                    photoAdapter.setNewData(list);
                } else {
                    Toast.makeText(PersonDataActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object data) {
                hideLoadingDialog();
            }
        }, "post", params, "api/User.Album/lists");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Back closes the screen. Report opens a bottom
        // dialog whose action starts the complaint screen for uid.
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_report) {
            dialog.showBottomDialog("举报", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PersonDataActivity.this, ComplainActivity.class);
                    intent.putExtra("toUid", uid);
                    startActivity(intent);

                    dialog.dismissDialog();
                }
            });
        } else if (v.getId() == R.id.img_person_chat) {
            // The nickname is read from the TextView, so the chat screen receives whatever
            // getUserInfo has set there by the time of the click.
            ComponentName componentName = new ComponentName(PersonDataActivity.this, "com.welverex.sns.activity.VestFriendChatActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("toUid", uid);
            intent.putExtra("to_nickname", tv_nickname.getText().toString());
            startActivity(intent);
        } else if (v.getId() == R.id.img_person_follow) {
            // Calls the endpoint that matches the current state. The icon and isFollow change only
            // when that call succeeds.
            if (isFollow) {
                cancelAttention(uid);
            } else {
                addAttention(uid);
            }
        } else if (v.getId() == R.id.img_chat) {
            // This branch uses userInfo's own uid and nickname, so it does nothing until the
            // profile has loaded.
            if (userInfo != null) {
                ComponentName componentName = new ComponentName(PersonDataActivity.this, "com.welverex.sns.activity.VestFriendChatActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.putExtra("toUid", userInfo.getUid());
                intent.putExtra("to_nickname", userInfo.getNickname());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_title_two) {
            // All three tab branches follow one pattern. The chosen tab shows its indicator and
            // gets bold 18 sp dark text, the other two get normal 14 sp grey text, and exactly one
            // panel is shown. Tab two shows the photos, tab three shows the moments and tab one
            // shows the profile info.
            img_title_one.setVisibility(View.GONE);
            img_title_two.setVisibility(View.VISIBLE);
            img_title_three.setVisibility(View.GONE);
            tv_title_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_title_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title_one.setTextColor(getResources().getColor(R.color.mj_color_c999999));
            tv_title_two.setTextColor(getResources().getColor(R.color.color_cff333333));
            tv_title_three.setTextColor(getResources().getColor(R.color.mj_color_c999999));

            tv_title_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_title_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_title_three.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            rl_moment.setVisibility(View.GONE);
            ll_person_info.setVisibility(View.GONE);
            rl_photo.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.ll_title_three) {
            img_title_one.setVisibility(View.GONE);
            img_title_two.setVisibility(View.GONE);
            img_title_three.setVisibility(View.VISIBLE);
            tv_title_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_title_one.setTextColor(getResources().getColor(R.color.mj_color_c999999));
            tv_title_two.setTextColor(getResources().getColor(R.color.mj_color_c999999));
            tv_title_three.setTextColor(getResources().getColor(R.color.color_cff333333));

            tv_title_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_title_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_title_three.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            rl_moment.setVisibility(View.VISIBLE);
            rl_photo.setVisibility(View.GONE);
            ll_person_info.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_title_one) {
            img_title_one.setVisibility(View.VISIBLE);
            img_title_two.setVisibility(View.GONE);
            img_title_three.setVisibility(View.GONE);
            tv_title_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_title_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title_one.setTextColor(getResources().getColor(R.color.color_cff333333));
            tv_title_two.setTextColor(getResources().getColor(R.color.mj_color_c999999));
            tv_title_three.setTextColor(getResources().getColor(R.color.mj_color_c999999));

            tv_title_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_title_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_title_three.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            rl_moment.setVisibility(View.GONE);
            rl_photo.setVisibility(View.GONE);
            ll_person_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();//解除注册
        // Balances the register call in onCreate, so the destroyed activity stops receiving
        // events. The adapter's internal map is then cleared.
        EventBus.getDefault().unregister(this);
        if (commentAdapter != null) {
            commentAdapter.setClearMap();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Follows the user. The response is parsed into a raw BaseBean because only code and msg are
     * read. On code "0" it shows a success toast, sets isFollow and switches to the followed icon.
     * Any other code toasts the server's msg, and a failed request toasts a fixed failure message.
     */
    private void addAttention(String uid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("to_uid", uid);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                BaseBean bean = gson.fromJson((String) data, BaseBean.class);
                if ("0".equals(bean.getCode())) {
                    Toast.makeText(PersonDataActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                    isFollow = true;
                    img_person_follow.setImageResource(R.mipmap.icon_person_follow);
                } else {
                    Toast.makeText(PersonDataActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object data) {
                Toast.makeText(PersonDataActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }
        }, "post", param, "api/User.Attention/add");
    }

    /**
     * Unfollows the user, mirroring addAttention against the delete endpoint. On code "0" it
     * clears isFollow and restores the unfollowed icon, and both failure paths show a toast.
     */
    private void cancelAttention(String uid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("to_uid", uid);
        ApiClient.getInstance().request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                BaseBean bean = gson.fromJson((String) data, BaseBean.class);
                if ("0".equals(bean.getCode())) {
                    Toast.makeText(PersonDataActivity.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                    isFollow = false;
                    img_person_follow.setImageResource(R.mipmap.icon_person_un_follow);
                } else {
                    Toast.makeText(PersonDataActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object data) {
                Toast.makeText(PersonDataActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        }, "post", param, "api/User.Attention/del");
    }

}
