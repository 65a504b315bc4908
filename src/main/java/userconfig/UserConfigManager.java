package userconfig;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.torrelia.care.modelBean.UserConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the signed-in user's account and vCard and the vCards of the users who share devices
 * with them, as the SDK reports them. loadOwnerConfig and loadUserConfig refresh the cache when
 * the SDK says a configuration changed; clear drops it on logout.
 */
public class UserConfigManager {

    private static volatile UserConfigManager instance;

    private UserBean ownerAccount;
    private UserVCardBean ownerVCard;
    private final Map<String, UserConfig> userConfigs = new HashMap<>();
    private final Map<String, Integer> countMap = new SendCountMap();

    private UserConfigManager() {
    }

    public static UserConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserConfigManager.class) {
                if (instance == null) {
                    instance = new UserConfigManager();
                }
            }
        }
        return instance;
    }

    private static IZJViewerUser user() {
        return ZJViewerSdk.getInstance().getUserInstance();
    }

    public synchronized void loadOwnerConfig() {
        ownerAccount = user().getOwnerAccountInfo();
        ownerVCard = user().getOwnerVCardInfo();
    }

    public synchronized void loadUserConfig(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        userConfigs.put(userId, new UserConfig(user().getShareUserVCardInfo(userId)));
    }

    /**
     * The configuration of another user, loaded on first use.
     */
    public synchronized UserConfig getUserConfig(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if (!userConfigs.containsKey(userId)) {
            loadUserConfig(userId);
        }
        return userConfigs.get(userId);
    }

    /**
     * The signed-in user's nickname from their vCard.
     */
    public synchronized String getNickName() {
        if (ownerVCard == null) {
            loadOwnerConfig();
        }
        return ownerVCard == null ? null : ownerVCard.getNickName();
    }

    /**
     * Another user's nickname from their vCard.
     */
    public String getNickName(String userId) {
        UserConfig config = getUserConfig(userId);
        if (config == null || config.getShareVCardInfo() == null) {
            return null;
        }
        return config.getShareVCardInfo().getNickName();
    }

    /**
     * The name shown for the signed-in user: the vCard nickname, else the account.
     */
    public String getUserName() {
        String nickName = getNickName();
        return TextUtils.isEmpty(nickName) ? getAccount() : nickName;
    }

    /**
     * The signed-in account: the mobile number, else the e-mail address.
     */
    public synchronized String getAccount() {
        if (ownerAccount == null) {
            loadOwnerConfig();
        }
        if (ownerAccount == null) {
            return null;
        }
        return TextUtils.isEmpty(ownerAccount.getMobile()) ? ownerAccount.getEmail() : ownerAccount.getMobile();
    }

    /**
     * How many verification codes each page has sent in this session, by page name; a page that
     * has sent none reads 0.
     */
    public Map<String, Integer> getCountMap() {
        return countMap;
    }

    public synchronized void clear() {
        ownerAccount = null;
        ownerVCard = null;
        userConfigs.clear();
        countMap.clear();
    }

    private static class SendCountMap extends HashMap<String, Integer> {
        @Override
        public Integer get(Object key) {
            Integer count = super.get(key);
            return count == null ? 0 : count;
        }
    }
}
