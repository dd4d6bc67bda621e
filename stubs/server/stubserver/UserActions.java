package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** Log in, SMS codes, register, passwords, phone change, log out. */
public class UserActions {

    public static void register(Map<String, Action> registry) {
        // userName may be the user name or the phone; a login from the session's own token keeps that session
        registry.put("login", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                String name = Reply.f(f, "userName");
                State.User u = s.userByName(name);
                if (u == null) u = s.userByPhone(name);
                if (u == null) return Reply.fail("用户不存在");
                if (!u.password.equals(Reply.f(f, "loginPwd"))) return Reply.fail("密码错误");
                String token = Reply.f(f, "token");
                if (token.isEmpty() || !token.equals(u.token)) s.newSession(u);
                return Reply.ok("登录成功", userInfo(s, u));
            }
        });
        // doTarget "0": a phone not yet registered (register, new phone); "1": a registered one
        registry.put("sendPhoneValidateCode", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                String phone = Reply.f(f, "phoneNo");
                if (!phone.matches("1\\d{10}")) return Reply.fail("手机号码格式错误");
                boolean known = s.userByPhone(phone) != null;
                if (Reply.f(f, "doTarget").equals("0") && known) return Reply.fail("该手机号已注册");
                if (!Reply.f(f, "doTarget").equals("0") && !known) return Reply.fail("该手机号未注册");
                s.issueSmsCode(phone);
                return Reply.ok("验证码发送成功");
            }
        });
        registry.put("checkPhoneCode", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                String phone = Reply.f(f, "phoneNo"), invite = Reply.f(f, "inviteCode");
                if (!invite.isEmpty() && s.userByName(invite) == null) return Reply.fail("邀请码不存在");
                if (!s.useSmsCode(phone, Reply.f(f, "phoneCheckCode"))) return Reply.fail("验证码错误");
                s.verifiedPhones.add(phone);
                return Reply.ok("验证成功");
            }
        });
        registry.put("registerUserInfo", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                String phone = Reply.f(f, "phoneNo"), name = Reply.f(f, "userName"), invite = Reply.f(f, "inviteCode");
                if (!s.verifiedPhones.contains(phone)) return Reply.fail("请先验证手机号");
                if (s.userByPhone(phone) != null) return Reply.fail("该手机号已注册");
                if (!name.matches("\\w{6,12}")) return Reply.fail("用户名格式错误");
                if (s.userByName(name) != null) return Reply.fail("用户名已存在");
                if (Reply.f(f, "loginPwd").isEmpty()) return Reply.fail("请输入密码");
                if (!invite.isEmpty() && s.userByName(invite) == null) return Reply.fail("邀请码不存在");
                State.User u = s.addUser(name, Reply.f(f, "loginPwd"), phone, invite);
                s.verifiedPhones.remove(phone);
                s.newSession(u);
                s.addMessage(u, "欢迎注册", "欢迎您注册成为平台会员,完成实名认证后即可支持项目。");
                return Reply.ok("注册成功", userInfo(s, u));
            }
        });
        registry.put("resetLoginPwd", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                String phone = Reply.f(f, "phoneNo");
                State.User u = s.userByPhone(phone);
                if (!s.verifiedPhones.contains(phone)) return Reply.fail("请先验证手机号");
                if (u == null) return Reply.fail("该手机号未注册");
                if (Reply.f(f, "newLoginPwd").isEmpty()) return Reply.fail("请输入新密码");
                u.password = Reply.f(f, "newLoginPwd");
                s.verifiedPhones.remove(phone);
                return Reply.ok("密码重置成功,请使用新密码登录");
            }
        });
        registry.put("loginOut", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                if (u == null) return Reply.fail("用户不存在");
                s.endSession(u);
                return Reply.ok("退出成功");
            }
        });
        registry.put("alterLoginPwd", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                if (u == null) return Reply.fail("用户不存在");
                if (!u.password.equals(Reply.f(f, "oldLoginPwd"))) return Reply.fail("原密码错误");
                if (Reply.f(f, "newLoginPwd").isEmpty()) return Reply.fail("请输入新密码");
                u.password = Reply.f(f, "newLoginPwd");
                return Reply.ok("登录密码修改成功");
            }
        });
        registry.put("alterPhoneNo_Check", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                if (u == null) return Reply.fail("用户不存在");
                if (!u.phone.equals(Reply.f(f, "oldPhoneNo"))) return Reply.fail("原手机号不正确");
                if (u.tradePassword.isEmpty()) return Reply.fail("未设置交易密码");
                if (!u.tradePassword.equals(Reply.f(f, "tradePwd"))) return Reply.fail("交易密码错误");
                if (!s.useSmsCode(u.phone, Reply.f(f, "oldPhoneCheckCode"))) return Reply.fail("验证码错误");
                s.phoneChangeChecked.add(u.id);
                return Reply.ok("验证成功");
            }
        });
        registry.put("alterPhoneNo", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                String phone = Reply.f(f, "newPhoneNo");
                if (u == null) return Reply.fail("用户不存在");
                if (!s.phoneChangeChecked.contains(u.id)) return Reply.fail("请先验证原手机号");
                if (s.userByPhone(phone) != null) return Reply.fail("该手机号已注册");
                if (!s.useSmsCode(phone, Reply.f(f, "newPhoneCheckCode"))) return Reply.fail("验证码错误");
                u.phone = phone;
                s.phoneChangeChecked.remove(u.id);
                return Reply.ok("手机号修改成功");
            }
        });
        registry.put("forgetTradePwd", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                if (u == null) return Reply.fail("用户不存在");
                if (!u.phone.equals(Reply.f(f, "phoneNo"))) return Reply.fail("手机号与账户不符");
                if (Reply.f(f, "newTradePwd").isEmpty()) return Reply.fail("请输入新交易密码");
                if (!s.useSmsCode(u.phone, Reply.f(f, "phoneCheckCode"))) return Reply.fail("验证码错误");
                u.tradePassword = Reply.f(f, "newTradePwd");
                return Reply.ok("交易密码重置成功");
            }
        });
        registry.put("setTradePwd", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                if (u == null) return Reply.fail("用户不存在");
                if (!u.tradePassword.isEmpty()) return Reply.fail("交易密码已设置");
                if (Reply.f(f, "tradePwd").isEmpty()) return Reply.fail("请输入交易密码");
                u.tradePassword = Reply.f(f, "tradePwd");
                return Reply.ok("交易密码设置成功");
            }
        });
    }

    /** The session fields the app stores after login or registration (UserInfoBean; regsDate is a long). */
    static JsonObject userInfo(State s, State.User u) {
        return Reply.obj("userId", String.valueOf(u.id), "userName", u.name, "phoneNo", u.phone, "token", u.token,
                "headImg", head(s, u), "realName", u.realName, "regsDate", State.millis(u.regsDate),
                "bankCardNo", u.card == null ? "" : u.card.cardNo, "idCardNo", u.idCardNo);
    }

    static String head(State s, State.User u) {
        return u.headImg.isEmpty() ? "" : s.url("images/" + u.headImg);
    }
}
