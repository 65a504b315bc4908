/*
 * Puts the stream viewer interface in front of one shared NativeMedia instance and passes most
 * calls straight through, adding Java-side records of decoder handles and frame timestamps.
 * getStreamDesc builds an audio decoder, plus a video decoder unless setVideoEncType was given
 * JPEG, and stores both handles in decoderInfos under a key made from the stream and camera ids.
 * The decode methods look those handles up and return -1 when none are stored, so getStreamDesc
 * must run for a pair before it is decoded. closeStream destroys the handles and drops the entry.
 * lastFrameIds carries, per stream id, the first timestamp slot written by one decode call into
 * the next.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.constant.AVFlagEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every caller of getInstance gets this one object, so all of them share one decoder table and one
 * videoEncType.
 */
public class RetrofitManager implements IZJViewerStream {
    // Decoders keyed by the stream and camera id pair (decoderKey)
    private Map<Long, DecoderInfo> decoderInfos = new ConcurrentHashMap<>();
    // Last timestamp handed back to the native decoder on the next call
    private Map<Integer, Integer> lastFrameIds = new ConcurrentHashMap<>();
    /**
     * Null until setVideoEncType is called; any value other than JPEG, null included, makes
     * getStreamDesc create a video decoder.
     */
    private VideoEncTypeEnum videoEncType;

    /**
     * Private, so the holder's instance is the only one.
     */
    private RetrofitManager() {
    }

    /**
     * The JVM creates the instance when this holder class is first loaded, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static final RetrofitManager instance = new RetrofitManager();
    }

    /**
     * Package-private, so only code in app.device can reach the shared instance.
     */
    static synchronized RetrofitManager getInstance() {
        return SingletonHolder.instance;
    }

    /** One key per stream and camera id pair: the stream id in the high 32 bits, the camera id in the low. */
    private static long decoderKey(int streamId, int camId) {
        // The mask stops a negative camId from sign-extending over the stream bits: streamId 1 and
        // camId 2 give 0x0000000100000002, and camId -1 gives 0x00000001FFFFFFFF.
        return ((long) streamId << 32) | (camId & 0xFFFFFFFFL);
    }

    @Override
    public void closeStream(int streamId, int camId) {
        // Only camId 0 closes the native stream; any other camId just frees its decoders.
        if (camId == 0) {
            NativeMedia.getInstance().closeStream(streamId);
        }
        // Removed by streamId alone, so closing any camId of a stream resets the carried timestamp
        // for every camId of that stream.
        this.lastFrameIds.remove(Integer.valueOf(streamId));
        synchronized (RetrofitManager.class) {
            DecoderInfo decoderInfo = this.decoderInfos.get(decoderKey(streamId, camId));
            // With no entry there is nothing to destroy; the native close above has already run
            // for camId 0.
            if (decoderInfo == null) {
                return;
            }
            // Handles are destroyed inside the class lock, which the video decode methods also
            // hold, so those methods cannot use a handle while it is being destroyed.
            NativeMedia.getInstance().destroyVideoDecoder(decoderInfo.getVideoDecoder());
            NativeMedia.getInstance().destroyAudioDecoder(decoderInfo.getAudioDecoder());
            this.decoderInfos.remove(decoderKey(streamId, camId));
        }
    }

    /** Stores the decoders under the pair's key and destroys those of the entry they replace. */
    private void storeDecoderInfo(long key, DecoderInfo decoderInfo) {
        synchronized (RetrofitManager.class) {
            // put returns the entry it replaced, so calling getStreamDesc twice for one pair
            // destroys the first pair of handles instead of leaving them without an owner.
            DecoderInfo old = decoderInfos.put(key, decoderInfo);
            if (old != null) {
                NativeMedia.getInstance().destroyVideoDecoder(old.getVideoDecoder());
                NativeMedia.getInstance().destroyAudioDecoder(old.getAudioDecoder());
            }
        }
    }

    @Override
    public int getAudioDecodedFrame(int streamId, short[] outAudio) {
        // The lookup uses camId 0, so it matches an entry made with camId 0. Returns -1 when no
        // entry exists.
        DecoderInfo decoderInfo = this.decoderInfos.get(decoderKey(streamId, 0));
        if (decoderInfo == null) {
            return -1;
        }
        // Passes streamId together with the audio handle stored for camId 0.
        return NativeMedia.getInstance().getAudioDecodedFrameEx(streamId, decoderInfo.getAudioDecoder(), outAudio);
    }

    @Override
    public void getLocalFileFirstFrame(String path, byte[] frame, int size) {
        // Throws before the native call is reached; path is passed on without a check.
        if (frame == null) {
            throw new NullPointerException("getLocalFileFirstFrame frame can not be null");
        }
        NativeMedia.getInstance().getLocalFileFirstFrame(path, frame, size);
    }

    @Override
    public StreamDescBean getStreamDesc(int streamId, int camId) {
        StreamDescBean bean = new StreamDescBean();
        // The native call takes camId first and streamId second, the reverse of this method's
        // order, and fills bean in place.
        NativeMedia.getInstance().getStreamDesc(camId, streamId, bean);
        ZJLog.d("ZJViewerStreamImpl", "dddddmediaStreamId2222 = " + streamId + " camId = " + camId);
        DecoderInfo decoderInfo = new DecoderInfo();
        if (this.videoEncType != VideoEncTypeEnum.JPEG) {
            // With JPEG this is skipped, and the stored videoDecoder stays 0; that 0 is what the
            // decode and destroy calls receive.
            decoderInfo.setVideoDecoder(NativeMedia.getInstance().initVideoDecoder(bean.getVideoParam().getEncodeType().intValue()));
        }
        // The audio decoder is created whatever the video type, from the encoding, sample rate,
        // channel count and depth that the native call reported.
        decoderInfo.setAudioDecoder(NativeMedia.getInstance().initAudioDecoder(bean.getAudioParam().getEncType().intValue(), bean.getAudioParam().getSampleRate(), bean.getAudioParam().getChannel(), bean.getAudioParam().getDepth()));
        // This replaces any entry already stored for the same streamId and camId.
        storeDecoderInfo(decoderKey(streamId, camId), decoderInfo);
        // Defaults apply only when both sizes are 0; width 0 with height 720, for example, is
        // returned unchanged. This runs after the decoders are built, so they see the native
        // values.
        if (bean.getVideoParam().getVideoHeight() == 0 && bean.getVideoParam().getVideoWidth() == 0) {
            bean.getVideoParam().setVideoHeight(360);
            bean.getVideoParam().setVideoWidth(640);
        }
        return bean;
    }

    @Override
    public int getVideoDecodedFrame(int streamId, byte[] pYuvFrame, byte[] pVFrame, byte[] pUFrame, int[] pInOutTimeStampList, int[] pInOutFrameInfo) {
        // Note the argument order: the overload it calls takes camId first, and gets 0.
        return getVideoDecodedFrame(0, streamId, pYuvFrame, pVFrame, pUFrame, pInOutTimeStampList, pInOutFrameInfo);
    }

    @Override
    public int getVideoDecodedFrameEx(int streamId, byte[] pYuvFrame, byte[] pVFrame, byte[] pUFrame, int[] pInOutTimeStampList, double ratioScale, int[] pInOutFrameInfo) {
        // This passes channelId 0, so the decoder is the one of streamId with camId 0 and the
        // timestamp slot is keyed by streamId.
        return getVideoDecodedFrameEx(streamId, 0, pYuvFrame, pVFrame, pUFrame, pInOutTimeStampList, ratioScale, pInOutFrameInfo);
    }

    @Override
    public int getVideoFrame(int streamId, byte[] pVideoFrame, int[] pInOutFrameInfo) {
        // Passes 0 first and streamId second, the reverse of the two-id getVideoFrame, which
        // forwards its arguments in their given order.
        return NativeMedia.getInstance().getVideoFrame(0, streamId, pVideoFrame, pInOutFrameInfo);
    }

    @Override
    public int openCloudStream(String fid, String password) {
        // Channel 0 is fixed here; the overload with channelId forwards a caller's choice.
        return NativeMedia.getInstance().openCloudStream(fid, 0, password);
    }

    @Override
    public int openLiveStreamEx(String url, int streamType, int channel) {
        // Stream index 0 is fixed; url, streamType and channel pass through.
        return NativeMedia.getInstance().openLiveStreamEx(url, streamType, 0, channel);
    }

    @Override
    public int openRecordStream(String fid, String password) {
        return NativeMedia.getInstance().openRecordStream(fid, 0, password);
    }

    @Override
    public void pauseStream(int streamId) {
        // Pauses video and audio together.
        pauseStream(streamId, AVFlagEnum.VIDEO_AUDIO);
    }

    @Override
    public void resumeStream(int streamId) {
        resumeStream(streamId, AVFlagEnum.VIDEO_AUDIO);
    }

    @Override
    public void setPushAudioParam(AudioParamBean param) {
        // A null param is ignored without any native call.
        if (param == null) {
            return;
        }
        NativeMedia.getInstance().setPushAudioParam(param.getSampleRate(), param.getChannel(), param.getDepth(), param.getEncType().intValue());
    }

    @Override
    public int getVideoDecodedFrame(int camId, int streamId, byte[] pYuvFrame, byte[] pVFrame, byte[] pUFrame, int[] pInOutTimeStampList, int[] pInOutFrameInfo) {
        synchronized (RetrofitManager.class) {
            DecoderInfo decoderInfo = this.decoderInfos.get(decoderKey(streamId, camId));
            if (decoderInfo == null) {
                return -1;
            }
            long p = decoderInfo.getVideoDecoder();
            // The first decode after opening or closing a stream passes 0, since no slot exists
            // yet.
            Integer firstId = this.lastFrameIds.get(Integer.valueOf(streamId));
            int ret = NativeMedia.getInstance().getVideoDecodedFrame(camId, streamId, p, pYuvFrame, pVFrame, pUFrame, firstId != null ? firstId.intValue() : 0, pInOutTimeStampList, pInOutFrameInfo);
            // The slot is read after the native call, so pInOutTimeStampList needs at least one
            // element; an empty array throws ArrayIndexOutOfBoundsException once the frame has
            // already been decoded.
            this.lastFrameIds.put(Integer.valueOf(streamId), Integer.valueOf(pInOutTimeStampList[0]));
            return ret;
        }
    }

    @Override
    public int getVideoDecodedFrameEx(int streamId, int channelId, byte[] pYuvFrame, byte[] pVFrame, byte[] pUFrame, int[] pInOutTimeStampList, double ratioScale, int[] pInOutFrameInfo) {
        synchronized (RetrofitManager.class) {
            // channelId takes the camId half of the key, so it must match the camId given to
            // getStreamDesc.
            DecoderInfo decoderInfo = this.decoderInfos.get(decoderKey(streamId, channelId));
            if (decoderInfo == null) {
                return -1;
            }
            long p = decoderInfo.getVideoDecoder();
            // The timestamp slot is keyed by streamId, as in getVideoDecodedFrame.
            Integer firstId = this.lastFrameIds.get(Integer.valueOf(streamId));
            // The native call takes channelId first and streamId second.
            int ret = NativeMedia.getInstance().getVideoDecodedFrameEx(channelId, streamId, p, pYuvFrame, pVFrame, pUFrame, firstId != null ? firstId.intValue() : 0, pInOutTimeStampList, ratioScale, pInOutFrameInfo);
            // The slot is keyed by streamId alone, so two channels of one stream overwrite each
            // other's carried timestamp.
            this.lastFrameIds.put(Integer.valueOf(streamId), Integer.valueOf(pInOutTimeStampList[0]));
            return ret;
        }
    }

    @Override
    public int getVideoFrame(int streamId, int channel, byte[] pVideoFrame, int[] pInOutFrameInfo) {
        // Forwards streamId and channel in the order received.
        return NativeMedia.getInstance().getVideoFrame(streamId, channel, pVideoFrame, pInOutFrameInfo);
    }

    @Override
    public int openCloudStream(String fid, int channelId, String password) {
        return NativeMedia.getInstance().openCloudStream(fid, channelId, password);
    }

    @Override
    public int openLiveStreamEx(String url, int streamType, int streamIndex, int channel) {
        return NativeMedia.getInstance().openLiveStreamEx(url, streamType, streamIndex, channel);
    }

    @Override
    public int openRecordStream(String fid, int channelId, String password) {
        return NativeMedia.getInstance().openRecordStream(fid, channelId, password);
    }

    @Override
    public void pauseStream(int streamId, AVFlagEnum avFlag) {
        NativeMedia.getInstance().pauseStream(streamId, avFlag.getType());
    }

    @Override
    public void resumeStream(int streamId, AVFlagEnum avFlag) {
        NativeMedia.getInstance().resumeStream(streamId, avFlag.getType());
    }

    @Override
    public void closeStream(int streamId) {
        // camId 0, so this also closes the native stream, not just the decoders.
        closeStream(streamId, 0);
    }

    @Override
    public StreamDescBean getStreamDesc(int streamId, int camId, int streamIndex) {
        StreamDescBean bean = new StreamDescBean();
        // Builds and stores decoders exactly as the two-argument overload does, keyed by streamId
        // and camId.
        NativeMedia.getInstance().getStreamDesc(camId, streamId, bean);
        ZJLog.d("ZJViewerStreamImpl", "dddddmediaStreamId1111 = " + streamId + " camId = " + camId);
        DecoderInfo decoderInfo = new DecoderInfo();
        // Same rules as getStreamDesc(int, int): JPEG skips the video decoder, and the entry of the
        // same streamId and camId is overwritten.
        if (this.videoEncType != VideoEncTypeEnum.JPEG) {
            decoderInfo.setVideoDecoder(NativeMedia.getInstance().initVideoDecoder(bean.getVideoParam().getEncodeType().intValue()));
        }
        decoderInfo.setAudioDecoder(NativeMedia.getInstance().initAudioDecoder(bean.getAudioParam().getEncType().intValue(), bean.getAudioParam().getSampleRate(), bean.getAudioParam().getChannel(), bean.getAudioParam().getDepth()));
        storeDecoderInfo(decoderKey(streamId, camId), decoderInfo);
        if (bean.getVideoParam().getVideoHeight() == 0 && bean.getVideoParam().getVideoWidth() == 0) {
            bean.getVideoParam().setVideoHeight(360);
            bean.getVideoParam().setVideoWidth(640);
        }
        return bean;
    }

    @Override
    public StreamDescBean getStreamDesc(int streamId) {
        // camId 0 matches the entry looked up by getAudioDecodedFrame and by the decode overloads
        // that fix camId or channelId at 0.
        return getStreamDesc(streamId, 0);
    }

    @Override
    public int encodeG711a(byte[] pcm, byte[] g711a) {
        return NativeMedia.getInstance().encodeG711a(pcm, g711a);
    }

    @Override
    public int encodeG711u(byte[] pcm, byte[] g711u) {
        return NativeMedia.getInstance().encodeG711u(pcm, g711u);
    }

    @Override
    public boolean formatMp4MJpegToH264(String srcUrl, String dstUrl) {
        // A native result of 0 maps to true; any other value maps to false.
        return NativeMedia.getInstance().formatMp4MJpegToH264(srcUrl, dstUrl) == 0;
    }

    @Override
    public int getAudioFrame(int streamId, byte[] audioFrame, int[] pInOutFrameInfo) {
        return NativeMedia.getInstance().getAudioFrame(streamId, audioFrame, pInOutFrameInfo);
    }

    @Override
    public LocalFileParam getLocalFileParam(String fileUrl) {
        return NativeMedia.getInstance().getLocalFileParam(fileUrl);
    }

    @Override
    public int openLiveStream(String url, int streamType, int streamIndex) {
        // Passes 0 as the third native argument and streamIndex as the fourth.
        return NativeMedia.getInstance().openLiveStream(url, streamType, 0, streamIndex);
    }

    @Override
    public int openLocalFileStream(String fileUrl) {
        return NativeMedia.getInstance().openLocalFileStream(fileUrl);
    }

    @Override
    public boolean seekLocalFileStream(int streamId, int msec) {
        // Same mapping as the conversion above: 0 means true.
        return NativeMedia.getInstance().seekLocalFileStream(streamId, msec) == 0;
    }

    @Override
    public void seekStream(int streamId, String time) {
        NativeMedia.getInstance().seekStream(streamId, time);
    }

    @Override
    public int setPushVideoParam(int width, int height, VideoEncTypeEnum encodeType) {
        // encodeType is unboxed through intValue, so a null value throws NullPointerException.
        return NativeMedia.getInstance().setPushVideoParam(width, height, encodeType.intValue());
    }

    @Override
    public int setStreamCnt(int cnt) {
        return NativeMedia.getInstance().setStreamCnt(cnt);
    }

    @Override
    public int setStreamPlayScale(int streamId, int camId, double playScale) {
        return NativeMedia.getInstance().setStreamPlayScale(streamId, camId, playScale);
    }

    @Override
    public void setVideoEncType(VideoEncTypeEnum videoEncType) {
        // Affects only getStreamDesc calls made after it; decoders already stored are left as they
        // are.
        this.videoEncType = videoEncType;
    }

    @Override
    public int startPushAudioStream(String fileUrl) {
        return NativeMedia.getInstance().startPushAudioStream(fileUrl);
    }

    @Override
    public int startPushStream(String fileUrl, int streamType, int streamIndex) {
        return NativeMedia.getInstance().startPushStream(fileUrl, streamType, streamIndex);
    }

    @Override
    public void startRecordMP4(int streamId, String fileUrl) {
        NativeMedia.getInstance().startRecordMP4(streamId, fileUrl);
    }

    @Override
    public void stopPushAudioStream(int streamId) {
        NativeMedia.getInstance().stopPushAudioStream(streamId);
    }

    @Override
    public void stopRecordMP4(int streamId) {
        NativeMedia.getInstance().stopRecordMP4(streamId);
    }

    @Override
    public void writePushAudioFrame(short[] pcmList, int frameNum, int audioSampleRate) {
        // A null buffer or a frame count of zero or less returns without a native call;
        // audioSampleRate is not checked.
        if (pcmList == null || frameNum <= 0) {
            return;
        }
        NativeMedia.getInstance().writePushAudioFrame(pcmList, frameNum, audioSampleRate);
    }

    @Override
    public int writePushVideoFrame(byte[] videoFrame, int typeAndFrameLen, int timeStamp) {
        return NativeMedia.getInstance().writePushVideoFrame(videoFrame, typeAndFrameLen, timeStamp);
    }

    /**
     * Holds the two native handles as longs; a handle that is never set stays at the long default
     * of 0.
     */
    class DecoderInfo {
        private long audioDecoder;
        private long videoDecoder;

        DecoderInfo() {
        }

        public long getAudioDecoder() {
            return this.audioDecoder;
        }

        public void setAudioDecoder(long audioDecoder) {
            this.audioDecoder = audioDecoder;
        }

        public long getVideoDecoder() {
            return this.videoDecoder;
        }

        public void setVideoDecoder(long videoDecoder) {
            this.videoDecoder = videoDecoder;
        }

        @Override
        public String toString() {
            return "DecoderInfo{videoDecoder=" + this.videoDecoder + ", audioDecoder=" + this.audioDecoder + '}';
        }
    }

}
