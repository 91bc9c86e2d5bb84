/*
 * Caps a RecyclerView's measured height at a maxHeight value read from layout attributes. The
 * value is read once at construction and applied on every measure pass. The view is then measured
 * with an at-most spec of that size, so content shorter than the cap wraps and longer content
 * scrolls inside it. The single-argument constructor never reads attributes, so code-created
 * instances keep a cap of 0, meaning no limit.
 */
package com.welterix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    /**
     * Cap in pixels; any value of 0 or below leaves the parent's height spec untouched.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default stays 0, and 0 or a negative value (match_parent, wrap_content) means no cap.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a cap the parent's incoming spec is ignored, even an exact one. For example, with a
        // 300px cap and 500px of items, the list measures to 300px.
        heightSpec = mMaxHeight > 0
                ?
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                :
                heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
