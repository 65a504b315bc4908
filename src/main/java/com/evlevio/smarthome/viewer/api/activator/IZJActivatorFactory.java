package com.evlevio.smarthome.viewer.api.activator;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.activator.builder.APActivatorBuilder;
import com.evlevio.smarthome.viewer.api.activator.builder.APDirectActivatorBuilder;
import com.evlevio.smarthome.viewer.api.activator.builder.QRActivatorBuilder;

/**
 * Creates one activator per pairing mode: AP, QR scan and AP direct. Each method takes its own
 * builder type, which must not be null.
 */
public interface IZJActivatorFactory {

    /**
     * 构造一个 AP 配置实例
     * @param builder
     * @return IZJAPActivator
     */
    IZJAPActivator newActivator(@NonNull APActivatorBuilder builder);

    /**
     * 构造一个扫码配置实例
     * @param  builder
     * @return IZJQRActivator
     */
    IZJQRActivator newQRActivator(@NonNull QRActivatorBuilder builder);

    /**
     * 构造一个APDirectActivator
     * @param apDirectActivatorBuilder builder
     * @return IZJAPDirectActivator
     */
    IZJAPDirectActivator newAPDirectActivator(@NonNull APDirectActivatorBuilder apDirectActivatorBuilder);

}
