package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.bean.config.RegisterAccountTypeId;
import com.evlevio.smarthome.viewer.bean.config.ResourceBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Account;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Beans;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Group;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.SimCamera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.evlevio.smarthome.viewer.business.impl.StandInEngine.props;

/**
 * Stand-in for the camera engine's user face (NativeUser of libbusiness.so): the account cloud
 * (register, log in, codes, vcards), groups and their shares, device binding, cloud files, face
 * labels and charge packages. State: {@link StandInEngine}; answers: NativeInternal's on* methods.
 */
public final class NativeUser {

    private static final NativeUser INSTANCE = new NativeUser();

    private final StandInEngine e = StandInEngine.get();
    private static final int SUCCESS = ErrorEnum.SUCCESS.intValue();

    private NativeUser() {
    }

    public static NativeUser getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void destroy() {
    }

    public void SetLocalLanguage(int language) {
        e.language = language;
    }

    public void setCountryCode(String countryCode) {
        e.countryCode = countryCode;
    }

    /** The address of one of the vendor's web pages, under the web base the app configured. */
    public String GetWebPageUrlByType(int type) {
        String base = ZJViewerSdkImpl.getBaseWebUrl();
        if (base == null) {
            return "";
        }
        return (base.endsWith("/") ? base : base + "/") + "webpage/" + type;
    }

    // ********************* accounts *********************

    public int registerByEmail(String email, String password, String code, int language) {
        return e.cloudRequest(id -> e.answer("onCommonResult", id, register(email, null, password, code)));
    }

    public int registerByMobile(String mobile, String password, String code, int platform) {
        return e.cloudRequest(id -> e.answer("onCommonResult", id, register(null, mobile, password, code)));
    }

    private int register(String email, String mobile, String password, String code) {
        String name = email != null ? email : mobile;
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return ErrorEnum.ERR.intValue();
        }
        if (e.findAccount(name) != null) {
            return ErrorEnum.ACCOUNT_IS_EXIST.intValue();
        }
        if (!e.codeMatches(name, code)) {
            return ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue();
        }
        Account a = new Account();
        a.userId = e.newId("U");
        a.email = email;
        a.mobile = mobile;
        a.password = password;
        a.nickName = email != null ? email.substring(0, Math.max(1, email.indexOf('@'))) : mobile;
        a.countryCode = e.countryCode;
        e.accounts.put(a.userId, a);
        e.verifyCodes.remove(name);
        return SUCCESS;
    }

    public int loginByEmail(String email, String password) {
        return e.cloudRequest(id -> login(id, e.findAccount(email), password));
    }

    public int loginByMobile(String mobile, String password) {
        return e.cloudRequest(id -> login(id, e.findAccount(mobile), password));
    }

    /** Google, Facebook, WeChat...: the first login with an identity creates its account. */
    public int loginByThirdParty(int accountType, String openId, String accessToken) {
        return e.cloudRequest(id -> {
            if (openId == null || openId.isEmpty() || accessToken == null || accessToken.isEmpty()) {
                e.answer("onLoginResult", id, ErrorEnum.ERR.intValue(), "");
                return;
            }
            String name = accountType + ":" + openId;
            Account a = e.findAccount(name);
            if (a == null) {
                a = new Account();
                a.userId = e.newId("U");
                a.thirdParty = name;
                a.nickName = openId;
                e.accounts.put(a.userId, a);
            }
            e.login(a);
            e.answer("onLoginResult", id, SUCCESS, a.userId);
            e.announceDevices();
        });
    }

    private void login(int id, Account a, String password) {
        if (a == null) {
            e.answer("onLoginResult", id, ErrorEnum.ACCOUNT_NOT_EXIST.intValue(), "");
            return;
        }
        if (a.password == null || !a.password.equals(password)) {
            e.answer("onLoginResult", id, ErrorEnum.ERR.intValue(), "");
            return;
        }
        e.login(a);
        e.answer("onLoginResult", id, SUCCESS, a.userId);
        e.announceDevices();
    }

    public void logout() {
        synchronized (e.lock) {
            e.logout();
        }
    }

    public String getUsrToken() {
        return e.token == null ? "" : e.token;
    }

    public String getUsrId() {
        return e.userId == null ? "" : e.userId;
    }

    public int getVerifyCodeByEmail(String email, int type) {
        return e.cloudRequest(id -> {
            if (email == null || !email.contains("@")) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            e.sendVerifyCode(email);
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int getVerifyCodeByMobile(String mobile, int type, int platform) {
        return e.cloudRequest(id -> {
            if (mobile == null || mobile.endsWith("-")) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            e.sendVerifyCode(mobile);
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int resetPasswordByEmail(String email, String code, String password) {
        return e.cloudRequest(id -> e.answer("onCommonResult", id, resetPassword(email, code, password)));
    }

    public int resetPasswordByMobile(String mobile, String code, String password, int platform) {
        return e.cloudRequest(id -> e.answer("onCommonResult", id, resetPassword(mobile, code, password)));
    }

    private int resetPassword(String name, String code, String password) {
        Account a = e.findAccount(name);
        if (a == null) {
            return ErrorEnum.ACCOUNT_NOT_EXIST.intValue();
        }
        if (code == null || !code.equals(e.verifyCodes.get(name))) {
            return ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue();
        }
        if (password == null || password.isEmpty()) {
            return ErrorEnum.ERR.intValue();
        }
        a.password = password;
        e.verifyCodes.remove(name);
        e.dropTokens(a);
        return SUCCESS;
    }

    public int bindEmail(String email, String code) {
        return e.userRequest(id -> e.answer("onCommonResult", id, bindAccount(email, code, true)));
    }

    public int bindMobile(String mobile, String code, int platform) {
        return e.userRequest(id -> e.answer("onCommonResult", id, bindAccount(mobile, code, false)));
    }

    private int bindAccount(String name, String code, boolean email) {
        Account other = e.findAccount(name);
        Account me = e.currentUser();
        if (other != null && other != me) {
            return ErrorEnum.ACCOUNT_ALREADY_BIND.intValue();
        }
        if (code == null || !code.equals(e.verifyCodes.get(name))) {
            return ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue();
        }
        if (email) {
            me.email = name;
        } else {
            me.mobile = name;
        }
        e.verifyCodes.remove(name);
        return SUCCESS;
    }

    public int getUserIdByEmail(String email) {
        return e.cloudRequest(id -> userIdOf(id, email));
    }

    public int getUserIdByMobile(String mobile) {
        return e.cloudRequest(id -> userIdOf(id, mobile));
    }

    private void userIdOf(int id, String name) {
        Account a = e.findAccount(name);
        if (a == null) {
            e.answer("onGetUserId", id, "", ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
        } else {
            e.answer("onGetUserId", id, a.userId, SUCCESS);
        }
    }

    /** The account kinds a group's members may be invited by: all of them. */
    public int getSupportRegistAccoutTyps(String groupId) {
        return e.cloudRequest(id -> {
            List<RegisterAccountTypeId> types = new ArrayList<>();
            for (AccountTypeEnum t : AccountTypeEnum.values()) {
                types.add(Beans.make(RegisterAccountTypeId.class, props("type", t.intValue())));
            }
            e.answer("onGetAccoutTypeList", id, types, SUCCESS);
        });
    }

    /** Asks every device of the user's groups for its status; the listeners hear each one. */
    public int refreshDevicesStatus() {
        return e.userRequest(id -> {
            e.answer("onCommonResult", id, SUCCESS);
            e.announceDevices();
        });
    }

    public UserBean getOwnerAccountInfo() {
        synchronized (e.lock) {
            Account a = e.currentUser();
            if (a == null) {
                return null;
            }
            return Beans.make(UserBean.class, props("userId", a.userId, "email", a.email, "mobile", a.mobile,
                    "nickName", a.nickName, "countryCode", a.countryCode, "token", e.token));
        }
    }

    public UserVCardBean getOwnerVCardInfo() {
        synchronized (e.lock) {
            return vcard(e.currentUser());
        }
    }

    /** Changes the own nickname and photo (the cloud keeps them). */
    public void setOwnerVCardInfo(UserVCardBean vcard) {
        synchronized (e.lock) {
            Account a = e.currentUser();
            if (a == null || vcard == null) {
                return;
            }
            Object nick = Beans.get(vcard, "nickName");
            Object photo = Beans.get(vcard, "photoProfile");
            if (nick != null) {
                a.nickName = String.valueOf(nick);
            }
            if (photo != null) {
                a.photoProfile = String.valueOf(photo);
            }
        }
    }

    public UserVCardBean getShareUserVCardInfo(String userId) {
        synchronized (e.lock) {
            return vcard(e.accounts.get(userId));
        }
    }

    public int refreshUserVCardInfo(String userId) {
        return e.userRequest(id -> {
            Account a = e.accounts.get(userId);
            if (a == null) {
                e.answer("onGetUserVcardInfo", id, null, ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
            } else {
                e.answer("onGetUserVcardInfo", id, vcard(a), SUCCESS);
            }
        });
    }

    private static UserVCardBean vcard(Account a) {
        if (a == null) {
            return Beans.make(UserVCardBean.class, null);
        }
        return Beans.make(UserVCardBean.class, props("userId", a.userId, "nickName", a.nickName,
                "email", a.email == null ? "" : a.email, "mobile", a.mobile == null ? "" : a.mobile,
                "photoProfile", a.photoProfile == null ? "" : a.photoProfile));
    }

    /** Deletes the logged-in account (the app has made sure no group holds a device). */
    public int deleteAccount() {
        return e.userRequest(id -> {
            Account a = e.currentUser();
            for (Group g : new ArrayList<>(e.groups.values())) {
                g.members.remove(a.userId);
                if (a.userId.equals(g.ownerId)) {
                    for (String d : g.deviceIds) {
                        unbind(e.cameras.get(d));
                    }
                    e.groups.remove(g.groupId);
                }
            }
            e.accounts.remove(a.userId);
            e.logout();
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int setPushToken(int language, String platform, String pushToken, String osVersion, String pushVersion, String appVersion) {
        return e.userRequest(id -> e.answer("onCommonResult", id,
                pushToken == null || pushToken.isEmpty() ? ErrorEnum.ERR.intValue() : SUCCESS));
    }

    public void cancelRequest(int requestId) {
        // The request's answer, if it comes, finds no callback: NativeInternal dropped it.
    }

    // ********************* WeChat notices (no WeChat here: an account has no follower) *********************

    public int getWeChatQRCode(String userId, String callerId) {
        return e.userRequest(id -> {
            Account a = e.currentUser();
            String ticket = e.newId("T");
            e.answer("onGetWeChatQRCode", id, "standin://wechat/follow?user=" + a.userId + "&ticket=" + ticket,
                    ticket, 600, SUCCESS);
        });
    }

    public int getWeChatCurStatus(String userId) {
        return e.userRequest(id -> {
            Account a = e.currentUser();
            e.answer("onGetWeChatStatus", id, a.weChatNick == null ? "" : a.weChatNick, a.weChatPush, "", SUCCESS);
        });
    }

    /** 1 on, 2 off. */
    public int setWeChatPushFlag(String userId, int flag) {
        return e.userRequest(id -> {
            e.currentUser().weChatPush = flag;
            e.answer("onCommonResult", id, SUCCESS);
            e.answer("onWeChatStatusChange");
        });
    }

    // ********************* cloud files *********************

    public int uploadPTZImageToCloud(String filePath, String uri) {
        return upload("ptz", filePath, uri);
    }

    public int uploadFaceImageToCloud(String filePath, String uri) {
        return upload("face", filePath, uri);
    }

    /** Uploads a prompt-tone recording; params is {"SoundType":"n"}. */
    public int uploadSoundFile(String filePath, String params) {
        return upload("sound", filePath, params);
    }

    private int upload(String kind, String filePath, String params) {
        return e.userRequest(id -> {
            if (filePath == null || !new File(filePath).isFile()) {
                e.answer("onUploadFile", id, "", ErrorEnum.ERR.intValue());
                return;
            }
            StandInEngine.CloudFile f = new StandInEngine.CloudFile();
            f.fileId = e.newId("F");
            f.kind = kind;
            f.localPath = filePath;
            f.name = new File(filePath).getName();
            if (!"sound".equals(kind) && e.cachePath != null) {   // the cloud keeps a face or preset picture: the phone deletes its own copy
                File kept = new File(e.cachePath, "cloud_" + f.fileId + ".jpg");
                try {
                    Files.copy(new File(filePath).toPath(), kept.toPath());
                    f.localPath = kept.getAbsolutePath();
                } catch (IOException notKept) {
                    // the cloud's copy is the phone's file, while it lasts
                }
            }
            f.params = params;
            e.cloudFiles.put(f.fileId, f);
            e.answer("onUploadFile", id, f.fileId, SUCCESS);
        });
    }

    public int deleteCloudFile(String fileId, String uri) {
        return e.userRequest(id -> e.answer("onCommonResult", id,
                e.cloudFiles.remove(fileId) != null ? SUCCESS : ErrorEnum.ERR.intValue()));
    }

    public int delCloudSoundFile(List<RingFileBn> sounds) {
        return e.userRequest(id -> {
            for (RingFileBn s : sounds) {
                Object fileId = Beans.get(s, "fileId");
                if (fileId != null) {
                    e.cloudFiles.remove(String.valueOf(fileId));
                }
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int modifyCloudSoundInfo(String fileId, String newName) {
        return e.userRequest(id -> {
            StandInEngine.CloudFile f = e.cloudFiles.get(fileId);
            if (f != null) {
                f.name = newName;
            }
            e.answer("onCommonResult", id, f != null ? SUCCESS : ErrorEnum.ERR.intValue());
        });
    }

    /** The pictures and clips the cloud holds for events (only while the device's package is in effect). */
    public int getResourceByEventID(List<EventIdBean> eventIds) {
        return e.userRequest(id -> {
            List<ResourceBean> list = new ArrayList<>();
            for (EventIdBean eid : eventIds) {
                String deviceId = String.valueOf(Beans.get(eid, "deviceId"));
                SimCamera c = e.reachable(deviceId);
                if (c == null || !e.hasCloudPackage(c)) {
                    continue;
                }
                Object eventId = Beans.get(eid, "eventId");
                list.add(Beans.make(ResourceBean.class, props("deviceId", deviceId, "eventId", eventId,
                        "picFileId", NativeMedia.pictureId(deviceId, Beans.intOf(eventId, 0)))));
            }
            e.answer("onGetResourceResult", id, list, SUCCESS);
        });
    }

    // ********************* binding and groups *********************

    /**
     * Looks up a camera by the licence code on its label: its id, and who has it bound (an empty
     * user id when it is free).
     */
    public int getDeviceIdByCTEI(String ctei, String imei, String license) {
        return e.userRequest(id -> {
            for (SimCamera c : e.cameras.values()) {
                if (c.license != null && c.license.equalsIgnoreCase(license)) {
                    Group g = e.groupOf(c.deviceId);
                    // found over Bluetooth by its licence, a free camera takes the network the phone hands it there
                    c.joined |= g == null && !c.unplugged;
                    e.answer("onGetDeviceId", id, c.deviceId, g == null ? "" : g.ownerId, SUCCESS);
                    return;
                }
            }
            e.answer("onGetDeviceId", id, "", "", ErrorEnum.ERR.intValue());
        });
    }

    /** A code the phone shows to a 4G camera during binding, valid ten minutes. */
    public int getBindCode(String tel) {
        return e.userRequest(id -> {
            Account a = e.currentUser();
            a.bindCode = String.format(java.util.Locale.US, "%08d", e.random.nextInt(100000000));
            e.answer("onGetBindCode", id, a.bindCode, 600, SUCCESS);
        });
    }

    /**
     * Asks the cameras on the phone's network to answer; the LAN search listeners hear each one, a
     * camera that has just joined the network first (it announces itself as it comes on).
     */
    public void startLansearch() {
        e.schedule(300, () -> {
            List<SimCamera> answering = new ArrayList<>();
            for (SimCamera c : e.cameras.values()) {
                if (e.onPhoneNetwork(c)) {
                    answering.add(c.joined ? 0 : answering.size(), c);
                }
            }
            for (SimCamera c : answering) {
                Group g = e.groupOf(c.deviceId);
                // a bound camera tells its group, and NativeInternal keeps it from the listeners
                e.answer("onLanSearchResult", c.deviceId, g == null ? "" : g.groupId,
                        g == null ? "" : g.ownerId, String.valueOf(c.device.get("deviceName")), 0,
                        c.device.get("deviceType"));
            }
        });
    }

    /** Only a direct connection to a camera's own access point reaches it; none is made here. */
    public int checkNetBoolApDevice() {
        return e.request(id -> e.answer("onCheckBoolAPnetResult", id, ErrorEnum.ERR.intValue(), "", ""));
    }

    public int createNewGroup(String parentGroupId, String groupName, String params) {
        return e.userRequest(id -> {
            if (parentGroupId != null && !parentGroupId.isEmpty() && !owns(parentGroupId)) {
                e.answer("onCreateGroup", id, "", "", ErrorEnum.ERR.intValue());
                return;
            }
            Group g = new Group();
            g.groupId = e.newId("G");
            g.name = groupName;
            g.parentId = parentGroupId;
            g.params = params;
            g.ownerId = e.userId;
            e.groups.put(g.groupId, g);
            e.answer("onCreateGroup", id, g.groupId, params == null ? "" : params, SUCCESS);
            e.answer("onGroupStateChange");
        });
    }

    public int setGroupInfo(String groupId, String groupName, String params) {
        return e.userRequest(id -> {
            if (!owns(groupId)) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            Group g = e.groups.get(groupId);
            g.name = groupName;
            g.params = params;
            e.answer("onCommonResult", id, SUCCESS);
            e.answer("onGroupStateChange");
        });
    }

    /**
     * Binds a camera to a group of the user. A camera bound to another account is refused; once
     * bound it reports itself to the cloud and comes online.
     */
    public int addDeviceByDeviceId(String requestedGroupId, String deviceId) {
        return e.userRequest(id -> {
            String groupId = ownGroup(requestedGroupId);
            SimCamera c = e.cameras.get(deviceId);
            if (c == null || !owns(groupId)) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            Group current = e.groupOf(deviceId);
            if (current != null && !current.ownerId.equals(e.userId)) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                e.answer("onBindDeviceResult", deviceId, "", current.ownerId, ErrorEnum.ERR.intValue());
                return;
            }
            if (current != null) {
                current.deviceIds.remove(deviceId);
            }
            Group g = e.groups.get(groupId);
            g.deviceIds.add(deviceId);
            c.groupId = groupId;
            c.boundAt = System.currentTimeMillis();
            c.online = true;
            c.device.put("groupId", groupId);
            c.device.put("companyId", e.companyId);
            e.answer("onCommonResult", id, SUCCESS);
            e.answer("onBindDeviceResult", deviceId, "", e.userId, SUCCESS);
            e.answer("onGroupStateChange");
            // the camera registers with the cloud a moment later
            e.schedule(200, () -> e.answer("onDeviceStateChange", groupId, deviceId, DeviceStatusEnum.CANUSE.intValue()));
        });
    }

    /** Unbinds a camera (the owner) from the group; its cloud data goes with it. */
    public int removeDevice(String groupId, String deviceId) {
        return e.userRequest(id -> {
            Group g = e.groups.get(groupId);
            if (g == null || !owns(groupId) || !g.deviceIds.contains(deviceId)) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            g.deviceIds.remove(deviceId);
            unbind(e.cameras.get(deviceId));
            e.faceLabels.remove(deviceId);
            e.faceSamples.remove(deviceId);
            e.aiGroups.remove(deviceId);
            e.answer("onCommonResult", id, SUCCESS);
            e.answer("onGroupStateChange");
        });
    }

    private void unbind(SimCamera c) {
        if (c == null) {
            return;
        }
        c.groupId = null;
        c.joined = false;
        c.boundAt = 0;
        c.packages.clear();
        c.customEvents.clear();
        c.device.remove("groupId");
    }

    /** The owner leaving deletes the group (its cameras are unbound); a member leaving ends his share. */
    public int exitGroup(String groupId) {
        return e.userRequest(id -> {
            Group g = e.groups.get(groupId);
            if (g == null) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            if (g.ownerId.equals(e.userId)) {
                for (String d : g.deviceIds) {
                    unbind(e.cameras.get(d));
                }
                e.groups.remove(groupId);
            } else if (g.members.remove(e.userId) == null) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            e.answer("onCommonResult", id, SUCCESS);
            e.answer("onGroupStateChange");
        });
    }

    /** Shares a group with another account, found by its email or mobile. */
    public int inviteUserByAccount(String groupId, String account, int accountType, String role) {
        return e.userRequest(id -> share(id, groupId, e.findAccount(account), role));
    }

    public int inviteUserByUserId(String groupId, String userId, String role) {
        return e.userRequest(id -> share(id, groupId, e.accounts.get(userId), role));
    }

    private void share(int id, String groupId, Account to, String role) {
        if (!owns(groupId)) {
            e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
            return;
        }
        if (to == null) {
            e.answer("onCommonResult", id, ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
            return;
        }
        if (to.userId.equals(e.userId)) {
            e.answer("onCommonResult", id, ErrorEnum.CANT_SHARE_SELF.intValue());
            return;
        }
        e.groups.get(groupId).members.put(to.userId, role == null ? "" : role);
        e.answer("onCommonResult", id, SUCCESS);
        e.answer("onGroupStateChange");
    }

    public int removeUser(String groupId, String userId) {
        return e.userRequest(id -> {
            Group g = e.groups.get(groupId);
            boolean ok = g != null && owns(groupId) && g.members.remove(userId) != null;
            e.answer("onCommonResult", id, ok ? SUCCESS : ErrorEnum.ERR.intValue());
            if (ok) {
                e.answer("onGroupStateChange");
            }
        });
    }

    public int createRole(String groupId, String roleName, int right, String remark) {
        return e.userRequest(id -> {
            if (!owns(groupId)) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            Group g = e.groups.get(groupId);
            String roleId = null;
            for (Map.Entry<String, String[]> r : g.roles.entrySet()) {
                if (r.getValue()[0].equals(roleName)) {
                    roleId = r.getKey();
                }
            }
            g.roles.put(roleId != null ? roleId : e.newId("R"), new String[]{roleName, String.valueOf(right), remark});
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int deleteRole(String groupId, String roleId) {
        return e.userRequest(id -> {
            Group g = e.groups.get(groupId);
            boolean ok = g != null && owns(groupId) && g.roles.remove(roleId) != null;
            e.answer("onCommonResult", id, ok ? SUCCESS : ErrorEnum.ERR.intValue());
        });
    }

    /**
     * Group "0" is the account's default group (the app binds a new camera there, DeviceManager's
     * DEFAULT_GROUP_ID): its first own top-level group, made when it has none.
     */
    private String ownGroup(String groupId) {
        if (!"0".equals(groupId)) {
            return groupId;
        }
        for (Group g : e.groups.values()) {
            if (g.ownerId.equals(e.userId) && (g.parentId == null || g.parentId.isEmpty())) {
                return g.groupId;
            }
        }
        Group g = new Group();
        g.groupId = e.newId("G");
        g.name = "";
        g.ownerId = e.userId;
        e.groups.put(g.groupId, g);
        return g.groupId;
    }

    private boolean owns(String groupId) {
        Group g = groupId == null ? null : e.groups.get(groupId);
        return g != null && g.ownerId.equals(e.userId);
    }

    // ********************* charge packages *********************

    /** The packages of one device (none unless test code granted one: nothing is paid here). */
    public int getDeviceChargePackage(String deviceId, int regionId, int language) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null) {
                e.answer("onGetChargePackage", id, 0, new ArrayList<>(), ErrorEnum.ERR.intValue());
                return;
            }
            List<Object> list = NativeDevice.packages(c);
            e.answer("onGetChargePackage", id, list.size(), list, SUCCESS);
        });
    }

    public int getAllChargePackages() {
        return e.userRequest(id -> {
            List<Object> list = new ArrayList<>();
            for (Group g : e.visibleGroups()) {
                if (!g.ownerId.equals(e.userId)) {
                    continue;
                }
                for (String d : g.deviceIds) {
                    list.addAll(NativeDevice.packages(e.cameras.get(d)));
                }
            }
            e.answer("onGetChargePackage", id, list.size(), list, SUCCESS);
        });
    }

    /** 4G data: the package on the camera's SIM card (KB; a platform card, bought before); no SIM card, no 4G. */
    public int get4GPackage(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || c.sim == null) {
                e.answer("onGet4GPackage", id, 0, 0, 0, "", 0, 0, 0, ErrorEnum.ERR_SUPPORT.intValue());
                return;
            }
            int total = c.sim.optInt("totalMb") * 1024;
            String expires = new SimpleDateFormat(StandInEngine.TIME_FORMAT, Locale.US)
                    .format(new Date(System.currentTimeMillis() + c.sim.optInt("daysLeft") * 86_400_000L));
            e.answer("onGet4GPackage", id, 1, total, total - c.sim.optInt("usedMb") * 1024, expires, 1, 1, 0, SUCCESS);
        });
    }

    /** SMS alerts: none bought. */
    public int getSMSPackage() {
        return e.userRequest(id -> e.answer("onGetSmsPackage", id, 0, 0, SUCCESS));
    }

    // ********************* face recognition (the cloud's face library of a device) *********************

    private Map<String, Map<String, Object>> labels(String deviceId) {
        return e.faceLabels.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
    }

    private Map<String, Map<String, Object>> samples(String deviceId) {
        return e.faceSamples.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
    }

    /** A new label (person) in an AI group, its picture the cloud file portraitId (as FaceEnrollHelper calls it). */
    public int createFaceLabel(String deviceId, String aiGroupId, String name, int type, String description, String portraitId) {
        return e.userRequest(id -> {
            if (e.reachable(deviceId) == null) {
                e.answer("onCreateFaceLabel", id, "", ErrorEnum.ERR.intValue());
                return;
            }
            String labelId = e.newId("L");
            labels(deviceId).put(labelId, props("faceLabelID", labelId, "faceLabelName", name,
                    "faceLabelDesc", description, "faceLabelFileId", portraitId, "faceLabelType", type,
                    "aiGroupId", aiGroupId, "createTime", StandInEngine.format(System.currentTimeMillis(), StandInEngine.TIME_FORMAT)));
            e.answer("onCreateFaceLabel", id, labelId, SUCCESS);
        });
    }

    public int setFaceLabel(String deviceId, FaceLabelBean label) {
        return e.userRequest(id -> {
            Map<String, Object> l = labels(deviceId).get(String.valueOf(Beans.get(label, "faceLabelID")));
            if (l == null) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            for (String p : new String[]{"faceLabelName", "faceLabelDesc", "faceLabelFileId"}) {
                Object v = Beans.get(label, p);
                if (v != null) {
                    l.put(p, v);
                }
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int deleteFaceLabels(String deviceId, List<FaceLabelBean> list) {
        return e.userRequest(id -> {
            for (FaceLabelBean b : list) {
                String labelId = String.valueOf(Beans.get(b, "faceLabelID"));
                labels(deviceId).remove(labelId);
                samples(deviceId).values().removeIf(s -> labelId.equals(s.get("faceLabelID")));
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int mergeFaceLabel(String deviceId, List<String> sourceLabelIds, String destLabelId) {
        return e.userRequest(id -> {
            if (!labels(deviceId).containsKey(destLabelId)) {
                e.answer("onCommonResult", id, ErrorEnum.ERR.intValue());
                return;
            }
            for (String src : sourceLabelIds) {
                if (src.equals(destLabelId)) {
                    continue;
                }
                for (Map<String, Object> s : samples(deviceId).values()) {
                    if (src.equals(s.get("faceLabelID"))) {
                        s.put("faceLabelID", destLabelId);
                    }
                }
                labels(deviceId).remove(src);
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int getFaceLabelList(String deviceId, int pageNo, int pageSize, String portraitId) {
        return e.userRequest(id -> {
            List<FaceLabelBean> list = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(labels(deviceId).values());
            int from = Math.max(0, (pageNo - 1) * Math.max(1, pageSize));
            for (int i = from; i < all.size() && i < from + Math.max(1, pageSize); i++) {
                list.add(Beans.make(FaceLabelBean.class, all.get(i)));
            }
            e.answer("onGetFaceLabel", id, list, SUCCESS);
        });
    }

    public int getFaceLabelInfo(String deviceId, String labelId) {
        return e.userRequest(id -> {
            Map<String, Object> l = labels(deviceId).get(labelId);
            e.answer("onGetFaceLabelInfo", id, l == null ? null : Beans.make(FaceLabelBean.class, l),
                    l == null ? ErrorEnum.ERR.intValue() : SUCCESS);
        });
    }

    /** A face picture (the cloud file fileId) added to a label of an AI group. */
    public int addFaceSampleToLabel(String deviceId, String aiGroupId, String labelId, String fileId) {
        return e.userRequest(id -> {
            if (!labels(deviceId).containsKey(labelId)) {
                e.answer("onAddFaceSample", id, "", ErrorEnum.ERR.intValue());
                return;
            }
            String sid = e.newId("S");
            samples(deviceId).put(sid, props("faceID", sid, "faceLabelID", labelId, "faceFileID", fileId));
            e.answer("onAddFaceSample", id, sid, SUCCESS);
        });
    }

    public int getFaceSampleListByLabel(String deviceId, String labelId, String aiGroupName) {
        return e.userRequest(id -> {
            List<FaceSampleBean> list = new ArrayList<>();
            for (Map<String, Object> s : samples(deviceId).values()) {
                if (labelId == null || labelId.isEmpty() || labelId.equals(s.get("faceLabelID"))) {
                    list.add(Beans.make(FaceSampleBean.class, s));
                }
            }
            e.answer("onGetFaceSample", id, list, SUCCESS);
        });
    }

    public int deleteFaceSamples(String deviceId, List<FaceSampleBean> list) {
        return e.userRequest(id -> {
            for (FaceSampleBean b : list) {
                samples(deviceId).remove(String.valueOf(Beans.get(b, "faceID")));
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int setFaceSamplesLabel(String deviceId, List<FaceSampleBean> list, String labelId) {
        return e.userRequest(id -> {
            for (FaceSampleBean b : list) {
                Map<String, Object> s = samples(deviceId).get(String.valueOf(Beans.get(b, "faceID")));
                if (s != null) {
                    s.put("faceLabelID", labelId);
                }
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    /** Sends the samples to the camera, which keeps them for its face recognition and answers with the ones it accepted. */
    public int deployFaceSamples(String deviceId, List<FaceSampleBean> list) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            c = c != null && c.online ? c : null;   // an offline camera takes none
            if (c != null) {
                for (FaceSampleBean b : list) {
                    c.faces.put(String.valueOf(Beans.get(b, "faceID")), String.valueOf(Beans.get(b, "faceLabelID")));
                }
            }
            e.answer("onDeployFaceSample", id, new ArrayList<>(list), c == null ? ErrorEnum.ERR.intValue() : SUCCESS);
        });
    }

    /** The face picture of a category (an uploaded face's file id: that picture), written into the engine's cache. */
    public int downloadFaceImage(String deviceId, String category, String unused) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            StandInEngine.CloudFile face = e.cloudFiles.get(category);
            String path = c == null ? null : face != null && "face".equals(face.kind) ? face.localPath
                    : NativeMedia.writeSnapshot(e, c, "face_" + category, System.currentTimeMillis());
            e.answer("onDownloadImage", id, path == null ? "" : path, path == null ? ErrorEnum.ERR.intValue() : SUCCESS);
        });
    }

    public int delPeerAllAIData(String deviceId) {
        return e.userRequest(id -> {
            e.faceLabels.remove(deviceId);
            e.faceSamples.remove(deviceId);
            e.aiGroups.remove(deviceId);
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    public int createAIGroup(String deviceId, String name) {
        return e.userRequest(id -> {
            String gid = e.newId("A");
            e.aiGroups.computeIfAbsent(deviceId, k -> new LinkedHashMap<>()).put(gid, name);
            e.answer("onCreateAIGroup", id, gid, SUCCESS);
        });
    }

    public int setAIGroupInfo(String deviceId, String aiGroupId, String name) {
        return e.userRequest(id -> {
            Map<String, String> g = e.aiGroups.get(deviceId);
            boolean ok = g != null && g.containsKey(aiGroupId);
            if (ok) {
                g.put(aiGroupId, name);
            }
            e.answer("onCommonResult", id, ok ? SUCCESS : ErrorEnum.ERR.intValue());
        });
    }

    public int deleteAIGroup(String deviceId, String aiGroupId) {
        return e.userRequest(id -> {
            Map<String, String> g = e.aiGroups.get(deviceId);
            e.answer("onCommonResult", id, g != null && g.remove(aiGroupId) != null ? SUCCESS : ErrorEnum.ERR.intValue());
        });
    }

    public int getAIGroupList(String deviceId) {
        return e.userRequest(id -> {
            List<AIGroupBean> list = new ArrayList<>();
            Map<String, String> g = e.aiGroups.get(deviceId);
            if (g != null) {
                for (Map.Entry<String, String> a : g.entrySet()) {
                    list.add(Beans.make(AIGroupBean.class, props("groupId", a.getKey(), "groupName", a.getValue())));
                }
            }
            e.answer("onGetAIGroupList", id, list, SUCCESS);
        });
    }
}
