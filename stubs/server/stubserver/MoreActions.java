package stubserver;

import com.google.gson.JsonArray;

import java.util.Map;

/** The more tab's encrypted calls: error records (account.asp) and a letter's details (more.asp). */
public class MoreActions {

    public static void register(Map<String, Action> registry) {
        registry.put("account.asp/queryAbnormal", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                int size;
                try {
                    size = Math.max(1, Integer.parseInt(Reply.f(f, "pageSize")));
                } catch (Exception e) {
                    size = 10;
                }
                JsonArray rows = new JsonArray();
                for (State.ErrorRecord r : State.page(State.newestFirst(s.errors, r -> r.date), Reply.f(f, "pageNo"), size))
                    rows.add(Reply.obj("exceptionId", r.id, "createDate", r.date));
                return Reply.ok(rows.size() == 0 ? "暂无数据" : "查询成功",
                        Reply.obj("list", rows, "total", String.valueOf(s.errors.size())));
            }
        });
        registry.put("account.asp/queryAbnormalById", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                for (State.ErrorRecord r : s.errors)
                    if (r.id.equals(Reply.f(f, "exceptionId"))) return Reply.ok("查询成功", Reply.obj("content", r.content));
                return Reply.fail("记录不存在");
            }
        });
        registry.put("more.asp/insideLetterDetail", new Action() {
            public Reply handle(State s, Map<String, String> f) {
                State.User u = s.user(Reply.f(f, "userId"));
                for (State.Message m : s.messages) {
                    if (!String.valueOf(m.id).equals(Reply.f(f, "messageId")) || u == null || m.userId != u.id) continue;
                    return Reply.ok("查询成功", Reply.obj("sender", m.sender, "receiver", u.name,
                            "messageClass", m.type.equals("0") ? "站内信" : "系统通知", "createDate", m.date, "title", m.title));
                }
                return Reply.fail("站内信不存在");
            }
        });
    }
}
