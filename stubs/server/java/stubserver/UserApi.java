/*
 * Backend stand-in (test-bench replacement for the app's real API server): accounts and the app
 * itself — version check, SMS codes, login and logout, profile, family accounts, avatar upload,
 * pay password, complaints, service phone, evaluation labels.
 */
package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.BackendServer.LIST;
import static stubserver.BackendServer.OBJ;
import static stubserver.BackendServer.ZERO;
import static stubserver.BackendServer.m;

final class UserApi {
    private static final long SMS_VALID_MS = 10 * 60_000L, VERIFIED_MS = 10 * 60_000L;

    private UserApi() {}

    static void register(BackendServer s) {
        State st = s.state;

        s.on("Version/index", false, OBJ, r -> {
            State.Version v = st.version;
            return m("version_url", s.img(v.version_url), "number", v.number, "title", v.title, "describe", v.describe, "status", v.status);
        });

        s.on("login/sendCode", false, LIST, r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) throw new BackendServer.Fail("请输入正确的手机号");
            st.smsCodes.put(phone, s.newSmsCode(phone));
            st.smsSent.put(phone, System.currentTimeMillis());
            r.msg = "验证码已发送";
            return null;
        });

        s.on("login/index", false, OBJ, r -> {
            String phone = r.s("phone");
            checkCode(st, phone, r.s("code"));
            State.User u = null;
            for (State.User x : st.users.values()) if (x.phone.equals(phone)) u = x;
            if (u == null) { u = newUser(st); u.phone = phone; }
            r.msg = "登录成功";
            return session(st, u);
        });

        s.on("login/wechat", false, OBJ, r -> {
            String code = r.s("code");
            if (code.isEmpty()) throw new BackendServer.Fail("登录失败");
            State.User u = null;
            for (State.User x : st.users.values()) if (x.wechat.equals(code)) u = x;
            if (u == null) { u = newUser(st); u.wechat = code; }
            Map<String, Object> d = session(st, u);
            d.put("wechat_id", u.id);
            d.put("status", u.phone.isEmpty() ? 0 : 1);
            r.msg = "登录成功";
            return d;
        });

        s.on("login/clientPushAccount", true, LIST, r -> {
            State.Device d = null;
            for (State.Device x : st.devices) if (x.user == r.user.id) d = x;
            if (d == null) { d = new State.Device(); d.user = r.user.id; st.devices.add(d); }
            d.device_type = r.s("device_type"); d.device_number = r.s("device_number"); d.service_type = r.s("service_type");
            return null;
        });

        s.on("login/out", true, LIST, r -> {
            st.tokens.remove(r.token);
            r.msg = "退出成功";
            return null;
        });

        s.on("user/getUserInfo", true, OBJ, r -> {
            State.User u = r.user;
            List<Object> rel = new ArrayList<>();
            for (State.Relation x : st.relations) {
                if (x.inviter != u.id && x.invitee != u.id) continue;
                State.User o = st.users.get(x.inviter == u.id ? x.invitee : x.inviter);
                rel.add(m("bind_user_id", o.id, "bind_type", x.inviter == u.id ? 1 : 2, "bind_status", x.status,
                        "remark", x.inviter == u.id ? x.remark : "", "name", o.name, "phone", o.phone, "icon", o.icon));
            }
            Map<String, Object> master = m("name", u.name, "sex", u.sex, "addr", u.addr, "height", u.height, "weight", u.weight,
                    "birthday", u.birthday, "phone", u.phone, "icon", u.icon, "url", "help/user/relationInt.html",
                    "isZXMember", st.member(u) ? 1 : 0);
            return m("master", master, "relation", rel);
        });

        s.on("user/upUserInfo", true, LIST, r -> {
            State.User u = r.user;
            State.Relation rel = null;
            if (r.i("bind_user_id") != 0) {
                rel = relation(st, u, r.i("bind_user_id"));
                if (rel == null || rel.status == 3 || rel.status == 4) throw new BackendServer.Fail("未关联该用户");
                u = st.users.get(r.i("bind_user_id"));
            }
            if (r.p.containsKey("name")) u.name = r.s("name");
            if (r.p.containsKey("birthday")) u.birthday = r.s("birthday");
            if (r.p.containsKey("sex")) u.sex = r.i("sex");
            if (r.p.containsKey("height")) u.height = r.i("height");
            if (r.p.containsKey("weight")) u.weight = r.i("weight");
            if (r.p.containsKey("icon")) u.icon = r.s("icon");
            if (r.p.containsKey("remark") && rel != null && rel.inviter == r.user.id) rel.remark = r.s("remark");
            if (r.p.containsKey("phone") && rel != null) {
                String phone = r.s("phone");
                if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw new BackendServer.Fail("请输入正确的手机号");
                if (!phone.isEmpty() && owner(st, phone) != null && owner(st, phone) != u) throw new BackendServer.Fail("该手机号已被使用");
                u.phone = phone;
            }
            if (rel == null) u.status = 1;
            r.msg = "修改成功";
            return null;
        });

        s.on("user/upUserPhone", true, LIST, r -> {
            String phone = r.s("phone");
            checkCode(st, phone, r.s("code"));
            State.User other = owner(st, phone);
            if (other != null && other != r.user) throw new BackendServer.Fail("该手机号已被使用");
            r.user.phone = phone;
            r.msg = "手机号修改成功";
            return null;
        });

        s.on("user/userBindRemind", true, ZERO, r -> {
            for (State.Relation x : st.relations) if (x.invitee == r.user.id && x.status == 1) return 1;
            return 0;
        });

        s.on("user/isBindUserUpLine", true, LIST, r -> {
            if (bindCount(st, r.user) >= 5) throw new BackendServer.Fail("最多只能关联5个家庭账户");
            return null;
        });

        s.on("user/bindingUser", true, LIST, r -> {
            State.User u = r.user;
            String phone = r.s("phone");
            if (!"1".equals(r.s("issgree"))) throw new BackendServer.Fail("请同意关联协议");
            if (r.s("remark").isEmpty() && r.s("name").isEmpty()) throw new BackendServer.Fail("请填写姓名或备注");
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw new BackendServer.Fail("请输入正确的手机号");
            if (bindCount(st, u) >= 5) throw new BackendServer.Fail("最多只能关联5个家庭账户");
            State.User other = phone.isEmpty() ? null : owner(st, phone);
            if (other == u) throw new BackendServer.Fail("不能关联自己");
            State.Relation rel = new State.Relation();
            rel.inviter = u.id;
            rel.remark = r.s("remark");
            if (other != null) {
                State.Relation old = relation(st, u, other.id);
                if (old != null && (old.status == 1 || old.status == 2)) throw new BackendServer.Fail("已关联该用户");
                st.relations.remove(old);
                rel.invitee = other.id;
                rel.status = 1;
                r.msg = "已发送关联邀请";
            } else {
                State.User member = newUser(st);
                member.phone = phone; member.name = r.s("name"); member.icon = r.s("icon"); member.sex = r.i("sex");
                member.height = r.i("height"); member.weight = r.i("weight"); member.birthday = r.s("birthday");
                member.status = 1;
                rel.invitee = member.id;
                rel.status = 2;
                r.msg = "关联成功";
            }
            st.relations.add(rel);
            return null;
        });

        s.on("user/bindInfo", true, OBJ, r -> {
            State.Relation rel = relation(st, r.user, r.i("bind_user_id"));
            if (rel == null) throw new BackendServer.Fail("未关联该用户");
            State.User o = st.users.get(r.i("bind_user_id"));
            return m("bind_type", rel.inviter == r.user.id ? 1 : 2, "bind_status", rel.status, "name", o.name, "sex", o.sex,
                    "birthday", o.birthday, "phone", o.phone, "height", o.height, "weight", o.weight, "icon", o.icon,
                    "remark", rel.inviter == r.user.id ? rel.remark : "");
        });

        s.on("user/bindStatus", true, LIST, r -> {
            State.Relation rel = relation(st, r.user, r.i("bind_user_id"));
            if (rel == null || rel.invitee != r.user.id || rel.status != 1) throw new BackendServer.Fail("没有待处理的关联邀请");
            rel.status = r.i("status") == 1 ? 2 : 4;
            r.msg = rel.status == 2 ? "已同意关联" : "已拒绝关联";
            return null;
        });

        s.on("user/cancel", true, LIST, r -> {
            State.Relation rel = relation(st, r.user, r.i("bind_user_id"));
            if (rel == null || rel.inviter != r.user.id || rel.status != 1) throw new BackendServer.Fail("没有可取消的关联邀请");
            rel.status = 3;
            r.msg = "已取消关联";
            return null;
        });

        s.on("user/del", true, LIST, r -> {
            State.Relation rel = relation(st, r.user, r.i("bind_user_id"));
            if (rel == null) throw new BackendServer.Fail("未关联该用户");
            st.relations.remove(rel);
            r.msg = "删除成功";
            return null;
        });

        s.on("upload/index", false, OBJ, r -> {
            if (r.file == null || r.file.length == 0) throw new BackendServer.Fail("请选择图片");
            String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase() : "";
            State.Upload up = new State.Upload();
            up.name = "f" + st.newId() + ext.replaceAll("[^.a-z0-9]", "");
            up.type = r.fileType.isEmpty() || r.fileType.contains("*") ? "application/octet-stream" : r.fileType;
            up.bytes = r.file;
            st.uploads.put(up.name, up);
            r.msg = "上传成功";
            return m("imgUrl", s.url() + "upload/files/" + up.name);
        });

        s.on("My/isPayPwd", true, ZERO, r -> r.user.payPwdHash != null ? 1 : 0);

        s.on("My/verifyPhone", true, LIST, r -> {
            if (!r.s("phone").equals(r.user.phone)) throw new BackendServer.Fail("手机号与账户不一致");
            checkCode(st, r.s("phone"), r.s("code"));
            r.user.payPwdVerifiedAt = System.currentTimeMillis();
            r.msg = "验证成功";
            return null;
        });

        s.on("My/setPayPwd", true, LIST, r -> {
            String pwd = r.s("password");
            if (System.currentTimeMillis() - r.user.payPwdVerifiedAt > VERIFIED_MS) throw new BackendServer.Fail("请先验证手机号");
            if (!pwd.matches("\\d{6}")) throw new BackendServer.Fail("支付密码须为6位数字");
            if (!pwd.equals(r.s("repeat_pwd"))) throw new BackendServer.Fail("两次输入的密码不一致");
            r.user.payPwdHash = State.hash(pwd);
            r.user.payPwdVerifiedAt = 0;
            r.msg = "支付密码设置成功";
            return null;
        });

        s.on("Advise/add", true, LIST, r -> {
            int type = r.i("type");
            if (type < 1 || type > 4) throw new BackendServer.Fail("请选择反馈类型");
            if (r.s("content").length() < 10) throw new BackendServer.Fail("反馈内容不少于10个字");
            State.Advice a = new State.Advice();
            a.user = r.user.id; a.type = type; a.content = r.s("content");
            a.time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            st.advice.add(a);
            r.msg = "感谢您的反馈，我们会尽快处理";
            return null;
        });

        s.on("my/suggestion", false, OBJ, r -> m("phone", st.service_phone));

        s.on("Evaluate/label", false, OBJ, r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            for (int star = 1; star <= 5; star++) {
                List<Object> l = new ArrayList<>();
                for (State.Label x : st.labels) if (x.star_level == star) l.add(m("id", x.id, "title", x.title));
                d.put(String.valueOf(star), l);
            }
            return d;
        });
    }

    /** Refuses a phone/code pair that is not the last unexpired code sent to that phone; a good code is used up. */
    static void checkCode(State st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        Long at = st.smsSent.get(phone);
        if (sent == null || at == null || System.currentTimeMillis() - at > SMS_VALID_MS) throw new BackendServer.Fail("请先获取验证码");
        if (!sent.equals(code)) throw new BackendServer.Fail("验证码错误");
        st.smsCodes.remove(phone);
        st.smsSent.remove(phone);
    }

    private static State.User newUser(State st) {
        State.User u = new State.User();
        u.id = st.newId();
        st.users.put(u.id, u);
        return u;
    }

    private static Map<String, Object> session(State st, State.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.id);
        return m("user_token", token, "name", u.name, "phone", u.phone, "icon", u.icon, "status", u.status);
    }

    static State.User owner(State st, String phone) {
        for (State.User x : st.users.values()) if (!phone.isEmpty() && x.phone.equals(phone)) return x;
        return null;
    }

    static State.Relation relation(State st, State.User u, int other) {
        for (State.Relation x : st.relations)
            if ((x.inviter == u.id && x.invitee == other) || (x.invitee == u.id && x.inviter == other)) return x;
        return null;
    }

    private static int bindCount(State st, State.User u) {
        int n = 0;
        for (State.Relation x : st.relations) if ((x.inviter == u.id || x.invitee == u.id) && (x.status == 1 || x.status == 2)) n++;
        return n;
    }
}
