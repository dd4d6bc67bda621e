package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in's data, seeded from /stubserver/seed.json and changed only by the actions. */
public class State {

    public static class User {
        public int id;
        public String name, password, tradePassword = "", phone, realName = "", idCardNo = "", headImg = "",
                regsDate, inviter = "", inviteReward = "0.00", token;
        public BigDecimal balance = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
        public Card card;
    }

    public static class Card {
        public String bankId, cardNo, address, branch;
    }

    public static class Bank {
        public String id, name, img;
    }

    public static class Province {
        public int id;
        public String name;
        public final List<City> cities = new ArrayList<City>();
    }

    public static class City {
        public int id;
        public String name;
    }

    public static class Project {
        public String id, title, status, createDate, period, retrialDays, sellDay = "", income = "", gainRate = "",
                sellDate = "", sellMoney = "", voteEndDate = "", resellRate, intoRate, largeSellPeriod,
                carIntro = "";
        public BigDecimal money;
        public final List<String> images = new ArrayList<String>(), baseInfo = new ArrayList<String>(),
                carSize = new ArrayList<String>(), carParams = new ArrayList<String>();
    }

    public static class Support {
        public String projectId, date, from;
        public int userId;
        public BigDecimal money;
    }

    public static class Vote {
        public String projectId, target;
        public int userId;
    }

    public static class Notice {
        public int id;
        public String title, content, date;
    }

    public static class Advert {
        public int id;
        public String title, img;
        public boolean link;
    }

    public static class RedPacket {
        public String id, name;
        public int userId;
        public BigDecimal money, activationMoney;
        public LocalDate expiry;
        public boolean used;
    }

    public static class Message {
        public int id, userId;
        public String type, title, content, date, sender;
    }

    public static class ErrorRecord {
        public String id, date, content;
    }

    /** A money move: type 1 充值, 2 提现, 3 众筹, 4 奖励, 5 预约; money is signed, balance is after the move. */
    public static class MoneyRecord {
        public int userId, type;
        public BigDecimal money, balance;
        public String date;
    }

    public static class Order {
        public String no, date;
        public int userId;
    }

    public static final String[] MONEY_TYPES = {"", "充值", "提现", "众筹", "奖励", "预约"};

    public final List<User> users = new ArrayList<User>();
    public final List<Bank> banks = new ArrayList<Bank>();
    public final List<Province> provinces = new ArrayList<Province>();
    public final List<Project> projects = new ArrayList<Project>();
    public final List<Support> supports = new ArrayList<Support>();
    public final List<Vote> votes = new ArrayList<Vote>();
    public final List<Notice> notices = new ArrayList<Notice>();
    public final List<Advert> adverts = new ArrayList<Advert>();
    public final List<RedPacket> redPackets = new ArrayList<RedPacket>();
    public final List<Message> messages = new ArrayList<Message>();
    public final List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
    public final List<MoneyRecord> moneyRecords = new ArrayList<MoneyRecord>();
    public final List<Order> orders = new ArrayList<Order>();
    public String inviteDate, inviteInfo;

    /** Last SMS code issued per phone (tests read it here). */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    /** Phones whose code passed checkPhoneCode, waiting for register or password reset. */
    public final Set<String> verifiedPhones = new HashSet<String>();
    /** Users whose old phone passed alterPhoneNo_Check. */
    public final Set<Integer> phoneChangeChecked = new HashSet<Integer>();
    /** Every live token to its user; a user's current one is User.token. */
    public final Map<String, Integer> tokens = new HashMap<String, Integer>();
    /** Uploaded head images by file name. */
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Version that androidAPK.xml announces; the app's own versionName is "1.0". */
    public volatile String updateVersion = "1.0";
    public String baseUrl;

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001, nextMessageId = 1;

    // ---- lookups ----

    public User user(String userId) {
        for (User u : users) if (String.valueOf(u.id).equals(userId)) return u;
        return null;
    }

    public User userById(int id) {
        return user(String.valueOf(id));
    }

    public User userByName(String name) {
        for (User u : users) if (u.name.equals(name)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public Project project(String id) {
        for (Project p : projects) if (p.id.equals(id)) return p;
        return null;
    }

    public Bank bank(String id) {
        for (Bank b : banks) if (b.id.equals(id)) return b;
        return null;
    }

    public String url(String path) {
        return baseUrl + path;
    }

    // ---- SMS codes and tokens ----

    /** Issues a fresh 6-digit code for the phone and prints it (the SMS gateway is outside). */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one issued for the phone; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** Starts a session: a fresh token becomes the user's current one (an older one now means "elsewhere"). */
    public String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        u.token = t.toString();
        tokens.put(u.token, u.id);
        return u.token;
    }

    public void endSession(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
    }

    /** "1" for no token or a current one, "4" for a user's token that is no longer current, "3" for an unknown one. */
    public String tokenStatus(String token) {
        if (token == null || token.isEmpty()) return "1";
        Integer id = tokens.get(token);
        if (id == null) return "3";
        User u = userById(id);
        return u != null && token.equals(u.token) ? "1" : "4";
    }

    // ---- money ----

    /** Moves money on the user's balance and records the move. */
    public MoneyRecord move(User u, int type, BigDecimal signed, String date) {
        u.balance = u.balance.add(signed);
        MoneyRecord r = new MoneyRecord();
        r.userId = u.id;
        r.type = type;
        r.money = signed;
        r.balance = u.balance;
        r.date = date;
        moneyRecords.add(r);
        return r;
    }

    public BigDecimal raised(Project p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Support s : supports) if (s.projectId.equals(p.id)) sum = sum.add(s.money);
        return sum;
    }

    public BigDecimal remaining(Project p) {
        return p.money.subtract(raised(p)).max(BigDecimal.ZERO);
    }

    /** Date of the support that filled the project, or "" while it is not full. */
    public String fullDate(Project p) {
        if (remaining(p).signum() > 0) return "";
        String last = "";
        for (Support s : supports) if (s.projectId.equals(p.id) && s.date.compareTo(last) > 0) last = s.date;
        return last.length() >= 10 ? last.substring(0, 10) : last;
    }

    public List<Support> supportsOf(Project p) {
        List<Support> list = new ArrayList<Support>();
        for (Support s : supports) if (s.projectId.equals(p.id)) list.add(s);
        return list;
    }

    /** What the user put into the project in total (zero if nothing). */
    public BigDecimal supportedBy(User u, Project p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Support s : supports) if (s.userId == u.id && s.projectId.equals(p.id)) sum = sum.add(s.money);
        return sum;
    }

    public BigDecimal supportedBy(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Support s : supports) if (s.userId == u.id) sum = sum.add(s.money);
        return sum;
    }

    public void addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.userId = u.id;
        m.type = "0";
        m.title = title;
        m.content = content;
        m.date = now();
        m.sender = "系统";
        messages.add(m);
    }

    public User addUser(String name, String password, String phone, String inviter) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.password = password;
        u.phone = phone;
        u.inviter = inviter;
        u.regsDate = now();
        users.add(u);
        return u;
    }

    // ---- formats ----

    public static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Items of page pageNo (from 1); empty past the end. */
    public static <T> List<T> page(List<T> all, String pageNo, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(pageNo.trim()));
        } catch (Exception e) {
            p = 1;
        }
        int from = (p - 1) * size;
        if (from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- seed ----

    public static State seed() {
        InputStream in = State.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IllegalStateException("seed.json not on the class path");
        try {
            JsonObject j = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            in.close();
            State s = new State();
            s.load(j);
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static void strings(JsonObject o, String k, List<String> into) {
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) into.add(e.getAsString());
    }

    private int userIdOf(String name) {
        User u = userByName(name);
        if (u == null) throw new IllegalStateException("seed: unknown user " + name);
        return u.id;
    }

    private void load(JsonObject j) {
        // Money moves other than supports; supports add their own moves below, then balances follow from the moves.
        List<MoneyRecord> moves = new ArrayList<MoneyRecord>();
        for (JsonElement e : j.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(str(o, "name", null), str(o, "password", null), str(o, "phone", null), str(o, "inviter", ""));
            u.tradePassword = str(o, "tradePassword", "");
            u.realName = str(o, "realName", "");
            u.idCardNo = str(o, "idCardNo", "");
            u.headImg = str(o, "headImg", "");
            u.regsDate = str(o, "regsDate", u.regsDate);
            u.inviteReward = str(o, "inviteReward", "0.00");
            if (o.has("card")) {
                JsonObject c = o.getAsJsonObject("card");
                u.card = new Card();
                u.card.bankId = str(c, "bankId", "");
                u.card.cardNo = str(c, "cardNo", "");
                u.card.address = str(c, "address", "");
                u.card.branch = str(c, "branch", "");
            }
        }
        for (JsonElement e : j.getAsJsonArray("banks")) {
            JsonObject o = e.getAsJsonObject();
            Bank b = new Bank();
            b.id = str(o, "id", null);
            b.name = str(o, "name", null);
            b.img = str(o, "img", null);
            banks.add(b);
        }
        for (JsonElement e : j.getAsJsonArray("provinces")) {
            JsonObject o = e.getAsJsonObject();
            Province p = new Province();
            p.id = o.get("id").getAsInt();
            p.name = str(o, "name", null);
            for (JsonElement c : o.getAsJsonArray("cities")) {
                City city = new City();
                city.id = c.getAsJsonObject().get("id").getAsInt();
                city.name = str(c.getAsJsonObject(), "name", null);
                p.cities.add(city);
            }
            provinces.add(p);
        }
        for (JsonElement e : j.getAsJsonArray("projects")) {
            JsonObject o = e.getAsJsonObject();
            Project p = new Project();
            p.id = str(o, "id", null);
            p.title = str(o, "title", null);
            p.status = str(o, "status", "1");
            p.money = new BigDecimal(str(o, "money", "0"));
            p.createDate = str(o, "createDate", "");
            p.period = str(o, "period", "30");
            p.retrialDays = str(o, "retrialDays", "15");
            p.sellDay = str(o, "sellDay", "");
            p.income = str(o, "income", "");
            p.gainRate = str(o, "gainRate", "");
            p.sellDate = str(o, "sellDate", "");
            p.sellMoney = str(o, "sellMoney", "");
            p.voteEndDate = str(o, "voteEndDate", "");
            p.resellRate = str(o, "resellRate", "8%");
            p.intoRate = str(o, "intoRate", "2%");
            p.largeSellPeriod = str(o, "largeSellPeriod", "90");
            p.carIntro = str(o, "carIntro", "");
            strings(o, "images", p.images);
            strings(o, "baseInfo", p.baseInfo);
            strings(o, "carSize", p.carSize);
            strings(o, "carParams", p.carParams);
            projects.add(p);
        }
        for (JsonElement e : j.getAsJsonArray("supports")) {
            JsonObject o = e.getAsJsonObject();
            Support s = new Support();
            s.projectId = str(o, "project", null);
            s.userId = userIdOf(str(o, "user", null));
            s.money = new BigDecimal(str(o, "money", "0"));
            s.date = str(o, "date", "");
            s.from = str(o, "from", "1");
            supports.add(s);
            MoneyRecord r = new MoneyRecord();
            r.userId = s.userId;
            r.type = 3;
            r.money = s.money.negate();
            r.date = s.date;
            moves.add(r);
        }
        for (JsonElement e : j.getAsJsonArray("moneyRecords")) {
            JsonObject o = e.getAsJsonObject();
            MoneyRecord r = new MoneyRecord();
            r.userId = userIdOf(str(o, "user", null));
            r.type = o.get("type").getAsInt();
            r.money = new BigDecimal(str(o, "money", "0"));
            r.date = str(o, "date", "");
            moves.add(r);
        }
        Collections.sort(moves, new Comparator<MoneyRecord>() {
            public int compare(MoneyRecord a, MoneyRecord b) {
                return a.date.compareTo(b.date);
            }
        });
        for (MoneyRecord r : moves) move(userById(r.userId), r.type, r.money, r.date);
        for (JsonElement e : j.getAsJsonArray("votes")) {
            JsonObject o = e.getAsJsonObject();
            Vote v = new Vote();
            v.projectId = str(o, "project", null);
            v.userId = userIdOf(str(o, "user", null));
            v.target = str(o, "target", "1");
            votes.add(v);
        }
        for (JsonElement e : j.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = o.get("id").getAsInt();
            n.title = str(o, "title", null);
            n.content = str(o, "content", "");
            n.date = str(o, "date", "");
            notices.add(n);
        }
        for (JsonElement e : j.getAsJsonArray("adverts")) {
            JsonObject o = e.getAsJsonObject();
            Advert a = new Advert();
            a.id = o.get("id").getAsInt();
            a.title = str(o, "title", null);
            a.img = str(o, "img", null);
            a.link = !o.has("link") || o.get("link").getAsBoolean();
            adverts.add(a);
        }
        for (JsonElement e : j.getAsJsonArray("redPackets")) {
            JsonObject o = e.getAsJsonObject();
            RedPacket r = new RedPacket();
            r.id = str(o, "id", null);
            r.userId = userIdOf(str(o, "user", null));
            r.name = str(o, "name", "红包");
            r.money = new BigDecimal(str(o, "money", "0"));
            r.activationMoney = new BigDecimal(str(o, "activationMoney", "0"));
            // validity is given in days from the server's start, so "expired" stays expired whatever the date
            r.expiry = LocalDate.now().plusDays(o.get("validDays").getAsInt());
            r.used = o.has("used") && o.get("used").getAsBoolean();
            redPackets.add(r);
        }
        for (JsonElement e : j.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.id = nextMessageId++;
            m.userId = userIdOf(str(o, "user", null));
            m.type = str(o, "type", "0");
            m.title = str(o, "title", null);
            m.content = str(o, "content", "");
            m.date = str(o, "date", "");
            m.sender = str(o, "sender", "系统");
            messages.add(m);
        }
        for (JsonElement e : j.getAsJsonArray("errors")) {
            JsonObject o = e.getAsJsonObject();
            ErrorRecord r = new ErrorRecord();
            r.id = str(o, "id", null);
            r.date = str(o, "date", "");
            r.content = str(o, "content", "");
            errors.add(r);
        }
        JsonObject inv = j.getAsJsonObject("invite");
        inviteDate = str(inv, "date", "");
        inviteInfo = str(inv, "info", "");
    }

    /** Newest first, by date text (all dates are "yyyy-MM-dd HH:mm:ss"). */
    public static <T> List<T> newestFirst(List<T> list, final java.util.function.Function<T, String> date) {
        List<T> copy = new ArrayList<T>(list);
        Collections.sort(copy, new Comparator<T>() {
            public int compare(T a, T b) {
                return date.apply(b).compareTo(date.apply(a));
            }
        });
        return copy;
    }
}
