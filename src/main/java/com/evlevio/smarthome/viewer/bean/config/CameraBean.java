/*
 * Holds one camera's state and abilities as flat fields that are mostly read-only. Only the open
 * flag and the two IR modes have setters. Coded values are kept as raw ints: the IR work mode and
 * the voice-play ability become enums when read, and the bit-mask abilities stay ints for the
 * caller to test. The lens and stream lists stay null unless they are filled in.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;

import java.util.List;

/**
 * Settings and abilities of one camera of a device. The abilities zoomAbility (ZoomAbilityMode
 * bits 1, 2, 4), support3dpositon (bit 1: 3D positioning, bit 2: 3D zoom), inversionAbility and
 * mirrorAbility (InversionTypeEnum) are bit masks.
 */
public class CameraBean {
    private int camid;
    /**
     * Starts true, so a camera counts as open until setCameraOpenFlag says otherwise.
     */
    private boolean cameraOpenFlag = true;
    private boolean micOpenFlag;
    private boolean supportPtz;
    private boolean supportIRLed;
    private boolean supportTFCard;
    private boolean supportWDR;
    private boolean wdrOpenFlag;
    /**
     * Kept as the raw IRModeEnum code: getCurIRWorkMode converts it on each read, while
     * setCurIRWorkMode takes the int unchecked.
     */
    private int curIRWorkMode;
    private int IRCutMode;
    private int fullColorMode;
    /**
     * Test one ability with a bitwise and. For example, a value of 6 (2 | 4) has bits 2 and 4 set
     * but not bit 1.
     */
    private int zoomAbility;
    private int curZoom;
    private int maxZoom;
    private int zoomLensId;
    private int curLensId;
    private int lensMaxCount;
    /**
     * getLensList returns this same list, so changes made through it reach the bean.
     */
    private List<LensBean> lensList;
    private int rectifyAbility;
    private int support3dpositon;
    private int humanRegionAbility;
    private int voicePlayAbility;
    private int audioDecAbility;
    private int curInversionType;
    private int curMirrorType;
    private int inversionAbility;
    private int mirrorAbility;
    /**
     * Stored apart from streamerList and never checked against that list's size.
     */
    private int streamCount;
    private List<StreamBean> streamerList;

    public int getCamid() {
        return camid;
    }

    public boolean isCameraOpenFlag() {
        return cameraOpenFlag;
    }

    public void setCameraOpenFlag(boolean cameraOpenFlag) {
        this.cameraOpenFlag = cameraOpenFlag;
    }

    public boolean isMicOpenFlag() {
        return micOpenFlag;
    }

    public boolean isSupportPtz() {
        return supportPtz;
    }

    public boolean isSupportIRLed() {
        return supportIRLed;
    }

    public boolean isSupportTFCard() {
        return supportTFCard;
    }

    public boolean isSupportWDR() {
        return supportWDR;
    }

    public boolean isWdrOpenFlag() {
        return wdrOpenFlag;
    }

    public IRModeEnum getCurIRWorkMode() {
        return IRModeEnum.vauleOfInt(curIRWorkMode);
    }

    public void setCurIRWorkMode(int curIRWorkMode) {
        this.curIRWorkMode = curIRWorkMode;
    }

    public int getIRCutMode() {
        return IRCutMode;
    }

    public void setIRCutMode(int IRCutMode) {
        this.IRCutMode = IRCutMode;
    }

    public int getFullColorMode() {
        return fullColorMode;
    }

    public int getZoomAbility() {
        return zoomAbility;
    }

    public int getCurZoom() {
        return curZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getZoomLensId() {
        return zoomLensId;
    }

    public int getCurLensId() {
        return curLensId;
    }

    public int getLensMaxCount() {
        return lensMaxCount;
    }

    public List<LensBean> getLensList() {
        return lensList;
    }

    /**
     * A lens zooms when it has a focal range.
     */
    public boolean isZoomLens(LensBean lens) {
        // Reads none of this camera's fields. A null lens gives false, and so does a lens with
        // equal minimum and maximum focal length, e.g. 4 and 4, since it has no range to zoom
        // over.
        return lens != null && lens.getMinfocalLength() < lens.getMaxfocalLength();
    }

    public int getRectifyAbility() {
        return rectifyAbility;
    }

    /**
     * True when the picture can be rectified (fisheye dewarping), i.e. any rectify ability.
     */
    public boolean supportRectifyAbility() {
        // Any nonzero value counts, so a mask holding only the bit 2 still gives true; no single
        // bit is tested here.
        return rectifyAbility != 0;
    }

    public int getSupport3dpositon() {
        return support3dpositon;
    }

    public int getHumanRegionAbility() {
        return humanRegionAbility;
    }

    /**
     * Converts the raw code on each call, as getCurIRWorkMode does.
     */
    public VoicePlayAbilityEnum getVoicePlayAbility() {
        return VoicePlayAbilityEnum.valueOfInt(voicePlayAbility);
    }

    public int getAudioDecAbility() {
        return audioDecAbility;
    }

    public int getCurInversionType() {
        return curInversionType;
    }

    public int getCurMirrorType() {
        return curMirrorType;
    }

    public int getInversionAbility() {
        return inversionAbility;
    }

    public int getMirrorAbility() {
        return mirrorAbility;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public List<StreamBean> getStreamerList() {
        return streamerList;
    }

    @Override
    public String toString() {
        // Prints only the id, open flag, lens and zoom fields. The lens list appears through its
        // own toString, and the abilities and streams are left out.
        return "CameraBean{camid=" + camid + ", cameraOpenFlag=" + cameraOpenFlag + ", curLensId=" + curLensId
                + ", zoomLensId=" + zoomLensId + ", curZoom=" + curZoom + ", lensList=" + lensList + "}";
    }
}
