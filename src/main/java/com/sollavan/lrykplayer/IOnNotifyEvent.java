package com.sollavan.lrykplayer;

/**
 * LrykPlayer posts both callbacks to the main thread.
 */
public interface IOnNotifyEvent {
    /**
     * 固定参数的通知事件
     * @param type 事件类型
     * @param arg  事件参数
     */
    public void onNofityEvent(int type, int arg);

    /**
     * 自定义参数的通知
     * @param type 事件类型
     * @param arg   辅助数据
     */
    public void onNofityEventEx(int type, String arg);

}
