/*
 * Backend stand-in (test-bench replacement for the app's real API server): the in-memory state.
 * The catalogue (cities, sports, coaches, venues, courses, schedules, card products ...) comes from
 * /stubserver/seed.json; users, sessions, orders, payments, cards and the rest are made at run time.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {
    // ---- catalogue (seed.json) ----
    public String service_phone;
    public Version version;
    public List<City> cities;
    public List<Sport> sports;
    public List<Banner> banners;
    public List<AgeGroup> ages;
    public List<Level> levels;
    public List<Organ> organs;
    public List<Coach> coaches;
    public List<Venue> venues;
    public List<Course> courses;
    public List<Schedule> schedules;
    public List<Product> products;
    public List<Discount> discounts;
    public List<Label> labels;

    // ---- run-time state ----
    /** The day the server started; group lessons are seeded as days after it. */
    public transient LocalDate day0 = LocalDate.now();
    public transient Map<Integer, User> users = new LinkedHashMap<>();
    public transient Map<String, Integer> tokens = new LinkedHashMap<>();
    /** Last SMS code per phone, and when it was sent (ms). */
    public transient Map<String, String> smsCodes = new LinkedHashMap<>();
    public transient Map<String, Long> smsSent = new LinkedHashMap<>();
    public transient List<Device> devices = new ArrayList<>();
    public transient List<Relation> relations = new ArrayList<>();
    public transient Map<Integer, Order> orders = new LinkedHashMap<>();
    /** Pending and done payments, by WeChat prepay id or member-card pay code. */
    public transient Map<String, Payment> payments = new LinkedHashMap<>();
    public transient Map<Integer, UserCard> cards = new LinkedHashMap<>();
    public transient List<CardRecord> records = new ArrayList<>();
    public transient List<Evaluation> evaluations = new ArrayList<>();
    public transient List<Advice> advice = new ArrayList<>();
    public transient Map<String, Upload> uploads = new LinkedHashMap<>();
    transient int nextId = 1000;

    static State load() {
        try (InputStreamReader in = new InputStreamReader(
                State.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, State.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
    }

    int newId() { return ++nextId; }

    // ---- catalogue records ----
    public static class Rec { public int id; }
    public static class Version { public int number, status; public String title, describe, version_url; }
    public static class City { public String code, name; public List<District> districts; }
    public static class District { public String code, name; }
    public static class Sport extends Rec { public String title, icon_url; }
    public static class Banner { public String img_url, title, img_link; }
    public static class AgeGroup extends Rec { public String name, type_name, age_name; }
    /** type 0 = any course type, else the course type the level belongs to. */
    public static class Level extends Rec { public int type; public String name, price; }
    public static class Organ extends Rec { public String organ_name; }
    public static class Coach extends Rec {
        public int sex, organ;
        public String name, photo, phone, aptitude, constellation, introduce, declaration, coach_level, profession_name;
        public List<String> certs, labels;
    }
    public static class Venue extends Rec { public int salary; public String title, addr, district, lat, lon; public List<String> images; public List<Integer> sports; }
    /** type 1 陪打, 2 私教, 3 团课; prices are per hour (1/2) or per lesson (3). */
    public static class Course extends Rec {
        public int type, coach, field, number, price, discount_price, expe_status, experien_price;
        public String title, level, district, thumb, content, declaration;
        public List<Integer> sports, ages;
        public List<String> banner, course_pic;
    }
    /** Types 1/2: weekly half-hour window [from, to) on the weekdays (1 = Monday). Type 3: lessons. */
    public static class Schedule extends Rec { public int course, from, to; public List<Integer> weekdays; public List<Lesson> lessons; }
    public static class Lesson { public int day, from, to; }
    public static class Product extends Rec {
        public int recommend, validity_days;
        public String title, style, back_img, diff_price, apply_level, apply_course, sports_type, rights, notes;
        public List<Integer> sports, course_types;
        public List<Spec> specs;
    }
    public static class Spec extends Rec { public int total_number, price; public String title; }
    public static class Discount extends Rec { public int price, years; public String name; }
    public static class Label extends Rec { public int star_level; public String title; }

    // ---- run-time records ----
    public static class User {
        public int id, sex, height, weight, status;
        public String phone = "", name = "", birthday = "", icon = "", addr = "", wechat = "";
        public LocalDate zxUntil;
        public String payPwdHash;
        public long payPwdVerifiedAt;
    }
    public static class Device { public int user; public String device_type, device_number, service_type; }
    /** inviter added invitee; status 1 pending, 2 bound, 3 cancelled, 4 refused. */
    public static class Relation { public int inviter, invitee, status; public String remark = ""; }
    public static class Order {
        public int id, user, student, schedule, course, coach, type, channel, hours, lessons, field;
        public String date = "";
        public List<Integer> slots = new ArrayList<>();
        public String customTitle = "", customInfo = "", customLat = "", customLon = "";
        public int coursePrice, discountPrice, fieldPrice, experienPrice, price, payAmount, discountStatus, experienStatus;
        /** order_status: 1 unpaid, 3 paid, 5 cancelled. */
        public int payType, card, orderStatus = 1, scanStatus, isEvaluates;
        public boolean deleted;
        public String code = "";
        public LocalDateTime created = LocalDateTime.now();
    }
    /** kind "order", "card" (buy/top up a card) or "discount" (尊享卡). */
    public static class Payment {
        public String id, kind;
        public boolean wechat, paid;
        public int user, order, product, spec, discount, card, lessons, amount;
    }
    public static class UserCard {
        public int id, user, product, spec, total, surplus, status = 1, isOpen = 1;
        public String code = "", validity = "";
    }
    public static class CardRecord { public int card; public String title, name, student, type, number, time; }
    public static class Evaluation {
        public int order, user, coach, course, star, anonymous;
        public List<Integer> tags = new ArrayList<>();
        public String content = "", time = "";
    }
    public static class Advice { public int user, type; public String content, time; }
    public static class Upload { public String name, type; public byte[] bytes; }

    // ---- look-ups ----
    static <T extends Rec> T byId(List<T> list, int id) {
        for (T t : list) if (t.id == id) return t;
        return null;
    }
    Course course(int id) { return byId(courses, id); }
    Schedule schedule(int id) { return byId(schedules, id); }
    Coach coach(int id) { return byId(coaches, id); }
    Venue venue(int id) { return byId(venues, id); }
    Product product(int id) { return byId(products, id); }

    Schedule firstSchedule(Course c) {
        for (Schedule s : schedules) if (s.course == c.id) return s;
        return null;
    }

    String sportNames(Course c) {
        StringBuilder b = new StringBuilder();
        for (int id : c.sports) { Sport s = byId(sports, id); if (s != null) b.append(b.length() > 0 ? "," : "").append(s.title); }
        return b.toString();
    }

    String cityOf(String district) {
        for (City c : cities) for (District d : c.districts) if (d.code.equals(district)) return c.code;
        return "";
    }

    static String typeName(int type) { return type == 1 ? "陪打" : type == 2 ? "私教" : type == 3 ? "团课" : ""; }

    boolean member(User u) { return u != null && u.zxUntil != null && !u.zxUntil.isBefore(LocalDate.now()); }

    public static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- family ----
    /** The account owner, then the bound family members: who can be booked for. */
    List<User> students(User u) {
        List<User> list = new ArrayList<>();
        list.add(u);
        for (Relation r : relations) {
            if (r.status != 2) continue;
            int other = r.inviter == u.id ? r.invitee : r.invitee == u.id ? r.inviter : 0;
            if (other != 0 && users.containsKey(other) && !list.contains(users.get(other))) list.add(users.get(other));
        }
        return list;
    }

    static String display(User u) { return !u.name.isEmpty() ? u.name : u.phone; }

    // ---- time slots (half hours: slot 18 = 9:00-9:30) ----
    static String clock(int slot) { return slot / 2 + (slot % 2 == 0 ? ":00" : ":30"); }
    static String range(List<Integer> slots) { return clock(slots.get(0)) + "-" + clock(slots.get(slots.size() - 1) + 1); }

    LocalDate lessonDate(Lesson l) { return day0.plusDays(l.day); }

    /** Orders that hold their time: unpaid or paid, not cancelled or deleted. */
    static boolean active(Order o) { return !o.deleted && (o.orderStatus == 1 || o.orderStatus == 3); }

    /** Free half-hour slots of an hourly schedule on a day (past times and the coach's other bookings taken away). */
    List<Integer> freeSlots(Schedule s, LocalDate d, Order ignore) {
        List<Integer> free = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (s.weekdays == null || d.isBefore(today) || d.isAfter(today.plusDays(60))
                || !s.weekdays.contains(d.getDayOfWeek().getValue())) return free;
        int coach = course(s.course).coach;
        int nowSlot = d.equals(today) ? (LocalTime.now().toSecondOfDay() / 60 + 29) / 30 : 0;
        for (int slot = Math.max(s.from, nowSlot); slot < s.to; slot++) free.add(slot);
        for (Order o : orders.values())
            if (o != ignore && active(o) && o.coach == coach && o.type != 3 && o.date.equals(d.toString())) free.removeAll(o.slots);
        return free;
    }

    /** Start slots (as strings) that leave `hours` whole hours free in a row. */
    List<String> starts(Schedule s, LocalDate d, int hours, Order ignore) {
        List<Integer> free = freeSlots(s, d, ignore);
        List<String> out = new ArrayList<>();
        for (int st : free) {
            boolean ok = true;
            for (int k = 1; k < hours * 2 && ok; k++) ok = free.contains(st + k);
            if (ok) out.add(String.valueOf(st));
        }
        return out;
    }

    /** Seats taken in a group class. */
    int ordered(int schedule) {
        int n = 0;
        for (Order o : orders.values()) if (active(o) && o.schedule == schedule) n++;
        return n;
    }

    /** When an order's class starts (first slot or first lesson). */
    LocalDateTime startOf(Order o) {
        if (o.type == 3) {
            Lesson l = schedule(o.schedule).lessons.get(0);
            return lessonDate(l).atTime(l.from / 2, l.from % 2 * 30);
        }
        return LocalDate.parse(o.date).atTime(o.slots.get(0) / 2, o.slots.get(0) % 2 * 30);
    }

    LocalDateTime endOf(Order o) {
        if (o.type == 3) {
            List<Lesson> ls = schedule(o.schedule).lessons;
            Lesson l = ls.get(ls.size() - 1);
            return lessonDate(l).atTime(l.to / 2, l.to % 2 * 30);
        }
        int end = o.slots.get(o.slots.size() - 1) + 1;
        return LocalDate.parse(o.date).atStartOfDay().plusMinutes(end * 30L);
    }

    /** Display time nodes: one "9:00-11:00" for an hourly booking, one "yyyy-MM-dd H:mm-H:mm" per group lesson. */
    List<String> timeNodes(Order o) {
        List<String> out = new ArrayList<>();
        if (o.type != 3) out.add(range(o.slots));
        else for (Lesson l : schedule(o.schedule).lessons) out.add(lessonDate(l) + " " + clock(l.from) + "-" + clock(l.to));
        return out;
    }

    /** Has this student already used the trial lesson of the course? */
    boolean trialUsed(int student, int course) {
        for (Order o : orders.values())
            if (o.student == student && o.course == course && o.experienStatus == 1 && o.orderStatus == 3) return true;
        return false;
    }

    boolean cardFits(UserCard uc, Course c) {
        Product p = product(uc.product);
        if (uc.status != 1 || LocalDate.parse(uc.validity).isBefore(LocalDate.now())) return false;
        if (!p.course_types.isEmpty() && !p.course_types.contains(c.type)) return false;
        if (p.sports.isEmpty()) return true;
        for (int s : c.sports) if (p.sports.contains(s)) return true;
        return false;
    }

    void record(UserCard uc, String type, int number, String title, String student) {
        CardRecord r = new CardRecord();
        r.card = uc.id; r.type = type; r.number = String.valueOf(number); r.title = title;
        r.name = display(users.get(uc.user)); r.student = student;
        r.time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        records.add(0, r);
    }
}
