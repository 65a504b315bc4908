/*
 * Declares stream handling. Each open method returns an int, and most other methods take an int
 * streamId, often with a camera or channel id. Frame getters and encoders write into arrays the
 * caller passes in and return an int. Push audio and push video have their own setup, write and
 * start or stop calls. Recording to MP4 is a start and stop pair keyed by streamId.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.AVFlagEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Media streams: opening, decoding, recording and pushing audio and video.
 */
public interface IZJViewerStream {

    /**
     * Overload with camId. closeStream(int) further down takes only the streamId.
     */
    void closeStream(int streamId, int camId);

    /**
     * Decoded audio goes into the caller's short array.
     */
    int getAudioDecodedFrame(int streamId, short[] outAudio);

    void getLocalFileFirstFrame(String path, byte[] frame, int size);

    StreamDescBean getStreamDesc(int streamId, int camId);

    /**
     * Fills the caller's Y, V and U byte arrays. pInOutTimeStampList and pInOutFrameInfo are int
     * arrays passed both ways.
     */
    int getVideoDecodedFrame(int streamId, byte[] pYuvFrame, byte[] pVFrame, byte[] pUFrame,
                             int[] pInOutTimeStampList, int[] pInOutFrameInfo);

    /**
     * Same arrays as getVideoDecodedFrame plus a double ratioScale placed before pInOutFrameInfo.
     */
    int getVideoDecodedFrameEx(int streamId, byte[] pYuvFrame, byte[] pVFrame, byte[] pUFrame,
                               int[] pInOutTimeStampList, double ratioScale, int[] pInOutFrameInfo);

    int getVideoFrame(int streamId, byte[] pVideoFrame, int[] pInOutFrameInfo);

    /**
     * The overload taking a channelId places it between fid and password.
     */
    int openCloudStream(String fid, String password);

    /**
     * url, streamType, channel. The four-int overload below inserts streamIndex before channel.
     */
    int openLiveStreamEx(String url, int streamType, int channel);

    int openRecordStream(String fid, String password);

    /**
     * The overload with AVFlagEnum names which part to pause.
     */
    void pauseStream(int streamId);

    void resumeStream(int streamId);

    void setPushAudioParam(AudioParamBean param);

    /**
     * Takes camId before streamId. The Ex overload below takes streamId before channelId. Both are
     * ints, so swapping them still compiles.
     */
    int getVideoDecodedFrame(int camId, int streamId, byte[] pYuvFrame, byte[] pVFrame,
                             byte[] pUFrame, int[] pInOutTimeStampList, int[] pInOutFrameInfo);

    int getVideoDecodedFrameEx(int streamId, int channelId, byte[] pYuvFrame, byte[] pVFrame,
                               byte[] pUFrame, int[] pInOutTimeStampList, double ratioScale,
                               int[] pInOutFrameInfo);

    int getVideoFrame(int streamId, int channel, byte[] pVideoFrame, int[] pInOutFrameInfo);

    int openCloudStream(String fid, int channelId, String password);

    int openLiveStreamEx(String url, int streamType, int streamIndex, int channel);

    int openRecordStream(String fid, int channelId, String password);

    void pauseStream(int streamId, AVFlagEnum avFlag);

    void resumeStream(int streamId, AVFlagEnum avFlag);

    void closeStream(int streamId);

    /**
     * Three getStreamDesc overloads: streamId alone, with camId, or with camId and streamIndex.
     */
    StreamDescBean getStreamDesc(int streamId, int camId, int streamIndex);

    StreamDescBean getStreamDesc(int streamId);

    /**
     * Reads PCM bytes and writes the encoded output into the second array. getAudioFrame and the
     * G711u variant follow the same array pattern.
     */
    int encodeG711a(byte[] pcm, byte[] g711a);

    int encodeG711u(byte[] pcm, byte[] g711u);

    /**
     * Converts a file at srcUrl to dstUrl and returns a boolean, not an int status.
     */
    boolean formatMp4MJpegToH264(String srcUrl, String dstUrl);

    int getAudioFrame(int streamId, byte[] audioFrame, int[] pInOutFrameInfo);

    LocalFileParam getLocalFileParam(String fileUrl);

    int openLiveStream(String url, int streamType, int streamIndex);

    int openLocalFileStream(String fileUrl);

    /**
     * Local file seek takes milliseconds as an int and returns a boolean. seekStream below takes a
     * time string.
     */
    boolean seekLocalFileStream(int streamId, int msec);

    void seekStream(int streamId, String time);

    /**
     * Sets push video size and encoding. writePushVideoFrame packs the frame type and length into
     * one int.
     */
    int setPushVideoParam(int width, int height, VideoEncTypeEnum encodeType);

    int setStreamCnt(int cnt);

    int setStreamPlayScale(int streamId, int camId, double playScale);

    void setVideoEncType(VideoEncTypeEnum videoEncType);

    /**
     * Returns an int. stopPushAudioStream takes a streamId.
     */
    int startPushAudioStream(String fileUrl);

    int startPushStream(String fileUrl, int streamType, int streamIndex);

    void startRecordMP4(int streamId, String fileUrl);

    void stopPushAudioStream(int streamId);

    void stopRecordMP4(int streamId);

    /**
     * Takes PCM samples, a frame count and a sample rate, but no stream id. setPushAudioParam sets
     * push audio separately.
     */
    void writePushAudioFrame(short[] pcmList, int frameNum, int audioSampleRate);

    int writePushVideoFrame(byte[] videoFrame, int typeAndFrameLen, int timeStamp);
}
