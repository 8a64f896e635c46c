/*
 * Backend stand-in (test-bench replacement for the app's real API server): the catalogue — home
 * page, filters, course lists, course detail, recommendations, bookable days and start times,
 * venues, students, and the quick pacer (快速陪打) search.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.BackendServer.LIST;
import static stubserver.BackendServer.OBJ;
import static stubserver.BackendServer.m;

/**
 * Registers the catalogue handlers on a BackendServer; each one reads request fields through r and
 * reads the State the server holds, then returns maps built with m. The home page and the
 * recommendation list use each course's first schedule and skip courses that have none.
 * courseListV1 runs every schedule through the sport, type, city, district, level and age filters
 * and the date and slot test in fits, then pages the rows by the page and page_size headers, 20 to
 * a page by default. Schedules without a lesson list are booked by the hour through State.starts
 * and freeSlots, while group schedules answer from their lessons. Bad input or empty results end
 * in BackendServer.Fail with a message for the user.
 */
final class CourseApi {
    private CourseApi() {}

    static void register(BackendServer s) {
        State st = s.state;

        s.on("index/index", false, OBJ, r -> {
            String city = r.s("city");
            List<Object> sports = new ArrayList<>(), banners = new ArrayList<>(), sj = new ArrayList<>(), pd = new ArrayList<>(), tk = new ArrayList<>();
            for (State.Sport x : st.sports) sports.add(m("id", x.id, "title", x.title, "icon_url", s.img(x.icon_url)));
            for (State.Banner b : st.banners) banners.add(m("img_url", s.img(b.img_url), "title", b.title, "img_link", b.img_link));
            for (State.Course c : st.courses) {
                State.Schedule sc = st.firstSchedule(c);
                if (sc == null || (!city.isEmpty() && !city.equals(st.cityOf(c.district)))) continue;
                State.Coach co = st.coach(c.coach);
                Map<String, Object> row = m("schedule_id", sc.id, "course_id", c.id, "course_type_id", c.type, "course_type", c.level,
                        "photo", s.img(c.type == 3 ? c.thumb : co.photo), "course_name", c.title, "coach_name", co.name,
                        "price", String.valueOf(c.price), "discount_price", String.valueOf(c.discount_price), "profession_name", co.profession_name);
                if (c.type == 3) { row.put("period", String.valueOf(sc.lessons.size())); row.put("venue", st.venue(c.field).title); }
                (c.type == 1 ? pd : c.type == 2 ? sj : tk).add(row);
            }
            return m("sports", sports, "banner", banners, "recommend", m("sj", sj, "pd", pd, "tk", tk));
        });

        s.on("course/searchCondition", false, OBJ, r -> {
            List<Object> age = new ArrayList<>(), district = new ArrayList<>(), all = new ArrayList<>(), partner = new ArrayList<>(),
                    personal = new ArrayList<>(), group = new ArrayList<>();
            for (State.AgeGroup a : st.ages) age.add(m("id", a.id, "name", a.name, "type_name", a.type_name, "age_name", a.age_name, "icon", ""));
            String city = city(r);
            for (State.City c : st.cities)
                if (c.code.equals(city.isEmpty() ? "110000" : city))
                    for (State.District d : c.districts) district.add(m("code", d.code, "name", d.name, "icon", ""));
            for (State.Level l : st.levels)
                (l.type == 0 ? all : l.type == 1 ? partner : l.type == 2 ? personal : group).add(m("id", l.id, "name", l.name, "price", l.price, "icon", ""));
            return m("age", age, "district", district, "level", m("all", all, "partner", partner, "personal", personal, "group", group));
        });

        s.on("course/courseListV1", false, LIST, r -> {
            int sport = r.i("sports_type"), type = r.i("course_type");
            String city = city(r), district = r.s("ad_code"), date = r.s("date");
            State.Level level = r.i("level") == 0 ? null : State.byId(st.levels, r.i("level"));
            List<Integer> slots = BackendServer.ints(r.s("time_nodes"));
            LocalDate day = date.isEmpty() ? null : date(date);
            List<Object> rows = new ArrayList<>();
            for (State.Schedule sc : st.schedules) {
                State.Course c = st.course(sc.course);
                if ((sport != 0 && !c.sports.contains(sport)) || (type != 0 && c.type != type)
                        || (!city.isEmpty() && !city.equals(st.cityOf(c.district))) || (!district.isEmpty() && !district.equals(c.district))
                        || (r.i("level") != 0 && (level == null || !level.name.equals(c.level) || (level.type != 0 && level.type != c.type)))
                        || (r.i("age") != 0 && !c.ages.contains(r.i("age"))) || !fits(st, sc, day, slots)) continue;
                rows.add(row(s, c, sc));
            }
            int size = BackendServer.num(r.header("page_size")) > 0 ? BackendServer.num(r.header("page_size")) : 20;
            int page = Math.max(1, BackendServer.num(r.header("page")));
            return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        });

        s.on("course/courseDetailV1", false, OBJ, r -> {
            State.Course c = st.course(r.i("course_id"));
            State.Schedule sc = r.i("schedule_id") == 0 && c != null ? st.firstSchedule(c) : st.schedule(r.i("schedule_id"));
            if (c == null && sc != null) c = st.course(sc.course);
            if (c == null || sc == null || sc.course != c.id) throw new BackendServer.Fail("该课程已下架");
            State.Coach co = st.coach(c.coach);
            State.Organ organ = State.byId(st.organs, co.organ);
            boolean trial = c.type != 3 && c.expe_status == 1 && (r.user == null || !st.trialUsed(r.user.id, c.id));
            List<String> sports = new ArrayList<>(), certs = new ArrayList<>(), banner = new ArrayList<>(), pics = new ArrayList<>();
            for (int id : c.sports) sports.add(State.byId(st.sports, id).title);
            for (String x : co.certs) certs.add(s.img(x));
            for (String x : c.banner) banner.add(s.img(x));
            for (String x : c.course_pic) pics.add(s.img(x));
            List<Object> recommend = new ArrayList<>();
            int stars = 0, rated = 0, total = 0;
            for (State.Evaluation e : st.evaluations) {
                if (e.coach == c.coach) { total++; if (e.star > 0) { stars += e.star; rated++; } }
                if (e.course == c.id && recommend.size() < 3) recommend.add(review(st, e));
            }
            Map<String, Object> d = m("cid", co.id, "title", co.name, "course_type_content", State.typeName(c.type),
                    "share_url", "https://img.example/m/course/?type=" + c.type + "&c_id=" + c.id + "&s_id=" + sc.id,
                    "organ_name", organ == null ? "" : organ.organ_name, "coach_level", co.coach_level, "photo", s.img(co.photo),
                    "sex", co.sex == 1 ? "男" : co.sex == 2 ? "女" : "", "aptitude", co.aptitude, "constellation", co.constellation,
                    "introduce", co.introduce, "content", c.content, "declaration", c.declaration,
                    "course_price", String.valueOf(c.price), "discount_price", String.valueOf(c.discount_price),
                    "is_discount", st.member(r.user) ? 1 : 0, "expe_status", trial ? 1 : 0, "experien_price", String.valueOf(c.experien_price),
                    "mark", rated == 0 ? 0 : Math.round(stars * 10.0 / rated) / 10.0, "total_evaluate", total,
                    "sports_ids", sports, "label_ids", co.labels, "coach_cert", certs, "banner", banner, "course_pic", pics, "recommend", recommend,
                    "field_name", "", "field_addr", "", "lat", "", "lon", "", "start_time", "", "end_time", "", "duration", 0,
                    "time_nodes", new ArrayList<>(), "field_pic", new ArrayList<>(), "reserved_end_time", "", "ordered_number", 0,
                    "number", 0, "course_total_price", "0", "discount_total_price", "0");
            if (c.type == 3) {
                State.Venue v = st.venue(c.field);
                List<String> nodes = new ArrayList<>(), fieldPic = new ArrayList<>();
                for (State.Lesson l : sc.lessons) nodes.add(st.lessonDate(l) + " " + State.clock(l.from) + "-" + State.clock(l.to));
                for (String x : v.images) fieldPic.add(s.img(x));
                int n = sc.lessons.size();
                d.putAll(m("field_name", v.title, "field_addr", v.addr, "lat", v.lat, "lon", v.lon,
                        "start_time", st.lessonDate(sc.lessons.get(0)).toString(), "end_time", st.lessonDate(sc.lessons.get(n - 1)).toString(),
                        "duration", n, "time_nodes", nodes, "field_pic", fieldPic,
                        "reserved_end_time", st.lessonDate(sc.lessons.get(0)).minusDays(1).toString(), "ordered_number", st.ordered(sc.id),
                        "number", c.number, "course_total_price", String.valueOf(c.price * n), "discount_total_price", String.valueOf(c.discount_price * n)));
            }
            return d;
        });

        s.on("course/courseRecommend", false, LIST, r -> {
            State.Course c = st.course(r.i("course_id"));
            List<Object> rows = new ArrayList<>();
            for (State.Course x : st.courses) {
                State.Schedule sc = st.firstSchedule(x);
                if (c == null || x == c || x.type != c.type || sc == null || rows.size() >= 4) continue;
                State.Coach co = st.coach(x.coach);
                rows.add(m("schedule_id", sc.id, "course_id", x.id, "course_type", x.type, "course_name", x.title, "coach_name", co.name,
                        "thumb", s.img(x.thumb), "level_name", x.level, "duration", x.type == 3 ? sc.lessons.size() : 0,
                        "price", String.valueOf(x.price), "discount_price", String.valueOf(x.discount_price),
                        "group_name", x.type == 3 ? st.venue(x.field).title : "", "sports_name", st.sportNames(x)));
            }
            return rows;
        });

        // AllEvaluateActivity: every review of the coach (the count that course detail's total_evaluate gives), newest
        // first; of the course when the coach is not known yet (coach_id 0).
        s.on("Evaluate/index", false, m("list", LIST), r -> {
            List<Object> list = new ArrayList<>();
            for (State.Evaluation e : st.evaluations)
                if (r.i("coach_id") != 0 ? e.coach == r.i("coach_id") : e.course == r.i("course_id")) list.add(review(st, e));
            return m("list", list);
        });

        s.on("schedule/course", false, LIST, r -> {
            State.Schedule sc = st.schedule(r.i("schedule_id"));
            if (sc == null) throw new BackendServer.Fail("该课程暂无排期");
            YearMonth month;
            try { month = YearMonth.parse(r.s("date")); } catch (DateTimeParseException e) { throw new BackendServer.Fail("日期格式错误"); }
            List<String> days = new ArrayList<>();
            if (sc.lessons != null) {
                for (State.Lesson l : sc.lessons) if (YearMonth.from(st.lessonDate(l)).equals(month)) days.add(st.lessonDate(l).toString());
            } else {
                for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1))
                    if (!st.starts(sc, d, 1, null).isEmpty()) days.add(d.toString());
            }
            return days;
        });

        BackendServer.Handler orderIndex = r -> {
            State.Schedule sc = hourly(st, r.i("schedule_id"));
            int hours = Math.max(1, r.i("hourTime"));
            List<String> starts = st.starts(sc, date(r.s("date")), hours, null);
            if (starts.isEmpty()) throw new BackendServer.Fail("该日期已约满，请选择其他日期");
            List<Object> students = new ArrayList<>();
            for (State.User u : st.students(r.user)) students.add(m("id", u.id, "name", State.display(u), "phone", u.phone));
            return m("schedule", m("start", starts, "end", sc.to), "relation_user", students);
        };
        s.on("order/orderIndex", true, OBJ, orderIndex);
        s.on("order/index", true, OBJ, orderIndex);

        s.on("order/field", false, LIST, r -> {
            State.Schedule sc = hourly(st, r.i("schedule_id"));
            State.Course c = st.course(sc.course);
            List<Integer> slots = BackendServer.ints(r.s("time_nodes"));
            if (slots.isEmpty() || !st.freeSlots(sc, date(r.s("date")), null).containsAll(slots)) throw new BackendServer.Fail("该时间段不可预约");
            List<Object> rows = new ArrayList<>();
            for (State.Venue v : st.venues)
                if (st.cityOf(v.district).equals(st.cityOf(c.district)) && sharesSport(v, c.sports)) rows.add(venue(s, v));
            return rows;
        });

        s.on("order/getBindUserInfo", true, m("info", LIST), r -> {
            List<Object> info = new ArrayList<>();
            for (State.User u : st.students(r.user)) info.add(m("id", u.id, "name", State.display(u), "phone", u.phone));
            return m("info", info);
        });

        s.on("pd/need", false, m("sports", LIST), r -> {
            List<Object> sports = new ArrayList<>();
            for (State.Sport sp : st.sports)
                for (State.Course c : st.courses)
                    if (c.type == 1 && c.sports.contains(sp.id)) { sports.add(m("id", sp.id, "title", sp.title)); break; }
            return m("sports", sports);
        });

        s.on("pd/site", false, LIST, r -> {
            double[] at = location(r.json);
            List<Object> rows = new ArrayList<>();
            for (State.Venue v : st.venues) {
                if (!v.sports.contains(r.i("type")) || (at != null && km(at, v) > 50)) continue;
                Map<String, Object> row = venue(s, v);
                row.put("addr", v.addr);
                row.put("lat", Double.parseDouble(v.lat));
                row.put("lon", Double.parseDouble(v.lon));
                rows.add(row);
            }
            return rows;
        });

        s.on("pd/search", false, LIST, r -> {
            JsonObject time = r.json == null || !r.json.has("time") ? new JsonObject() : r.json.getAsJsonObject("time");
            String date = time.has("date") ? time.get("date").getAsString() : "";
            List<Integer> slots = BackendServer.ints(time.has("period") ? time.get("period").getAsString() : "");
            if (date.isEmpty() || slots.isEmpty()) throw new BackendServer.Fail("请选择陪打时间");
            List<Object> rows = new ArrayList<>();
            for (State.Schedule sc : st.schedules) {
                State.Course c = st.course(sc.course);
                if (c.type != 1 || !c.sports.contains(r.i("type")) || !st.freeSlots(sc, date(date), null).containsAll(slots)) continue;
                State.Coach co = st.coach(c.coach);
                State.Organ organ = State.byId(st.organs, co.organ);
                List<String> label = new ArrayList<>(co.labels);
                if (label.isEmpty()) label.add(c.level);
                rows.add(m("id", sc.id, "course_id", c.id, "coach_name", co.name, "photo", s.img(co.photo), "sex", co.sex,
                        "organ_name", organ == null ? "" : organ.organ_name, "discount_price", String.valueOf(c.discount_price),
                        "course_price", m("level_name", c.level, "course_price", String.valueOf(c.price)), "label", label));
            }
            if (rows.isEmpty()) throw new BackendServer.Fail("该时间段暂无可约的陪打教练");
            return rows;
        });
    }

    static LocalDate date(String s) {
        try { return LocalDate.parse(s); } catch (DateTimeParseException e) { throw new BackendServer.Fail("日期格式错误"); }
    }

    /** A schedule that is booked by the hour (course types 1 and 2). */
    static State.Schedule hourly(State st, int id) {
        State.Schedule sc = st.schedule(id);
        if (sc == null || sc.weekdays == null) throw new BackendServer.Fail("该课程暂无排期");
        return sc;
    }

    private static String city(BackendServer.Req r) {
        String city = r.header("city");
        return city.equals("null") ? "" : city;
    }

    /** Date and time filters of the course list: hourly schedules need the slots free, group classes a lesson covering them. */
    private static boolean fits(State st, State.Schedule sc, LocalDate day, List<Integer> slots) {
        if (sc.lessons == null) {
            if (day != null) return slots.isEmpty() ? !st.starts(sc, day, 1, null).isEmpty() : st.freeSlots(sc, day, null).containsAll(slots);
            return slots.isEmpty() || (slots.get(0) >= sc.from && slots.get(slots.size() - 1) < sc.to);
        }
        for (State.Lesson l : sc.lessons)
            if ((day == null || st.lessonDate(l).equals(day)) && (slots.isEmpty() || (slots.get(0) >= l.from && slots.get(slots.size() - 1) < l.to)))
                return true;
        return false;
    }

    private static Map<String, Object> row(BackendServer s, State.Course c, State.Schedule sc) {
        State st = s.state;
        State.Coach co = st.coach(c.coach);
        return m("schedule_id", sc.id, "course_id", c.id, "course_type", c.type, "course_type_content", State.typeName(c.type),
                "course_name", c.title, "coach_id", co.id, "coach_name", co.name, "thumb", s.img(c.thumb), "level_content", c.level,
                "sports_type", st.sportNames(c), "field", c.type == 3 ? st.venue(c.field).title : "",
                "duration", sc.lessons == null ? 0 : sc.lessons.size(), "price", String.valueOf(c.price),
                "discount_price", String.valueOf(c.discount_price), "label", co.labels);
    }

    static Map<String, Object> review(State st, State.Evaluation e) {
        State.User u = st.users.get(e.user);
        List<Object> label = new ArrayList<>();
        for (int id : e.tags) { State.Label l = State.byId(st.labels, id); if (l != null) label.add(m("title", l.title)); }
        return m("star_level", e.star, "content", e.content, "create_time", e.time,
                "name", e.anonymous == 1 ? "匿名用户" : State.display(u), "icon", e.anonymous == 1 ? "" : u.icon, "label", label);
    }

    private static Map<String, Object> venue(BackendServer s, State.Venue v) {
        List<String> images = new ArrayList<>();
        for (String x : v.images) images.add(s.img(x));
        return m("id", v.id, "title", v.title, "addr_info", v.addr, "lat", v.lat, "lon", v.lon, "cert", images, "images", images,
                "salary", String.valueOf(v.salary));
    }

    private static boolean sharesSport(State.Venue v, List<Integer> sports) {
        for (int x : sports) if (v.sports.contains(x)) return true;
        return false;
    }

    /** [lon, lat] of a JSON body's "location", or null when absent or zero. */
    private static double[] location(JsonObject json) {
        try {
            JsonArray a = json.getAsJsonArray("location");
            double lon = a.get(0).getAsDouble(), lat = a.get(1).getAsDouble();
            return lon == 0 && lat == 0 ? null : new double[]{lon, lat};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double km(double[] at, State.Venue v) {
        double dLat = Math.toRadians(Double.parseDouble(v.lat) - at[1]), dLon = Math.toRadians(Double.parseDouble(v.lon) - at[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[1])) * Math.cos(Math.toRadians(Double.parseDouble(v.lat))) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
