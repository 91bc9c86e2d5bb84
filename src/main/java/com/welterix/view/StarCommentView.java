/*
 * Displays a five-star rating from layout view_star_comment, using the same logic as
 * StarComment18View. Every constructor inflates the layout first so that initView can find the
 * five star ImageViews and add them to ivs in position order.
 */
package com.welterix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welterix.R;

import java.util.ArrayList;
import java.util.List;

public class StarCommentView extends LinearLayout {

    private int score = 0;
    Context context;

    /**
     * Compares each index with score-1: for score 4, indices 0 to 3 get ic_star_sel and index 4
     * gets ic_star_nor; a negative score leaves all five normal.
     */
    public void setScore(int score) {
        this.score = score;
        if (ivs.size() > 0) {
            for (int i = 0; i < ivs.size(); i++) {
                if((score-1)<i){
                    ivs.get(i).setImageResource(R.mipmap.ic_star_nor);
                }else{
                    ivs.get(i).setImageResource(R.mipmap.ic_star_sel);
                }
                }
        }
    }

    public StarCommentView(Context context) {
        super(context);
        // Inflation must come before initView, whose findViewById calls need the star views to
        // exist.
        inflate(context, R.layout.view_star_comment, this);
        this.context = context;
        initView();
    }

    public StarCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_star_comment, this);
        this.context = context;
        initView();
    }


    public StarCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_star_comment, this);
        this.context = context;
        initView();
    }

    List<ImageView> ivs = new ArrayList<>();

    private void initView() {
        ivs.add(findViewById(R.id.iv_star_vsc_1));
        ivs.add(findViewById(R.id.iv_star_vsc_2));
        ivs.add(findViewById(R.id.iv_star_vsc_3));
        ivs.add(findViewById(R.id.iv_star_vsc_4));
        ivs.add(findViewById(R.id.iv_star_vsc_5));
    }
}
