/*
 * Enumerates web page types, each carrying a fixed int code from 1 to 28, plus UNKNOWN with -1.
 * intValue gives the code of a constant and valueOfInt maps a code back to its constant, so for
 * every constant e, valueOfInt(e.intValue()) called on any constant returns e. Codes with no
 * constant come back as UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant;

public enum  WEBUrlTypeEnum {
    /**
     * UNKNOWN is both the fallback of valueOfInt and its answer for -1, since -1 has no case and
     * reaches the default branch.
     */
    UNKNOWN(-1),

    ZJ_URL_FAQ(1),
    ZJ_URL_PRIVACYSTATEMENT(2),
    ZJ_URL_USRAGREEMENT(3),
    ZJ_URL_CONTACTUS(4),
    ZJ_URL_NETWORKCOURSE(5),
    ZJ_URL_FOLLOWWECHR(6),
    ZJ_URL_ORDERLIST(7),
    ZJ_URL_ONLINESHOP(8),
    ZJ_URL_ALGORITHMSTORE(9),
    ZJ_URL_ALGORITHMSETTINGPAGE(10),
    ZJ_URL_AIIOTSHOP(11),
    ZJ_URL_CLOUDRECORD(12),
    ZJ_URL_FACEPACKAGE(13),
    ZJ_URL_CT_FACEPACKAGE(14),
    ZJ_URL_SMSPACKAGE(15),
    ZJ_URL_CT_QUERY4GFLOW(16),
    ZJ_URL_INIT4GPACKGE(17),
    ZJ_URL_4GFLOWHISTORY(18),
    ZJ_URL_EVENTSTATS(19),
    ZJ_URL_BIRDDETAIL(20),
    ZJ_URL_BIRDPACKAGE(21),
    ZJ_URL_NO4GDEVSETTINGPAGE(22),
    ZJ_URL_VOICE_ASSISTANT(23),
    ZJ_URL_REMOVE_AD_PACKAGES(24),
    ZJ_URL_DATA_RECHARGE(25),
    ZJ_URL_ABOUT_PAGE(26),
    ZJ_URL_CT_MANAGER(27),
    ZJ_URL_CT_CANCEL_AUTO_CT(28),
    ;

    /**
     * The initializer 0 is always overwritten by the constructor, so every constant reports the
     * code given in its declaration.
     */
    private int value = 0;
    private WEBUrlTypeEnum(int value) {
        this.value = value;
    }

    /**
     * valueOfInt is an instance method whose result ignores the receiver, so it must be called on
     * some existing constant; for example UNKNOWN.valueOfInt(12) returns ZJ_URL_CLOUDRECORD.
     * Adding a constant needs both a declaration and a matching case here, otherwise its code maps
     * to UNKNOWN.
     */
    public WEBUrlTypeEnum valueOfInt(int value) {
        WEBUrlTypeEnum ret = UNKNOWN;
        switch (value) {
            case 1:
                ret = ZJ_URL_FAQ;
                break;
            case 2:
                ret = ZJ_URL_PRIVACYSTATEMENT;
                break;
            case 3:
                ret = ZJ_URL_USRAGREEMENT;
                break;
            case 4:
                ret = ZJ_URL_CONTACTUS;
                break;
            case 5:
                ret = ZJ_URL_NETWORKCOURSE;
                break;
            case 6:
                ret = ZJ_URL_FOLLOWWECHR;
                break;
            case 7:
                ret = ZJ_URL_ORDERLIST;
                break;
            case 8:
                ret = ZJ_URL_ONLINESHOP;
                break;
            case 9:
                ret = ZJ_URL_ALGORITHMSTORE;
                break;
            case 10:
                ret = ZJ_URL_ALGORITHMSETTINGPAGE;
                break;
            case 11:
                ret = ZJ_URL_AIIOTSHOP;
                break;
            case 12:
                ret = ZJ_URL_CLOUDRECORD;
                break;
           case 13:
                ret = ZJ_URL_FACEPACKAGE;
                break;
            case 14:
                ret = ZJ_URL_CT_FACEPACKAGE;
                break;
            case 15:
                ret = ZJ_URL_SMSPACKAGE;
                break;
            case 16:
                ret = ZJ_URL_CT_QUERY4GFLOW;
                break;
            case 17:
                ret = ZJ_URL_INIT4GPACKGE;
                break;
            case 18:
                ret = ZJ_URL_4GFLOWHISTORY;
                break;
            case 19:
                ret = ZJ_URL_EVENTSTATS;
                break;
            case 20:
                ret = ZJ_URL_BIRDDETAIL;
                break;
            case 21:
                ret = ZJ_URL_BIRDPACKAGE;
                break;
            case 22:
                ret = ZJ_URL_NO4GDEVSETTINGPAGE;
                break;
            case 23:
                ret = ZJ_URL_VOICE_ASSISTANT;
                break;
            case 24:
                ret = ZJ_URL_REMOVE_AD_PACKAGES;
                break;
            case 25:
                ret = ZJ_URL_DATA_RECHARGE;
                break;
            case 26:
                ret = ZJ_URL_ABOUT_PAGE;
                break;
            case 27:
                ret = ZJ_URL_CT_MANAGER;
                break;
            case 28:
                ret = ZJ_URL_CT_CANCEL_AUTO_CT;
                break;
            // Reached for 0, negatives and anything above 28; for example 29 returns UNKNOWN.
            default:
                ret = UNKNOWN;
                break;
        }

        return ret;
    }
    /**
     * Returns the code passed to the constructor, for example 28 for ZJ_URL_CT_CANCEL_AUTO_CT and
     * -1 for UNKNOWN.
     */
    public int intValue() {
        return this.value;
    }
}
