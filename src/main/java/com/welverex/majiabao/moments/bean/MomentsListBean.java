/*
 * Gson fills a page from data.list. ListBean and CommentBean are Serializable so that a moment,
 * comments included, can travel to MomentsInfoActivity as the "momentData" extra. Only is_love and
 * love_count have setters, because a like changes them in place; comments change through the list
 * that getComments returns. CommentBean also serves as a chat message in VestFriendChatActivity
 * and as the comment the comment popup posts.
 */
package com.welverex.majiabao.moments.bean;

import java.io.Serializable;
import java.util.List;

/** A page of moments from api/Third.Moments/listMoments. */
public class MomentsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String uid;
        private String nickname;
        private String content;
        private String is_love;
        private String love_count;
        /**
         * Must be present in the reply, because the moment row iterates it without a null check.
         */
        private List<CommentBean> comments;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getIs_love() {
            return is_love;
        }

        public void setIs_love(String is_love) {
            this.is_love = is_love;
        }

        public String getLove_count() {
            return love_count;
        }

        public void setLove_count(String love_count) {
            this.love_count = love_count;
        }

        public List<CommentBean> getComments() {
            return comments;
        }

        public static class CommentBean implements Serializable {
            private String uid;
            private String nickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
