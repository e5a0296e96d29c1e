// Stand-in for Placeholder API's NodeParser: turns a template into a TextNode.
package eu.pb4.placeholders.api.parsers;

import eu.pb4.placeholders.api.node.TextNode;

@FunctionalInterface
public interface NodeParser {
    TextNode parseNode(String text);
}
