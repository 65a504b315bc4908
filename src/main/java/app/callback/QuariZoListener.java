package app.callback;

import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;

/**
 * Single-method interface, so a lambda can receive the chosen QuariZoBean.
 */
public interface QuariZoListener {
    void onHubSelected(QuariZoBean bean);

}
