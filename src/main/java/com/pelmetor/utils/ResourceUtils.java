/*
 * Resolves ids by name at runtime with Resources.getIdentifier in the given context's package; the
 * typed helpers only fix the type argument.
 */
package com.pelmetor.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the context's package.
 */
public class ResourceUtils {
    /**
     * Gives 0 when no resource of that name and type exists, so callers must check before using
     * the id.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }
}
