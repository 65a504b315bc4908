/*
 * Holds the build's page and function switches as a tree of nested static classes that mirrors the
 * sections of the JSON file. No class here has setters or constructors taking values, so the
 * private fields are filled by name from outside; renaming a field loses its value. Boolean
 * switches default to false, but each section object stays null when its object is absent, so
 * callers must check a section before reading its switches. Getters mix "is" and "get" prefixes,
 * so search for both when tracing a use.
 */
package com.torrelia.custommodule.model;

/**
 * Which pages and functions this build offers: the tab bar, the rows of the Me page, the live
 * view's extra buttons, ads, the sign-in ways and the device types that can be added. Read from
 * assets/custom/page_function.json (PageFunctionHelper); a switch missing there is off.
 */
public class PageFunctionModel {

    /**
     * Each section is null unless the file supplies it; only the primitive switches inside a
     * section fall back to false.
     */
    private Tabbar tabbar;
    private Me me;
    private Home home;
    private LiveVideo liveVideo;
    private Ad ad;
    private Login login;
    private DeviceTypeAddFunc deviceTypeAddFunc;

    public Tabbar getTabbar() {
        return tabbar;
    }

    public Me getMe() {
        return me;
    }

    public Home getHome() {
        return home;
    }

    public LiveVideo getLiveVideo() {
        return liveVideo;
    }

    public Ad getAd() {
        return ad;
    }

    public Login getLogin() {
        return login;
    }

    public DeviceTypeAddFunc getDeviceTypeAddFunc() {
        return deviceTypeAddFunc;
    }

    /** The main screen's tabs. */
    public static class Tabbar {
        /**
         * One switch per tab; the five switches are independent, and nothing here forces any tab
         * on.
         */
        private boolean home;
        private boolean events;
        private boolean intelligentService;
        private boolean discover;
        private boolean me;

        public boolean isHome() {
            return home;
        }

        public boolean isEvents() {
            return events;
        }

        public boolean isIntelligentService() {
            return intelligentService;
        }

        public boolean isDiscover() {
            return discover;
        }

        public boolean isMe() {
            return me;
        }
    }

    /** The rows of the Me page, and the services the device settings offer. */
    public static class Me {
        private boolean cloudStorage;
        private boolean subAI;
        private boolean subSMS;
        private boolean dataUsage;
        private boolean voiceAssistant;
        private boolean intelligentService;
        private boolean blockAd;
        private boolean album;
        private boolean discover;
        private boolean myPoints;
        private boolean exchange;
        /**
         * Unlike the flags above, these two are objects, so a missing help or about section gives
         * null rather than false.
         */
        private Help help;
        private About about;

        public boolean isCloudStorage() {
            return cloudStorage;
        }

        /**
         * Named getSubAI, not isSubAI, as are getMyPoints and getExchange below; callers use these
         * exact names.
         */
        public boolean getSubAI() {
            return subAI;
        }

        public boolean isSubSMS() {
            return subSMS;
        }

        public boolean isDataUsage() {
            return dataUsage;
        }

        public boolean isVoiceAssistant() {
            return voiceAssistant;
        }

        public boolean isIntelligentService() {
            return intelligentService;
        }

        public boolean isBlockAd() {
            return blockAd;
        }

        public boolean isAlbum() {
            return album;
        }

        public boolean isDiscover() {
            return discover;
        }

        public boolean getMyPoints() {
            return myPoints;
        }

        /** The redemption button on the order list. */
        public boolean getExchange() {
            return exchange;
        }

        public Help getHelp() {
            return help;
        }

        public About getAbout() {
            return about;
        }
    }

    /** The help page's rows. */
    public static class Help {
        private boolean show;
        /**
         * Read through getDNetTutorial, whose capital D follows the field's lower-case d.
         */
        private boolean dNetTutorial;
        private boolean faq;
        private boolean sendLog;
        private boolean feedback;
        private boolean contactUs;

        public boolean isShow() {
            return show;
        }

        /** The network-setup tutorial. */
        public boolean getDNetTutorial() {
            return dNetTutorial;
        }

        public boolean isFaq() {
            return faq;
        }

        public boolean isSendLog() {
            return sendLog;
        }

        public boolean isFeedback() {
            return feedback;
        }

        public boolean isContactUs() {
            return contactUs;
        }
    }

    /**
     * A single show switch held by Me as an object, so a missing about section makes getAbout
     * null.
     */
    public static class About {
        private boolean show;

        public boolean isShow() {
            return show;
        }
    }

    /**
     * Holds only the feedback section; getFeedback is null when it is absent.
     */
    public static class Home {
        private Feedback feedback;

        public Feedback getFeedback() {
            return feedback;
        }
    }

    /** The help-and-feedback page's two halves. */
    public static class Feedback {
        /**
         * Same names as Help's faq and sendLog, but this pair is filled from the home section, so
         * the two pairs can differ.
         */
        private boolean faq;
        private boolean sendLog;

        public boolean isFaq() {
            return faq;
        }

        public boolean isSendLog() {
            return sendLog;
        }
    }

    /**
     * Two independent switches, read through isIoTSuit and getIrLedBtn.
     */
    public static class LiveVideo {
        private boolean ioTSuit;
        private boolean irLedBtn;

        public boolean isIoTSuit() {
            return ioTSuit;
        }

        public boolean getIrLedBtn() {
            return irLedBtn;
        }
    }

    /**
     * Two independent switches; nothing here makes one depend on the other.
     */
    public static class Ad {
        private boolean showAd;
        private boolean showMineBanner;

        public boolean isShowAd() {
            return showAd;
        }

        public boolean isShowMineBanner() {
            return showMineBanner;
        }
    }

    /** The sign-in ways of the Google Play build (foreign) and of the other build (domestic). */
    public static class Login {
        /**
         * Both halves are held together; which one applies is chosen by the caller, not here.
         */
        private Foreign foreign;
        private Domestic domestic;

        public Foreign getForeign() {
            return foreign;
        }

        public Domestic getDomestic() {
            return domestic;
        }
    }

    public static class Foreign {
        private boolean google;
        private boolean twitter;
        /**
         * Each half has its own emailVerifySignIn, so e-mail verification can be on for one build
         * and off for the other.
         */
        private boolean emailVerifySignIn;

        public boolean isGoogle() {
            return google;
        }

        public boolean isTwitter() {
            return twitter;
        }

        /** Registration by e-mail asks for a code sent to the address. */
        public boolean isEmailVerifySignIn() {
            return emailVerifySignIn;
        }
    }

    public static class Domestic {
        private boolean qq;
        private boolean wechat;
        private boolean sina;
        private boolean emailVerifySignIn;

        public boolean isQQ() {
            return qq;
        }

        public boolean isWechat() {
            return wechat;
        }

        public boolean isSina() {
            return sina;
        }

        public boolean isEmailVerifySignIn() {
            return emailVerifySignIn;
        }
    }

    /** The device types the add-device menu lists. */
    public static class DeviceTypeAddFunc {
        /**
         * Eight independent switches, one per entry in the add-device menu.
         */
        private boolean wifiDevice;
        private boolean gprsDevice;
        private boolean lowPower;
        private boolean dualFrequency;
        private boolean bluetoothDevice;
        private boolean nvrDevice;
        private boolean smartDoorbell;
        private boolean multifunctionalGateway;

        public boolean getWifiDevice() {
            return wifiDevice;
        }

        public boolean getGprsDevice() {
            return gprsDevice;
        }

        public boolean getLowPower() {
            return lowPower;
        }

        public boolean getDualFrequency() {
            return dualFrequency;
        }

        public boolean getBluetoothDevice() {
            return bluetoothDevice;
        }

        public boolean getNvrDevice() {
            return nvrDevice;
        }

        public boolean getSmartDoorbell() {
            return smartDoorbell;
        }

        /**
         * The only switch of this class read with an "is" prefix; the other seven use "get".
         */
        public boolean isMultifunctionalGateway() {
            return multifunctionalGateway;
        }
    }
}
