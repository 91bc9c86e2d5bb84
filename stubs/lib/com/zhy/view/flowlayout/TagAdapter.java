package com.zhy.view.flowlayout;

import java.util.List;

/**
 * Stand-in for the flow layout library's TagAdapter: the tags' data, each made into a view by
 * getView. A null list holds no tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract android.view.View getView(FlowLayout parent, int position, T t);
}
