// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. This class is that cloud, in memory, in this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM cloud: users and their profiles, friends, friend requests, groups and every user's
 * conversations. Users (members) and their friends (friendIds), groups and the messages the
 * conversations start with are read at first use from the school server stand-in's data file (system property
 * school.server.data, default stubs/school-data.json).
 * Results reach callbacks on the main thread. {@link #send} is the cloud's own way in for a sender
 * other than the logged-in user (as the real service's server API does).
 */
public final class IMCloud {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_PARAM = 6017;
    static final int ERR_FILE = 6022;
    static final int ERR_NO_USER = 6011;
    static final int ERR_NO_GROUP = 10010;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_IS_MEMBER = 10013;
    static final int ERR_PERMISSION = 10004;
    static final int ERR_NOT_FRIEND = 30001;

    private static IMCloud cloud;

    final Map<String, TIMUserProfile> users = new LinkedHashMap<>();
    private final Map<String, String> realNames = new HashMap<>();
    private final Map<String, Map<String, TIMFriend>> friends = new HashMap<>();
    /** target -> requester -> the request. */
    private final Map<String, Map<String, Pending>> pendencies = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** owner -> "type/peer" -> messages, oldest first. */
    private final Map<String, Map<String, List<TIMMessage>>> conversations = new HashMap<>();
    volatile String loginUser;
    private long lastMsgId;

    static synchronized IMCloud get() {
        if (cloud == null) {
            cloud = new IMCloud();
            cloud.load(System.getProperty("school.server.data", "stubs/school-data.json"));
        }
        return cloud;
    }

    /** Sends msg from a known user to a user (C2C) or a group that user belongs to; answers the stored message. */
    public static TIMMessage send(String from, TIMConversationType type, String peer, TIMMessage msg) throws Exception {
        IMCloud c = get();
        synchronized (c) {
            return c.deliver(from, type, peer, msg);
        }
    }

    /** The cloud's server API: how many messages of a group the member has not read. */
    public static long groupUnread(String member, String groupId) {
        return get().unread(member, TIMConversationType.Group, groupId);
    }

    /** The cloud's server API: adds a known user to a group as a member. */
    public static void addGroupMember(String groupId, String user) throws Exception {
        IMCloud c = get();
        synchronized (c) {
            c.join(c.group(groupId), user, 200);
        }
    }

    private void load(String path) {
        JsonObject root;
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            Log.w("IMCloud", "no users or groups: can't read " + path + ": " + e);
            return;
        }
        for (Map.Entry<String, JsonElement> e : table(root, "members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            String id = str(m, "memberId", e.getKey());
            String name = str(m, "name", "");
            users.put(id, new TIMUserProfile(id, str(m, "Nick", "").isEmpty() ? name : str(m, "Nick", ""), str(m, "imgUrl", "")));
            realNames.put(id, name);
        }
        for (Map.Entry<String, JsonElement> e : table(root, "members").entrySet()) {
            for (String f : ids(e.getValue().getAsJsonObject().get("friendIds"))) {
                if (users.containsKey(e.getKey()) && users.containsKey(f)) {
                    befriend(e.getKey(), f, "", "");
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : table(root, "groups").entrySet()) {
            JsonObject g = e.getValue().getAsJsonObject();
            Group group = new Group(str(g, "groupId", e.getKey()), str(g, "type", "XFTGroup"), str(g, "name", ""));
            group.faceUrl = str(g, "faceUrl", "");
            groups.put(group.id, group);
            String owner = str(g, "owner", "");
            if (users.containsKey(owner)) {
                add(group, owner, 400);
            }
            List<String> admins = ids(g.get("adminIds"));
            for (String m : ids(g.get("memberIds"))) {
                if (users.containsKey(m) && !group.members.containsKey(m)) {
                    add(group, m, admins.contains(m) ? 300 : 200);
                }
            }
        }
        // The history the conversations start with: custom notices and texts (im.messages) sent before.
        JsonElement history = table(root, "im").get("messages");
        for (JsonElement e : history != null && history.isJsonArray() ? history.getAsJsonArray() : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            TIMMessage msg = new TIMMessage();
            if (m.has("text")) {
                TIMTextElem text = new TIMTextElem();
                text.setText(str(m, "text", ""));
                msg.addElement(text);
            } else {
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(m.get("custom").toString().getBytes(StandardCharsets.UTF_8));
                msg.addElement(elem);
            }
            try {
                deliver(str(m, "from", ""), "Group".equals(str(m, "type", "")) ? TIMConversationType.Group : TIMConversationType.C2C,
                        str(m, "to", ""), msg);
            } catch (Fail f) {
                Log.w("IMCloud", "seed message not delivered: " + f.getMessage());
            }
        }
    }

    private static JsonObject table(JsonObject root, String name) {
        JsonElement t = root.get(name);
        return t != null && t.isJsonObject() ? t.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key, String absent) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? absent : e.getAsString();
    }

    private static List<String> ids(JsonElement list) {
        List<String> ids = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    // ---- calls and callbacks ----

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Op<T> {
        T run(IMCloud c) throws Fail;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs op on the cloud now; its answer or failure reaches cb on the main thread. */
    static <T> void call(final TIMValueCallBack<T> cb, Op<T> op) {
        IMCloud c = get();
        final T value;
        try {
            synchronized (c) {
                value = op.run(c);
            }
        } catch (final Fail f) {
            if (cb != null) {
                post(() -> cb.onError(f.code, f.getMessage()));
            }
            return;
        }
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static <T> void call(final TIMCallBack cb, Op<T> op) {
        call(new TIMValueCallBack<T>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(T o) {
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        }, op);
    }

    static void ok(final TIMCallBack cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    // ---- users and profiles ----

    TIMUserProfile user(String id) throws Fail {
        TIMUserProfile p = id == null ? null : users.get(id);
        if (p == null) {
            throw new Fail(ERR_NO_USER, "unknown user " + id);
        }
        return p;
    }

    void login(String id) throws Fail {
        user(id);
        loginUser = id;
    }

    /** owner, when it is the user logged in now. */
    String self(String owner) throws Fail {
        if (owner == null || !owner.equals(loginUser)) {
            throw new Fail(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return owner;
    }

    List<TIMUserProfile> profiles(List<String> ids) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : ids) {
            if (users.containsKey(id)) {
                list.add(users.get(id));
            }
        }
        return list;
    }

    void modifyProfile(String self, Map<String, Object> values) throws Fail {
        TIMUserProfile p = user(self);
        for (String key : values.keySet()) {
            // Only the nickname, face URL and signature are kept. Any other profile key, such as
            // gender or birthday, which the real service accepts, fails the whole call with
            // ERR_PARAM before any value is changed.
            if (!key.equals(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK) && !key.equals(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)
                    && !key.equals(TIMUserProfile.TIM_PROFILE_TYPE_KEY_SELFSIGNATURE)) {
                throw new Fail(ERR_PARAM, "unsupported profile key " + key);
            }
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue().toString();
            if (e.getKey().equals(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK)) {
                p.nickName = v;
            } else if (e.getKey().equals(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)) {
                p.faceUrl = v;
            } else {
                p.selfSignature = v;
            }
        }
    }

    // ---- friends ----

    private static final class Pending {
        final TIMFriendRequest request;
        final TIMFriendPendencyItem item;

        Pending(TIMFriendRequest request, TIMFriendPendencyItem item) {
            this.request = request;
            this.item = item;
        }
    }

    Map<String, TIMFriend> friendsOf(String user) {
        Map<String, TIMFriend> f = friends.get(user);
        if (f == null) {
            friends.put(user, f = new LinkedHashMap<>());
        }
        return f;
    }

    private Map<String, Pending> pendingFor(String user) {
        Map<String, Pending> p = pendencies.get(user);
        if (p == null) {
            pendencies.put(user, p = new LinkedHashMap<>());
        }
        return p;
    }

    TIMFriendResult addFriend(String self, TIMFriendRequest request) throws Fail {
        String to = request.getIdentifier();
        user(to);
        if (to.equals(self)) {
            throw new Fail(ERR_PARAM, "can't add oneself");
        }
        if (friendsOf(self).containsKey(to)) {
            return new TIMFriendResult(to, 30001, "Err_SNS_FriendAdd_Friend_Exist");
        }
        Pending theirs = pendingFor(self).remove(to);
        if (theirs != null) {
            befriend(self, to, request.getRemark(), theirs.request.getRemark());
            return new TIMFriendResult(to, 0, "OK");
        }
        // Here every request waits for the target to answer, unless the target had already asked
        // the sender, which makes them friends at once. The real service instead follows the
        // target's add-friend setting, which may accept a request directly or refuse it.
        pendingFor(to).put(self, new Pending(request, new TIMFriendPendencyItem(self, users.get(self).nickName, request)));
        return new TIMFriendResult(to, 30539, "Err_SNS_FriendAdd_Wait_Confirm");
    }

    private void befriend(String a, String b, String remarkByA, String remarkByB) {
        friendsOf(a).put(b, new TIMFriend(users.get(b), remarkByA));
        friendsOf(b).put(a, new TIMFriend(users.get(a), remarkByB));
    }

    List<TIMFriendPendencyItem> pendencies(String self) {
        List<TIMFriendPendencyItem> items = new ArrayList<>();
        for (Pending p : pendingFor(self).values()) {
            items.add(p.item);
        }
        return items;
    }

    TIMFriendResult answerFriend(String self, TIMFriendResponse response) {
        String from = response.getIdentifier();
        Pending p = pendingFor(self).remove(from);
        if (p == null) {
            return new TIMFriendResult(from, 30001, "Err_SNS_No_Pendency");
        }
        if (response.getResponseType() != TIMFriendResponse.TIM_FRIEND_RESPONSE_REJECT) {
            befriend(self, from, response.getRemark(), p.request.getRemark());
        }
        return new TIMFriendResult(from, 0, "OK");
    }

    void modifyFriend(String self, String id, Map<String, Object> values) throws Fail {
        TIMFriend f = friendsOf(self).get(id);
        if (f == null) {
            throw new Fail(ERR_NOT_FRIEND, "not a friend: " + id);
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // Only the remark can be changed here, while the real service also takes other friend
            // fields such as group tags. Any other key fails with ERR_PARAM, but a remark earlier
            // in the map's iteration has already been applied by then.
            if (!e.getKey().equals("Tag_SNS_IM_Remark")) {
                throw new Fail(ERR_PARAM, "unsupported friend key " + e.getKey());
            }
            f.setRemark(e.getValue() == null ? "" : e.getValue().toString());
        }
    }

    List<TIMFriendResult> deleteFriends(String self, List<String> ids) {
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : ids) {
            boolean was = friendsOf(self).remove(id) != null;
            // Deletion is always two-way: the peer loses this user as a friend too. The real SDK
            // lets the caller choose between one-sided and two-sided deletion.
            friendsOf(id).remove(self);
            results.add(new TIMFriendResult(id, was ? 0 : 30001, was ? "OK" : "Err_SNS_Not_Friend"));
        }
        return results;
    }

    // ---- groups ----

    static final class Group {
        final String id;
        final String type;
        String name;
        String faceUrl = "";
        String notification = "";
        String introduction = "";
        final long createTime = System.currentTimeMillis() / 1000;
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id, String type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        TIMGroupBaseInfo base() {
            return new TIMGroupBaseInfo(id, name, type, faceUrl);
        }

        TIMGroupDetailInfo detail() {
            String owner = "";
            for (TIMGroupMemberInfo m : members.values()) {
                if (m.role == 400) {
                    owner = m.getUser();
                }
            }
            return new TIMGroupDetailInfo(base(), owner, notification, introduction, members.size(), createTime);
        }
    }

    Group group(String id) throws Fail {
        Group g = id == null ? null : groups.get(id);
        if (g == null) {
            throw new Fail(ERR_NO_GROUP, "unknown group " + id);
        }
        return g;
    }

    TIMGroupMemberInfo member(Group g, String user) throws Fail {
        TIMGroupMemberInfo m = g.members.get(user);
        if (m == null) {
            throw new Fail(ERR_NOT_MEMBER, user + " is not a member of " + g.id);
        }
        return new TIMGroupMemberInfo(m);
    }

    String groupName(TIMConversationType type, String id) {
        Group g = type == TIMConversationType.Group ? groups.get(id) : null;
        return g == null ? "" : g.name;
    }

    void join(Group g, String user, int role) throws Fail {
        user(user);
        if (g.members.containsKey(user)) {
            throw new Fail(ERR_IS_MEMBER, user + " is already a member of " + g.id);
        }
        add(g, user, role);
    }

    private void add(Group g, String user, int role) {
        TIMGroupMemberInfo m = new TIMGroupMemberInfo(user);
        m.role = role;
        m.customInfo.put("realName", realNames.getOrDefault(user, users.get(user).nickName).getBytes(StandardCharsets.UTF_8));
        g.members.put(user, m);
    }

    String createGroup(String self, TIMGroupManager.CreateGroupParam p) throws Fail {
        // A null or empty id becomes group_ followed by one more than the current group count, so
        // two existing groups give group_3. Only for a null id are underscores appended until the
        // id is free. The real service assigns ids of its own form instead.
        String id = p.groupId == null || p.groupId.isEmpty() ? "group_" + (groups.size() + 1) : p.groupId;
        while (p.groupId == null && groups.containsKey(id)) {
            id = id + "_";
        }
        if (groups.containsKey(id)) {
            throw new Fail(ERR_PARAM, "group id in use: " + id);
        }
        for (TIMGroupMemberInfo m : p.members) {
            user(m.getUser());
        }
        Group g = new Group(id, p.type, p.name);
        g.faceUrl = p.faceUrl;
        g.notification = p.notification;
        g.introduction = p.introduction;
        join(g, self, 400);
        for (TIMGroupMemberInfo m : p.members) {
            if (!g.members.containsKey(m.getUser())) {
                join(g, m.getUser(), 200);
            }
        }
        groups.put(id, g);
        return id;
    }

    List<TIMGroupMemberResult> invite(String self, String groupId, List<String> users) throws Fail {
        Group g = group(groupId);
        member(g, self);
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (String u : users) {
            int result = !this.users.containsKey(u) ? 0 : g.members.containsKey(u) ? 2 : 1;
            if (result == 1) {
                join(g, u, 200);
            }
            results.add(new TIMGroupMemberResult(u, result));
        }
        return results;
    }

    void quit(String self, String groupId) throws Fail {
        Group g = group(groupId);
        if (member(g, self).getRole() == 400) {
            throw new Fail(ERR_PERMISSION, "the owner can't quit " + groupId);
        }
        g.members.remove(self);
    }

    void modifyGroup(String self, TIMGroupManager.ModifyGroupInfoParam p) throws Fail {
        Group g = group(p.groupId);
        if (member(g, self).getRole() < 300) {
            throw new Fail(ERR_PERMISSION, "only the owner or an admin may change " + g.id);
        }
        g.name = p.groupName != null ? p.groupName : g.name;
        g.faceUrl = p.faceUrl != null ? p.faceUrl : g.faceUrl;
        g.notification = p.notification != null ? p.notification : g.notification;
        g.introduction = p.introduction != null ? p.introduction : g.introduction;
    }

    List<TIMGroupBaseInfo> groupsOf(String user) {
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(user)) {
                list.add(g.base());
            }
        }
        return list;
    }

    List<TIMGroupMemberInfo> members(String groupId, TIMGroupMemberRoleFilter filter) throws Fail {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (TIMGroupMemberInfo m : group(groupId).members.values()) {
            int wanted = filter == TIMGroupMemberRoleFilter.Owner ? 400 : filter == TIMGroupMemberRoleFilter.Admin ? 300
                    : filter == TIMGroupMemberRoleFilter.Normal ? 200 : m.role;
            if (m.role == wanted) {
                list.add(new TIMGroupMemberInfo(m));
            }
        }
        return list;
    }

    // ---- conversations and messages ----

    private List<TIMMessage> conversation(String owner, TIMConversationType type, String peer) {
        Map<String, List<TIMMessage>> all = conversations.get(owner);
        if (all == null) {
            conversations.put(owner, all = new LinkedHashMap<>());
        }
        String key = type.name() + "/" + peer;
        List<TIMMessage> list = all.get(key);
        if (list == null) {
            all.put(key, list = new ArrayList<>());
        }
        return list;
    }

    private void place(TIMMessage m, String owner, TIMConversationType type, String peer) {
        m.owner = owner;
        m.convType = type;
        m.peer = peer;
        m.read = owner.equals(m.sender);
        conversation(owner, type, peer).add(m);
    }

    TIMMessage deliver(String from, TIMConversationType type, String peer, TIMMessage msg) throws Fail {
        user(from);
        List<String> to = new ArrayList<>();
        if (type == TIMConversationType.C2C) {
            user(peer);
            if (!peer.equals(from)) {
                to.add(peer);
            }
        } else {
            Group g = group(peer);
            member(g, from);
            for (String m : g.members.keySet()) {
                if (!m.equals(from)) {
                    to.add(m);
                }
            }
        }
        if (msg.owner != null) {
            msg = msg.copy(); // sent before: this sends it again (a forward)
        }
        msg.status = TIMMessageStatus.SendFail;
        if (msg.getElementCount() == 0) {
            throw new Fail(ERR_PARAM, "the message has no element");
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            String err = msg.getElement(i).prepare();
            if (err != null) {
                throw new Fail(ERR_FILE, err);
            }
        }
        msg.msgId = String.valueOf(++lastMsgId);
        msg.sender = from;
        msg.time = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        place(msg, from, type, peer);
        final List<TIMMessage> arrived = new ArrayList<>();
        for (String r : to) {
            TIMMessage copy = msg.copy();
            place(copy, r, type, type == TIMConversationType.C2C ? from : peer);
            // Only the logged-in user's copy is announced, and only to this process's listeners,
            // since there is no other device to push to. The real service pushes to every online
            // recipient.
            if (r.equals(loginUser)) {
                arrived.add(copy);
            }
        }
        if (!arrived.isEmpty()) {
            post(() -> {
                for (TIMMessageListener l : TIMManager.getInstance().listeners) {
                    if (l.onNewMessages(arrived)) {
                        break;
                    }
                }
            });
        }
        return msg;
    }

    /** Up to count messages older than last (null: from the newest), newest first. */
    synchronized List<TIMMessage> messagesOf(String owner, TIMConversationType type, String peer, int count, TIMMessage last) {
        List<TIMMessage> list = owner == null ? new ArrayList<TIMMessage>() : conversation(owner, type, peer);
        int end = last == null ? list.size() : list.indexOf(last);
        List<TIMMessage> page = new ArrayList<>();
        for (int i = (end < 0 ? list.size() : end) - 1; i >= 0 && page.size() < count; i--) {
            page.add(list.get(i));
        }
        return page;
    }

    synchronized long unread(String owner, TIMConversationType type, String peer) {
        long n = 0;
        for (TIMMessage m : owner == null ? new ArrayList<TIMMessage>() : conversation(owner, type, peer)) {
            n += m.read ? 0 : 1;
        }
        return n;
    }

    void setRead(String owner, TIMConversationType type, String peer, TIMMessage lastRead) {
        List<TIMMessage> list = conversation(owner, type, peer);
        int end = lastRead == null || !list.contains(lastRead) ? list.size() : list.indexOf(lastRead) + 1;
        for (TIMMessage m : list.subList(0, end)) {
            if (!m.read) {
                m.read = true;
                if (type == TIMConversationType.C2C) {
                    for (TIMMessage sent : conversation(peer, type, owner)) {
                        sent.peerRead |= sent.msgId.equals(m.msgId);
                    }
                }
            }
        }
    }

    synchronized boolean remove(TIMMessage m) {
        return m.owner != null && conversation(m.owner, m.convType, m.peer).remove(m);
    }

    synchronized List<TIMConversation> conversations() {
        List<TIMMessage> lasts = new ArrayList<>();
        Map<String, List<TIMMessage>> all = loginUser == null ? null : conversations.get(loginUser);
        if (all != null) {
            for (List<TIMMessage> list : all.values()) {
                if (!list.isEmpty()) {
                    lasts.add(list.get(list.size() - 1));
                }
            }
        }
        lasts.sort((a, b) -> Long.compare(Long.parseLong(b.msgId), Long.parseLong(a.msgId)));
        List<TIMConversation> convs = new ArrayList<>();
        for (TIMMessage m : lasts) {
            convs.add(m.getConversation());
        }
        return convs;
    }

    synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, List<TIMMessage>> all = loginUser == null ? null : conversations.get(loginUser);
        return all != null && all.remove(type.name() + "/" + peer) != null;
    }
}
