/*
 * Turns each of three builder kinds (AP, QR and AP-direct) into a new activator of the matching
 * SDK interface. Every call builds a fresh instance, so nothing is cached or shared between calls.
 * Each activator keeps only the builder it was given, in a final field.
 */
package activator;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.activator.IZJAPActivator;
import com.evlevio.smarthome.viewer.api.activator.IZJAPDirectActivator;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator;
import com.evlevio.smarthome.viewer.api.activator.builder.APActivatorBuilder;
import com.evlevio.smarthome.viewer.api.activator.builder.APDirectActivatorBuilder;
import com.evlevio.smarthome.viewer.api.activator.builder.QRActivatorBuilder;

/**
 * Makes one activator per call, each bound to the builder it was made from.
 */
public class ActivatorFactoryImpl implements IZJActivatorFactory {

    @Override
    public IZJAPActivator newActivator(@NonNull APActivatorBuilder builder) {
        // Two calls with the same builder give two distinct activators that hold the same builder.
        return new APActivator(builder);
    }

    @Override
    public IZJQRActivator newQRActivator(@NonNull QRActivatorBuilder builder) {
        return new QRActivator(builder);
    }

    @Override
    public IZJAPDirectActivator newAPDirectActivator(@NonNull APDirectActivatorBuilder apDirectActivatorBuilder) {
        return new APDirectActivator(apDirectActivatorBuilder);
    }

    /**
     * Private and static, so callers see only the interface and the activator keeps no reference
     * to the factory.
     */
    private static class APActivator implements IZJAPActivator {
        private final APActivatorBuilder builder;

        APActivator(APActivatorBuilder builder) {
            this.builder = builder;
        }
    }

    private static class QRActivator implements IZJQRActivator {
        private final QRActivatorBuilder builder;

        QRActivator(QRActivatorBuilder builder) {
            this.builder = builder;
        }
    }

    private static class APDirectActivator implements IZJAPDirectActivator {
        private final APDirectActivatorBuilder builder;

        APDirectActivator(APDirectActivatorBuilder builder) {
            this.builder = builder;
        }
    }
}
