/*
 * Resolves Android resource ids by name and type through the context's Resources, and styleable
 * int arrays by reflecting over the app's generated R$styleable class. Each get* helper fixes one
 * type string and goes through getAppResourceId, which takes the context from AppContext and then
 * calls getResourceId.
 */
package com.alipay.android.app.util;

import android.content.Context;

import java.lang.reflect.Field;

import global.AppContext;

public final class ResourceUtil {
    /**
     * Looks up a resource id by name and type; returns -1 on failure.
     */
    public static int getResourceId(Context context, String name, String type) {
        int id = -1;

        // getIdentifier returns 0 when no resource matches, so -1 comes back only when the lookup
        // throws, for example on a null context.
        try {
            id = context.getResources().getIdentifier(name, type,
                    context.getPackageName());
        } catch (Exception e) {
            ExceptionReporter.reportError(e);
        }

        return id;
    }

    public static int getAppResourceId(String name, String type) {
        Context context = AppContext.getInstance().context;
        return getResourceId(context, name, type);
    }

    /**
     * getId, getViewId and getIdentifier all look up the "id" type, and each later pair of helpers
     * likewise shares one type.
     */
    public static int getId(String name) { return getAppResourceId(name, "id"); }
    public static int getViewId(String name) { return getAppResourceId(name, "id"); }
    public static int getIdentifier(String name) { return getAppResourceId(name, "id"); }
    public static int getLayout(String name) { return getAppResourceId(name, "layout"); }
    public static int getLayoutId(String name) { return getAppResourceId(name, "layout"); }
    public static int getDrawable(String name) { return getAppResourceId(name, "drawable"); }
    public static int getDrawableId(String name) { return getAppResourceId(name, "drawable"); }
    public static int getColor(String name) { return getAppResourceId(name, "color"); }
    public static int getColorId(String name) { return getAppResourceId(name, "color"); }
    public static int getDimen(String name) { return getAppResourceId(name, "dimen"); }
    public static int getDimenId(String name) { return getAppResourceId(name, "dimen"); }
    public static int getString(String name) { return getAppResourceId(name, "string"); }
    public static int getStringId(String name) { return getAppResourceId(name, "string"); }
    /**
     * Uses the AppContext context, as the id helpers do.
     */
    public static int[] getStyleable(String name) { return getStyleableArray(AppContext.getInstance().context, name); }

    public static final int[] getStyleableArray(Context context, String name) {
        int[] retStyle = null;
        try {
            // The class name is built from the package name, so the lookup finds R only when the
            // generated R class lives in that package.
            Class<?> clazz = Class.forName(context.getPackageName() + ".R$styleable");
            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                // The first public field whose name matches exactly is read statically; a missing
                // class, no match or a failed cast leaves the result null.
                if (field.getName().equals(name)) {
                    retStyle = (int[]) field.get(null);
                    break;
                }
            }
        } catch (Throwable e) {
            // not found: return null
        }

        return retStyle;
    }
}
