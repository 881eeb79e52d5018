/*
 * Wraps a Context in a theme overlay taken from the materialThemeOverlay attribute, so anything
 * inflated with the returned context resolves its attributes through that overlay. wrap first
 * resolves the overlay id from the XML attributes and the default style. It leaves the context
 * alone when the id is 0 or already the context's theme. Otherwise it builds a ContextThemeWrapper
 * and then re-applies any theme set directly on the view, which obtainAndroidThemeOverlayId reads,
 * forcing it over the overlay.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
    /**
     * The order here fixes the indices read in obtainAndroidThemeOverlayId: 0 is the platform
     * android:theme and 1 is the app-namespace theme attribute.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet set) {
        TypedArray theme = context.obtainStyledAttributes(set, ANDROID_THEME_OVERLAY_ATTRS);
        // Index 0 matches android.R.attr.theme, the first entry of ANDROID_THEME_OVERLAY_ATTRS.
        int themeId = theme.getResourceId(0, 0);//若为0 则未找到
        // Index 1, the app-namespace theme, is used only when the platform attribute resolves to
        // 0.
        int overlay = theme.getResourceId(1, 0);
        theme.recycle();
        return themeId == 0 ? overlay : themeId;//优先使用theme属性
    }

    //获取可被替换的资源ID
    private static int obtainMaterialThemeOverlayId(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passing defStyleAttr and defStyleRes lets the overlay come from the view's default style
        // as well as its XML attributes; with neither set, 0 is returned.
        TypedArray theme =
                context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int resId = theme.getResourceId(0, 0);
        theme.recycle();
        return resId;
    }

    //用覆盖主题包装context，若已是同一主题则原样返回
    public static Context wrap(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        int resId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
        boolean contextHasOverlay = false;
        if (context instanceof ContextThemeWrapper) {
            // A wrapper whose theme already equals resId means an enclosing wrap applied this
            // overlay, and wrapping again would stack the same theme twice.
            contextHasOverlay = ((ContextThemeWrapper) context).getThemeResId() == resId;
        }
        //找到了有值
        if (resId != 0 && !contextHasOverlay) {
            Context themedContext = new ContextThemeWrapper(context, resId);
            // The view's own theme is read from attrs against the unwrapped context; applyStyle
            // with force true lets it override values the overlay set, so when both are present
            // the view-level theme wins.
            int themeId = obtainAndroidThemeOverlayId(context, attrs);
            if (themeId != 0) {
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
