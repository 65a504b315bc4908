package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the vendor web server's per-user services: points (heart drills, earned by the daily
 * sign-in of the points page), voice-assistant account links (and, for the assistant's own sign-in
 * page, the one-time codes it hands to the app), QR-code sign-in of another screen, and the QR links
 * that share a group or hand a device to another owner.
 */
final class Accounts {

    static final String CODE_OK = "0";
    static final String CODE_PARAM = "1001";
    static final String CODE_BAD_AUTH = "1002";

    /** How long a QR login ticket and an assistant's code stay good. */
    static final long TICKET_MS = 5 * 60_000L;

    /** Told when someone follows a share or owner-change link. */
    interface LinkListener {
        void followed(GroupLink link);
    }

    static final class QrTicket {
        final String ticket;
        final long createdAt = System.currentTimeMillis();
        String userId;
        long confirmedAt;

        QrTicket(String ticket) {
            this.ticket = ticket;
        }
    }

    /** A QR link of temp/group: share the group gid, or hand device did of it to a new owner. */
    static final class GroupLink {
        final String id;
        final String gid;
        final String gtoken;
        final String did;
        final String creatorToken;
        String followerToken;

        GroupLink(String id, String gid, String gtoken, String did, String creatorToken) {
            this.id = id;
            this.gid = gid;
            this.gtoken = gtoken;
            this.did = did;
            this.creatorToken = creatorToken;
        }

        boolean isOwnerChange() {
            return !did.isEmpty();
        }
    }

    private final int signInPoints;
    private final Map<String, Integer> points = new HashMap<>();
    private final Map<String, LocalDate> signedIn = new HashMap<>();
    private final Map<String, Long> assistantCodes = new HashMap<>();
    private final Map<String, Long> linkedTokens = new HashMap<>();
    private final Map<String, QrTicket> tickets = new HashMap<>();
    private final Map<String, GroupLink> links = new HashMap<>();
    private final List<LinkListener> linkListeners = new ArrayList<>();

    Accounts(int signInPoints) {
        this.signInPoints = signInPoints;
    }

    // ----- points -----------------------------------------------------------------------------

    /** userpointsmall/UsePoints/PointsQuery: {SEQID, BODY: {uid}} -> BODY {points}. */
    synchronized JsonObject pointsQuery(JsonObject req) {
        String seqid = Json.str(req, "SEQID");
        String uid = Json.str(Json.obj(req, "BODY"), "uid");
        if (uid.isEmpty()) {
            return Json.reply(seqid, CODE_PARAM, null);
        }
        JsonObject body = new JsonObject();
        body.addProperty("points", points(uid));
        return Json.reply(seqid, CODE_OK, body);
    }

    synchronized int points(String uid) {
        return points.getOrDefault(uid, 0);
    }

    /** The points page's daily sign-in: adds the points once a day; false when done already. */
    synchronized boolean signIn(String uid) {
        LocalDate today = LocalDate.now();
        if (uid.isEmpty() || today.equals(signedIn.get(uid))) {
            return false;
        }
        signedIn.put(uid, today);
        points.put(uid, points(uid) + signInPoints);
        return true;
    }

    synchronized boolean signedInToday(String uid) {
        return LocalDate.now().equals(signedIn.get(uid));
    }

    // ----- voice assistants -------------------------------------------------------------------

    /** The assistant's sign-in page: a one-time code for the app to link with. */
    synchronized String newAssistantCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        assistantCodes.put(code, System.currentTimeMillis());
        return code;
    }

    /** alexa/linkAlexaAccount: {BODY: {authCode, userToken}}; the code is good once. */
    synchronized JsonObject link(JsonObject req) {
        JsonObject body = Json.obj(req, "BODY");
        String token = Json.str(body, "userToken");
        if (token.isEmpty()) {
            return Json.reply(Json.str(req, "SEQID"), CODE_PARAM, null);
        }
        Long issued = assistantCodes.remove(Json.str(body, "authCode"));
        if (issued == null || System.currentTimeMillis() - issued > TICKET_MS) {
            return Json.reply(Json.str(req, "SEQID"), CODE_BAD_AUTH, null);
        }
        linkedTokens.put(token, System.currentTimeMillis());
        return Json.reply(Json.str(req, "SEQID"), CODE_OK, status(token));
    }

    /** alexa/unlinkAlexaAccount: {BODY: {userToken}}; unlinking what is not linked succeeds too. */
    synchronized JsonObject unlink(JsonObject req) {
        String token = Json.str(Json.obj(req, "BODY"), "userToken");
        if (token.isEmpty()) {
            return Json.reply(Json.str(req, "SEQID"), CODE_PARAM, null);
        }
        linkedTokens.remove(token);
        return Json.reply(Json.str(req, "SEQID"), CODE_OK, status(token));
    }

    /** alexa/queryAlexaLinkStatus: BODY {linkStatus "1" linked, "0" not}. */
    synchronized JsonObject linkStatus(JsonObject req) {
        String token = Json.str(Json.obj(req, "BODY"), "userToken");
        if (token.isEmpty()) {
            return Json.reply(Json.str(req, "SEQID"), CODE_PARAM, null);
        }
        return Json.reply(Json.str(req, "SEQID"), CODE_OK, status(token));
    }

    synchronized boolean isLinked(String token) {
        return linkedTokens.containsKey(token);
    }

    private JsonObject status(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("linkStatus", linkedTokens.containsKey(token) ? "1" : "0");
        return body;
    }

    // ----- QR login -----------------------------------------------------------------------------

    /** The other screen's sign-in page asks for a ticket to show as a QR code. */
    synchronized QrTicket newTicket() {
        QrTicket t = new QrTicket(UUID.randomUUID().toString().replace("-", ""));
        tickets.put(t.ticket, t);
        return t;
    }

    synchronized QrTicket ticket(String ticket) {
        return tickets.get(ticket);
    }

    /** The app confirms a scanned ticket with {userId, token}: {error} is null when signed in. */
    synchronized JsonObject confirm(String ticket, JsonObject req) {
        QrTicket t = tickets.get(ticket);
        String error = null;
        if (Json.str(req, "userId").isEmpty() || Json.str(req, "token").isEmpty()) {
            error = "userId and token are needed";
        } else if (t == null || System.currentTimeMillis() - t.createdAt > TICKET_MS) {
            error = "QR code expired";
        } else if (t.userId != null) {
            error = "QR code already used";
        } else {
            t.userId = Json.str(req, "userId");
            t.confirmedAt = System.currentTimeMillis();
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }

    /** The other screen polls its ticket: waiting, expired or signed in (with the user). */
    synchronized JsonObject ticketState(String ticket) {
        QrTicket t = tickets.get(ticket);
        JsonObject o = new JsonObject();
        if (t != null && t.userId != null) {
            o.addProperty("state", "signed-in");
            o.addProperty("userId", t.userId);
        } else if (t == null || System.currentTimeMillis() - t.createdAt > TICKET_MS) {
            o.addProperty("state", "expired");
        } else {
            o.addProperty("state", "waiting");
        }
        return o;
    }

    // ----- share and owner-change links -----------------------------------------------------------

    synchronized void addLinkListener(LinkListener l) {
        linkListeners.add(l);
    }

    /**
     * temp/group: {gid, gtoken, utoken} shares a group, {gid, did, utoken} hands a device to another
     * owner; answers the link (rel "self") that the QR code carries.
     */
    synchronized JsonObject newGroupLink(JsonObject req, String linksUrl) {
        String gid = Json.str(req, "gid");
        String token = Json.str(req, "utoken");
        if (gid.isEmpty() || token.isEmpty() || (Json.str(req, "gtoken").isEmpty() && Json.str(req, "did").isEmpty())) {
            return Json.answer(OrderDesk.ERR_PARAM, "gid, utoken and gtoken or did are needed");
        }
        GroupLink link = new GroupLink(UUID.randomUUID().toString().replace("-", ""), gid,
                Json.str(req, "gtoken"), Json.str(req, "did"), token);
        links.put(link.id, link);
        JsonObject self = new JsonObject();
        self.addProperty("rel", "self");
        self.addProperty("href", linksUrl + "?id=" + link.id);
        JsonArray data = new JsonArray();
        data.add(self);
        return Json.answer(OrderDesk.OK, "Success", data);
    }

    /** temp/links?id=: the follower ({utoken}) takes the link; good once, not for its creator. */
    synchronized JsonObject followGroupLink(String id, JsonObject req) {
        GroupLink link = links.get(id);
        String token = Json.str(req, "utoken");
        if (link == null) {
            return Json.answer(OrderDesk.ERR_NO_ORDER, "no such link");
        }
        if (token.isEmpty() || token.equals(link.creatorToken)) {
            return Json.answer(OrderDesk.ERR_PARAM, "the link is for another account");
        }
        if (link.followerToken != null) {
            return Json.answer(OrderDesk.ERR_USED, "link already used");
        }
        link.followerToken = token;
        for (LinkListener l : linkListeners) {
            l.followed(link);
        }
        return Json.answer(OrderDesk.OK, "Success");
    }
}
