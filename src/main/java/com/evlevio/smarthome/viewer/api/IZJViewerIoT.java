/*
 * Declares control of the IoT items of one device. Each item is named by an AIIoTTypeEnum plus a
 * long iotId. The InHub methods act on items added to a hub, and the InIoT methods act on inner
 * items. getInnerIoTInfo and getIoTHubInfo return beans directly. Every other method takes a
 * callback and returns an ITask.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.Map;

/**
 * IoT items (lights, sensors, hub accessories) of one device.
 */
public interface IZJViewerIoT {

    ITask addAIIoTToHub(AIIoTTypeEnum type, long iotId, IResultCallback callback);

    /**
     * iotParam is passed as a string.
     */
    ITask ctrlAIIotDevice(AIIoTTypeEnum type, long iotId, String iotParam,
                          IResultCallback callback);

    ITask getAIIoTStatus(IAIIoTStatusCallback callback);

    ITask removeAIIoTFromHub(AIIoTTypeEnum type, long iotId, IResultCallback callback);

    /**
     * Needs no type or id, unlike removeAIIoTFromHub.
     */
    ITask removeAllAIIoTFromHub(IResultCallback callback);

    /**
     * searchType is an int rather than an AIIoTTypeEnum.
     */
    ITask searchAIIoT(int searchType, IResultCallback callback);

    ITask setAIIoTNameInHub(AIIoTTypeEnum type, long iotId, String iotName,
                            IResultCallback callback);

    ITask setAIIoTOpenFlagInHub(AIIoTTypeEnum type, long iotId, boolean isOpen,
                                IResultCallback callback);

    /**
     * The string form of setAIIoTPropInHub. A raw Map overload is declared further down.
     */
    ITask setAIIoTPropInHub(AIIoTTypeEnum type, long iotId, String aiiotProp,
                            IResultCallback callback);

    ITask setInIoTBuss(AIIoTTypeEnum type, long iotId, String iotBuss, IResultCallback callback);

    ITask setInIoTOpenFlag(AIIoTTypeEnum type, long iotId, boolean isInnerIoT,
                           IResultCallback callback);

    /**
     * The string form of setInIoTProp. The Map overload at the end takes extendParam instead.
     */
    ITask setInIoTProp(AIIoTTypeEnum type, long iotId, String inIoTProp, IResultCallback callback);

    /**
     * The Map is raw, so its keys and values are not type-checked.
     */
    ITask setAIIoTPropInHub(AIIoTTypeEnum type, long iotId, Map iotParam, IResultCallback callback);

    InnerIoTInfo getInnerIoTInfo();

    IoTHubInfo getIoTHubInfo();

    ITask setInIoTProp(AIIoTTypeEnum type, long iotId, Map extendParam, IResultCallback callback);
}
