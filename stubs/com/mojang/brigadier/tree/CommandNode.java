// Stand-in for Brigadier's CommandNode, a literal.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    public final String name;
    /**
     * Public here, while Brigadier exposes children through getChildren().
     */
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name) { this.name = name; }
    public CommandNode<S> getChild(String name) { return children.get(name); }
}
