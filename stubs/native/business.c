/*
 * Stand-in for libbusiness.so, the camera engine's JNI library (it talks to the vendor cloud and,
 * by P2P, to the cameras). The engine's Java face, the Native* singletons, is a Java stand-in in
 * stubs/java/com/evlevio/smarthome/viewer/business/impl/; this library only gives the native
 * methods that the first commit's own classes declare a plain body:
 *  - NativeInternal.init()/destroy(): success; the Java stand-in engine answers through
 *    NativeInternal's on* methods itself.
 *  - AudioDevice: the engine's audio path (echo cancellation, capture, playback). There is no
 *    microphone or speaker behind it: capture delivers silence at the pace of real time (8000
 *    samples per second, the rate AudioDevice uses), playback takes the samples and drops them.
 */
#include <jni.h>
#include <string.h>
#include <time.h>

#define SAMPLE_RATE 8000

static volatile int recording = 0;
static volatile int playing = 0;

/* Waits for the time that `samples` samples take at SAMPLE_RATE, as a sound card would. */
static void wait_samples(jint samples) {
    if (samples <= 0) {
        return;
    }
    long long ns = (long long) samples * 1000000000LL / SAMPLE_RATE;
    struct timespec ts;
    ts.tv_sec = (time_t) (ns / 1000000000LL);
    ts.tv_nsec = (long) (ns % 1000000000LL);
    nanosleep(&ts, NULL);
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_NativeInternal_init(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_NativeInternal_destroy(JNIEnv *env, jobject self) {
    return 0;
}

/* Echo-cancelled capture: `count` samples of silence, one frame's time after the call. */
JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_getAecData2(JNIEnv *env, jobject self,
                                                                        jshortArray data, jint count) {
    wait_samples(count);
    if (!recording || data == NULL) {
        return 0;
    }
    jsize len = (*env)->GetArrayLength(env, data);
    if (count > len) {
        count = len;
    }
    jshort *samples = (*env)->GetShortArrayElements(env, data, NULL);
    if (samples == NULL) {
        return 0;
    }
    memset(samples, 0, (size_t) count * sizeof(jshort));
    (*env)->ReleaseShortArrayElements(env, data, samples, 0);
    return count;
}

/* Playback: the samples are taken (and dropped) while playback runs. */
JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_putPlayData2(JNIEnv *env, jobject self,
                                                                         jshortArray data, jint count) {
    if (!playing || data == NULL) {
        return 0;
    }
    return count;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_startRecord(JNIEnv *env, jobject self) {
    recording = 1;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_stopRecord(JNIEnv *env, jobject self) {
    recording = 0;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_startPlay(JNIEnv *env, jobject self) {
    playing = 1;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_stopPlay(JNIEnv *env, jobject self) {
    playing = 0;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_init(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_start(JNIEnv *env, jobject self,
                                                                  jboolean enableAudioPlay,
                                                                  jboolean enableAudioRecord) {
    playing = enableAudioPlay ? 1 : 0;
    recording = enableAudioRecord ? 1 : 0;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_stop(JNIEnv *env, jobject self) {
    playing = 0;
    recording = 0;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_AudioDevice_destroy(JNIEnv *env, jobject self) {
    playing = 0;
    recording = 0;
    return 0;
}
