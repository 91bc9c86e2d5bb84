/*
 * Draws sticky group headers for a RecyclerView from a listener. getItemOffsets opens groupHeight
 * of space above each group's first item. onDrawOver runs after the items are drawn; it measures
 * and lays out the listener's header view at the list's inner width and draws it into that space.
 * The topmost child gets its group's header even in the middle of a group, while other children
 * get one only when they start a group. Instances come only from Builder.
 */
package com.welterix.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers over a list: the listener names each position's group and gives its header view.
 * Room of groupHeight is kept above the first item of each group, the header drawn there, and the
 * header of the group at the top stays pinned until the next one pushes it out. A null name means
 * no header.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    public interface PowerGroupListener {
        String getGroupName(int position);

        View getGroupView(int position);
    }

    private final PowerGroupListener listener;
    private final int groupHeight;

    private SectionDecoration(PowerGroupListener listener, int groupHeight) {
        this.listener = listener;
        this.groupHeight = groupHeight;
    }

    /**
     * True for a named item at position 0, or for one whose name differs from the item before it.
     * For example, names A, A, B give true, false, true.
     */
    private boolean isFirstInGroup(int position) {
        String name = listener.getGroupName(position);
        return name != null && (position == 0 || !name.equals(listener.getGroupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has NO_POSITION and gets no extra room.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingRight() - left;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Child 0 is drawn even in the middle of a group, which keeps the current header at
            // the top. Any other child is drawn only when it starts a group.
            if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null
                    || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            // A header's bottom sits at the child's top, but never higher than groupHeight. With a
            // height of 90, a first item at top 400 gets its header from 310 to 400, and a top
            // child scrolled to -20 still gets one from 0 to 90.
            int bottom = Math.max(groupHeight, child.getTop());
            String next = listener.getGroupName(position + 1);
            // When the top child is the last of its group and its bottom rises above groupHeight,
            // the header follows that bottom, so the next header seems to push it out. Bottom 60
            // with height 90 draws it from -30 to 60. The listener is also asked about one
            // position past the last item, and a null answer counts as a different group.
            if (i == 0 && !listener.getGroupName(position).equals(next) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            View header = listener.getGroupView(position);
            if (header == null) {
                continue;
            }
            // The header view has no parent, so it is measured and laid out again on every draw,
            // at the exact width and groupHeight.
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, groupHeight);
            c.save();
            // The translation applies the left padding and the header's place. Save and restore
            // keep that shift away from later drawing on the canvas.
            c.translate(left, bottom - groupHeight);
            header.draw(c);
            c.restore();
        }
    }

    public static class Builder {
        private final PowerGroupListener listener;
        /**
         * Stays 0 unless setGroupHeight is called, which gives no room and headers of zero height.
         */
        private int groupHeight;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public SectionDecoration build() {
            return new SectionDecoration(listener, groupHeight);
        }
    }
}
