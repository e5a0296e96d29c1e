// Stand-in for Brigadier's CommandNode: a named node with children by name.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public abstract String getName();

    public void addChild(CommandNode<S> node) {
        final CommandNode<S> child = this.children.get(node.getName());
        if (child == null) {
            this.children.put(node.getName(), node);
        } else {
            // Only children merge here; Brigadier also takes the new node's command.
            node.getChildren().forEach(child::addChild);
        }
    }

    public CommandNode<S> getChild(String name) {
        return this.children.get(name);
    }

    public Collection<CommandNode<S>> getChildren() {
        return this.children.values();
    }
}
