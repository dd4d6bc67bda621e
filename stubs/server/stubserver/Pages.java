package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** GET answers: the update XML and its package, images, and the plain web pages the app opens. */
class Pages {

    static void serve(StubServer srv, HttpExchange ex, String path, Map<String, String> q) throws IOException {
        State s = srv.state;
        String apk = "app_v" + s.updateVersion;
        if (path.equals("/download/androidAPK.xml")) {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n  <version>" + esc(s.updateVersion)
                    + "</version>\n  <url>" + esc(s.url("download/" + apk + ".apk")) + "</url>\n  <fileName>" + esc(apk)
                    + "</fileName>\n  <description>" + esc("新版本 " + s.updateVersion + ":修复已知问题,优化体验。")
                    + "</description>\n</update>\n";
            StubServer.send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/download/" + apk + ".apk")) {
            // an empty zip archive (end-of-central-directory record only): a few bytes standing for the package
            byte[] zip = new byte[22];
            zip[0] = 'P';
            zip[1] = 'K';
            zip[2] = 5;
            zip[3] = 6;
            StubServer.send(ex, 200, "application/vnd.android.package-archive", zip);
            return;
        }
        if (path.startsWith("/images/") && path.length() > 8) {
            String name = path.substring(8);
            byte[] up;
            synchronized (s) {
                up = s.uploads.get(name);
            }
            if (up != null) StubServer.send(ex, 200, "image/jpeg", up);
            else StubServer.send(ex, 200, "image/png", png(name));
            return;
        }
        String page = path.startsWith("/") ? path.substring(1) : path;
        String title, text;
        synchronized (s) {
            switch (page) {
                case "about_us": title = "关于我们"; text = "平台为会员提供车辆众筹服务:会员共同出资购车,车辆售出后按出资比例分配收益。"; break;
                case "help_center": title = "帮助中心"; text = "常见问题:如何注册、实名认证、绑定银行卡、支持项目、提现。"; break;
                case "terms_of_use": title = "使用条款"; text = "注册即表示您同意平台的使用条款与隐私政策。"; break;
                case "contract": title = "合同模板"; text = "众筹合同模板:出资人、项目、出资金额、收益分配与回购条款。"; break;
                case "guide_a": title = "新手引导"; text = "三步开始:注册账户,实名认证并绑定银行卡,选择项目支持。"
                        + "<p><a href=\"javascript:jsObj.NewGuideRegister()\">立即注册</a></p>"; break;
                case "reminder": title = "投票说明"; text = "项目支持者可对买方报价投票一次,支持或反对,截止后按结果决定是否出售。"; break;
                case "bank_prompt": title = "银行卡说明"; text = "请绑定本人名下的借记卡,提现将转入该卡。"; break;
                case "withdrawals": title = "提现说明"; text = "提现需交易密码,金额不超过可用余额,提交后等待审核。"; break;
                case "recharge_instructions": title = "充值说明"; text = "充值通过第三方计费服务完成,到账后计入可用余额。"; break;
                case "recharge": {
                    State.User u = s.user(q.get("user_id"));
                    title = "充值";
                    text = "计费服务:" + (u == null ? "未找到用户" : "用户 " + esc(u.name) + ",可用余额 " + State.money(u.balance) + " 元")
                            + "<p>支付结果:未支付。本次支付未完成,账户余额未变动。</p>";
                    break;
                }
                case "register/register1": {
                    String who = q.containsKey("recommended_person") ? q.get("recommended_person") : "";
                    title = "注册";
                    text = s.userByName(who) == null ? "注册成为会员。" : "您的好友 " + esc(who) + " 邀请您注册,注册时填写邀请码 " + esc(who) + "。";
                    break;
                }
                case "App/MessageTitle.asp": {
                    State.Message m = null;
                    for (State.Message x : s.messages) if (String.valueOf(x.id).equals(q.get("messageId"))) m = x;
                    if (m == null) { notFound(ex); return; }
                    title = esc(m.title);
                    text = esc(m.date) + "<p>" + esc(m.content) + "</p>";
                    break;
                }
                case "notice": {
                    State.Notice n = null;
                    for (State.Notice x : s.notices) if (String.valueOf(x.id).equals(q.get("id"))) n = x;
                    if (n == null) { notFound(ex); return; }
                    title = esc(n.title);
                    text = esc(n.date) + "<p>" + esc(n.content) + "</p>";
                    break;
                }
                case "activity": {
                    State.Advert a = null;
                    for (State.Advert x : s.adverts) if (String.valueOf(x.id).equals(q.get("id"))) a = x;
                    if (a == null) { notFound(ex); return; }
                    title = esc(a.title);
                    text = "活动详情:" + esc(a.title);
                    break;
                }
                default: notFound(ex); return;
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><div>" + text + "</div></body></html>";
        StubServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        StubServer.send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain 120x80 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int w = 120, h = 80, c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (c >> 16 | 0x40);
                raw[i++] = (byte) (c >> 8 | 0x40);
                raw[i++] = (byte) (c | 0x40);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
