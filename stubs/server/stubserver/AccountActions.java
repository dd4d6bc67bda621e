/*
 * Fills the action registry with handlers for the account screens, keyed by action name; the three
 * bank, province and city list lookups take the form directly, and the rest go through user(),
 * which first looks up the user from the userId field and fails with a re-login message when none
 * matches. Handlers read fields through Reply.f, check them in a fixed order and return the first
 * failure message, and otherwise change the shared State (identity, bound card, balance and money
 * records via move, frozen sums, red packets, messages, uploads, orders) before answering through
 * Reply.ok or Reply.list. Paged lists sort newest first and cut pages with State.page, by
 * IndexActions.PAGE_SIZE except mail, which uses 6. accountInfo and bankCard build the sums and
 * card reply that two routes each share, and share() splits a sold or bought-back project's income
 * by the amount the user supported.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The account tab and its screens: sums, certification, bank card, withdraw, records, support manager, red packets, invites, mail, recharge (.asp). */
public class AccountActions {

    public static void register(Map<String, Action> registry) {
        registry.put("myAccount", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                return Reply.ok("查询成功", accountInfo(s, u));
            }
        }));
        // flags "1"/"0" as the account tab and the details screen read them
        registry.put("selectUserCertifyInfoByUserId", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                return Reply.ok("查询成功", Reply.obj("userPhoneCertify", flag(!u.phone.isEmpty()),
                        "realNameCertify", flag(!u.realName.isEmpty()), "bankCertify", flag(u.card != null),
                        "tradePwdCertify", flag(!u.tradePassword.isEmpty()), "idCard", u.idCardNo, "phone", u.phone,
                        "bankCard", u.card == null ? "" : u.card.cardNo));
            }
        }));
        registry.put("realNameCertification", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                String name = Reply.f(f, "realName"), id = Reply.f(f, "idCardNo").toUpperCase();
                if (!u.realName.isEmpty()) return Reply.fail("您已完成实名认证");
                if (name.isEmpty()) return Reply.fail("请输入真实姓名");
                if (!id.matches("\\d{17}[\\dX]")) return Reply.fail("身份证号码格式错误");
                for (State.User o : s.users) if (o != u && id.equals(o.idCardNo)) return Reply.fail("该身份证号已被认证");
                u.realName = name;
                u.idCardNo = id;
                return Reply.ok("实名认证成功");
            }
        }));
        registry.put("portrait", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(Reply.f(f, "img"));
                } catch (Exception e) {
                    return Reply.fail("图片格式错误");
                }
                if (img.length == 0) return Reply.fail("请选择图片");
                u.headImg = "head_" + u.id + "_" + System.currentTimeMillis() + ".jpg";
                s.uploads.put(u.headImg, img);
                return Reply.ok("上传成功", Reply.obj("url", UserActions.head(s, u)));
            }
        }));
        registry.put("getBankLogoList", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                JsonArray rows = new JsonArray();
                for (State.Bank b : s.banks)
                    rows.add(Reply.obj("BANK_ID", b.id, "BANK_NAME", b.name, "BANK_IMG", s.url("images/" + b.img),
                            "bankId", b.id, "bankName", b.name, "bankPath", s.url("images/" + b.img)));
                return Reply.list(rows);
            }
        });
        registry.put("getProvinceList", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                JsonArray rows = new JsonArray();
                for (State.Province p : s.provinces) rows.add(Reply.obj("province", p.name, "provinceID", p.id));
                return Reply.list(rows);
            }
        });
        registry.put("getCityListByProvinceId", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                for (State.Province p : s.provinces) {
                    if (!String.valueOf(p.id).equals(Reply.f(f, "provinceId"))) continue;
                    JsonArray rows = new JsonArray();
                    for (State.City c : p.cities) rows.add(Reply.obj("city", c.name, "cityID", c.id));
                    return Reply.list(rows);
                }
                return Reply.fail("省份不存在");
            }
        });
        registry.put("boundUserBankCard", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                State.Bank b = s.bank(Reply.f(f, "bankId"));
                String no = Reply.f(f, "bankCardNo").replace(" ", "");
                if (u.realName.isEmpty()) return Reply.fail("请先实名认证");
                if (u.card != null) return Reply.fail("您已绑定银行卡");
                if (b == null) return Reply.fail("请选择银行");
                if (!no.matches("\\d{12,19}")) return Reply.fail("银行卡号格式错误");
                if (!u.phone.equals(Reply.f(f, "phoneNo"))) return Reply.fail("手机号与账户不符");
                if (!s.useSmsCode(u.phone, Reply.f(f, "phoneCheckCode"))) return Reply.fail("验证码错误");
                u.card = new State.Card();
                u.card.bankId = b.id;
                u.card.cardNo = no;
                u.card.address = Reply.f(f, "accountBankAddress");
                u.card.branch = Reply.f(f, "accountBankName");
                return Reply.ok("银行卡绑定成功");
            }
        }));
        registry.put("selectUserBankCardInfo", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                if (u.card == null) return Reply.fail("您还未绑定银行卡");
                return Reply.ok("查询成功", bankCard(s, u));
            }
        }));
        registry.put("putMoneyPageInfo", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                State.Bank b = u.card == null ? null : s.bank(u.card.bankId);
                return Reply.ok("查询成功", Reply.obj("realName", u.realName, "money_canUsed", State.money(u.balance),
                        "bankImg", b == null ? "" : s.url("images/" + b.img), "bankCardNo", u.card == null ? "" : u.card.cardNo));
            }
        }));
        // the message "未设置交易密码" is the one the withdraw screen turns into its set-password dialog
        registry.put("putMoney", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                if (u.tradePassword.isEmpty()) return Reply.fail("未设置交易密码");
                if (!u.tradePassword.equals(Reply.f(f, "tradePwd"))) return Reply.fail("交易密码错误");
                if (u.card == null) return Reply.fail("请先绑定银行卡");
                BigDecimal money;
                try {
                    money = new BigDecimal(Reply.f(f, "money")).setScale(2, RoundingMode.DOWN);
                } catch (Exception e) {
                    return Reply.fail("请输入正确的提现金额");
                }
                if (money.signum() <= 0) return Reply.fail("请输入正确的提现金额");
                if (money.compareTo(u.balance) > 0) return Reply.fail("余额不足");
                s.move(u, 2, money.negate(), State.now());
                u.frozen = u.frozen.add(money);
                s.addMessage(u, "提现申请已受理", "您申请提现" + State.money(money) + "元,请等待审核。");
                return Reply.ok("提现申请已提交");
            }
        }));
        // type 6 全部, 1 充值, 2 提现, 3 众筹, 4 奖励, 5 预约
        registry.put("money_list", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                String type = Reply.f(f, "type");
                List<State.MoneyRecord> list = new ArrayList<State.MoneyRecord>();
                for (State.MoneyRecord r : s.moneyRecords)
                    if (r.userId == u.id && (type.isEmpty() || type.equals("6") || type.equals(String.valueOf(r.type)))) list.add(r);
                JsonArray rows = new JsonArray();
                for (State.MoneyRecord r : State.page(State.newestFirst(list, r -> r.date), Reply.f(f, "pageNo"), IndexActions.PAGE_SIZE))
                    rows.add(Reply.obj("MONEY", (r.money.signum() > 0 ? "+" : "") + State.money(r.money),
                            "LINK_TYPE", State.MONEY_TYPES[r.type], "KY_MONEYS", State.money(r.balance), "CREATE_DATE", r.date));
                return Reply.list(rows);
            }
        }));
        // listType 1..4 = project status; 5 (已完成) = sold, bought back or failed (5, 6, 7)
        registry.put("getSupportInvestList", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                String type = Reply.f(f, "listType");
                Map<State.Project, String> latest = new LinkedHashMap<State.Project, String>();
                for (State.Support x : State.newestFirst(s.supports, x -> x.date)) {
                    State.Project p = s.project(x.projectId);
                    boolean match = type.equals("5") ? "567".contains(p.status) : p.status.equals(type);
                    if (x.userId == u.id && match && !latest.containsKey(p)) latest.put(p, x.date);
                }
                JsonArray rows = new JsonArray();
                for (State.Project p : State.page(new ArrayList<State.Project>(latest.keySet()), Reply.f(f, "pageNo"), IndexActions.PAGE_SIZE)) {
                    JsonObject r = ProjectActions.row(s, p);
                    r.addProperty("supportMoney", State.money(s.supportedBy(u, p)));
                    r.addProperty("createDate", ProjectActions.day(latest.get(p)));
                    r.addProperty("BORROW_PERIOD", p.period);
                    r.addProperty("endSellDate", endSellDate(s, p));
                    r.addProperty("incomeMoney", State.money(share(s, u, p)));
                    rows.add(r);
                }
                return Reply.list(rows);
            }
        }));
        // state "0" unused and valid, "1" used, "3" expired
        registry.put("hongbao", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                String state = Reply.f(f, "state");
                LocalDate today = LocalDate.now();
                BigDecimal supported = s.supportedBy(u);
                JsonArray rows = new JsonArray();
                List<State.RedPacket> list = new ArrayList<State.RedPacket>();
                for (State.RedPacket r : s.redPackets) {
                    boolean expired = r.expiry.isBefore(today);
                    String st = r.used ? "1" : expired ? "3" : "0";
                    if (r.userId == u.id && st.equals(state)) list.add(r);
                }
                for (State.RedPacket r : State.page(list, Reply.f(f, "pageNo"), IndexActions.PAGE_SIZE)) {
                    boolean expired = r.expiry.isBefore(today);
                    long days = Math.max(0, ChronoUnit.DAYS.between(today, r.expiry));
                    rows.add(Reply.obj("id", r.id, "redPacketId", r.id, "user_id", r.userId, "red_name", r.name,
                            "red_money", State.money(r.money), "amount", State.money(r.money), "rxzc", State.money(r.money),
                            "validity", r.expiry.toString(), "effectiveDate", r.expiry.toString(), "timeSpace", String.valueOf(days),
                            "activation_money", State.money(r.activationMoney), "condition", State.money(r.activationMoney),
                            "zhuangtai", r.used ? "1" : expired ? "2" : "0", "packetStatus", r.used ? "1" : expired ? "2" : "0",
                            "available", supported.compareTo(r.activationMoney) >= 0 ? "2" : "1"));
                }
                return Reply.list(rows);
            }
        }));
        // a packet is activated once, while unused and valid, and once the user has supported its activation sum
        registry.put("use_hongbao", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                for (State.RedPacket r : s.redPackets) {
                    if (!r.id.equals(Reply.f(f, "red_id")) || r.userId != u.id) continue;
                    if (r.used || r.expiry.isBefore(LocalDate.now()) || s.supportedBy(u).compareTo(r.activationMoney) < 0) break;
                    r.used = true;
                    s.move(u, 4, r.money, State.now());
                    return Reply.ok("红包激活成功," + State.money(r.money) + "元已存入账户");
                }
                return Reply.fail("该红包不可用");
            }
        }));
        registry.put("invite_friends", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                List<State.User> invited = new ArrayList<State.User>();
                for (State.User o : s.users) if (o.inviter.equals(u.name)) invited.add(o);
                JsonArray rows = new JsonArray();
                for (State.User o : State.page(State.newestFirst(invited, o -> o.regsDate), Reply.f(f, "pageNo"), IndexActions.PAGE_SIZE))
                    rows.add(Reply.obj("user_name", o.name, "spreadState", flag(s.supportedBy(o).signum() > 0),
                            "SUM_REWARD_MONEYS", o.inviteReward, "CREATE_DATE", o.regsDate));
                if (rows.size() == 0 && !Reply.f(f, "pageNo").equals("1")) return Reply.list(rows);
                return Reply.ok("查询成功", Reply.obj("raiders_date", s.inviteDate, "raiders_info", s.inviteInfo, "list", rows));
            }
        }));
        registry.put("mail", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                List<State.Message> list = new ArrayList<State.Message>();
                for (State.Message m : s.messages) if (m.userId == u.id) list.add(m);
                JsonArray rows = new JsonArray();
                for (State.Message m : State.page(State.newestFirst(list, m -> m.date), Reply.f(f, "pageNo"), 6))
                    rows.add(Reply.obj("MESSAGE_ID", String.valueOf(m.id), "TYPE", m.type, "REMARKS", m.title,
                            "SEND_TIME_two", m.date, "CONTEXT", m.content));
                return Reply.list(rows);
            }
        }));

        // account.asp (encrypted form), used by the native RechargeActivity
        registry.put("account.asp/setOrders", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                String no = Reply.f(f, "no_order");
                if (no.isEmpty()) return Reply.fail("订单号为空");
                for (State.Order o : s.orders) if (o.no.equals(no)) return Reply.fail("订单号重复");
                State.Order o = new State.Order();
                o.no = no;
                o.userId = u.id;
                o.date = State.now();
                s.orders.add(o);
                return Reply.ok("订单已生成", "success");
            }
        }));
        registry.put("account.asp/getAccountInfo", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                return Reply.ok("查询成功", accountInfo(s, u));
            }
        }));
        registry.put("account.asp/getBankInfo", user(new UserAction() {
            public Reply handle(State s, State.User u, Map<String, String> f) {
                if (u.card == null) return Reply.fail("您还未绑定银行卡");
                return Reply.ok("查询成功", bankCard(s, u));
            }
        }));
    }

    /** An action that needs the user named by the userId field. */
    interface UserAction {
        Reply handle(State s, State.User u, Map<String, String> form);
    }

    static Action user(final UserAction a) {
        return new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                return u == null ? Reply.fail("用户不存在,请重新登录") : a.handle(s, u, f);
            }
        };
    }

    /** AccountInfoBean: the sums the account tab shows. */
    static JsonObject accountInfo(State s, State.User u) {
        BigDecimal waiting = BigDecimal.ZERO, income = BigDecimal.ZERO;
        for (State.Project p : s.projects) {
            if ("1234".contains(p.status)) waiting = waiting.add(s.supportedBy(u, p));
            income = income.add(share(s, u, p));
        }
        int packets = 0;
        for (State.RedPacket r : s.redPackets)
            if (r.userId == u.id && !r.used && !r.expiry.isBefore(LocalDate.now())) packets++;
        return Reply.obj("userId", u.id, "userName", u.name, "userPhone", u.phone, "phoneNo", u.phone,
                "realName", u.realName, "idCardNo", u.idCardNo, "headImg", UserActions.head(s, u), "img", UserActions.head(s, u),
                "balance", State.money(u.balance), "money_canUsed", State.money(u.balance),
                "money_support", State.money(s.supportedBy(u)), "money_waitRecover", State.money(waiting),
                "money_income", State.money(income), "income", State.money(income), "money_freeze", State.money(u.frozen),
                "freezeAmount", State.money(u.frozen), "totalAmount", State.money(u.balance.add(u.frozen).add(waiting)),
                "redPacketNum", String.valueOf(packets), "redPacketCount", String.valueOf(packets));
    }

    /** BankCardInfo of the user's bound card. */
    static JsonObject bankCard(State s, State.User u) {
        State.Bank b = s.bank(u.card.bankId);
        String img = b == null ? "" : s.url("images/" + b.img);
        return Reply.obj("bankCardNo", u.card.cardNo, "bankCard", u.card.cardNo, "bankImg", img, "bankPath", img,
                "bank", b == null ? "" : b.name, "bankId", u.card.bankId, "cardType", "借记卡", "userName", u.realName,
                "userId", String.valueOf(u.id));
    }

    /** The user's part of a sold (5) or bought-back (6) project's income, by the share supported. */
    static BigDecimal share(State s, State.User u, State.Project p) {
        if (!"56".contains(p.status) || p.income.isEmpty()) return BigDecimal.ZERO;
        return s.supportedBy(u, p).multiply(new BigDecimal(p.income)).divide(p.money, 2, RoundingMode.HALF_UP);
    }

    /** The sale's end: its sell date when sold, else the full date plus the longest sell period. */
    static String endSellDate(State s, State.Project p) {
        if (!p.sellDate.isEmpty()) return ProjectActions.day(p.sellDate);
        String full = s.fullDate(p);
        if (full.isEmpty()) return "";
        return LocalDate.parse(full).plusDays(Long.parseLong(p.largeSellPeriod)).toString();
    }

    static String flag(boolean b) {
        return b ? "1" : "0";
    }
}
