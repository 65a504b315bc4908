/*
 * Pairs a camera id with the media-file descriptor its download is saved to. Because equality
 * ignores the path, a HashSet or map keyed by these beans holds at most one entry per camera.
 */
package com.torrelia.care.viewer.timeLine;

import com.evlevio.smarthome.viewer.bean.config.MediaFileBean;

import java.util.Objects;

/**
 * Equality and hash are based on the camera id only.
 */
public class DownloadMergeBean {
    public int camId;

    /**
     * Not used by equals or hashCode, so two beans for one camera with different paths compare
     * equal.
     */
    public MediaFileBean saveMediaFilePath;

    public DownloadMergeBean(int camId, MediaFileBean saveMediaFilePath) {
        this.camId = camId;
        this.saveMediaFilePath = saveMediaFilePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadMergeBean)) return false;
        DownloadMergeBean bean = (DownloadMergeBean) o;
        return this.camId == bean.camId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(camId);
    }

    @Override
    public String toString() {
        return "DownloadMergeBean{" +
                "camId=" + camId +
                ", saveMediaFilePath=" + saveMediaFilePath +
                '}';
    }
}
