// Part of the stand-in for the app's backend: the office dashboard, quota/CCER accounts and reports,
// computed from each office's monthly records and trades in data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Market.ZONE;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.fmt;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reversed;
import static stubserver.StubServer.str;

final class Dashboard {
    private final JsonObject db;

    Dashboard(JsonObject db) {
        this.db = db;
    }

    /** One trade with the account balance after it. dealType "1" buy, "2" sell, "3" allocation. */
    private record Trade(long time, String type, int num, double price, int remain) {
    }

    JsonElement answer(String op, JsonObject p, List<String> allowed) {
        if (op.equals("officeList")) {
            JsonArray a = new JsonArray();
            for (String id : allowed) {
                JsonObject o = office(id, allowed);
                a.add(obj("id", o.get("id"), "officeName", o.get("officeName"), "latitude", o.get("latitude"), "longitude", o.get("longitude")));
            }
            return a;
        }
        JsonObject o = office(str(p, "officeId"), allowed);
        int year = num(p, "year", LocalDate.now(ZONE).getYear());
        String type = str(p, "type").isEmpty() ? "1" : str(p, "type");
        switch (op) {
            case "annualStat": return annualStat(o);
            case "carbonStatistics": return stats(o, year);
            case "carbonBalance": {
                int n = months(o, "emission", year);
                double[] quota = new double[n];
                java.util.Arrays.fill(quota, annualQuota(o, year) / 12);
                Map<String, double[]> g = new LinkedHashMap<>();
                g.put("排放量", total(rows(o, "emission", year), n));
                g.put("配额", quota);
                return chart(g, year, n, "1", 2);
            }
            case "emissionDistribution":
                return chart(group(o, "emission", year, type, -1), year, months(o, "emission", year), type, 2);
            case "emissionStrength":
                return chart(perProduction(o, year, group(o, "emission", year, type, -1)), year, months(o, "emission", year), type, 4);
            case "energyConsume": return energyUsed(o, year, type);
            case "energyConsumeStrength": {
                Map<String, double[]> g = new LinkedHashMap<>();
                g.put("能耗强度", total(rows(o, "energy", year), months(o, "energy", year)));
                return chart(perProduction(o, year, g), year, months(o, "energy", year), "1", 4);
            }
            case "energyConsumeByEnergyType":
                return chart(group(o, "energy", year, type, num(p, "energyType", 0)), year, months(o, "energy", year), type, 2);
            case "quotaTable": {
                List<JsonObject> records = new ArrayList<>();
                for (Trade t : reversed(trades(o, str(p, "product")))) records.add(tradeData(t));
                return obj("records", page(records, p));
            }
            case "quotaBill": return bill(o, str(p, "product"), str(p, "timeType"));
            case "quotaChart": {
                JsonArray a = new JsonArray();
                for (Map.Entry<String, double[]> e : prices(trades(o, str(p, "product")), str(p, "timeType")).entrySet()) {
                    String k = e.getKey();
                    a.add(prop(k.length() > 7 ? k.substring(5) : k, k, fmt(e.getValue()[0] / e.getValue()[1], 2)));
                }
                return a;
            }
            default: throw new StubServer.Refusal("404", "not found: " + op);
        }
    }

    private JsonObject office(String id, List<String> allowed) {
        for (JsonObject o : objects(db.getAsJsonArray("offices"))) {
            if (o.get("id").getAsString().equals(id)) {
                if (!allowed.contains(id)) throw fail("无权查看该企业");
                return o;
            }
        }
        throw fail("企业不存在");
    }

    // ---- monthly records ----

    private static List<JsonObject> rows(JsonObject o, String kind, int year) {
        JsonElement e = o.getAsJsonObject(kind).get(String.valueOf(year));
        return e == null ? new ArrayList<>() : objects(e.getAsJsonArray());
    }

    /** Number of months recorded for that year (0 = none). */
    private static int months(JsonObject o, String kind, int year) {
        int n = 0;
        for (JsonObject r : rows(o, kind, year)) n = Math.max(n, r.getAsJsonArray("m").size());
        return n;
    }

    private static double[] total(List<JsonObject> rows, int n) {
        double[] v = new double[n];
        for (JsonObject r : rows) add(v, r.getAsJsonArray("m"));
        return v;
    }

    private static void add(double[] v, JsonArray m) {
        for (int i = 0; i < m.size() && i < v.length; i++) v[i] += m.get(i).getAsDouble();
    }

    /** Rows grouped by chart type: "1" all, "2" scope, "3" category (energy: energy type), "4" process. */
    private Map<String, double[]> group(JsonObject o, String kind, int year, String type, int energyType) {
        int n = months(o, kind, year);
        Map<String, double[]> g = new LinkedHashMap<>();
        for (JsonObject r : rows(o, kind, year)) {
            String k = r.get("k").getAsString();
            if (energyType > 0 && !k.equals(String.valueOf(energyType))) continue;
            String label = kind.equals("energy") ? label("energy_type", k) : k;
            String key = type.equals("2") ? r.get("scope").getAsString() : type.equals("3") ? label
                    : type.equals("4") ? r.get("proc").getAsString() : energyType > 0 ? label : kind.equals("energy") ? "能源消耗" : "碳排放";
            add(g.computeIfAbsent(key, x -> new double[n]), r.getAsJsonArray("m"));
        }
        return g;
    }

    /** Each series divided month by month by the office's production value (per 10k yuan). */
    private static Map<String, double[]> perProduction(JsonObject o, int year, Map<String, double[]> g) {
        JsonElement pe = o.getAsJsonObject("production").get(String.valueOf(year));
        JsonArray prod = pe == null ? new JsonArray() : pe.getAsJsonArray();
        for (double[] v : g.values()) {
            for (int i = 0; i < v.length; i++) v[i] = i < prod.size() && prod.get(i).getAsDouble() > 0 ? v[i] / prod.get(i).getAsDouble() : 0;
        }
        return g;
    }

    private String label(String dict, String value) {
        for (JsonObject e : objects(db.getAsJsonObject("dict").getAsJsonArray(dict))) {
            if (e.get("value").getAsString().equals(value)) return e.get("label").getAsString();
        }
        return value;
    }

    /** ResChartData: one ItemIO{category, data: [ItemProperty{name, month, value}]} per group. */
    private static JsonObject chart(Map<String, double[]> groups, int year, int n, String type, int scale) {
        JsonArray series = new JsonArray();
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            JsonArray data = new JsonArray();
            for (int i = 0; i < n; i++) data.add(prop((i + 1) + "月", String.format("%d-%02d", year, i + 1), fmt(e.getValue()[i], scale)));
            series.add(obj("category", e.getKey(), "data", data));
        }
        return obj("series", series, "curType", type);
    }

    private static JsonObject prop(String name, String month, String value) {
        return obj("name", name, "month", month, "value", value);
    }

    /** EnergyUsed: legend = energy types used; one bar per month ("1"), scope ("2"), type ("3") or process ("4"). */
    private JsonObject energyUsed(JsonObject o, int year, String type) {
        List<String> types = new ArrayList<>();
        JsonArray legend = new JsonArray();
        for (JsonObject e : objects(db.getAsJsonObject("dict").getAsJsonArray("energy_type"))) {
            if (rows(o, "energy", year).stream().anyMatch(r -> r.get("k").equals(e.get("value")))) {
                types.add(e.get("value").getAsString());
                legend.add(e.get("label"));
            }
        }
        Map<String, double[]> bars = new LinkedHashMap<>();
        for (JsonObject r : rows(o, "energy", year)) {
            JsonArray m = r.getAsJsonArray("m");
            for (int i = 0; i < m.size(); i++) {
                String bar = type.equals("2") ? r.get("scope").getAsString() : type.equals("3") ? label("energy_type", r.get("k").getAsString())
                        : type.equals("4") ? r.get("proc").getAsString() : (i + 1) + "月";
                bars.computeIfAbsent(bar, x -> new double[types.size()])[types.indexOf(r.get("k").getAsString())] += m.get(i).getAsDouble();
            }
        }
        JsonArray series = new JsonArray();
        for (Map.Entry<String, double[]> e : bars.entrySet()) {
            JsonArray values = new JsonArray();
            for (double v : e.getValue()) values.add(fmt(v, 2));
            series.add(obj("name", e.getKey(), "values", values));
        }
        return obj("legend", legend, "series", series, "curType", type);
    }

    // ---- carbon account ----

    private static List<Trade> trades(JsonObject o, String product) {
        JsonElement e = o.getAsJsonObject("trades").get(product);
        if (e == null) throw fail("产品类型错误");
        List<JsonElement> rows = StubServer.elements(e.getAsJsonArray());
        rows.sort(java.util.Comparator.comparingLong(r -> r.getAsJsonArray().get(0).getAsLong()));
        List<Trade> l = new ArrayList<>();
        int remain = 0;
        for (JsonElement r : rows) {
            JsonArray a = r.getAsJsonArray();
            String type = a.get(1).getAsString();
            remain += type.equals("2") ? -a.get(2).getAsInt() : a.get(2).getAsInt();
            l.add(new Trade(a.get(0).getAsLong(), type, a.get(2).getAsInt(), a.get(3).getAsDouble(), remain));
        }
        return l;
    }

    private static JsonObject tradeData(Trade t) {
        return obj("dealType", t.type(), "dealNum", t.num(), "tradeDate", t.time(), "remainNum", t.remain());
    }

    private static int year(Trade t) {
        return Instant.ofEpochMilli(t.time()).atZone(ZONE).getYear();
    }

    /** EA of that year's trades of one deal type: "1" bought, "2" sold, "3" allocated. */
    private static double quotaSum(JsonObject o, int year, String type) {
        double s = 0;
        for (Trade t : trades(o, "EA")) if (year(t) == year && t.type().equals(type)) s += t.num();
        return s;
    }

    /** Quota usable in that year: allocated + bought - sold. */
    private static double annualQuota(JsonObject o, int year) {
        return quotaSum(o, year, "3") + quotaSum(o, year, "1") - quotaSum(o, year, "2");
    }

    private static int remainAt(List<Trade> trades, int year) {
        int r = 0;
        for (Trade t : trades) if (year(t) <= year) r = t.remain();
        return r;
    }

    private static double lastPrice(List<Trade> trades) {
        double p = 0;
        for (Trade t : trades) if (!t.type().equals("3")) p = t.price();
        return p;
    }

    /** CarbonStatistics for that year; refused without records. */
    private static JsonObject stats(JsonObject o, int year) {
        int n = months(o, "emission", year);
        if (n == 0) throw fail("暂无数据");
        double em = java.util.Arrays.stream(total(rows(o, "emission", year), n)).sum(), est = em * 12 / n;
        double quota = quotaSum(o, year, "3"), annualQuota = annualQuota(o, year);
        double ccer = remainAt(trades(o, "CCER"), year), available = Math.min(ccer, est * 0.05), gap = est - annualQuota;
        double ccerOffset = Math.min(available, Math.max(gap, 0)), buy = Math.max(0, gap - available);
        JsonElement promise = o.getAsJsonObject("promise").get(String.valueOf(year));
        return obj("annualEmission", fmt(em, 2), "estimatedEmission", fmt(est, 2),
                "estimatedRate", fmt(annualQuota > 0 ? est / annualQuota * 100 : 0, 2), "quota", fmt(quota, 2),
                "balance", fmt(annualQuota - em, 2), "annualQuota", fmt(annualQuota, 2), "ccer", fmt(ccer, 2),
                "offsetRate", fmt(est > 0 ? ccerOffset / est : 0, 4), "availableOffset", fmt(available, 2),
                "promiseTotal", fmt(promise == null ? 0 : promise.getAsDouble(), 2),
                "promiseDate", LocalDate.of(year, 12, 31).atStartOfDay(ZONE).toInstant().toEpochMilli(),
                "isCompleted", buy <= 0, "buyNum", fmt(Math.ceil(buy) / 10000, 2) /* 万吨, shown as is */, "buyAdvice", buy > 0,
                "ccerOffset", fmt(ccerOffset, 2), "quotaOffset", fmt(Math.max(0, annualQuota - est), 2));
    }

    /** CompanyStatistical of the latest recorded year: asset split (EA, CCER at last prices); refused without records. */
    private static JsonObject annualStat(JsonObject o) {
        int year = 0;
        for (String y : o.getAsJsonObject("emission").keySet()) year = Math.max(year, Integer.parseInt(y));
        if (months(o, "emission", year) == 0) throw fail("暂无数据");
        JsonArray asset = new JsonArray();
        double total = 0;
        for (String product : new String[]{"EA", "CCER"}) {
            List<Trade> t = trades(o, product);
            double v = (t.isEmpty() ? 0 : t.get(t.size() - 1).remain()) * lastPrice(t);
            total += v;
            asset.add(prop(product.equals("EA") ? "配额资产" : "CCER资产", String.valueOf(year), fmt(v, 2)));
        }
        return obj("carbonAsset", asset, "totalPrice", (float) total);
    }

    /** Average deal price per day ("1"), week ("2", keyed by its Monday) or month ("3"): the last 12 periods, oldest first. */
    private static TreeMap<String, double[]> prices(List<Trade> trades, String timeType) {
        TreeMap<String, double[]> m = new TreeMap<>();
        for (Trade t : trades) {
            if (t.type().equals("3")) continue;
            LocalDate d = Instant.ofEpochMilli(t.time()).atZone(ZONE).toLocalDate();
            String k = timeType.equals("3") ? d.toString().substring(0, 7) : (timeType.equals("2") ? d.with(DayOfWeek.MONDAY) : d).toString();
            double[] v = m.computeIfAbsent(k, x -> new double[2]);
            v[0] += t.price();
            v[1]++;
        }
        while (m.size() > 12) m.pollFirstEntry();
        return m;
    }

    /** ResEACCER: price of the latest period, holding, everything received (allocated + bought), its value. */
    private static JsonObject bill(JsonObject o, String product, String timeType) {
        List<Trade> trades = trades(o, product);
        TreeMap<String, double[]> prices = prices(trades, timeType);
        double price = prices.isEmpty() ? 0 : prices.lastEntry().getValue()[0] / prices.lastEntry().getValue()[1];
        int remain = trades.isEmpty() ? 0 : trades.get(trades.size() - 1).remain(), received = 0;
        for (Trade t : trades) if (!t.type().equals("2")) received += t.num();
        return obj("unitPrice", fmt(price, 2), "remainNum", remain, "receivedQuota", received, "asset", fmt(remain * price, 2));
    }

    // ---- report ----

    /** HTML report of the offices' monthly records and trades between startDate and endDate (yyyy-MM-dd). */
    String report(JsonObject p, List<String> allowed) {
        String start = str(p, "startDate"), end = str(p, "endDate");
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || start.compareTo(end) > 0) throw fail("日期范围错误");
        JsonElement ids = p.get("officeIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw fail("请选择企业");
        long from = Market.millis(start), to = Market.millis(end) + 86400000L;
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>碳排放报告</title></head><body><h1>碳排放报告</h1><p>")
                .append(start).append(" 至 ").append(end).append("</p>");
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject o = office(id.getAsString(), allowed);
            h.append("<h2>").append(o.get("officeName").getAsString()).append("</h2><table border=\"1\">");
            row(h, "th", "月份", "排放量(吨)", "能耗", "产值(万元)");
            double[] sums = new double[3];
            for (int y = Integer.parseInt(start.substring(0, 4)); y <= Integer.parseInt(end.substring(0, 4)); y++) {
                double[] em = total(rows(o, "emission", y), 12), en = total(rows(o, "energy", y), 12), pr = new double[12];
                JsonElement pe = o.getAsJsonObject("production").get(String.valueOf(y));
                if (pe != null) add(pr, pe.getAsJsonArray());
                for (int m = 0; m < Math.max(months(o, "emission", y), months(o, "energy", y)); m++) {
                    String ym = String.format("%d-%02d", y, m + 1);
                    if (ym.compareTo(start.substring(0, 7)) < 0 || ym.compareTo(end.substring(0, 7)) > 0) continue;
                    row(h, "td", ym, fmt(em[m], 2), fmt(en[m], 2), fmt(pr[m], 2));
                    sums[0] += em[m];
                    sums[1] += en[m];
                    sums[2] += pr[m];
                }
            }
            row(h, "th", "合计", fmt(sums[0], 2), fmt(sums[1], 2), fmt(sums[2], 2));
            h.append("</table><table border=\"1\">");
            row(h, "th", "产品", "日期", "类型", "数量", "价格", "余额");
            for (String product : new String[]{"EA", "CCER"}) {
                for (Trade t : trades(o, product)) {
                    if (t.time() >= from && t.time() < to) row(h, "td", product, Instant.ofEpochMilli(t.time()).atZone(ZONE).toLocalDate(),
                            label("carbon_deal_type", t.type()), t.num(), fmt(t.price(), 2), t.remain());
                }
            }
            h.append("</table>");
        }
        return h.append("</body></html>").toString();
    }

    private static void row(StringBuilder h, String tag, Object... cells) {
        h.append("<tr>");
        for (Object c : cells) h.append('<').append(tag).append('>').append(c).append("</").append(tag).append('>');
        h.append("</tr>");
    }
}
