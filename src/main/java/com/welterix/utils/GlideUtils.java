/*
 * Wraps Glide image loading. Each method loads a URL either into an ImageView or into a
 * caller-supplied target, optionally with a placeholder, a circle crop or rounded corners. Where a
 * target is passed, the ImageView argument only supplies the Context. getRoundedCornersOptions and
 * getCircleCornersOptions build the transform options used here, and callers can use them as well.
 */
package com.welterix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Describe: 图片加载的工具
 */
public class GlideUtils {

    /**
     * 加载图片的方法
     *
     * @param imageView
     * @param url
     * @param placeImg
     */
    public static void setImage(ImageView imageView, String url, int placeImg) {
        // Both the disk cache and the memory cache are turned off, so every call fetches and
        // decodes the URL again.
        RequestOptions options = new RequestOptions()
                .placeholder(placeImg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用硬盘缓存
                .skipMemoryCache(true);
        // The circle crop is applied first and options second. options sets no transform, so the
        // later apply keeps the circle crop.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .apply(options)
                .into(imageView);


    }


    public static void setImage(ImageView imageView, String url, int placeImg, SimpleTarget<Drawable> simpleTarget) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeImg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用硬盘缓存
                .skipMemoryCache(true);
        // The loaded drawable goes to simpleTarget, not into imageView, and no crop is applied
        // here.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(simpleTarget);

    }

    public static void setImage(ImageView imageView, String url) {
        // Plain load with Glide's default caching and no transformation.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }




    public static void setCornersImage(ImageView imageView, String url, int radius) {
        // With radius <= 0, getRoundedCornersOptions adds nothing and the image loads
        // untransformed.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(getRoundedCornersOptions(radius))
                .into(imageView);

    }

    public static void setCornersImage(ImageView imageView, String url, int radius, int placeImg) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeImg)
                .apply(getRoundedCornersOptions(radius))
                .into(imageView);
    }


    /**
     * 加载图片的方法
     *
     * @param imageView
     * @param url
     * @param placeImg
     */
    public static void setCornersImage(ImageView imageView, String url, int radius, int placeImg, SimpleTarget<Drawable> simpleTarget) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeImg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用硬盘缓存
                .skipMemoryCache(true);
        // Unlike the other setCornersImage overloads, caching is off here and the rounded result
        // is delivered to simpleTarget.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .apply(getRoundedCornersOptions(radius))
                .into(simpleTarget);


    }

    /**
     * 获取Drawable图片的方法
     *
     * @param context
     * @param url
     * @param customTarget
     */
    public static void getDrawableGlide(Context context, String url, CustomTarget<Drawable> customTarget) {
        Glide.with(context)
                .load(url)
                .into(customTarget);

    }

    /**
     * 获取bitmap图片的方法
     *
     * @param context
     * @param url
     * @param customTarget
     */
    public static void getBitmapGlide(Context context, String url, CustomTarget<Bitmap> customTarget) {
        // asBitmap comes before load so that the request decodes to a Bitmap, matching
        // CustomTarget<Bitmap>.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(customTarget);

    }

    /**
     * 把个边设置为统一的圆角
     *
     * @param radius
     * @return
     */
    public static RequestOptions getRoundedCornersOptions(int radius) {
        // A non-positive radius returns empty options, so RoundedCorners is only built with a
        // radius above 0.
        if (radius <= 0) {
            return new RequestOptions();
        }
        // CenterCrop runs before RoundedCorners, so the image is first cropped to the target size
        // and the rounding then falls on the visible edges.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
    }

    /**
     * 设置为圆形
     *
     * @return
     */
    public static RequestOptions getCircleCornersOptions() {
        return new RequestOptions().transforms(new CircleCrop());
    }
}
