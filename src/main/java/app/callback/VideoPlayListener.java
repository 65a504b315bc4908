package app.callback;

/**
 * 视频播放相关回调接口
 * 用于处理视频播放过程中的各种事件
 */
public interface VideoPlayListener {
    /**
     * 视频播放完成时的回调方法
     */
    void videoPlayCompleted();

    /**
     * 视频重命名确认时的回调方法
     * @param name 确认后的新名称
     */
    void renameConfirm(String name);


    /**
     * 视频时间范围变化时的回调方法
     * @param startTime 时间范围的开始时间
     * @param endTime 时间范围的结束时间
     */
    void onTimeRange(long startTime, long endTime);

    /**
     * 视频跳转时的回调方法
     * @param time 跳转后的时间
     */
    void onSeek(long time);
}
