// Stand-in for hongyangAndroid FlowLayout (not served on Maven Central): supplies the tag views of
// a TagFlowLayout from a list and tells it when the list has changed.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** 第 position 个标签的视图 */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** 标签被点中（选中）时调用 */
    public void onSelected(int position, View view) {
    }

    /** 列表变了：重建标签 */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
