/*
 * Success carries the resources as a list, and a failed lookup goes to the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ResourceBean;

import java.util.List;

/**
 * Resources of events.
 */
public interface IGetResourceCallback extends IBaseCallback {

    void onSuccess(List<ResourceBean> resources);
}
