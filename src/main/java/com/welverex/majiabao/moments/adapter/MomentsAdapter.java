/*
 * Binds moments to item_moment rows and caches each row's joined comment text by item. A like
 * changes the item's fields and rebinds that row. A new comment is appended to the item's list and
 * its cache entry is dropped; only the next rebind, requested through setUpdateItemCommentNum,
 * builds and shows the new text. Taps on tv_love, tv_comments and img_report go to the adapter's
 * child click listener, which the screen owning the list sets.
 */
package com.welverex.majiabao.moments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welverex.majiabao.R;
import com.welverex.majiabao.moments.bean.MomentsListBean.ListBean;

import java.util.HashMap;
import java.util.Map;

/** A moment row: author, text, comments, likes (tv_love), comment count (tv_comments) and report. */
public class MomentsAdapter extends BaseQuickAdapter<ListBean> {
    /** Each row's comments as shown, built once per row until a comment is added to it. */
    private final Map<ListBean, String> commentTextMap = new HashMap<>();

    public MomentsAdapter() {
        super(R.layout.item_moment);
    }

    @Override
    protected void convert(Holder helper, ListBean item) {
        // Keys are the ListBean objects themselves, which define no equals or hashCode. A list
        // reloaded with new objects misses the cache and fills it anew, and setClearMap drops the
        // stale entries.
        String commentText = commentTextMap.get(item);
        if (commentText == null) {
            StringBuilder text = new StringBuilder();
            for (ListBean.CommentBean comment : item.getComments()) {
                // Joins the comments one per line as "nickname: content": two comments give "A:
                // hi\nB: ok", and none give an empty string. getComments must not be null.
                text.append(text.length() == 0 ? "" : "\n").append(comment.getNickname()).append(": ").append(comment.getContent());
            }
            commentText = text.toString();
            commentTextMap.put(item, commentText);
        }
        // is_love "0" shows an empty heart and any other value a full one, before the count: "0"
        // and "3" give "♡ 3".
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_comment_list, commentText)
                .setText(R.id.tv_love, ("0".equals(item.getIs_love()) ? "♡ " : "♥ ") + item.getLove_count())
                .setText(R.id.tv_comments, "评论 " + item.getComments().size())
                .addOnClickListener(R.id.tv_love)
                .addOnClickListener(R.id.tv_comments)
                .addOnClickListener(R.id.img_report);
    }

    /**
     * Changes the item in place and rebinds only that position, in the adapter passed in.
     */
    public void setIsLoveChange(MomentsAdapter adapter, int position, String isLove, String loveCount) {
        ListBean item = getData().get(position);
        item.setIs_love(isLove);
        item.setLove_count(loveCount);
        adapter.notifyItemChanged(position);
    }

    /**
     * Does not rebind. Call setUpdateItemCommentNum afterwards; with the cache entry gone, that
     * rebind rebuilds the text from the list.
     */
    public void setUpdateItemComment(int position, ListBean.CommentBean comment) {
        ListBean item = getData().get(position);
        item.getComments().add(comment);
        commentTextMap.remove(item);
    }

    /** Shows the row's new comment count and comments. */
    public void setUpdateItemCommentNum(MomentsAdapter adapter, int position) {
        adapter.notifyItemChanged(position);
    }

    public void setClearMap() {
        commentTextMap.clear();
    }
}
