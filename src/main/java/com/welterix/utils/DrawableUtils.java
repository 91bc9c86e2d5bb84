/*
 * Builds Android drawables in code: GradientDrawable rounded rectangles with a solid fill, an
 * outline or a color gradient, and StateListDrawables that switch between two such drawables on
 * press or on focus. The paint* methods create a new GradientDrawable on each call. The selector
 * methods call them twice, once per state, and register the pair under a negated and a plain state
 * attribute. CornerPosition, and the position arguments of listItemSelector, choose which corners
 * are rounded by filling the 8-value radii array that GradientDrawable reads as x,y pairs for
 * top-left, top-right, bottom-right and bottom-left. Nothing is stored between calls.
 */
package com.welterix.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Describe:  Drawable 相关工具类
 */

public class DrawableUtils {
    /**
     * Describe:  重写单一 corner Drawable
     *
     * @param color        填充颜色
     * @param corner
     * @return GradientDrawable 需要被重新绘制的 Corner Drawable
     */
    public static Drawable paintCornerDrawable(int color, float corner) {
        // Each call builds a new GradientDrawable. Its default shape is a rectangle, so corner
        // applies the same radius, in pixels, to all four corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(corner);
        // Only a solid fill is set and no stroke, so the result is a filled rounded rectangle in
        // color.
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Describe:  重写多个 corner Drawable
     *
     * @param color        填充颜色
     * @param cornerRadius
     * @return GradientDrawable 需要被重新绘制的 Corner Drawable
     */
    public static Drawable paintCornerDrawable(int color, float[] cornerRadius) {
        // setCornerRadii reads cornerRadius as four x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so it needs at least 8 values; for example {r,r,r,r,0,0,0,0}
        // rounds only the top corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }



    /**
     * Describe: 描绘单一 corner 并有边框的 Drawable
     *
     * @param strokeWidth 边框宽度,一般为1
     * @param color       边框颜色
     * @param corner      弧度像素
     * @return GradientDrawable 需要被重新绘制的 Corner Drawable
     */
    public static Drawable paintStrokeCornerDrawable(int strokeWidth, int color, float corner) {
        // Outline variant: setStroke draws a border strokeWidth pixels wide in color. Unlike
        // paintCornerDrawable, no fill color is set here.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setStroke(strokeWidth, color);
        return gradientDrawable;
    }


    /**
     * Describe: 描绘多个 corner 并有边框的 Drawable
     *
     * @param strokeWidth  边框宽度,,一般为1
     * @param color        边框颜色
     * @param cornerRadius
     * @return GradientDrawable 需要被重新绘制的 Corner Drawable
     */
    public static Drawable paintStrokeCornerDrawable(int strokeWidth, int color, float[] cornerRadius) {
        // Same outline as the single-radius version, but with per-corner radii in the 8-value
        // layout used by setCornerRadii.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadius);
        gradientDrawable.setStroke(strokeWidth, color);
        return gradientDrawable;
    }


    /**
     * Describe:  描绘多个 corner 并有边框和填充颜色的 Drawable
     *
     * @param strokeWidth  边框宽度,,一般为1
     * @param color        边框颜色
     * @param cornerRadius
     * @param fillColor    填充颜色
     * @return GradientDrawable 需要被重新绘制的 Corner Drawable
     */
    public static Drawable paintStrokeCornerDrawable(int strokeWidth, int color, float[] cornerRadius, int fillColor) {
        // Combines per-corner radii, an outline and a solid fill. color is the border and
        // fillColor the interior, which lets the focus selectors change the border while the fill
        // stays the same.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadius);
        gradientDrawable.setStroke(strokeWidth, color);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }




    /**
     * Describe:  对 Corner Drawable 按压样式更改
     *
     * @param normal    正常
     * @param pressed   按压
     * @param pixcorner 边圆角
     * @return StateListDrawable 对 Corner Drawable 按压样式更改后的实体
     */
    public static StateListDrawable makeCornerPressedSelector(int normal, int pressed, float pixcorner) {
        // 按压
        StateListDrawable selector = new StateListDrawable();
        // 默认
        Drawable normalDrawable = DrawableUtils.paintCornerDrawable(normal, pixcorner);
        // 按压
        Drawable pressedDrawable = DrawableUtils.paintCornerDrawable(pressed, pixcorner);
        // 默认
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        // 按压
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The two state specs are complementary (not pressed, pressed), so every state set matches
        // exactly one entry. Both drawables use pixcorner as one uniform radius and differ only in
        // fill color.
        return selector;
    }

    /**
     * Names the corners that makeCornerPressedSelector and makeCornerFocusedSelector round. Each
     * value maps to one fixed 8-value radii array in those methods, and any corner not named gets
     * radius 0.
     */
    public enum CornerPosition {
        ALL,
        /**
         * Rounds no corner: every radius is 0, which gives a plain rectangle.
         */
        NULL,
        LEFT,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        TOP,
        BOTTOM,
        /**
         * Rounds top-left and bottom-right (radii slots 0,1 and 4,5), a diagonal pair, spelled as
         * the constant stands.
         */
        LEFT_TOP_RIGNT_BOTTOM,
        /**
         * Rounds top-right and bottom-left (radii slots 2,3 and 6,7).
         */
        LEFT_BOTTOM_RIGHT_TOP
    }

    /**
     * Describe:  对 Corner Drawable 按压样式更改(矩形及部分边圆角)
     *
     * @param normal      正常
     * @param pressed     按压
     * @param pixcorner   边圆角角度
     * @param cornerPosition 圆角
     * @return StateListDrawable 对 Corner Drawable 按压样式更改后的实体
     */
    public static StateListDrawable makeCornerPressedSelector(int normal, int pressed, float pixcorner,
                                                              CornerPosition cornerPosition) {
        // The selector is filled only after radius has been chosen below, and both state drawables
        // receive that same radius array.
        StateListDrawable selector = new StateListDrawable();
        float[] radius;
        // Each branch writes pixcorner into the x and y slots of the named corners. For example
        // LEFT with pixcorner 8 gives {8,8,0,0,0,0,8,8}, so top-left and bottom-left are rounded
        // and the right side stays square.
        if (cornerPosition == CornerPosition.LEFT) {
            radius = new float[]{pixcorner, pixcorner, 0, 0, 0, 0, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.RIGHT) {
            radius = new float[]{0, 0, pixcorner, pixcorner, pixcorner, pixcorner, 0, 0};
        } else if (cornerPosition == CornerPosition.TOP) {
            radius = new float[]{pixcorner, pixcorner, pixcorner, pixcorner, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.BOTTOM) {
            radius = new float[]{0, 0, 0, 0, pixcorner, pixcorner, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.LEFT_TOP) {
            radius = new float[]{pixcorner, pixcorner, 0, 0, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.LEFT_BOTTOM) {
            radius = new float[]{0, 0, 0, 0, 0, 0, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.RIGHT_TOP) {
            radius = new float[]{0, 0, pixcorner, pixcorner, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.RIGHT_BOTTOM) {
            radius = new float[]{0, 0, 0, 0, pixcorner, pixcorner, 0, 0};
        } else if (cornerPosition == CornerPosition.LEFT_TOP_RIGNT_BOTTOM) {
            radius = new float[]{pixcorner, pixcorner, 0, 0, pixcorner, pixcorner, 0, 0};
        } else if (cornerPosition == CornerPosition.LEFT_BOTTOM_RIGHT_TOP) {
            radius = new float[]{0, 0, pixcorner, pixcorner, 0, 0, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.NULL) {
            radius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.ALL) {
            radius = new float[]{pixcorner, pixcorner, pixcorner, pixcorner, pixcorner, pixcorner, pixcorner, pixcorner};
        } else {
            // The chain covers all twelve CornerPosition values, so only a null cornerPosition
            // reaches this branch.
            radius = null;
        }
        // Only the fill color changes between the two states; the corner shape is the same in
        // both.
        Drawable normalDrawable = DrawableUtils.paintCornerDrawable(normal, radius);
        Drawable pressedDrawable = DrawableUtils.paintCornerDrawable(pressed, radius);
        // This is the same complementary pair of pressed specs as in the uniform-radius overload,
        // so exactly one drawable applies in any state.
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        return selector;
    }

    /**
     * 对 Drawable 按压样式更改
     */
    public static StateListDrawable makeDrawablePressedSelector(Drawable normalDrawable, Drawable pressedDrawable) {
        // 按压
        StateListDrawable selector = new StateListDrawable();
        // 默认
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        // 按压
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The caller's drawables are used as given: normalDrawable while not pressed and
        // pressedDrawable while pressed.
        return selector;
    }


    /**
     * 对 Corner Drawable 获取焦点样式更改
     *
     * @param unFocused   getFocus 失去
     * @param focused     getFocus 获得
     * @param strockWidth 线宽
     * @param radius      圆角
     * @return StateListDrawable
     */
    public static StateListDrawable makeDrawableFocusedSelector(int unFocused, int focused, int strockWidth,
                                                                float[] radius) {
        // 聚焦
        StateListDrawable selector = new StateListDrawable();
        // 默认
        Drawable normalDrawable = DrawableUtils.paintStrokeCornerDrawable(strockWidth, unFocused, radius);
        // 聚焦
        Drawable focusedDrawable = DrawableUtils.paintStrokeCornerDrawable(strockWidth, focused, radius);
        // 默认
        selector.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        // 聚焦
        selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        // The two drawables differ only in stroke color (unFocused against focused). With no fill
        // set, only the border reacts when the view gains or loses focus.
        return selector;
    }

    /**
     * Works like the four-argument focus selector, but both states also get fillColor, so the
     * interior stays constant and only the border color follows focus.
     */
    public static StateListDrawable makeDrawableFocusedSelector(int unFocused, int focused, int strockWidth,
                                                                float[] radius,int fillColor) {
        // 聚焦
        StateListDrawable selector = new StateListDrawable();
        // 默认
        Drawable normalDrawable = DrawableUtils.paintStrokeCornerDrawable(strockWidth, unFocused, radius,fillColor);
        // 聚焦
        Drawable focusedDrawable = DrawableUtils.paintStrokeCornerDrawable(strockWidth, focused, radius,fillColor);
        // 默认
        selector.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        // 聚焦
        selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        return selector;
    }

    /**
     * 对 Drawable 获取焦点样式更改
     */
    public static StateListDrawable makeDrawableFocusedSelector(Drawable normalDrawable, Drawable focusedDrawable) {
        // Focus counterpart of makeDrawablePressedSelector: normalDrawable is shown while
        // unfocused and focusedDrawable while focused.
        StateListDrawable selector = new StateListDrawable();
        // 未聚焦
        selector.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        // 聚焦
        selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        return selector;
    }

    /**
     * Describe:  对 Corner Drawable 获取焦点样式更改(矩形及部分边圆角)
     *
     * @param unFocused      失去焦点时的边框颜色
     * @param focused        获得焦点时的边框颜色
     * @param strokeWidth    边框宽度
     * @param pixcorner      边圆角角度
     * @param cornerPosition 圆角
     * @return StateListDrawable
     */
    public static StateListDrawable makeCornerFocusedSelector(int unFocused, int focused, int strokeWidth,
                                                              float pixcorner, CornerPosition cornerPosition) {
        // Uses the same corner table as makeCornerPressedSelector but feeds the radii into outline
        // drawables whose border color follows focus. A change to one table must be made in the
        // other as well, or the two selectors will shape corners differently.
        StateListDrawable selector = new StateListDrawable();
        float[] radius;
        if (cornerPosition == CornerPosition.LEFT) {
            // For example TOP with pixcorner 6 gives {6,6,6,6,0,0,0,0}, rounding top-left and
            // top-right only.
            radius = new float[]{pixcorner, pixcorner, 0, 0, 0, 0, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.RIGHT) {
            radius = new float[]{0, 0, pixcorner, pixcorner, pixcorner, pixcorner, 0, 0};
        } else if (cornerPosition == CornerPosition.TOP) {
            radius = new float[]{pixcorner, pixcorner, pixcorner, pixcorner, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.BOTTOM) {
            radius = new float[]{0, 0, 0, 0, pixcorner, pixcorner, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.LEFT_TOP) {
            radius = new float[]{pixcorner, pixcorner, 0, 0, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.LEFT_BOTTOM) {
            radius = new float[]{0, 0, 0, 0, 0, 0, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.RIGHT_TOP) {
            radius = new float[]{0, 0, pixcorner, pixcorner, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.RIGHT_BOTTOM) {
            radius = new float[]{0, 0, 0, 0, pixcorner, pixcorner, 0, 0};
        } else if (cornerPosition == CornerPosition.LEFT_TOP_RIGNT_BOTTOM) {
            radius = new float[]{pixcorner, pixcorner, 0, 0, pixcorner, pixcorner, 0, 0};
        } else if (cornerPosition == CornerPosition.LEFT_BOTTOM_RIGHT_TOP) {
            radius = new float[]{0, 0, pixcorner, pixcorner, 0, 0, pixcorner, pixcorner};
        } else if (cornerPosition == CornerPosition.NULL) {
            radius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        } else if (cornerPosition == CornerPosition.ALL) {
            radius = new float[]{pixcorner, pixcorner, pixcorner, pixcorner, pixcorner, pixcorner, pixcorner, pixcorner};
        } else {
            // As in the pressed version, only a null cornerPosition reaches this branch.
            radius = null;
        }
        // strokeWidth and radius are shared, so the unfocused and focused drawables differ only in
        // stroke color.
        Drawable normalDrawable = DrawableUtils.paintStrokeCornerDrawable(strokeWidth, unFocused, radius);
        Drawable focusedDrawable = DrawableUtils.paintStrokeCornerDrawable(strokeWidth, focused, radius);
        selector.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        return selector;
    }

    /**
     * Describe:  协助绘制渐变的 Corner Drawable
     *
     * @param orientation 渐变方向
     * @param gradient    填充颜色
     * @param radius      弧度像素
     * @return GradientDrawable 需要被重新绘制的 Corner Drawable
     */
    public static Drawable paintCornerDrawableWithGradient(int gradientType, GradientDrawable.Orientation orientation,
                                                           int[] gradient, float radius) {

        // gradientType goes to setGradientType, so it must be a GradientDrawable type such as
        // LINEAR_GRADIENT. The colors in gradient are spread from start to end along orientation.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradient);
        gradientDrawable.setGradientType(gradientType);
        // One radius is applied to all four corners; the float[] overload below gives per-corner
        // control.
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }






    /**
     * Per-corner form of the gradient drawable. corners uses the same top-left, top-right,
     * bottom-right, bottom-left x,y layout that setCornerRadii reads in the other methods here.
     */
    public static Drawable paintCornerDrawableWithGradient(int gradientType, GradientDrawable.Orientation orientation,
                                                           int[] gradient, float[] corners) {
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradient);
        gradientDrawable.setGradientType(gradientType);
        gradientDrawable.setCornerRadii(corners);
        return gradientDrawable;
    }


    /**
     * Row background that changes color on press. When bottom is false, both states are plain
     * ColorDrawables with square corners. When it is true, only the bottom-right and bottom-left
     * corners are rounded; for example radiusOfBottom 12 gives {0,0,0,0,12,12,12,12}.
     */
    public static StateListDrawable listItemSelector(float radiusOfBottom, int unpressedCooler, int pressedCoolor, boolean bottom) {
        StateListDrawable selector = new StateListDrawable();
        Drawable normalDrawable, pressedDrawable;
        if (!bottom) {
            normalDrawable = new ColorDrawable(unpressedCooler);
            pressedDrawable = new ColorDrawable(pressedCoolor);
        } else {
            normalDrawable = DrawableUtils.paintCornerDrawable(unpressedCooler, new float[]{0, 0, 0, 0, radiusOfBottom, radiusOfBottom, radiusOfBottom, radiusOfBottom});
            pressedDrawable = DrawableUtils.paintCornerDrawable(pressedCoolor, new float[]{0, 0, 0, 0, radiusOfBottom, radiusOfBottom, radiusOfBottom, radiusOfBottom});
        }
        // Complementary pressed specs, so each state set matches exactly one of the two drawables.
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        return selector;
    }

    /**
     * Picks the corners from a row's position among size rows. A lone row is rounded all round,
     * the first row at the top, the last row at the bottom, and middle rows stay square. For size
     * 3: position 0 gets {r,r,r,r,0,0,0,0}, position 1 a square ColorDrawable, and position 2 gets
     * {0,0,0,0,r,r,r,r}.
     */
    public static StateListDrawable listItemSelector(float radius, int unpressedCooler, int pressedCoolor, int size, int position) {
        StateListDrawable selector = new StateListDrawable();
        Drawable normalDrawable, pressedDrawable;
        // This check has to come first. With size 1, position 0 also equals size - 1, and testing
        // position == 0 first would round only the top corners.
        if (position == 0 && position == size - 1)
        {
            normalDrawable = DrawableUtils.paintCornerDrawable(unpressedCooler, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            pressedDrawable = DrawableUtils.paintCornerDrawable(pressedCoolor, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        } else if (position == 0)
        {
            normalDrawable = DrawableUtils.paintCornerDrawable(unpressedCooler, new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            pressedDrawable = DrawableUtils.paintCornerDrawable(pressedCoolor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else if (position == size - 1)
        {
            normalDrawable = DrawableUtils.paintCornerDrawable(unpressedCooler, new float[]{0, 0, 0, 0, radius, radius, radius, radius});
            pressedDrawable = DrawableUtils.paintCornerDrawable(pressedCoolor, new float[]{0, 0, 0, 0, radius, radius, radius, radius});

        } else
        {

            // Middle rows use ColorDrawable, which has no corner radius, so their edges meet the
            // neighbouring rows flush.
            normalDrawable = new ColorDrawable(unpressedCooler);

            pressedDrawable = new ColorDrawable(pressedCoolor);

        }
        selector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        return selector;
    }

}
