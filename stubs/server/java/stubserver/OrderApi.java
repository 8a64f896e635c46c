/*
 * Backend stand-in (test-bench replacement for the app's real API server): quotes, orders and
 * their states, payments (WeChat prepay data that stays unpaid until BackendServer.wechatPayNotify,
 * member-card payments confirmed with the pay password), cancel, rebook, my lists and calendar,
 * membership cards and their records, the exclusive card (尊享卡), evaluations.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.BackendServer.LIST;
import static stubserver.BackendServer.OBJ;
import static stubserver.BackendServer.RANDOM;
import static stubserver.BackendServer.m;

/**
 * Registers the order, payment, membership-card and evaluation handlers on a BackendServer over
 * its shared State. hourlyOrder and groupOrder both start from base and check the student, the
 * times and the free places; quotes return that unsaved order, while the pay endpoints pass it to
 * create, which stores it and then calls pay, removing it again if pay fails. pay prices the
 * order, drops its older unpaid payments and files a Payment under its id, so the order stays at
 * status 1 until settle sets 3, either from member_pay after the pay password check or from paid
 * when a WeChat notification arrives. cancel sets status 5 and gives any card lessons back, and
 * each card change here is logged with State.record.
 */
final class OrderApi {
    private static final DateTimeFormatter CN = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    private OrderApi() {}

    static void register(BackendServer s) {
        State st = s.state;

        s.on("order/spOrderInfo", true, OBJ, r -> { State.Order o = hourlyOrder(st, r); return m("order", view(s, o), "card", cards(st, r.user, o)); });

        s.on("order/spPay", true, OBJ, r -> {
            State.Order o = hourlyOrder(st, r);
            o.experienStatus = r.i("experien_status") == 1 && trialOpen(st, o) ? 1 : 0;
            return create(s, o, r, r.i("wx_pay"));
        });

        s.on("order/tkOrderInfo", true, OBJ, r -> { State.Order o = groupOrder(st, r); return m("order", view(s, o), "card", cards(st, r.user, o)); });

        s.on("order/tkPay", true, OBJ, r -> create(s, groupOrder(st, r), r, 0));

        s.on("order/ordersInfo", true, OBJ, r -> {
            State.Order o = order(st, r);
            List<Object> cards = new ArrayList<>();
            for (State.UserCard uc : st.cards.values())
                if (uc.user == r.user.id && st.cardFits(uc, st.course(o.course)))
                    cards.add(m("id", uc.id, "title", st.product(uc.product).title, "name", State.display(r.user),
                            "surplus_status", uc.surplus >= count(o) ? 1 : 0));
            return m("order", view(s, o), "card", cards);
        });

        s.on("order/ordersPay", true, OBJ, r -> {
            State.Order o = unpaid(st, r);
            o.experienStatus = r.i("experien_status") == 1 && trialOpen(st, o) ? 1 : 0;
            return pay(s, o, 2, 0, 0);
        });

        s.on("order/orderPay", true, OBJ, r -> pay(s, unpaid(st, r), 3, 1, r.i("member_user_id")));

        s.on("order/pay", true, OBJ, r -> pay(s, unpaid(st, r), 3, 0, r.i("member_user_id")));

        s.on("order/member_pay", true, LIST, r -> {
            State.Payment p = st.payments.get(r.s("code"));
            if (p == null || p.paid || p.wechat || p.user != r.user.id) throw new BackendServer.Fail("支付信息已失效，请重新下单");
            if (r.user.payPwdHash == null) throw new BackendServer.Fail("请先设置支付密码");
            if (!State.hash(r.s("password")).equals(r.user.payPwdHash)) throw new BackendServer.Fail("支付密码错误");
            State.Order o = st.orders.get(p.order);
            if (o.orderStatus != 1 || o.deleted) throw new BackendServer.Fail("订单状态已变更");
            State.UserCard uc = card(st, r.user, r.i("member_user_id") != 0 ? r.i("member_user_id") : p.card, o);
            settle(st, o, uc);
            p.paid = true;
            r.msg = "支付成功";
            return null;
        });

        s.on("order/courseList", true, OBJ, r -> {
            State.Order o = order(st, r);
            State.Venue v = st.venue(o.field);
            int n = count(o);
            return m("course_title", st.course(o.course).title, "coach_title", st.coach(o.coach).name, "photo", s.img(st.coach(o.coach).photo),
                    "sex", st.coach(o.coach).sex, "type_id", o.type, "type_title", State.typeName(o.type), "user_title", State.display(st.users.get(o.student)),
                    "field_title", v != null ? v.title : o.customTitle, "addr_info", v != null ? v.addr : o.customInfo,
                    "field_lon", number(v != null ? v.lon : o.customLon), "field_lat", number(v != null ? v.lat : o.customLat),
                    "time_nodes", st.timeNodes(o), "code", o.code, "order_status", o.orderStatus, "status", status(st, o),
                    "scan_status", o.scanStatus, "order_time", n, "pay_type", o.payType, "pay_price", String.valueOf(o.payAmount),
                    "total_field_price", String.valueOf(o.fieldPrice * o.hours), "user_course_price", String.valueOf(o.coursePrice * n),
                    "discount_course_price", String.valueOf(o.discountPrice * n), "member_type", o.discountStatus == 1 ? 2 : 0,
                    "experien_price", String.valueOf(o.experienPrice), "course_experien_status", o.experienStatus);
        });

        s.on("order/cancel", true, LIST, r -> {
            State.Order o = order(st, r);
            if (o.orderStatus != 1 && o.orderStatus != 3) throw new BackendServer.Fail("该订单不能取消");
            if (o.orderStatus == 3 && !st.startOf(o).isAfter(LocalDateTime.now())) throw new BackendServer.Fail("课程已开始，无法取消");
            if (o.orderStatus == 3 && o.card != 0) {
                State.UserCard uc = st.cards.get(o.card);
                uc.surplus += count(o);
                st.record(uc, "退款", count(o), st.course(o.course).title, State.display(st.users.get(o.student)));
            }
            o.orderStatus = 5;
            dropPayments(st, o);
            r.msg = "订单已取消";
            return null;
        });

        s.on("order/isSign", true, LIST, r -> {
            rebookable(st, order(st, r));
            r.msg = "可以改签";
            return null;
        });

        s.on("order/orderUpSign", true, LIST, r -> {
            State.Order o = order(st, r);
            rebookable(st, o);
            LocalDate d = CourseApi.date(r.s("date"));
            List<Integer> slots = BackendServer.ints(r.s("time_nodes"));
            if (!run(slots, o.hours)) throw new BackendServer.Fail("改签时长须与原订单一致");
            if (!st.freeSlots(st.schedule(o.schedule), d, o).containsAll(slots)) throw new BackendServer.Fail("该时间段已被预约");
            o.date = d.toString();
            o.slots = slots;
            r.msg = "改签成功";
            return null;
        });

        s.on("order/orderInfo", true, OBJ, r -> {
            State.Order o = order(st, r);
            State.Venue v = st.venue(o.field);
            return m("order", m("start_time", st.startOf(o).toLocalDate().format(CN), "field_title", v != null ? v.title : o.customTitle,
                    "addr_info", v != null ? v.addr : o.customInfo, "time_nodes", st.timeNodes(o), "schedule_id", o.schedule, "type_id", o.type));
        });

        s.on("order/dateSchedule", true, OBJ, r -> {
            State.Order o = order(st, r);
            if (o.type == 3) throw new BackendServer.Fail("团课不支持改签");
            return m("start", st.starts(st.schedule(o.schedule), CourseApi.date(r.s("date")), o.hours, o));
        });

        s.on("order/del", true, LIST, r -> {
            State.Order o = order(st, r);
            if (o.orderStatus == 3) throw new BackendServer.Fail("已支付的订单不能删除");
            o.deleted = true;
            dropPayments(st, o);
            r.msg = "删除成功";
            return null;
        });

        s.on("order/spaceOrderDel", true, LIST, r -> {
            State.Order o = order(st, r);
            if (o.orderStatus != 1) throw new BackendServer.Fail("");
            o.deleted = true;
            dropPayments(st, o);
            return null;
        });

        s.on("user/orderList", true, m("list", LIST), r -> {
            int filter = r.i("status");
            List<Object> list = new ArrayList<>();
            List<State.Order> mine = new ArrayList<>();
            for (State.Order o : st.orders.values())
                if (o.user == r.user.id && !o.deleted && (filter == 2 ? o.orderStatus == 1 : filter == 1 ? o.orderStatus == 3
                        : filter != 3 || status(st, o) == 1)) mine.add(0, o);
            int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20, from = (Math.max(1, r.i("pageNumber")) - 1) * size;
            for (State.Order o : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
                State.Coach co = st.coach(o.coach);
                State.Venue v = st.venue(o.field);
                List<String> dates = new ArrayList<>();
                if (o.type == 3) for (State.Lesson l : st.schedule(o.schedule).lessons) dates.add(st.lessonDate(l).toString());
                else dates.add(o.date);
                list.add(m("id", o.id, "order_status", o.orderStatus, "status", status(st, o), "type_name", State.typeName(o.type),
                        "course_title", st.course(o.course).title, "coach_title", co.name, "field_title", v != null ? v.title : o.customTitle,
                        "user_name", State.display(st.users.get(o.student)), "date", dates, "img", s.img(st.course(o.course).thumb),
                        "phone", co.phone, "schedule_id", o.schedule, "course_id", o.course, "sex", co.sex, "is_evaluates", o.isEvaluates,
                        "coachImg", s.img(co.photo), "expeStatus", o.experienStatus));
            }
            return m("list", list);
        });

        s.on("order/scan", true, OBJ, r -> {
            State.Schedule sc = st.schedule(r.i("code"));
            if (sc == null || sc.lessons == null) throw new BackendServer.Fail("无效的二维码");
            State.Lesson today = null;
            for (State.Lesson l : sc.lessons) if (st.lessonDate(l).equals(LocalDate.now())) today = l;
            if (today == null) throw new BackendServer.Fail("今天没有该课程");
            List<Object> info = new ArrayList<>();
            for (State.Order o : st.orders.values())
                if (o.user == r.user.id && !o.deleted && o.orderStatus == 3 && o.schedule == sc.id) {
                    o.scanStatus = 1;
                    info.add(m("user_id", o.student, "name", State.display(st.users.get(o.student)), "order_id", o.id));
                }
            if (info.isEmpty()) throw new BackendServer.Fail("您没有报名该课程");
            r.msg = "签到成功";
            return m("start", today.from, "date", BackendServer.num(LocalDate.now().toString().replace("-", "")), "info", info);
        });

        s.on("user/courseList", true, LIST, r -> {
            LocalDate d = CourseApi.date(r.s("time"));
            List<Object> rows = new ArrayList<>();
            for (State.Order o : st.orders.values()) {
                if (o.user != r.user.id || o.deleted || (o.orderStatus != 3 && o.orderStatus != 5)) continue;
                int from = -1, to = -1;
                if (o.type != 3 && o.date.equals(d.toString())) { from = o.slots.get(0); to = o.slots.get(o.slots.size() - 1) + 1; }
                if (o.type == 3) for (State.Lesson l : st.schedule(o.schedule).lessons) if (st.lessonDate(l).equals(d)) { from = l.from; to = l.to; }
                if (from < 0) continue;
                State.Venue v = st.venue(o.field);
                rows.add(m("id", o.id, "order_status", o.orderStatus, "type_name", State.typeName(o.type), "phone", st.coach(o.coach).phone,
                        "img", s.img(st.coach(o.coach).photo), "title", st.course(o.course).title, "addr", v != null ? v.title : o.customTitle,
                        "user_name", State.display(st.users.get(o.student)), "start_time", d + " ",
                        "time_nodes", m("start_time", State.clock(from), "end_time", State.clock(to))));
            }
            return rows;
        });

        s.on("user/courseNumber", true, LIST, r -> {
            YearMonth month;
            try { month = YearMonth.parse(r.s("time")); } catch (RuntimeException e) { throw new BackendServer.Fail("日期格式错误"); }
            TreeSet<String> days = new TreeSet<>();
            for (State.Order o : st.orders.values()) {
                if (o.user != r.user.id || o.deleted || o.orderStatus != 3) continue;
                if (o.type != 3) days.add(o.date);
                else for (State.Lesson l : st.schedule(o.schedule).lessons) days.add(st.lessonDate(l).toString());
            }
            days.removeIf(d -> !d.startsWith(month.toString()));
            return new ArrayList<>(days);
        });

        s.on("Member/memberList", false, LIST, r -> {
            List<Object> rows = new ArrayList<>();
            for (State.Product p : st.products)
                rows.add(m("id", p.id, "title", p.title, "style", s.img(p.style), "diff_price", p.diff_price, "apply_level", p.apply_level,
                        "apply_course", p.apply_course, "sports_type", p.sports_type, "recommend", p.recommend));
            return rows;
        });

        s.on("Member/memberInfo", false, OBJ, r -> {
            State.Product p = st.product(r.i("member_id"));
            if (p == null) throw new BackendServer.Fail("该会员卡已下架");
            List<Object> specs = new ArrayList<>();
            for (State.Spec x : p.specs) specs.add(m("id", x.id, "title", x.title, "total_number", x.total_number, "price", String.valueOf(x.price)));
            return m("title", p.title, "apply_course", p.apply_course, "apply_level", p.apply_level, "style", s.img(p.style), "rights", p.rights,
                    "notes", p.notes, "sports_type", p.sports_type, "buy_status", r.user != null && ownCard(st, r.user, p.id) != null ? 1 : 0, "specs", specs);
        });

        s.on("Member/memberBuy", true, OBJ, r -> {
            State.Product p = st.product(r.i("member_id"));
            State.Spec spec = p == null ? null : State.byId(p.specs, r.i("member_specs_id"));
            if (spec == null) throw new BackendServer.Fail("请选择会员卡规格");
            State.Payment pay = payment(st, r.user, "card", true, spec.price);
            pay.product = p.id;
            pay.spec = spec.id;
            return wx(pay);
        });

        s.on("Member/myMemberList", true, LIST, r -> {
            List<Object> rows = new ArrayList<>();
            for (State.UserCard uc : st.cards.values()) {
                if (uc.user != r.user.id) continue;
                State.Product p = st.product(uc.product);
                rows.add(m("id", uc.id, "title", p.title, "user_name", State.display(r.user), "type_id", p.apply_course,
                        "back_img", s.img(p.back_img), "surplus_number", String.valueOf(uc.surplus), "sports_type", p.sports_type));
            }
            return rows;
        });

        s.on("Member/myMemberInfo", true, OBJ, r -> {
            State.UserCard uc = myCard(st, r);
            State.Product p = st.product(uc.product);
            return m("title", p.title, "type_id", p.apply_course, "level_id", p.apply_level, "user_name", State.display(r.user),
                    "total_number", uc.total, "surplus_number", uc.surplus, "code", uc.code, "validity_date", uc.validity,
                    "sports_type", p.sports_type, "back_img", s.img(p.back_img), "is_open_card", uc.isOpen, "status", uc.status);
        });

        s.on("Member/myMemberRecord", true, LIST, r -> {
            State.UserCard uc = myCard(st, r);
            List<Object> rows = new ArrayList<>();
            for (State.CardRecord x : st.records)
                if (x.card == uc.id)
                    rows.add(m("title", x.title, "name", x.name, "student_name", x.student, "consume_type_title", x.type,
                            "consume_number", x.number, "create_time", x.time));
            return rows;
        });

        s.on("Discount/pay", true, OBJ, r -> {
            State.Discount d = State.byId(st.discounts, r.i("member_id"));
            if (d == null) throw new BackendServer.Fail("该会员卡已下架");
            State.Payment pay = payment(st, r.user, "discount", true, d.price);
            pay.discount = d.id;
            return m("wxData", wx(pay));
        });

        s.on("Evaluate/add", true, LIST, r -> {
            State.Order o = order(st, r);
            if (o.orderStatus != 3) throw new BackendServer.Fail("该订单暂不能评价");
            if (o.isEvaluates == 1) throw new BackendServer.Fail("该订单已评价");
            State.Evaluation e = new State.Evaluation();
            e.star = r.i("star_level");
            if (o.type != 3 && (e.star < 1 || e.star > 5)) throw new BackendServer.Fail("请选择评分");
            for (int tag : BackendServer.ints(r.s("tag_ids"))) if (State.byId(st.labels, tag) != null) e.tags.add(tag);
            e.order = o.id; e.user = r.user.id; e.coach = o.coach; e.course = o.course;
            e.anonymous = r.i("anonymous"); e.content = r.s("content");
            e.time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            st.evaluations.add(0, e);
            o.isEvaluates = 1;
            r.msg = "评价成功";
            return null;
        });
    }

    // ---- building orders ----

    /** An hourly booking (course types 1/2) from a quote or pay body: schedule, date, slots, student, venue or own place. */
    private static State.Order hourlyOrder(State st, BackendServer.Req r) {
        State.Schedule sc = CourseApi.hourly(st, r.i("schedule_id"));
        State.Course c = st.course(sc.course);
        State.Order o = base(st, r, c, sc);
        o.hours = r.i("hourTime");
        o.date = CourseApi.date(r.s("date")).toString();
        o.slots = BackendServer.ints(r.s("time_nodes"));
        if (!run(o.slots, o.hours)) throw new BackendServer.Fail("请选择正确的预约时间");
        o.field = r.i("field_id");
        if (o.field != 0) {
            State.Venue v = st.venue(o.field);
            if (v == null) throw new BackendServer.Fail("场地不存在");
            o.fieldPrice = v.salary;
        } else {
            JsonObject custom = r.json != null && r.json.has("custom") && r.json.get("custom").isJsonObject() ? r.json.getAsJsonObject("custom") : new JsonObject();
            o.customTitle = str(custom, "custom_title"); o.customInfo = str(custom, "custom_info");
            o.customLat = str(custom, "custom_lat"); o.customLon = str(custom, "custom_lon");
        }
        o.lessons = o.hours;
        o.experienPrice = c.experien_price;
        o.experienStatus = trialOpen(st, o) ? 1 : 0;
        if (!st.freeSlots(sc, LocalDate.parse(o.date), null).containsAll(o.slots) && !heldByOwn(st, o))
            throw new BackendServer.Fail("该时间段不可预约，请重新选择");
        return o;
    }

    private static State.Order groupOrder(State st, BackendServer.Req r) {
        State.Schedule sc = st.schedule(r.i("schedule_id"));
        if (sc == null || sc.lessons == null) throw new BackendServer.Fail("该课程暂无排期");
        State.Course c = st.course(sc.course);
        State.Order o = base(st, r, c, sc);
        o.field = c.field;
        o.lessons = sc.lessons.size();
        if (!st.startOf(o).isAfter(LocalDateTime.now())) throw new BackendServer.Fail("该课程已开课，报名已截止");
        for (State.Order x : st.orders.values())
            if (State.active(x) && x.schedule == sc.id && x.student == o.student && !(x.orderStatus == 1 && x.user == o.user))
                throw new BackendServer.Fail("该学员已报名此课程");
        if (st.ordered(sc.id) - ownPending(st, o) >= c.number) throw new BackendServer.Fail("名额已满");
        return o;
    }

    private static State.Order base(State st, BackendServer.Req r, State.Course c, State.Schedule sc) {
        State.Order o = new State.Order();
        o.user = r.user.id;
        o.student = r.i("relation_user_id") == 0 ? r.user.id : r.i("relation_user_id");
        if (!st.students(r.user).contains(st.users.get(o.student))) throw new BackendServer.Fail("请选择上课学员");
        o.schedule = sc.id; o.course = c.id; o.coach = c.coach; o.type = c.type; o.channel = r.i("channel_id");
        o.coursePrice = c.price; o.discountPrice = c.discount_price;
        o.discountStatus = st.member(r.user) ? 1 : 0;
        return o;
    }

    private static boolean trialOpen(State st, State.Order o) {
        return o.type != 3 && st.course(o.course).expe_status == 1 && !st.trialUsed(o.student, o.course);
    }

    /** Slots make one run of whole hours: "18,19" for one hour. */
    private static boolean run(List<Integer> slots, int hours) {
        if (hours < 1 || slots.size() != hours * 2) return false;
        for (int k = 1; k < slots.size(); k++) if (slots.get(k) != slots.get(0) + k) return false;
        return slots.get(0) >= 0 && slots.get(slots.size() - 1) < 48;
    }

    /** True when the wanted slots are taken only by this user's own unpaid order of the same schedule (a retried payment). */
    private static boolean heldByOwn(State st, State.Order o) {
        List<Integer> free = st.freeSlots(st.schedule(o.schedule), LocalDate.parse(o.date), null);
        for (State.Order x : st.orders.values())
            if (State.active(x) && x.orderStatus == 1 && x.user == o.user && x.schedule == o.schedule && x.date.equals(o.date)) free.addAll(x.slots);
        return free.containsAll(o.slots) && LocalDate.parse(o.date).atStartOfDay().plusMinutes(o.slots.get(0) * 30L).isAfter(LocalDateTime.now());
    }

    private static int ownPending(State st, State.Order o) {
        int n = 0;
        for (State.Order x : st.orders.values()) if (State.active(x) && x.orderStatus == 1 && x.user == o.user && x.schedule == o.schedule && x.student == o.student) n++;
        return n;
    }

    private static int count(State.Order o) { return o.type == 3 ? o.lessons : o.hours; }

    /** What the user pays, with or without the trial lesson (the first hour at the trial price). */
    private static int amount(State.Order o, boolean trial) {
        int n = count(o), unit = o.discountStatus == 1 ? o.discountPrice : o.coursePrice, field = o.fieldPrice * o.hours;
        return trial ? o.experienPrice + unit * (n - 1) + field : unit * n + field;
    }

    /** Sets the original total (price) and the amount to pay. */
    private static void price(State.Order o) {
        o.price = o.coursePrice * count(o) + o.fieldPrice * o.hours;
        o.payAmount = amount(o, o.experienStatus == 1);
    }

    private static Map<String, Object> view(BackendServer s, State.Order o) {
        State st = s.state;
        State.Course c = st.course(o.course);
        State.Coach co = st.coach(o.coach);
        State.Venue v = st.venue(o.field);
        State.User student = st.users.get(o.student);
        boolean trial = o.orderStatus == 1 ? trialOpen(st, o) : o.experienStatus == 1;
        int normal = amount(o, false), withTrial = amount(o, true);
        String start = st.startOf(o).toLocalDate().format(CN), end = st.endOf(o).toLocalDate().format(CN);
        return m("title", c.title, "type_id", o.type, "type_title", State.typeName(o.type), "name", co.name, "sex", co.sex,
                "photo", s.img(co.photo), "addr_info", v != null ? v.addr : o.customInfo, "field_title", v != null ? v.title : o.customTitle,
                "field_price", String.valueOf(o.fieldPrice), "price", String.valueOf(o.coursePrice * count(o) + o.fieldPrice * o.hours), "course_price", String.valueOf(o.coursePrice),
                "discount_price", String.valueOf(o.discountPrice), "discount_status", o.discountStatus, "user_actual_price", String.valueOf(normal),
                "experien_status", trial ? 1 : 0, "experien_price", String.valueOf(o.experienPrice),
                "experien_course", m("experien_price", String.valueOf(o.experienPrice), "experien_total_user_price", String.valueOf(trial ? withTrial : normal)),
                "relation_user_id", student.id, "relation_user_title", State.display(student), "relation_user_phone", student.phone,
                "order_time", count(o), "start_time", start, "end_time", end,
                "share_url", "https://img.example/m/course/?type=" + o.type + "&c_id=" + o.course + "&s_id=" + o.schedule,
                "time_nodes", st.timeNodes(o));
    }

    // ---- payments ----

    /** Saves a new unpaid order (holding its time) and starts its payment. */
    private static Object create(BackendServer s, State.Order o, BackendServer.Req r, int wxPay) {
        State st = s.state;
        List<State.Order> retried = new ArrayList<>();
        for (State.Order x : st.orders.values())
            if (State.active(x) && x.orderStatus == 1 && x.user == o.user && x.schedule == o.schedule
                    && (o.type == 3 ? x.student == o.student : x.date.equals(o.date) && !Collections.disjoint(x.slots, o.slots))) retried.add(x);
        o.id = st.newId();
        o.code = String.format("%08d", RANDOM.nextInt(100000000));
        st.orders.put(o.id, o);
        try {
            Object data = pay(s, o, r.i("pay_type"), wxPay, r.i("member_user_id"));
            for (State.Order x : retried) { x.deleted = true; dropPayments(st, x); }
            return data;
        } catch (BackendServer.Fail f) {
            st.orders.remove(o.id);
            throw f;
        }
    }

    /** pay_type 2: all by WeChat. pay_type 3: the lessons by card (pay code + password), the venue fee by WeChat when wx_pay is 1. */
    private static Object pay(BackendServer s, State.Order o, int payType, int wxPay, int cardId) {
        State st = s.state;
        State.User u = st.users.get(o.user);
        if (payType != 2 && payType != 3) throw new BackendServer.Fail("请选择支付方式");
        State.UserCard uc = payType == 3 ? card(st, u, cardId, o) : null;
        if (payType == 3 && wxPay != 1 && o.fieldPrice > 0) throw new BackendServer.Fail("场地费请使用微信支付");
        o.payType = payType;
        if (payType == 3) o.experienStatus = 0;
        price(o);
        dropPayments(st, o);
        if (payType == 2) {
            State.Payment p = payment(st, u, "order", true, o.payAmount);
            p.order = o.id;
            return m("wxData", wx(p));
        }
        o.card = uc.id;
        o.payAmount = o.fieldPrice * o.hours;
        State.Payment p = payment(st, u, "order", wxPay == 1, o.payAmount);
        p.order = o.id; p.card = uc.id; p.lessons = count(o);
        return wxPay == 1 ? m("wxData", wx(p)) : m("hykData", m("code", p.id));
    }

    private static State.Payment payment(State st, State.User u, String kind, boolean wechat, int amount) {
        State.Payment p = new State.Payment();
        p.id = (wechat ? "wx" : "hyk") + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + st.newId();
        p.kind = kind; p.wechat = wechat; p.user = u.id; p.amount = amount;
        st.payments.put(p.id, p);
        return p;
    }

    /** The prepay data the app hands to the WeChat SDK. */
    private static Map<String, Object> wx(State.Payment p) {
        Map<String, Object> w = m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", p.id,
                "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        StringBuilder b = new StringBuilder();
        w.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
        w.put("sign", State.hash(b + "key=stubserver").substring(0, 32).toUpperCase());
        return w;
    }

    /** WeChat's payment notification: the order, card purchase or exclusive card of this prepay id becomes paid. */
    static boolean paid(BackendServer s, String prepayId) {
        State st = s.state;
        State.Payment p = st.payments.get(prepayId);
        if (p == null || p.paid || !p.wechat) return false;
        State.User u = st.users.get(p.user);
        if (p.kind.equals("order")) {
            State.Order o = st.orders.get(p.order);
            if (o.orderStatus != 1 || o.deleted) return false;
            State.UserCard uc = st.cards.get(p.card);
            if (uc != null && uc.surplus < p.lessons) return false;
            settle(st, o, uc);
        } else if (p.kind.equals("card")) {
            State.Product pr = st.product(p.product);
            State.Spec spec = State.byId(pr.specs, p.spec);
            State.UserCard uc = ownCard(st, u, pr.id);
            if (uc == null) {
                uc = new State.UserCard();
                uc.id = st.newId(); uc.user = u.id; uc.product = pr.id; uc.spec = spec.id;
                uc.code = "88" + String.format("%08d", uc.id);
                st.cards.put(uc.id, uc);
            }
            uc.total += spec.total_number;
            uc.surplus += spec.total_number;
            uc.validity = LocalDate.now().plusDays(pr.validity_days).toString();
            st.record(uc, "充值", spec.total_number, pr.title, State.display(u));
        } else {
            State.Discount d = State.byId(st.discounts, p.discount);
            LocalDate from = st.member(u) ? u.zxUntil : LocalDate.now();
            u.zxUntil = from.plusYears(d.years);
        }
        p.paid = true;
        return true;
    }

    /** Marks an order paid, taking its lessons off the card if one pays them. */
    private static void settle(State st, State.Order o, State.UserCard uc) {
        if (uc != null) {
            if (uc.surplus < count(o)) throw new BackendServer.Fail("账户余额不足");
            uc.surplus -= count(o);
            o.card = uc.id;
            st.record(uc, "消费", count(o), st.course(o.course).title, State.display(st.users.get(o.student)));
        }
        o.orderStatus = 3;
    }

    private static void dropPayments(State st, State.Order o) {
        for (Iterator<State.Payment> it = st.payments.values().iterator(); it.hasNext(); ) {
            State.Payment p = it.next();
            if (p.kind.equals("order") && p.order == o.id && !p.paid) it.remove();
        }
    }

    /** The user's card that pays this order: it must fit the course and hold enough lessons. */
    private static State.UserCard card(State st, State.User u, int id, State.Order o) {
        State.UserCard uc = st.cards.get(id);
        if (uc == null || uc.user != u.id) throw new BackendServer.Fail("请选择会员卡");
        if (!st.cardFits(uc, st.course(o.course))) throw new BackendServer.Fail("该会员卡不适用于此课程");
        if (uc.surplus < count(o)) throw new BackendServer.Fail("账户余额不足");
        return uc;
    }

    /** The user's cards that fit the course of a quote, with surplus_status 0 when too few lessons are left. */
    private static List<Object> cards(State st, State.User u, State.Order o) {
        List<Object> cards = new ArrayList<>();
        for (State.UserCard uc : st.cards.values())
            if (uc.user == u.id && st.cardFits(uc, st.course(o.course)))
                cards.add(m("id", uc.id, "title", st.product(uc.product).title, "name", State.display(u), "surplus_status", uc.surplus >= count(o) ? 1 : 0));
        return cards;
    }

    private static State.UserCard ownCard(State st, State.User u, int product) {
        for (State.UserCard uc : st.cards.values()) if (uc.user == u.id && uc.product == product) return uc;
        return null;
    }

    private static State.UserCard myCard(State st, BackendServer.Req r) {
        State.UserCard uc = st.cards.get(r.i("member_user_id"));
        if (uc == null || uc.user != r.user.id) throw new BackendServer.Fail("会员卡不存在");
        return uc;
    }

    // ---- order look-ups and rules ----

    private static State.Order order(State st, BackendServer.Req r) {
        State.Order o = st.orders.get(r.i("order_id"));
        if (o == null || o.user != r.user.id || o.deleted) throw new BackendServer.Fail("订单不存在");
        return o;
    }

    private static State.Order unpaid(State st, BackendServer.Req r) {
        State.Order o = order(st, r);
        if (o.orderStatus != 1) throw new BackendServer.Fail("该订单无需支付");
        if (!st.startOf(o).isAfter(LocalDateTime.now())) throw new BackendServer.Fail("课程已开始，订单已失效");
        return o;
    }

    private static void rebookable(State st, State.Order o) {
        if (o.type == 3) throw new BackendServer.Fail("团课不支持改签");
        if (o.orderStatus != 3) throw new BackendServer.Fail("该订单不能改签");
        if (o.experienStatus == 1) throw new BackendServer.Fail("体验课不支持改签");
        if (!st.startOf(o).isAfter(LocalDateTime.now())) throw new BackendServer.Fail("课程已开始，无法改签");
    }

    /** 1 = the class is over and waits for an evaluation. */
    private static int status(State st, State.Order o) {
        return o.orderStatus == 3 && o.isEvaluates == 0 && st.endOf(o).isBefore(LocalDateTime.now()) ? 1 : 0;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static double number(String s) {
        try { return Double.parseDouble(s); } catch (RuntimeException e) { return 0; }
    }
}
