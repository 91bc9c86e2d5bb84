/*
 * Copies text to, reads text from, and resets the system clipboard through ClipboardManager, with
 * each static helper looking up the service from the given Context.
 */
package com.welterix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipUtils {
    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String copyStr) {
        // Null or empty text is ignored, so the clipboard keeps its previous content.
        if (TextUtils.isEmpty(copyStr)) {
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        cm.setText(copyStr.trim());
        // This clip holds the untrimmed string and replaces the trimmed text set just above, so
        // the original spacing is what ends up on the clipboard.
        ClipData mClipData = ClipData.newPlainText(null, copyStr);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 获取复制的信息
     */
    public static String getClipContent(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when there is no service, no clip, or a clip with no items; only
        // the first item is read.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() <= 0) {
            return "";
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        String textStr = String.valueOf(text);
        if (!TextUtils.isEmpty(textStr)) {
            return textStr;
        } else {
            return "";
        }
    }

    /**
     * 清空剪切板内容
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Any exception thrown while setting and clearing the clip is swallowed.
            try {
                ClipData clip = cm.getPrimaryClip();
                cm.setPrimaryClip(clip);
                cm.setText(null);
            } catch (Exception e) {
                return;
            }
        }
    }

}
