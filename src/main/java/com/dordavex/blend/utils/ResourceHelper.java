/*
 * Resolves an Android resource id from its name and type through ResourceUtils.
 */
package com.dordavex.blend.utils;

import android.content.Context;

import com.pelmetor.utils.ResourceUtils;

public class ResourceHelper {
    public static int getResourceId(Context context, String name, String type) {
        return ResourceUtils.getResourceId(context, name, type);
    }
}
