/*
 * Every field is a String that Gson fills from the JSON key of exactly the same spelling, so
 * renaming a field leaves it null. Numbers such as age and the two counts stay text, and callers
 * must format or parse them themselves. The class has only getters: a profile is read here, never
 * edited. A key missing from the reply leaves its field null.
 */
package com.welverex.majiabao.chat.bean;

/** A user's profile as api/User.Info/getInfo gives it. */
public class UserInfoBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String page_cover;
    private String relation_attention;
    private String age;
    private String sex;
    private String text_signature;
    private String constellation;
    private String fans_count;
    private String attention_count;
    private String profession;
    private String hobby;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPage_cover() {
        return page_cover;
    }

    public String getRelation_attention() {
        return relation_attention;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getText_signature() {
        return text_signature;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getAttention_count() {
        return attention_count;
    }

    public String getProfession() {
        return profession;
    }

    public String getHobby() {
        return hobby;
    }
}
