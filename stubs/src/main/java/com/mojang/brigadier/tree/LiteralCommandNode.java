// Stand-in for Brigadier's LiteralCommandNode: a node named by its literal.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal) {
        this.literal = literal;
    }

    @Override
    public String getName() {
        return this.literal;
    }
}
