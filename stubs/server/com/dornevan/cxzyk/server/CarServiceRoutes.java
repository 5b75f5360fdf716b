package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stub backend routes. Car services: service cards, activations, bookings, stations, tags, car brands and engine oils.
 * Cards are kept by member with the string fields CarWashCardBean reads (availableusetimes as stored = uses allowed,
 * -1 unlimited); their answers add the uses and days left. A card without its own plate has the account's
 * LicensePlateNumber; the account's MemberState ("1|..." = not activated, default "0") gates the services.
 * Bookings of a card (state 0 booked, 1 written off at the shop, 2 cancelled) are kept here.
 */
class CarServiceRoutes {

    private static final String CARD = "/Api/Mobile/MemberServiceCard.ashx?Handle=";
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("/seed-carservice.json");
    final List<JsonObject> bookings = new ArrayList<>();

    CarServiceRoutes(StubServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> member : seed.getAsJsonObject("cards").entrySet()) {
            for (JsonElement card : member.getValue().getAsJsonArray()) {
                JsonObject c = card.getAsJsonObject();
                int start = -c.remove("startDaysAgo").getAsInt();
                c.addProperty("starttime", day(start, "yyyy-MM-dd"));
                c.addProperty("endtime", day(start + c.remove("validDays").getAsInt(), "yyyy-MM-dd"));
            }
            server.cards.computeIfAbsent(member.getKey(), k -> new JsonArray()).addAll(member.getValue().getAsJsonArray());
        }
        for (JsonElement element : seed.getAsJsonArray("bookings")) {
            JsonObject booking = element.getAsJsonObject().deepCopy();
            booking.addProperty("appointmenttime", day(-booking.remove("daysAgo").getAsInt(), "yyyy-MM-dd") + " " + booking.remove("time").getAsString());
            booking.addProperty("ordernumber", booking.get("checkcode").getAsString() + booking.get("guid").getAsString().substring(0, 8));
            bookings.add(booking);
        }
        server.route(CARD + "query", r -> cards(r.param("mid"), r.param("type")));
        server.route(CARD + "getnewapplydata", r -> bookingsOf(r.param("mid"), r.param("type"), "0", Integer.MAX_VALUE));
        server.route(CARD + "getapplylist", r -> bookingsOf(r.param("mid"), r.param("type"), r.param("state"), Integer.parseInt(r.param("showcount"))));
        server.route(CARD + "cancelapplydata", this::cancel);
        server.route(CARD + "bindlicenseplatenumber", this::bindPlate);
        server.route(CARD + "checkcardusecount", r -> canUse(card(r.param("mid"), r.param("type"), r.param("kguid")), r.param("time")));
        server.route(CARD + "applyforusecard", this::apply);
        server.route("/Api/Mobile/Account.ashx?Handle=memberstate", r -> StubServer.object("return", memberState(r.param("mid"))));
        server.route("/Api/Mobile/Tag.ashx", r -> seed.getAsJsonArray("tags"));
        server.route("/api/region/getdistrict/{city}", r -> districts(r.vars.get("city")));
        server.route("/api/region/getdistrict", r -> districts(""));//no city chosen
        server.route("/api/getwxordershops/list", this::shops);
    }

    // ---- cards ----

    /** The member's cards of a type, with what the app shows: plate, uses and days left. */
    synchronized JsonArray cards(String mid, String type) {
        server.recharge.settle(mid);
        JsonArray result = new JsonArray();
        JsonObject account = server.account(mid);
        for (JsonElement element : server.cards.getOrDefault(mid, new JsonArray())) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            if (card.get("type").getAsString().equals(type)) {
                int used = 0;
                for (JsonObject booking : bookings) {
                    used += booking.get("cardguid").equals(card.get("guid")) && !booking.get("state").getAsString().equals("2") ? 1 : 0;
                }
                int times = card.get("availableusetimes").getAsInt();
                if (card.get("licenseplatenumber").getAsString().isEmpty()) {
                    card.addProperty("licenseplatenumber", plate(account));
                }
                card.addProperty("haveusetimes", String.valueOf(card.get("haveusetimes").getAsInt() + used));
                card.addProperty("availableusetimes", String.valueOf(times < 0 ? -1 : Math.max(0, times - used)));
                card.addProperty("yuday", String.valueOf(Math.max(0, -daysAgo(card.get("endtime").getAsString()))));
                result.add(card);
            }
        }
        return result;
    }

    JsonObject card(String mid, String type, String guid) {
        for (JsonElement card : cards(mid, type)) {
            if (card.getAsJsonObject().get("guid").getAsString().equals(guid)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a card can be used on the day of time: live, not expired, uses left, not yet booked that day. */
    private synchronized JsonObject canUse(JsonObject card, String time) {
        if (card == null || card.get("isdeleted").getAsString().equals("1")) {
            return StubServer.state("-1", "服务卡不可用");
        }
        if (card.get("yuday").getAsString().equals("0")) {
            return StubServer.state("-1", "服务卡已过期");
        }
        if (card.get("availableusetimes").getAsString().equals("0")) {
            return StubServer.state("-1", "服务卡次数已用完");
        }
        for (JsonObject booking : bookings) {
            if (booking.get("cardguid").equals(card.get("guid")) && !booking.get("state").getAsString().equals("2")
                    && time.length() >= 10 && booking.get("appointmenttime").getAsString().startsWith(time.substring(0, 10))) {
                return StubServer.state("-1", "该卡当天已预约过，每天限用一次");
            }
        }
        return StubServer.state("-202", "可以使用");
    }

    private static String plate(JsonObject account) {
        return account != null && account.has("LicensePlateNumber") ? account.get("LicensePlateNumber").getAsString() : "";
    }

    String memberState(String mid) {
        JsonObject account = server.account(mid);
        return account != null && account.has("MemberState") ? account.get("MemberState").getAsString() : "0";
    }

    /** Binds a plate to a card without one: done now (-202), already bound to it (-505) or refused. */
    private synchronized JsonObject bindPlate(StubServer.Request r) {
        JsonObject card = card(r.param("mid"), r.param("type"), r.param("guid"));
        String cpnumber = r.param("cpnumber").trim();
        if (card == null) {
            return StubServer.state("-1", "未找到服务卡");
        }
        if (cpnumber.isEmpty()) {
            return StubServer.state("-1", "请先绑定车牌号");
        }
        String plate = card.get("licenseplatenumber").getAsString();
        if (plate.isEmpty()) {
            for (JsonElement stored : server.cards.get(r.param("mid"))) {
                if (stored.getAsJsonObject().get("guid").equals(card.get("guid"))) {
                    stored.getAsJsonObject().addProperty("licenseplatenumber", cpnumber);
                }
            }
            return StubServer.state("-202", "绑定成功");
        }
        return plate.equals(cpnumber) ? StubServer.state("-505", "已绑定") : StubServer.state("-1", "服务卡已绑定车牌号" + plate);
    }

    // ---- bookings ----

    /** A new booking of a card at a shop (state 0), with its check code. */
    private synchronized JsonObject apply(StubServer.Request r) {
        String mid = r.param("mid");
        JsonObject card = card(mid, r.param("type"), r.param("ServiceCardGuid"));
        JsonObject shop = shop(r.param("ShopId"));
        String time = r.param("AppointmentTime");
        if (memberState(mid).startsWith("1")) {
            return StubServer.state("-1", "当前账号未激活");
        }
        if (shop == null) {
            return StubServer.state("-1", "请选择门店");
        }
        if (time.isEmpty()) {
            return StubServer.state("-1", "请选择预约时间");
        }
        if (card != null && card.get("licenseplatenumber").getAsString().isEmpty()) {
            return StubServer.state("-1", "请先绑定车牌号");
        }
        if (bookingsOf(mid, r.param("type"), "0", 1).size() > 0) {
            return StubServer.state("-1", "您还有未完成的预约");
        }
        JsonObject usable = canUse(card, time);
        if (!usable.get("state").getAsString().equals("-202")) {
            return usable;
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("guid", UUID.randomUUID().toString());
        booking.addProperty("memloginid", mid);
        booking.addProperty("type", r.param("type"));
        booking.addProperty("cardguid", card.get("guid").getAsString());
        booking.addProperty("shop", shop.get("MemLoginID").getAsString());
        booking.addProperty("appointmenttime", time);
        booking.addProperty("state", "0");
        booking.addProperty("phone", r.param("phone"));
        booking.addProperty("username", r.param("username"));
        booking.addProperty("checkcode", StubServer.code());
        booking.addProperty("ordernumber", day(0, "yyyyMMddHHmmss") + String.format(Locale.US, "%04d", bookings.size()));
        bookings.add(booking);
        return StubServer.state("-202", "预约成功");
    }

    /** The member's bookings of a type in the given states (comma list), latest first, with their shop. */
    private synchronized JsonArray bookingsOf(String mid, String type, String states, int count) {
        List<String> wanted = Arrays.asList(states.split(","));
        JsonArray result = new JsonArray();
        for (int i = bookings.size() - 1; i >= 0 && result.size() < count; i--) {
            JsonObject booking = bookings.get(i);
            if (booking.get("memloginid").getAsString().equals(mid) && booking.get("type").getAsString().equals(type)
                    && wanted.contains(booking.get("state").getAsString())) {
                JsonObject shop = shop(booking.get("shop").getAsString());
                JsonObject answer = booking.deepCopy();
                answer.addProperty("shopname", shop.get("ShopName").getAsString());
                answer.addProperty("address", shop.get("Address").getAsString());
                answer.addProperty("phone", shop.get("Phone").getAsString());//门店电话
                answer.addProperty("longitude", shop.get("Longitude").getAsString());
                answer.addProperty("latitude", shop.get("Latitude").getAsString());
                answer.addProperty("licenseplatenumber", plate(server.account(mid)));
                result.add(answer);
            }
        }
        return result;
    }

    private synchronized JsonObject cancel(StubServer.Request r) {
        for (JsonObject booking : bookings) {
            if (booking.get("guid").getAsString().equals(r.param("recordguid")) && booking.get("memloginid").getAsString().equals(r.param("mid"))
                    && booking.get("state").getAsString().equals("0")) {
                booking.addProperty("state", "2");
                return StubServer.state("-202", "预约已取消");
            }
        }
        return StubServer.state("-1", "该预约不能取消");
    }

    // ---- stations ----

    /** The city's districts (Code, Name); none for a city without any. */
    private JsonObject districts(String city) {
        return StubServer.object("DistrictList", seed.getAsJsonObject("districts").has(city) ? seed.getAsJsonObject("districts").get(city) : new JsonArray());
    }

    private JsonObject shop(String memLoginId) {
        for (JsonElement shop : seed.getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("MemLoginID").getAsString().equals(memLoginId)) {
                return shop.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A page of the city's shops in a district (if given) offering a tag (unless null, empty or 全部), nearest
     * first (sorts 4) or best rated first (sorts 2); the distance is from Location, else from the city's centre.
     */
    private JsonObject shops(StubServer.Request r) {
        String city = r.param("ctiyDomainName");
        String tag = r.param("tag");
        double[] from = coordinates(r.param("Location"));
        for (JsonElement c : server.seed.getAsJsonArray("cities")) {
            if (from == null && c.getAsJsonObject().get("url").getAsString().equals(city)) {
                from = coordinates(c.getAsJsonObject().get("Longitude").getAsString() + "," + c.getAsJsonObject().get("Latitude").getAsString());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if ((city.isEmpty() || shop.get("city").getAsString().equals(city))
                    && (r.param("district").isEmpty() || shop.get("district").getAsString().equals(r.param("district")))
                    && (tag.isEmpty() || tag.equals("null") || tag.equals("全部") || Arrays.asList(shop.get("ShopTags").getAsString().split(",")).contains(tag))) {
                JsonObject answer = shop.deepCopy();
                double km = from == null ? 0 : StubServer.km(from[0], from[1], shop.get("Longitude").getAsDouble(), shop.get("Latitude").getAsDouble());
                answer.addProperty("Distance", from == null ? "" : String.format(Locale.US, "%.1f", km));
                answer.addProperty("km", km);
                list.add(answer);
            }
        }
        list.sort("2".equals(r.param("sorts"))
                ? Comparator.comparingDouble((JsonObject s) -> -s.get("Score").getAsDouble())
                : Comparator.comparingDouble((JsonObject s) -> s.get("km").getAsDouble()));
        list.forEach(s -> s.remove("km"));
        return StubServer.object("Data", StubServer.page(list, r));
    }

    private static double[] coordinates(String location) {
        try {
            String[] parts = location.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- helpers ----

    /** Today plus days, formatted. */
    private static String day(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** Whole days from a yyyy-MM-dd date to today (negative for a date to come). */
    private static int daysAgo(String date) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            Date today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day(0, "yyyy-MM-dd"));
            return (int) Math.round((today.getTime() - then.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
