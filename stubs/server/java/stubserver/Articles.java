// Part of the stand-in for the app's backend: columns, articles and each user's likes, collections, follows and history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.need;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reversed;
import static stubserver.StubServer.str;

final class Articles {
    private Articles() {
    }

    static JsonElement answer(StubServer s, String path, JsonObject p, JsonObject user) {
        JsonObject db = s.db;
        switch (path) {
            case "listUserColumn": return columns(db, userColumns(db, user), true);
            case "listMoreColumn": return columns(db, userColumns(db, user), false);
            case "modifyUserColumn": {
                JsonArray ids = new JsonArray();
                JsonElement e = p.get("ids");
                for (JsonElement id : e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
                    if (column(db, id.getAsString()) == null) throw fail("栏目不存在: " + id.getAsString());
                    if (!ids.contains(id)) ids.add(id.getAsString());
                }
                need(user).add("columns", ids);
                return columns(db, ids, true);
            }
            case "follow/list": return page(items(db, followed(db, need(user))), p);
            case "article/detail": return detail(db, article(db, str(p, "id")), user);
            case "article/next": {
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject a : newest(db)) if ("21".equals(a.get("articleType").getAsString())) videos.add(a);
                // the pageSize videos after the given one: the app moves the id along as it pages
                int from = videos.indexOf(article(db, str(p, "id"))) + 1;
                JsonArray out = new JsonArray();
                for (JsonObject a : videos.subList(from, Math.min(videos.size(), from + Math.max(1, num(p, "pageSize", 10))))) {
                    out.add(detail(db, a, user));
                }
                return out;
            }
            case "like/add": return toggle(db, need(user), "likes", "likeNum", article(db, str(p, "articleId")), p);
            case "collect/add": return toggle(db, need(user), "collects", "collectNum", article(db, str(p, "articleId")), p);
            case "attention/add": {
                String author = str(p, "authorId");
                if (author.isEmpty()) author = article(db, str(p, "articleId")).get("authorId").getAsString();
                if (author(db, author) == null) throw fail("作者不存在");
                mark(list(need(user), "follows"), author, !"2".equals(str(p, "operation")));
                return null;
            }
            case "history/add": {
                mark(list(need(user), "history"), article(db, str(p, "id")).get("id").getAsString(), true);
                return null;
            }
            case "collect/list": return page(items(db, byIds(db, list(need(user), "collects"))), p);
            case "like/list": return page(items(db, byIds(db, list(need(user), "likes"))), p);
            case "history/list": return page(items(db, byIds(db, list(need(user), "history"))), p);
            case "collect/hasCollectAndLike": return state(db, article(db, str(p, "id")), user);
            default: throw new StubServer.Refusal("404", "not found: api/app/headline/" + path);
        }
    }

    /** api/app/headline/column/{id}: that column's articles, pinned first, then newest first. */
    static JsonElement column(StubServer s, String id, JsonObject p, JsonObject user) {
        JsonObject c = column(s.db, id);
        if (c == null) throw fail("栏目不存在");
        if (c.get("login").getAsBoolean()) need(user);
        List<JsonObject> list = new ArrayList<>();
        if ("3".equals(c.get("type").getAsString())) list = followed(s.db, user);
        else for (JsonObject a : newest(s.db)) if (a.getAsJsonArray("columns").contains(new JsonPrimitive(id))) list.add(a);
        list.sort(Comparator.comparing((JsonObject a) -> !a.has("top") || !a.get("top").getAsBoolean()));
        return page(items(s.db, list), p);
    }

    // ---- columns ----

    private static JsonArray userColumns(JsonObject db, JsonObject user) {
        return user != null && user.has("columns") ? user.getAsJsonArray("columns") : db.getAsJsonArray("defaultColumns");
    }

    /** The columns in `ids` (in that order) when `in`, else every other column. */
    private static JsonArray columns(JsonObject db, JsonArray ids, boolean in) {
        JsonArray out = new JsonArray();
        if (in) {
            for (JsonElement id : ids) out.add(column(db, id.getAsString()));
        } else {
            for (JsonObject c : objects(db.getAsJsonArray("columns"))) if (!ids.contains(c.get("id"))) out.add(c);
        }
        return out;
    }

    private static JsonObject column(JsonObject db, String id) {
        for (JsonObject c : objects(db.getAsJsonArray("columns"))) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    // ---- articles ----

    private static List<JsonObject> newest(JsonObject db) {
        List<JsonObject> l = objects(db.getAsJsonArray("articles"));
        l.sort(Comparator.comparingLong((JsonObject a) -> a.get("releaseTime").getAsLong()).reversed());
        return l;
    }

    private static JsonObject article(JsonObject db, String id) {
        for (JsonObject a : objects(db.getAsJsonArray("articles"))) if (a.get("id").getAsString().equals(id)) return a;
        throw fail("文章不存在");
    }

    private static JsonObject author(JsonObject db, String id) {
        for (JsonObject a : objects(db.getAsJsonArray("authors"))) if (a.get("authorId").getAsString().equals(id)) return a;
        return null;
    }

    private static List<JsonObject> followed(JsonObject db, JsonObject user) {
        JsonArray follows = list(need(user), "follows");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : newest(db)) if (follows.contains(a.get("authorId"))) l.add(a);
        return l;
    }

    /** Articles of a user list (oldest mark first), newest mark first. */
    private static List<JsonObject> byIds(JsonObject db, JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : ids) l.add(article(db, id.getAsString()));
        return reversed(l);
    }

    private static List<JsonObject> items(JsonObject db, List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "authorId", "releaseTime", "articleType", "picture", "video"}) if (a.has(k)) o.add(k, a.get(k));
            o.add("authorName", author(db, a.get("authorId").getAsString()).get("authorName"));
            o.addProperty("top", a.has("top") && a.get("top").getAsBoolean());
            out.add(o);
        }
        return out;
    }

    private static JsonObject detail(JsonObject db, JsonObject a, JsonObject user) {
        JsonObject o = items(db, java.util.Collections.singletonList(a)).get(0);
        JsonObject au = author(db, a.get("authorId").getAsString());
        JsonArray pics = a.getAsJsonArray("picture");
        JsonObject more = obj("authorLogo", au.get("authorLogo"), "content", a.get("content"), "pictureUrl", pics,
                "headPicture", pics.size() > 0 ? pics.get(0) : au.get("authorLogo"), "likeNum", a.get("likeNum"), "collectNum", a.get("collectNum"));
        for (JsonObject x : new JsonObject[]{more, state(db, a, user)}) for (String k : x.keySet()) o.add(k, x.get(k));
        return o;
    }

    /** The user's like / collect / follow state for an article; all false without a user. */
    private static JsonObject state(JsonObject db, JsonObject a, JsonObject user) {
        return obj("collect", user != null && list(user, "collects").contains(a.get("id")), "like", user != null && list(user, "likes").contains(a.get("id")),
                "attention", user != null && list(user, "follows").contains(a.get("authorId")));
    }

    /** like/add and collect/add: operation "1" adds, "2" cancels; the article's count follows. */
    private static JsonObject toggle(JsonObject db, JsonObject user, String listKey, String countKey, JsonObject a, JsonObject p) {
        String op = str(p, "operation");
        if (!op.equals("1") && !op.equals("2")) throw fail("操作类型错误");
        boolean had = list(user, listKey).contains(a.get("id"));
        mark(list(user, listKey), a.get("id").getAsString(), op.equals("1"));
        if (had != op.equals("1")) a.addProperty(countKey, Math.max(0, a.get(countKey).getAsLong() + (had ? -1 : 1)));
        return state(db, a, user);
    }

    /** Adds (moved to the end, i.e. newest) or removes an id in a user list. */
    private static void mark(JsonArray l, String id, boolean add) {
        l.remove(new JsonPrimitive(id));
        if (add) l.add(id);
    }

    private static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }
}
