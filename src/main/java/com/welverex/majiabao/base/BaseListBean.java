/*
 * Nests the list one level down, so the JSON reads as data.list and getData().getList() reaches
 * it.
 */
package com.welverex.majiabao.base;

import com.common.sns.bean.BaseBean;

import java.util.List;

/** A reply whose data holds a list. */
public class BaseListBean<T> extends BaseBean<BaseListBean.ListData<T>> {
    public static class ListData<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
