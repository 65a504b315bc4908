/*
 * Unlike IEventListCallback, a page here carries no hasMore flag, and errors use onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ImageBean;

import java.util.List;

/**
 * One page of images.
 */
public interface IImageListCallback extends IBaseCallback {

    void onSuccess(List<ImageBean> imageList);
}
