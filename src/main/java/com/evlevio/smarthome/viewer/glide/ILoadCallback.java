package com.evlevio.smarthome.viewer.glide;

/**
 * Marks the caller of an image request that GlideImageManager carries inside the cloud and record
 * image models; no loader reports to it.
 */
public interface ILoadCallback {
}
