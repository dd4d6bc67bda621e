package stubserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The start chain: the home page (getIndexPage) and the money tab's list (getInvestList). */
public class IndexActions {

    static final int PAGE_SIZE = 10;

    public static void register(Map<String, Action> registry) {
        registry.put("getIndexPage", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                BigDecimal raised = BigDecimal.ZERO, income = BigDecimal.ZERO;
                JsonArray hot = new JsonArray(), success = new JsonArray(), ads = new JsonArray(), news = new JsonArray();
                for (State.Project p : s.projects) {
                    raised = raised.add(s.raised(p));
                    if (!p.income.isEmpty()) income = income.add(new BigDecimal(p.income));
                    if (p.status.equals("1") && hot.size() < 4) hot.add(ProjectActions.row(s, p));
                }
                List<State.Project> sold = new ArrayList<State.Project>();
                for (State.Project p : s.projects) if (p.status.equals("5")) sold.add(p);
                sold = State.newestFirst(sold, p -> p.sellDate);
                for (State.Project p : sold) if (success.size() < 3) success.add(ProjectActions.row(s, p));
                for (State.Advert a : s.adverts) {
                    String url = a.link ? s.url("activity?id=" + a.id + "&") : "false";
                    ads.add(Reply.obj("AD_IMG", s.url("images/" + a.img), "AD_TITLE", a.title, "AD_URL", url,
                            "url", url, "title", a.title, "activeUrl", url, "SEQ", a.id));
                }
                for (State.Notice n : State.page(State.newestFirst(s.notices, n -> n.date), "1", 5)) news.add(ProjectActions.notice(s, n));
                return Reply.ok("查询成功", Reply.obj("nowTime", State.now(),
                        "systemTotalProject", String.valueOf(s.projects.size()),
                        "systemTotalMoney", wan(raised), "systemTotalIncome", wan(income),
                        "adviceList", ads, "newsList", news, "hotInvestList", hot, "successInvest", success));
            }
        });
        // listType 0 全部, 1 众筹中, 2 出售中, 3 投票中, 4 交易中, 5 已售出 = the project status
        registry.put("getInvestList", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                String type = Reply.f(f, "listType");
                List<State.Project> list = new ArrayList<State.Project>();
                for (State.Project p : s.projects)
                    if (type.isEmpty() || type.equals("0") || p.status.equals(type)) list.add(p);
                JsonArray rows = new JsonArray();
                for (State.Project p : State.page(list, Reply.f(f, "pageNo"), PAGE_SIZE)) rows.add(ProjectActions.row(s, p));
                return Reply.list(rows);
            }
        });
    }

    /** Amount in units of 10 000 yuan ("万"), two decimals. */
    static String wan(BigDecimal yuan) {
        return yuan.divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
