/*
 * Holds recording switches as "1" or "0" strings and converts them to and from booleans, with a
 * stream id that reads back as 1 or 0.
 */
package com.torrelia.framwork.bean.prop;

public class RecordProp {
    private String OpenFlag = "1";
    private String RecordLoop = "1";

    private String RecordFull = "1";
    /**
     * Unset by default, so getStreamID returns 0 until setStreamID runs.
     */
    private String StreamID;

    public boolean getOpenFlag() {
        return "1".equals(OpenFlag);
    }

    public boolean getRecordFull() {
        return "1".equals(RecordFull);
    }

    public boolean getRecordLoop() {
        return "1".equals(RecordLoop);
    }

    public int getStreamID() {
        // Only "1" maps to 1, so setStreamID(2) reads back as 0.
        return "1".equals(StreamID) ? 1:0;
    }

    public void setOpenFlag(boolean openFlag) {
        OpenFlag = openFlag ? "1":"0";
    }

    public void setRecordFull(boolean recordFull) {
        RecordFull = recordFull ? "1":"0";
    }

    public void setRecordLoop(boolean recordLoop) {
        RecordLoop = recordLoop ? "1":"0";
    }

    public void setStreamID(int streamID) {
        StreamID = String.valueOf(streamID);
    }
}
