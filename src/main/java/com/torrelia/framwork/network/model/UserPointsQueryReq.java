/*
 * Upper-case SEQID and BODY names become the JSON keys under default naming, with the user's uid
 * nested in BODY.
 */
package com.torrelia.framwork.network.model;

/** Asks the web server for a user's points. */
public class UserPointsQueryReq {

    private String SEQID;
    private Body BODY;

    public String getSEQID() {
        return SEQID;
    }

    public void setSEQID(String SEQID) {
        this.SEQID = SEQID;
    }

    public Body getBODY() {
        return BODY;
    }

    public void setBODY(Body BODY) {
        this.BODY = BODY;
    }

    /** The user asked about. */
    public class Body {
        /**
         * Body is a non-static inner class, so making one needs an outer request: req.new Body().
         */
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
