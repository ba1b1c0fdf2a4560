package com.dallanex.creditcard.android;

import android.content.Context;

/**
 * 获取资源ID的工具类
 */
public final class ResourceUtils
{

    /**
     * 获取 R.drawable.$resourceName
     *
     * @param context        This should be either an Activity or a singleton Application Context.
     * @param resourceAnyone The name of the resource identifier that you want to find.
     * @return 资源ID
     */
    public static int getDrawableId(final Context context, final String resourceAnyone)
    {

        return getResourceId(context, "drawable", resourceAnyone);
    }

    /**
     * 获取R.$resourceType.resourceString
     *
     * @param context         This should be either an Activity or a singleton Application Context.
     * @param resourceType    The type of the resource you want to find.
     * @param resourceIdentity The name of the resource identifier that you want to find.
     * @return 资源ID
     */
    public static int getResourceId(final Context context, final String resourceType, final String resourceIdentity)
    {

        // 主包名
        String packageName = context.getPackageName();

        // Returns 0 if no resource has that name and type in the app's package.
        return context.getResources().getIdentifier(resourceIdentity, resourceType.toString(), packageName);
    }

    /**
     * 通过包名和style名称获取style
     *
     * @param context    This should be either an Activity or a singleton Application Context.
     * @param styleNames style名称
     * @return styleID
     */
    public static int getStyleId(final Context context, final String styleNames)
    {

        return getResourceId(context, "style", styleNames);
    }
}
