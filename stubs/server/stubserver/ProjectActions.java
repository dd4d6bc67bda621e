package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Projects: notices, details, status, quota, supporting and voting. */
public class ProjectActions {

    public static void register(Map<String, Action> registry) {
        registry.put("zcnews", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                JsonArray rows = new JsonArray();
                for (State.Notice n : State.page(State.newestFirst(s.notices, n -> n.date), Reply.f(f, "pageNo"), IndexActions.PAGE_SIZE))
                    rows.add(notice(s, n));
                return Reply.list(rows);
            }
        });
        registry.put("getInvestDetails", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.Project p = s.project(Reply.f(f, "investId"));
                if (p == null) return Reply.fail("项目不存在");
                String sold = p.status.equals("5") || p.status.equals("6") ? p.sellDate : "";
                JsonObject details = row(s, p);
                details.addProperty("BORROW_PERIOD", p.period);
                details.addProperty("attendUserNum", String.valueOf(s.supportsOf(p).size()));
                details.addProperty("beginDate", day(p.createDate));
                details.addProperty("alreadyMoney", State.money(s.raised(p)));
                details.addProperty("gainRate", p.gainRate);
                JsonArray images = new JsonArray();
                for (int i = 0; i < p.images.size(); i++)
                    images.add(Reply.obj("imgName", p.images.get(i), "imgUrl", s.url("images/p" + p.id + "_" + (i + 1) + ".png")));
                JsonArray supporters = new JsonArray();
                List<State.Support> list = State.newestFirst(s.supportsOf(p), x -> x.date);
                for (int i = 0; i < list.size(); i++) {
                    State.Support x = list.get(i);
                    State.User u = s.userById(x.userId);
                    supporters.add(Reply.obj("comeFrom", x.from, "seq", String.valueOf(i + 1),
                            "loanUserName", u == null ? "" : u.name, "supportMoney", State.money(x.money), "createDate", x.date));
                }
                String sellMoney = p.status.equals("6") ? "溢价回购" : p.status.equals("5") && !p.sellMoney.isEmpty() ? p.sellMoney : "待定";
                JsonObject detail = Reply.obj("borrowMoney", State.money(p.money), "beginDate", day(p.createDate),
                        "alreadyMoney", State.money(s.raised(p)), "resellRate", p.resellRate, "borrowPeriod", p.period,
                        "fullInvestDate", s.fullDate(p), "largeSellPeriod", p.largeSellPeriod, "reallySellMoney", sellMoney,
                        "reallySellDate", sold, "intoRate", p.intoRate);
                JsonObject car = Reply.obj("carIntro", p.carIntro, "baseInfo", strings(p.baseInfo),
                        "carSize", strings(p.carSize), "carInfo", strings(p.carParams));
                return Reply.ok("查询成功", Reply.obj("investDetails", details, "imgInfo", images,
                        "investSupportList", supporters, "projectDetail", detail, "carInfo", car));
            }
        });
        // borrowStatus "1" while the project takes support, "0" once it is full or past that stage
        registry.put("getInvestStatus", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.Project p = s.project(Reply.f(f, "investId"));
                if (p == null) return Reply.fail("项目不存在");
                boolean open = p.status.equals("1") && s.remaining(p).signum() > 0;
                return Reply.ok(open ? "项目可支持" : "该项目已满", Reply.obj("borrowStatus", open ? "1" : "0"));
            }
        });
        registry.put("quota", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                State.Project p = s.project(Reply.f(f, "borrow_id"));
                if (u == null) return Reply.fail("请先登录");
                if (p == null) return Reply.fail("项目不存在");
                return Reply.ok("查询成功", Reply.obj("ky_money", State.money(u.balance), "balance", State.money(u.balance),
                        "borrow_sy_money", State.money(s.remaining(p)), "amount", State.money(p.money)));
            }
        });
        registry.put("support", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                State.Project p = s.project(Reply.f(f, "borrow_id"));
                if (u == null) return Reply.fail("请先登录");
                if (p == null) return Reply.fail("项目不存在");
                BigDecimal remaining = s.remaining(p);
                if (!p.status.equals("1") || remaining.signum() <= 0) return Reply.fail("该项目已满");
                BigDecimal money;
                try {
                    money = new BigDecimal(Reply.f(f, "money")).setScale(2, RoundingMode.DOWN);
                } catch (Exception e) {
                    return Reply.fail("请输入正确的支持金额");
                }
                if (money.compareTo(BigDecimal.ONE) < 0) return Reply.fail("一元起投");
                if (money.compareTo(remaining) > 0) return Reply.fail("支持金额大于可投金额");
                if (money.compareTo(u.balance) > 0) return Reply.fail("余额不足");
                BigDecimal left = remaining.subtract(money);
                if (left.signum() > 0 && left.compareTo(BigDecimal.ONE) < 0) return Reply.fail("支持后项目剩余金额不能小于1元");
                State.Support x = new State.Support();
                x.projectId = p.id;
                x.userId = u.id;
                x.money = money;
                x.date = State.now();
                x.from = Reply.f(f, "support_source").isEmpty() ? "1" : Reply.f(f, "support_source");
                s.supports.add(x);
                s.move(u, 3, money.negate(), x.date);
                s.addMessage(u, "支持成功", "您已成功支持项目《" + p.title + "》" + State.money(money) + "元。");
                return Reply.ok("支持成功", Reply.obj("money", State.money(money), "ky_money", State.money(u.balance),
                        "borrow_sy_money", State.money(s.remaining(p))));
            }
        });
        // voters are the project's supporters; userVoteInfo "2" = this user has voted
        registry.put("voteInfo", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.Project p = s.project(Reply.f(f, "investId"));
                if (p == null) return Reply.fail("项目不存在");
                int voters = voters(s, p).size(), yes = 0, no = 0;
                boolean voted = false;
                for (State.Vote v : s.votes) {
                    if (!v.projectId.equals(p.id)) continue;
                    if (v.target.equals("1")) yes++;
                    else no++;
                    if (String.valueOf(v.userId).equals(Reply.f(f, "userId"))) voted = true;
                }
                int none = Math.max(0, voters - yes - no);
                return Reply.ok("查询成功", Reply.obj("sellMoney", p.sellMoney.isEmpty() ? "0" : p.sellMoney,
                        "endDate", p.voteEndDate, "userVoteInfo", voted ? "2" : "1", "BORROW_STATUS", p.status,
                        "supportRate", rate(yes, voters), "agrueRate", rate(no, voters),
                        "abandonRate", voters == 0 ? "1" : rate(none, voters),
                        "supportNum", String.valueOf(yes), "agrueNum", String.valueOf(no), "abandonNum", String.valueOf(none)));
            }
        });
        // refusals go as code 2, which the vote screen shows in a dialog
        registry.put("attendVote", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                State.Project p = s.project(Reply.f(f, "investId"));
                String target = Reply.f(f, "voteTarget");
                if (u == null) return Reply.refuse("请先登录");
                if (p == null) return Reply.refuse("项目不存在");
                if (!target.equals("1") && !target.equals("2")) return Reply.refuse("请选择支持或反对");
                if (!p.status.equals("3")) return Reply.refuse("该项目不在投票期");
                if (!voters(s, p).contains(u.id)) return Reply.refuse("您未支持该项目,不能投票");
                for (State.Vote v : s.votes)
                    if (v.projectId.equals(p.id) && v.userId == u.id) return Reply.refuse("您已投过票");
                State.Vote v = new State.Vote();
                v.projectId = p.id;
                v.userId = u.id;
                v.target = target;
                s.votes.add(v);
                return Reply.ok(target.equals("1") ? "投票成功,您支持出售" : "投票成功,您反对出售");
            }
        });
    }

    /** A project as the lists read it (HotItemBean, SuccessItemBean, ItemListBean, CrowdBean keys). */
    static JsonObject row(State s, State.Project p) {
        String rate = s.raised(p).divide(p.money, 2, RoundingMode.DOWN).min(BigDecimal.ONE).toPlainString();
        return Reply.obj("BORROW_ID", p.id, "BORROW_TITLE", p.title, "BORROW_MONEYS", State.money(p.money),
                "BORROW_STATUS", p.status, "IMG_URL", s.url("images/p" + p.id + ".png"), "CREATE_DATE", day(p.createDate),
                "sellDay", p.sellDay, "progressRate", rate, "RETRIAL_DATE", p.retrialDays, "income", p.income,
                "SELL_DATE", p.sellDate, "sell_date", p.sellDate);
    }

    /** A notice as NoticeBean reads it (home ticker and the notice list). */
    static JsonObject notice(State s, State.Notice n) {
        String url = s.url("notice?id=" + n.id);
        return Reply.obj("NEWS_TITLE", n.title, "NEWS_CONTENT", n.content, "CREATE_DATE", State.millis(n.date),
                "CREATE_TIME", n.date, "SEQ", n.id, "title", n.title, "deatil", n.content, "url", url,
                "news_title", n.title, "seq", n.id);
    }

    static Set<Integer> voters(State s, State.Project p) {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (State.Support x : s.supportsOf(p)) ids.add(x.userId);
        return ids;
    }

    static String rate(int n, int of) {
        if (of == 0) return "0";
        return new BigDecimal(n).divide(new BigDecimal(of), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String x : list) a.add(x);
        return a;
    }
}
