package com.evlevio.smarthome.viewer.bean.config;

/**
 * Description of an open stream, filled in by the engine (NativeMedia.getStreamDesc): its
 * video and audio format and, for fisheye cameras, the picture circle.
 */
public class StreamDescBean {
    private VideoParamBean videoParam = new VideoParamBean();
    private AudioParamBean audioParam = new AudioParamBean();
    private VideoCircleBean videoCircle = new VideoCircleBean();

    public VideoParamBean getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }

    public AudioParamBean getAudioParam() {
        return audioParam;
    }

    public void setAudioParam(AudioParamBean audioParam) {
        this.audioParam = audioParam;
    }

    public VideoCircleBean getVideoCircle() {
        return videoCircle;
    }

    public void setVideoCircle(VideoCircleBean videoCircle) {
        this.videoCircle = videoCircle;
    }
}
