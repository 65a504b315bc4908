package com.torrelia.framwork.bean.prop;

import com.google.gson.annotations.SerializedName;

/**
 * The prop of a motion alarm policy: which detections it has and how each is set
 * ({"Motion":{..},"Human":{..},"Face":{..},"EBike":{..},"Fence":{..}}); a detection the device
 * lacks is null.
 */
public class MotionProp {

    @SerializedName("Motion")
    private MotionBean motion;

    @SerializedName("Human")
    private MotionBean human;

    @SerializedName("Face")
    private MotionBean face;

    @SerializedName("EBike")
    private MotionBean eBike;

    @SerializedName("Fence")
    private FenceBean fence;

    public MotionProp() {
    }

    /** An old device's prop as the motion detection it describes. */
    public MotionProp(MotionPropOld old) {
        if (old != null) {
            motion = new MotionBean();
            motion.setStatus(old.getStatus());
            if (old.getSensitive() != null) {
                motion.setSensitive(old.getSensitive());
            }
        }
    }

    public MotionBean getMotion() {
        return motion;
    }

    public void setMotion(MotionBean motion) {
        this.motion = motion;
    }

    public MotionBean getHuman() {
        return human;
    }

    public void setHuman(MotionBean human) {
        this.human = human;
    }

    public MotionBean getFace() {
        return face;
    }

    public void setFace(MotionBean face) {
        this.face = face;
    }

    public MotionBean getEBike() {
        return eBike;
    }

    public void setEBike(MotionBean eBike) {
        this.eBike = eBike;
    }

    public FenceBean getFence() {
        return fence;
    }

    public void setFence(FenceBean fence) {
        this.fence = fence;
    }
}
