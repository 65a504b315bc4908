/*
 * Wraps an Android MediaCodec video decoder for H.264 or H.265 streams and copies each decoded
 * frame's YUV planes into byte arrays the caller supplies. Construction picks a codec and a color
 * format from that codec's capabilities. configure(width, height) must follow before decodeFrame
 * is used. Each decodeFrame call queues one compressed buffer and polls briefly for one output
 * image. The color format and the semi-planar flag are shared by construction, configure and
 * decodeFrame, and a format change reported by the codec updates both and notifies the
 * FormatListener. flush and release reset or free the codec.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.nio.ByteBuffer;
import java.util.Arrays;

// 解码管理
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class HardwareDecoder extends MediaCodec.Callback {
    /**
     * Stays null if initCodec failed, and becomes null again after release.
     */
    private MediaCodec decoder;
    /**
     * Reused for every dequeueOutputBuffer call, so it holds the size of the last dequeued output.
     */
    private MediaCodec.BufferInfo bufferInfo;
    private FormatListener listener;
    // 图像格式
    private int colorFormat;
    // 是否半平面
    private boolean isSemiPlanarYUV;
    public static boolean supported;
    /**
     * Used only in log messages.
     */
    private boolean isBottom;
    /**
     * Counts the frames copied out and is what decodeFrame returns; errors reset it to -1, so the
     * next copied frame makes it 0.
     */
    private int frameCount;
    private String mimeType;
    private final String TAG = "HardDecoder";
    private boolean isH265;

    /**
     * Same as the two-argument constructor with isBottom set to false.
     */
    HardwareDecoder(boolean isH265) {
        this.isH265 = isH265;
        mimeType = isH265?"video/hevc":"video/avc";
        initCodec(mimeType, false);
    }

    HardwareDecoder(boolean isH265, boolean isBottom) {
        this.isH265 = isH265;
        mimeType = isH265?"video/hevc":"video/avc";
        initCodec(mimeType,isBottom);
    }
    /**
     * 初始化解码器
     */
    private void initCodec(String mime,boolean isBottom) {
        this.isBottom = isBottom;
        try {
                bufferInfo = new MediaCodec.BufferInfo();
                // Prefers the codec with this fixed name when the device lists it; otherwise it
                // takes the platform's default decoder for the MIME type.
                String hardCodec = "video/hevc".equals(mime) ? "OMX.google.hevc.decoder" : "OMX.google.h264.decoder";
                if (isCodecAvailable(hardCodec))
                    decoder = MediaCodec.createByCodecName(hardCodec);
                else
                    decoder = MediaCodec.createDecoderByType(mime);

                // If creating the codec threw, control skips to the catch, leaving decoder null
                // and colorFormat at 0.
                MediaCodecInfo info = decoder.getCodecInfo();
                if (info != null) {
                    colorFormat = selectColorFormat(info, mime);
                    isSemiPlanarYUV = isSemiPlanarFormat(colorFormat);
                    info.getName();
                    info.isEncoder();
                    Arrays.toString(info.getSupportedTypes());
                }
            } catch (Exception e) {
                // Failures are only logged, so a constructed object may hold no codec.
                e.printStackTrace();
                Log.e(TAG, "init hard decoder failed:" + e);
            }
    }

    /**
     * Call once after construction and before decodeFrame; it applies the chosen color format and
     * starts the codec, and it throws if no codec was created.
     */
    public void configure(int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        ZJLog.i(TAG, "format:" + format);
        decoder.configure(format, null, null, 0);
        decoder.start();
    }


    /**
     * Compares names case-insensitively against every codec the device lists, returning on the
     * first exact match.
     */
    public static boolean isCodecAvailable(String codecName)  {
        String codecNameLower = codecName.toLowerCase();
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.getName().toLowerCase().equals(codecNameLower)) {
                return true;
            }
        }
        return false;
    }


    // 解码一帧
    public int decodeFrame(byte[] h264buffer, int len, long timeUs, byte[] y,byte[] u,byte[] v, byte[] uv,
                                      int[] size) {
        // Feeds one compressed frame of len bytes and polls once for a decoded image. It returns
        // -2 when no input slot frees up within 5 s and -1 when the input buffer is null;
        // otherwise it returns frameCount.
        try {
            // Waits up to 5,000,000 µs, that is 5 s, for a free input slot.
            int inputBufferIndex = decoder.dequeueInputBuffer(5*1000*1000);
            if (inputBufferIndex < 0) {
                ZJLog.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return -2;
            }else {
                try {
                    ByteBuffer byteBuffer = decoder.getInputBuffer(inputBufferIndex);
                    if (byteBuffer == null) {
                        ZJLog.e(TAG, "decodeFramesToImage: inputBuffer is null");
                        return -1;
                    }
                    // clear resets the position so the frame is written from the start; a len
                    // larger than the buffer's capacity throws and is caught below, so the call
                    // returns -1.
                    byteBuffer.clear();
                    // 负长度表示流结束，无数据可写入
                    if (len >= 0) {
                        byteBuffer.put(h264buffer, 0, len);
                    }
                    // End of stream queues an empty buffer with timestamp 0 and the end-of-stream
                    // flag.
                    if (len < 0) {
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0,
                                0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        decoder.queueInputBuffer(inputBufferIndex, 0, len,
                                timeUs, 0);
                    }
                    // Waits only 1000 µs for output, so an output may belong to an earlier input,
                    // and a call may copy no frame at all.
                    int outputId = decoder.dequeueOutputBuffer(bufferInfo, 1000);
                    if (outputId > -1) {
                        if (bufferInfo.size > 0) {
                            frameCount++;
                            Image output = decoder.getOutputImage(outputId);
                            if (output != null) {
                                Image.Plane[] planes = output.getPlanes();// 分别对应y,u（cb），v（cr）
                                // Semi-planar output copies plane 0 into y and the interleaved
                                // chroma plane 1 into uv, leaving u and v untouched; planar output
                                // copies planes 0, 1 and 2 into y, u and v.
                                if (isSemiPlanarYUV){
                                    ByteBuffer bufferY = planes[0].getBuffer();
                                    ByteBuffer bufferUV = planes[1].getBuffer();
                                    int yLen = bufferY.remaining();
                                    int uvLen = bufferUV.remaining();
                                    // Copies the smaller of the plane's remaining bytes and the
                                    // array length: a 1000-byte plane fills the first 1000 bytes
                                    // of a 1200-byte y, while a 1500-byte plane fills all 1200 and
                                    // the rest is not read.
                                    if (yLen < y.length){
                                        bufferY.get(y,0,yLen);
                                    }else {
                                        bufferY.get(y);
                                    }

                                    if (uvLen < uv.length){
                                        bufferUV.get(uv,0,uvLen);
                                    }else {
                                        bufferUV.get(uv);
                                    }
                                }else {
                                    ByteBuffer bufferY = planes[0].getBuffer();
                                    ByteBuffer bufferU = planes[1].getBuffer();
                                    ByteBuffer bufferV = planes[2].getBuffer();
                                    int yLen = bufferY.remaining();
                                    int uLen = bufferU.remaining();
                                    int vLen = bufferV.remaining();
                                    if (yLen < y.length){
                                        bufferY.get(y,0,yLen);
                                    }else {
                                        bufferY.get(y);
                                    }
                                    if (uLen < u.length){
                                        bufferU.get(u,0,uLen);
                                    }else {
                                        bufferU.get(u);
                                    }
                                    if (vLen < v.length){
                                        bufferV.get(v,0,vLen);
                                    }else {
                                        bufferV.get(v);
                                    }
                                }
                                // Reports the crop rectangle's right and bottom edges, which equal
                                // the frame's width and height when the crop starts at 0,0.
                                size[0] = output.getCropRect().right;
                                size[1] = output.getCropRect().bottom;
                                output.close();
                            } else {
                                ZJLog.e(TAG, "decodeFramesToImage: image is null");
                                // A missing image still releases the buffer below, but the call
                                // then returns -1.
                                frameCount = -1;
                            }
                            decoder.releaseOutputBuffer(outputId, bufferInfo.size != 0);

                            // Logs every 100th frame; after a reset to -1 the next frame counts as
                            // 0 and is logged.
                            if(frameCount%100 ==0){
                                ZJLog.i("HardDecoder","decode one frame");
                            }

                        } else {
                            ZJLog.e(TAG, "decodeFramesToImage: bufferInfo.size < 0 ");
                            decoder.releaseOutputBuffer(outputId, false);
                        }
                    } else {
                        // A format change copies no frame and returns the previous count. When the
                        // color format differs, the semi-planar flag is recomputed and the
                        // listener is told, so setListener must have been called first, or the
                        // resulting exception makes the call return -1.
                        if (outputId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            MediaFormat outputFormat = decoder.getOutputFormat();
                            int format = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                            if (colorFormat != format) {
                                colorFormat = format;
                                isSemiPlanarYUV = isSemiPlanarFormat(colorFormat);
                                listener.onSemiPlanarChanged(isSemiPlanarYUV);
                                ZJLog.i(TAG, "encoder output format changed: " + outputFormat + ",isSemiPlanarYUV:" + isSemiPlanarYUV);
                            }
                        } else {
                            // Any other negative id, including the codec having no output ready
                            // within the 1 ms wait, makes the call return -1.
                            frameCount = -1;
                            ZJLog.e(TAG, "decodeFramesToImage: err outputBufferId:" + outputId+" isBottom = "+isBottom);
                        }
                    }
                } catch (Exception e) {
                    // Errors while filling, queuing or reading buffers end the call with -1.
                    e.printStackTrace();
                    ZJLog.e(TAG, "decode frame error:" + Arrays.toString(e.getStackTrace())+" e = "+e.getMessage());
                    frameCount = -1;
                }
            }
        } catch (Exception e) {
            // Catches failures of dequeueInputBuffer itself, such as a null decoder after release,
            // and returns -1.
            e.printStackTrace();
            ZJLog.e(TAG, "decode frame error:" + Arrays.toString(e.getStackTrace())+" e = "+e.getMessage());
            frameCount = -1;
        }
        return frameCount;
    }

    /**
     * Discards pending input and output while keeping the codec configured; it does nothing when
     * no codec exists.
     */
    public void flush() {
        try {
            if (decoder != null) {
                ZJLog.i(TAG, "flush mediacodec");
                decoder.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; the codec itself is stopped in release.
     */
    public void stop() {
        try {
            if (decoder != null) {
                ZJLog.i(TAG, "stop mediacodec");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stops and frees the codec and nulls the field, so later flush and release calls do nothing
     * and decodeFrame returns -1.
     */
    public void release() {
        try {
            if (decoder != null) {
                ZJLog.i(TAG, "release mediacodec isBottom = "+isBottom);
                decoder.stop();
                decoder.release();
                decoder =null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        String model = Build.MODEL;
		// The two listed device models skip the capability check and always get format 21.
		if (model.contains("FLA-AL10") || model.contains("PDNM00")) {
            ZJLog.e(TAG, "use format 21 MODEL:" + model);
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        int[] colorFormats = capabilities.colorFormats;
        // Sorting ascending makes the lowest-numbered usable format win: a list {2135033992, 21,
        // 19} becomes {19, 21, 2135033992}, and 19 is returned.
        Arrays.sort(colorFormats);
        for (int colorFormat : colorFormats) {
            if (isUsableColorFormat(colorFormat)) {
                return colorFormat;
            }
        }
        ZJLog.e(TAG, "couldn't find a good color format for " + codecInfo.getName() + " / " + mimeType);
        // Falls back to the flexible format when no listed format is usable.
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
    }

    /**
     * Acts as an allow-list for selectColorFormat: only these values can be chosen from the
     * capability list.
     */
    private boolean isUsableColorFormat(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:        //19
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:  //20
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:    //21 nv12
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:        //39
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:      //2135033992
            case 2141391876:
                return true;
            default:
                return false;
        }
    }

    /**
     * Decides the plane layout that decodeFrame copies: true means two planes, Y plus interleaved
     * UV; false means three.
     */
    private boolean isSemiPlanarFormat(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:    //21 nv12
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:        //39
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:     //2130706688
            case 2141195776:
            case 2141196032:
            case 2143289346:
            case 2130706433:
            case 2130706434:
            case 2130706435:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar://2141391872
            case 2141391873:
            case 2141391874:
            case 2141391875:
            case 2141391876:
            case 2141391877:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int i, MediaCodec.BufferInfo bufferInfo) {
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {

    }

    /**
     * Immediately reports the current layout, so the listener learns it without waiting for a
     * format change; a null argument throws here.
     */
    public void setListener(FormatListener outputListener) {
        this.listener = outputListener;
        listener.onSemiPlanarChanged(isSemiPlanarYUV);
    }

    /**
     * Receives the semi-planar flag at registration and again whenever the codec's output color
     * format changes.
     */
    public interface FormatListener {
        void onSemiPlanarChanged(boolean isSemiPlanarYUV);
    }
}
