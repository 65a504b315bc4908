package com.torrelia.custommodule.model;

/**
 * The addresses of the build's web servers, read from assets/custom/url.json (PageFunctionHelper):
 * the web domain for the Google Play build (foreign) and the other one (domestic), each for
 * production and test, the console domain, and the web pages' path templates. ApiUrls puts the
 * base address in front of a template and fills its placeholders (the language first).
 */
public class URLModel {

    private String foreignDomain;
    private String foreignDomainTest;
    private String domesticDomain;
    private String domesticDomainTest;
    private String consoleDomain;
    private String consoleDomainTest;
    /** A whole address, used as it is. */
    private String attentionWechatUrl;
    private WebAddress webAddress;

    public String getForeignDomain() {
        return foreignDomain;
    }

    public String getForeignDomainTest() {
        return foreignDomainTest;
    }

    public String getDomesticDomain() {
        return domesticDomain;
    }

    public String getDomesticDomainTest() {
        return domesticDomainTest;
    }

    public String getConsoleDomain() {
        return consoleDomain;
    }

    public String getConsoleDomainTest() {
        return consoleDomainTest;
    }

    public String getAttentionWechatUrl() {
        return attentionWechatUrl;
    }

    public WebAddress getWebAddress() {
        return webAddress;
    }

    /**
     * Path templates, relative to the web base (no leading '/'), except ioTSuitUrl, a whole
     * address. Each names in its comment what ApiUrls fills in, in order.
     */
    public static class WebAddress {
        /** language */
        private String smsPurchaseUrl;
        /** language, device id, auth code */
        private String settingIntelligentService;
        /** language */
        private String userCharge4GUrl;
        /** language */
        private String userAgreementUrl;
        /** language */
        private String privacyPolicyUrl;
        /** language, auth code 2, auth code 1 */
        private String charge4GUrl;
        /** language, device id, time zone, auth code 2 */
        private String firstCharge4GUrl;
        /** language */
        private String query4GUrl;
        /** language, auth code */
        private String chargeHistory4GUrl;
        /** language, user id, app version, auth code, auth code 1 */
        private String cloudPurchaseUrl;
        /** language */
        private String distributionNetworkTutorial;
        /** language */
        private String faqUrl;
        /** language */
        private String onlineStoreUrl;
        /** language, 1 (no auth code) or 2 */
        private String aiPurchaseUrl;
        /** language and four flags */
        private String contactUsUrl;
        /** language, app version */
        private String aboutUrl;
        /** language */
        private String deviceCloudUrl;
        /** language */
        private String no4GDeviceUrl;
        /** language */
        private String orderListUrl;
        /** a whole address; the caller fills in the language */
        private String ioTSuitUrl;
        /** language, bird name */
        private String birdDetailInfoUrl;
        /** language */
        private String chargeBlockAdUrl;
        /** language, user id */
        private String individualCenterBirdSetMeal;
        /** language, auth code, auth code 1 */
        private String mainIntelligentService;
        /** language, user token, device id */
        private String voiceAssistantService;
        /** language, user id, app version, auth code, device version */
        private String settingBirdSetMeal;
        /** language, user id, app version */
        private String userCloudPurchaseUrl;
        /** language */
        private String userAIPurchaseUrl;
        /** language, user id */
        private String eventStatisticsUrl;
        /** language, user id, auth code */
        private String nvrEventStatisticsUrl;

        public String getSmsPurchaseUrl() {
            return smsPurchaseUrl;
        }

        public String getSettingIntelligentService() {
            return settingIntelligentService;
        }

        public String getUserCharge4GUrl() {
            return userCharge4GUrl;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public String getCharge4GUrl() {
            return charge4GUrl;
        }

        public String getFirstCharge4GUrl() {
            return firstCharge4GUrl;
        }

        public String getQuery4GUrl() {
            return query4GUrl;
        }

        public String getChargeHistory4GUrl() {
            return chargeHistory4GUrl;
        }

        public String getCloudPurchaseUrl() {
            return cloudPurchaseUrl;
        }

        public String getDistributionNetworkTutorial() {
            return distributionNetworkTutorial;
        }

        public String getFaqUrl() {
            return faqUrl;
        }

        public String getOnlineStoreUrl() {
            return onlineStoreUrl;
        }

        public String getAiPurchaseUrl() {
            return aiPurchaseUrl;
        }

        public String getContactUsUrl() {
            return contactUsUrl;
        }

        public String getAboutUrl() {
            return aboutUrl;
        }

        public String getDeviceCloudUrl() {
            return deviceCloudUrl;
        }

        public String getNo4GDeviceUrl() {
            return no4GDeviceUrl;
        }

        public String getOrderListUrl() {
            return orderListUrl;
        }

        public String getIoTSuitUrl() {
            return ioTSuitUrl;
        }

        public String getBirdDetailInfoUrl() {
            return birdDetailInfoUrl;
        }

        public String getChargeBlockAdUrl() {
            return chargeBlockAdUrl;
        }

        public String getIndividualCenterBirdSetMeal() {
            return individualCenterBirdSetMeal;
        }

        public String getMainIntelligentService() {
            return mainIntelligentService;
        }

        public String getVoiceAssistantService() {
            return voiceAssistantService;
        }

        public String getSettingBirdSetMeal() {
            return settingBirdSetMeal;
        }

        public String getUserCloudPurchaseUrl() {
            return userCloudPurchaseUrl;
        }

        public String getUserAIPurchaseUrl() {
            return userAIPurchaseUrl;
        }

        public String getEventStatisticsUrl() {
            return eventStatisticsUrl;
        }

        public String getNvrEventStatisticsUrl() {
            return nvrEventStatisticsUrl;
        }
    }
}
