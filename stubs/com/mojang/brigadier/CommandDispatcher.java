// Stand-in for Brigadier's CommandDispatcher, literal commands only.
package com.mojang.brigadier;

import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("");

    public CommandNode<S> getRoot() { return root; }

    public void register(String path) {
        CommandNode<S> node = root;
        for (String name : path.split(" ")) node = node.children.computeIfAbsent(name, CommandNode::new);
    }

    /**
     * Ignores source and checks no requirements, unlike Brigadier, and walks only space-terminated
     * literal words.
     */
    public ParseResults<S> parse(StringReader reader, S source) {
        String text = reader.getString();
        CommandNode<S> node = root, child;
        int start = reader.cursor;
        for (int end; (end = text.indexOf(' ', start)) >= 0 && (child = node.getChild(text.substring(start, end))) != null; start = end + 1) node = child;
        return new ParseResults<>(node, start, reader);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        StringRange range = new StringRange(parse.start());
        String word = parse.getReader().getString().substring(parse.start(), cursor);
        return CompletableFuture.completedFuture(new Suggestions(range, parse.node().children.keySet().stream()
                .filter(name -> name.startsWith(word)).map(name -> new Suggestion(range, name)).toList()));
    }

    /**
     * Lists every child, whereas Brigadier skips children the source cannot use.
     */
    public Map<CommandNode<S>, String> getSmartUsage(CommandNode<S> node, S source) {
        Map<CommandNode<S>, String> usage = new LinkedHashMap<>();
        node.children.values().forEach(child -> usage.put(child, child.children.isEmpty() ? child.name : child.name + " ..."));
        return usage;
    }
}
