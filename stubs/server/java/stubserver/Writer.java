/* Part of the stand-in for the app's servers (stubs/server): the plain rules that build outlines
 * and texts from what a request gives (a topic, a text, an outline, form fields). No model and no
 * canned answers: everything is derived from the request's own words. */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Writer {

    /** One outline node: level 1 cover, 2 chapter, 3 section, 4 point. */
    static final class Node {
        final String title;
        final int level;
        final List<Node> children = new ArrayList<>();

        Node(String title, int level) {
            this.title = title;
            this.level = level;
        }
    }

    private static final String[] CHAPTER_ASPECTS = {"背景与意义", "现状分析", "核心内容", "实施方法", "案例与实践", "挑战与对策", "总结与展望"};
    private static final String[] POINT_ASPECTS = {"概念", "要点", "方法", "成效"};
    private static final String[] CHAPTER_ASPECTS_EN = {"Background and Significance", "Current Situation", "Core Content",
            "Methods of Implementation", "Cases and Practice", "Challenges and Responses", "Summary and Outlook"};
    private static final String[] POINT_ASPECTS_EN = {"Concept", "Key Points", "Methods", "Results"};
    /** A numbered outline line's number: "1 …", "1.1 …", "1.1.1 …". */
    private static final Pattern NUMBERED = Pattern.compile("^(\\d+(?:\\.\\d+)+|\\d+(?=[.、)\\s]))[.、)]?\\s*");
    private static final Pattern SPLIT_WORDS = Pattern.compile("[\\s,，、;；。.!！?？:：/|]+|和|与|及|以及|的");

    private Writer() {
    }

    /** Keywords of a topic: its parts split at separators and connectives, longest first. */
    static List<String> keywords(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (String part : SPLIT_WORDS.split(text == null ? "" : text)) {
            part = part.trim();
            if (part.length() >= 2) {
                words.add(part.length() > 12 ? part.substring(0, 12) : part);
            }
        }
        if (words.isEmpty() && text != null && !text.trim().isEmpty()) {
            words.add(text.trim());
        }
        return new ArrayList<>(words);
    }

    /** An outline for a topic: chapters pair the topic's keywords with the aspects of a talk. */
    static Node outlineFromTopic(String topic, int chapters) {
        return outlineFromTopic(topic, chapters, false);
    }

    /** The same in English (the aspects in English, the topic split at commas and "and"), or in Chinese. */
    static Node outlineFromTopic(String topic, int chapters, boolean english) {
        String title = topic == null || topic.trim().isEmpty() ? (english ? "Presentation" : "演示文稿") : topic.trim();
        Node root = new Node(title, 1);
        List<String> keys = english ? new ArrayList<>(Arrays.asList(title.split("\\s*(?:[,;，、]|\\band\\b)\\s*"))) : keywords(title);
        keys.removeIf(String::isEmpty);
        if (keys.isEmpty()) {
            keys.add(title);
        }
        String[] aspects = english ? CHAPTER_ASPECTS_EN : CHAPTER_ASPECTS;
        String[] points = english ? POINT_ASPECTS_EN : POINT_ASPECTS;
        int n = Math.max(3, Math.min(chapters, CHAPTER_ASPECTS.length));
        for (int i = 0; i < n; i++) {
            String key = keys.get(i % keys.size());
            Node chapter = new Node(english ? aspects[i] + " of " + key : key + aspects[i], 2);
            for (int j = 0; j < 3; j++) {
                String point = english ? points[(i + j) % points.length] + " of " + key : key + points[(i + j) % points.length];
                Node section = new Node(point, 3);
                section.children.add(new Node(english ? aspects[i] + ": notes on the " + point.toLowerCase(java.util.Locale.ROOT)
                        : aspects[i] + "：" + point + "的说明", 4));
                chapter.children.add(section);
            }
            root.children.add(chapter);
        }
        return root;
    }

    /** An outline from form fields (courseware, year-end, prompt forms): one chapter per filled field, named by its title. */
    static Node outlineFromFields(String title, Map<String, String> fields) {
        Node root = new Node(title, 1);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue() == null || e.getValue().trim().isEmpty()) {
                continue;
            }
            Node chapter = new Node(e.getKey(), 2);
            for (String sentence : sentences(e.getValue())) {
                if (chapter.children.size() == 4) {
                    break;
                }
                chapter.children.add(new Node(clip(sentence, 24), 3));
            }
            root.children.add(chapter);
        }
        return root;
    }

    /** An outline of a long text: a chapter per paragraph, its first sentence as the title. */
    static Node outlineFromText(String text, boolean keepOriginal) {
        List<String> paragraphs = paragraphs(text);
        String title = paragraphs.isEmpty() ? "文档" : clip(sentences(paragraphs.get(0)).get(0), 20);
        Node root = new Node(title, 1);
        for (String paragraph : paragraphs) {
            List<String> s = sentences(paragraph);
            Node chapter = new Node(clip(s.get(0), 20), 2);
            for (int i = 1; i < s.size() && chapter.children.size() < 4; i++) {
                chapter.children.add(new Node(keepOriginal ? s.get(i) : clip(s.get(i), 24), 3));
            }
            root.children.add(chapter);
            if (root.children.size() == 8) {
                break;
            }
        }
        return root;
    }

    /** An outline the user wrote: "#", "##", "###" headings, or indented/numbered ("1", "1.1", "1.1.1") lines under a title line. */
    static Node outlineFromOutline(String text) {
        Node root = null;
        List<Node> stack = new ArrayList<>();
        int heading = 0; // level of the last "#" heading: a Markdown bullet goes under it
        for (String raw : (text == null ? "" : text).split("\\r?\\n")) {
            if (raw.trim().isEmpty()) {
                continue;
            }
            int level;
            String line = raw.replace('\t', ' ');
            Matcher h = Pattern.compile("^\\s*(#{1,4})\\s*(.*)$").matcher(line);
            if (h.find()) {
                level = h.group(1).length();
                line = h.group(2);
                heading = level;
            } else {
                int indent = line.length() - line.replaceAll("^ +", "").length();
                boolean bullet = line.trim().matches("^[-*•]\\s.*");
                // "1 …", "1.1 …", "1.1.1 …": the count of numbers is the depth
                Matcher number = NUMBERED.matcher(line.trim());
                boolean numbered = number.find();
                level = Math.min(4, numbered && number.group(1).contains(".") ? 1 + number.group(1).split("\\.").length
                        : (bullet && heading > 0 ? heading + 1 : 2) + indent / 2);
                String plain = line.trim().replaceAll("^([0-9一二三四五六七八九十]+[.、)]|[-*•])\\s*", "");
                // a first line without a number, bullet or indent is the title
                level = root == null && !numbered && indent == 0 && plain.equals(line.trim()) ? 1 : level;
                line = numbered ? line.trim().substring(number.end()) : plain;
            }
            if (root == null) {
                root = new Node(level == 1 ? line : "大纲", 1);
                stack.add(root);
                if (level == 1) {
                    continue;
                }
            }
            level = Math.max(2, level);
            Node node = new Node(line.trim(), level);
            while (stack.size() > 1 && stack.get(stack.size() - 1).level >= level) {
                stack.remove(stack.size() - 1);
            }
            stack.get(stack.size() - 1).children.add(node);
            stack.add(node);
        }
        return root == null ? new Node("大纲", 1) : root;
    }

    /** A summary: the highest-scoring sentences (by how many frequent words they hold), in order. */
    static String summary(String text, int maxSentences) {
        List<String> all = new ArrayList<>();
        for (String p : paragraphs(text)) {
            all.addAll(sentences(p));
        }
        if (all.isEmpty()) {
            return "";
        }
        Map<String, Integer> freq = new LinkedHashMap<>();
        for (String s : all) {
            for (String w : bigrams(s)) {
                freq.merge(w, 1, Integer::sum);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            order.add(i);
        }
        order.sort((a, b) -> Double.compare(score(all.get(b), freq), score(all.get(a), freq)));
        List<Integer> chosen = new ArrayList<>(order.subList(0, Math.min(maxSentences, order.size())));
        chosen.sort(Integer::compare);
        StringBuilder out = new StringBuilder();
        for (int i : chosen) {
            out.append(all.get(i));
        }
        return out.toString();
    }

    private static final String[][] SYNONYMS = {{"非常", "十分"}, {"重要", "关键"}, {"提高", "提升"}, {"问题", "难题"},
            {"方法", "办法"}, {"因为", "由于"}, {"所以", "因此"}, {"但是", "然而"}, {"很多", "许多"}, {"开始", "着手"},
            {"需要", "须要"}, {"能够", "可以"}, {"进行", "开展"}, {"发展", "进步"}, {"觉得", "认为"}, {"快速", "迅速"}};

    /** A rewrite: words swapped for synonyms; at intensity 2 and above, a sentence's clauses are reordered too. */
    static String rewrite(String text, int intensity) {
        StringBuilder out = new StringBuilder();
        for (String s : sentences(text)) {
            String r = s;
            for (String[] pair : SYNONYMS) {
                if (r.contains(pair[0])) {
                    r = r.replace(pair[0], pair[1]);
                } else if (r.contains(pair[1])) {
                    r = r.replace(pair[1], pair[0]);
                }
            }
            if (intensity >= 2) {
                String end = r.replaceAll("^.*?([。！？.!?]?)$", "$1");
                String body = r.substring(0, r.length() - end.length());
                List<String> clauses = new ArrayList<>(Arrays.asList(body.split("，")));
                if (clauses.size() > 1) {
                    String first = clauses.remove(0);
                    clauses.add(first);
                    r = String.join("，", clauses) + end;
                }
            }
            out.append(r);
        }
        return out.toString();
    }

    /** A text written from form answers (AI writing tools): a heading and a paragraph per answer. */
    static String compose(String title, List<String> answers) {
        StringBuilder out = new StringBuilder(title == null ? "" : title).append("\n\n");
        int n = 1;
        for (String answer : answers) {
            if (answer == null || answer.trim().isEmpty()) {
                continue;
            }
            List<String> keys = keywords(answer);
            out.append(n++).append("、").append(clip(answer.trim(), 20)).append("\n");
            out.append("围绕“").append(String.join("”“", keys)).append("”，").append(answer.trim());
            if (!answer.trim().matches(".*[。！？.!?]$")) {
                out.append("。");
            }
            out.append("其中").append(keys.get(0)).append("是重点，需要明确目标、分步落实并及时总结。\n\n");
        }
        return out.toString().trim();
    }

    private static final Pattern LENGTH = Pattern.compile("(\\d+)字");
    private static final Pattern SENTENCE_COUNT = Pattern.compile("([一两三四五])句话");

    /**
     * The text for an AI writing prompt of the app's sort.data, by its promptId: 208 summarises the
     * given text (its key sentences), 11062 polishes it (rewrite, as 1020), 11032 expands it, any other
     * writes on the request (compose). An answer asking for a length ("300字", "一句话") bounds the text.
     */
    static String write(String promptId, List<String> answers) {
        int limit = Integer.MAX_VALUE;
        int count = 0;
        List<String> given = new ArrayList<>();
        for (String answer : answers) {
            Matcher length = LENGTH.matcher(answer.trim());
            Matcher sentences = SENTENCE_COUNT.matcher(answer.trim());
            if (length.matches()) {
                limit = Integer.parseInt(length.group(1));
            } else if (sentences.matches()) {
                count = "一两三四五".indexOf(sentences.group(1)) + 1;
            } else {
                given.add(answer);
            }
        }
        String text = given.isEmpty() ? "" : given.get(0).trim();
        switch (promptId) {
            case "208":
                return bound(summary(text, count > 0 ? count : Math.max(1, sentences(text).size() / 2)), limit);
            case "11062":
                return bound(rewrite(text, 1), limit);
            case "11032": {
                StringBuilder out = new StringBuilder(text).append(text.matches(".*[。！？.!?]$") ? "" : "。");
                List<String> keys = keywords(text);
                for (int i = 0; i < keys.size() * POINT_ASPECTS.length && (limit < Integer.MAX_VALUE || i < keys.size()); i++) {
                    String more = "关于“" + keys.get(i % keys.size()) + "”，其" + POINT_ASPECTS[i / keys.size()] + "还可以结合具体事例展开说明。";
                    if (out.length() + more.length() > limit) {
                        break;
                    }
                    out.append(more);
                }
                return out.toString();
            }
            default:
                return bound(compose(clip(text, 20), given), limit);
        }
    }

    /** The text cut to at most limit characters, at the last sentence end within them when there is one. */
    private static String bound(String text, int limit) {
        return text.length() <= limit ? text : text.substring(0, limit).replaceAll("(?s)^(.+[。！？!?\\n]).*$", "$1").trim();
    }

    /** The outline as text outlineFromOutline reads back: "# title", then chapters indented by level. */
    static String toText(Node node) {
        StringBuilder out = new StringBuilder();
        appendText(node, out);
        return out.toString().trim();
    }

    private static void appendText(Node node, StringBuilder out) {
        out.append(node.level == 1 ? "# " : "  ".repeat(Math.max(0, node.level - 2)));
        out.append(node.title).append('\n');
        for (Node child : node.children) {
            appendText(child, out);
        }
    }

    static List<String> paragraphs(String text) {
        List<String> out = new ArrayList<>();
        for (String p : (text == null ? "" : text).split("\\r?\\n+")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("[^。！？!?.\\n]+[。！？!?.]?").matcher(text == null ? "" : text);
        while (m.find()) {
            if (!m.group().trim().isEmpty()) {
                out.add(m.group().trim());
            }
        }
        if (out.isEmpty()) {
            out.add(text == null ? "" : text.trim());
        }
        return out;
    }

    static String clip(String s, int max) {
        s = s.replaceAll("[。！？!?.，,；;：:]+$", "");
        return s.length() > max ? s.substring(0, max) : s;
    }

    private static List<String> bigrams(String s) {
        List<String> out = new ArrayList<>();
        String t = s.replaceAll("[\\p{Punct}\\s。，、；：！？“”‘’（）]", "");
        for (int i = 0; i + 2 <= t.length(); i++) {
            out.add(t.substring(i, i + 2));
        }
        return out;
    }

    private static double score(String sentence, Map<String, Integer> freq) {
        List<String> b = bigrams(sentence);
        if (b.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (String w : b) {
            sum += freq.getOrDefault(w, 0);
        }
        return sum / Math.sqrt(b.size());
    }
}
