package com.garretix.callback;

/**
 * 返回字符串结果的回调接口
 */
public interface StringCallback {
    /**
     * 处理返回值
     */
    public void onResult(String res);
}
