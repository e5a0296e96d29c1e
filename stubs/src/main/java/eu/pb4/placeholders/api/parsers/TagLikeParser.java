// Stand-in for Placeholder API's TagLikeParser: the placeholder formats, by their opening and closing marks.
package eu.pb4.placeholders.api.parsers;

public final class TagLikeParser {
    public static final Format PLACEHOLDER = new Format("%", "%");

    private TagLikeParser() {
    }

    public record Format(String start, String end) {
    }
}
