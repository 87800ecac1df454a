// Part of the stand-in for the app's backend: market quotations computed from the seeded per-area daily rows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fmt;
import static stubserver.StubServer.obj;

final class Market {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private Market() {
    }

    /** One QuotaData per area: latest price, that day's turnover and the change to the day before (%). */
    static List<JsonObject> ea(JsonObject db) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("market").entrySet()) {
            JsonArray rows = e.getValue().getAsJsonObject().getAsJsonArray("ea");
            if (rows.size() == 0) continue;
            JsonArray last = rows.get(rows.size() - 1).getAsJsonArray();
            double price = last.get(1).getAsDouble();
            double prev = rows.size() > 1 ? rows.get(rows.size() - 2).getAsJsonArray().get(1).getAsDouble() : 0;
            out.add(obj("areaCode", e.getKey(), "tradeType", e.getValue().getAsJsonObject().get("tradeType"), "currentPrice", fmt(price, 2),
                    "dealPrice", fmt(price * last.get(2).getAsDouble(), 2), "upDownRate", prev > 0 ? fmt((price - prev) / prev * 100, 2) + "%" : ""));
        }
        return out;
    }

    /** CCERData rows of every area, newest first. */
    static List<JsonObject> ccer(JsonObject db) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("market").entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonObject().getAsJsonArray("ccer")) {
                JsonArray row = r.getAsJsonArray();
                out.add(obj("areaCode", e.getKey(), "area", e.getKey(), "tradeDate", millis(row.get(0).getAsString()),
                        "dealNum", row.get(2).getAsInt(), "dealPrice", fmt(row.get(1).getAsDouble(), 2)));
            }
        }
        out.sort((a, b) -> Long.compare(b.get("tradeDate").getAsLong(), a.get("tradeDate").getAsLong()));
        return out;
    }

    /** NewHQData per area: its EA days, newest first, as text rows under four headers. */
    static List<JsonObject> general(JsonObject db) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("market").entrySet()) {
            JsonArray values = new JsonArray();
            for (JsonElement r : StubServer.reversed(StubServer.elements(e.getValue().getAsJsonObject().getAsJsonArray("ea")))) {
                JsonArray row = r.getAsJsonArray(), v = new JsonArray();
                double price = row.get(1).getAsDouble(), num = row.get(2).getAsDouble();
                v.add(row.get(0).getAsString().substring(5));
                v.add(fmt(price, 2));
                v.add(fmt(num, 0));
                v.add(fmt(price * num / 10000, 2));
                values.add(v);
            }
            out.add(obj("areaName", e.getKey(), "headers", GSON.toJsonTree(new String[]{"日期", "均价", "成交量", "成交额(万)"}), "values", values));
        }
        return out;
    }

    static long millis(String ymd) {
        return LocalDate.parse(ymd).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
}
