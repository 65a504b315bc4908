/*
 * Stand-in for libavutil.so: FFmpeg's libavutil, which ZJViewerSdkImpl loads before
 * libbusiness.so. The Java code declares no native method of its own in this library: the camera
 * engine's stand-in (stubs/java/.../business/impl/Native*.java and libbusiness.so) neither encodes
 * nor decodes real media, so this library only has to exist and load.
 */
