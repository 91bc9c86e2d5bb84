/*
 * Supplies preconfigured LinearLayoutManagers: a vertical one with vertical scrolling switched
 * off, and a horizontal one that is not reversed.
 */
package com.welterix.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RecyclerUtils {
    public static LinearLayoutManager getNoScrollLinearLayoutManager(Context context){
        return new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    public static LinearLayoutManager getHorizontalLinearLayoutManager(Context context){
        return new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
    }
}
