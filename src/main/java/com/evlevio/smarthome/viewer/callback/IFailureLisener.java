package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;

/**
 * A function of the render view could not run.
 */
public interface IFailureLisener {

    void failureAlert(FunctionFailureEnum failure);
}
