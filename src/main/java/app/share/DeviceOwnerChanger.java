package app.share;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

/**
 * Takes over a device through its owner-change QR link: following the link with the user's token
 * moves the device into the target group.
 */
public class DeviceOwnerChanger {

    private final String dstGroupId;

    public DeviceOwnerChanger(String dstGroupId) {
        this.dstGroupId = dstGroupId;
    }

    public void changeOwner(String ownerChangeQR, String userToken, IResultCallback callback) {
        QRLinks.follow(ownerChangeQR, new QRLinkReq(dstGroupId, null, userToken), callback);
    }
}
