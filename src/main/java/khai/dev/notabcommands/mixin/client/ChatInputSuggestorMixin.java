/*
 * Filters command parsing, completion suggestions and usage display in class_4717 by redirecting
 * three CommandDispatcher calls made from its refresh and showUsages methods. If VisibilityClient
 * does not show a registered root command, that input is parsed against an empty dispatcher, so it
 * matches no command node. Completions are still computed by the real dispatcher, then any
 * first-word suggestion whose root is hidden is dropped. Smart usage becomes an empty map when the
 * typed root is hidden. All three decisions read the same shared state in VisibilityClient.
 */
package khai.dev.notabcommands.mixin.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import khai.dev.notabcommands.utils.VisibilityClient;

import net.minecraft.class_2172;
import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4717.class)
public class ChatInputSuggestorMixin {
    /**
     * Shadowed from the target class; its method_1882 result supplies the typed input for the
     * smart-usage filter.
     */
    @Shadow @Final class_342 field_21599;

    // reuse one dispatcher
    private static final CommandDispatcher<class_2172> EMPTY_DISPATCHER = new CommandDispatcher<>();

    @Redirect(
            method = "refresh",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/brigadier/CommandDispatcher;parse(Lcom/mojang/brigadier/StringReader;Ljava/lang/Object;)Lcom/mojang/brigadier/ParseResults;")
    )
    private ParseResults<class_2172> notabcommands$filterParse(
            CommandDispatcher<class_2172> dispatcher,
            StringReader reader,
            Object source
    ) {
        // For "/tp a b", withoutSlash is "tp a b" and root is "tp"; a leading slash is optional.
        String full = reader.getString();
        String withoutSlash = full.startsWith("/") ? full.substring(1) : full;
        String root = withoutSlash.split(" ", 2)[0];

        // Only filter if the root token actually resolves to a real command node.
        boolean rootIsRealCommand = !root.isEmpty() && dispatcher.getRoot().getChild(root) != null;
        // Roots that are not registered skip the visibility check and go to the real dispatcher
        // unchanged.
        if (rootIsRealCommand && !VisibilityClient.isVisible(root)) {
            return EMPTY_DISPATCHER.parse(reader, (class_2172) source);
        }

        return dispatcher.parse(reader, (class_2172) source);
    }

    @Redirect(
            method = "refresh",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/brigadier/CommandDispatcher;getCompletionSuggestions(Lcom/mojang/brigadier/ParseResults;I)Ljava/util/concurrent/CompletableFuture;")
    )
    private CompletableFuture<Suggestions> notabcommands$filterCompletions(
            CommandDispatcher<class_2172> dispatcher,
            ParseResults<class_2172> parse,
            int cursor
    ) {
        // Captured before the future runs, so the later filter compares suggestion ranges against
        // this exact input.
        String fullInput = parse.getReader().getString();

        // Filtering happens in thenApply, so it runs only once the real dispatcher's suggestions
        // are ready.
        return dispatcher.getCompletionSuggestions(parse, cursor)
                .thenApply(suggestions -> filterSuggestions(suggestions, fullInput));
    }

    private static Suggestions filterSuggestions(Suggestions suggestions, String fullInput) {
        List<Suggestion> filtered = suggestions.getList().stream()
                .filter(s -> isSuggestionVisible(s, fullInput))
                .toList();

        // When nothing was removed, the original object is returned; otherwise the filtered list
        // keeps the original range.
        return filtered.size() == suggestions.getList().size()
                ? suggestions
                : new Suggestions(suggestions.getRange(), filtered);
    }

    /**
     * Judges a suggestion by the text before its range start. For "/tp @" with start 4, the prefix
     * "/tp " contains a space, so the argument suggestion is kept. For "/t" with start 1, the
     * prefix "/" has none, so root "tp" is checked. Math.min keeps substring in bounds if the
     * start lies past the input's end.
     */
    private static boolean isSuggestionVisible(Suggestion suggestion, String fullInput) {
        // Sub-suggestions (args/paths) should not be root-filtered.
        int start = Math.min(suggestion.getRange().getStart(), fullInput.length());
        String before = fullInput.substring(0, start);
        String beforeNoSlash = before.startsWith("/") ? before.substring(1) : before;
        if (beforeNoSlash.contains(" ")) return true;

        String text = suggestion.getText().trim();
        // Blank suggestions have no root to check and are kept.
        if (text.isEmpty()) return true;

        String withoutSlash = text.startsWith("/") ? text.substring(1) : text;
        String root = withoutSlash.split(" ", 2)[0];
        return VisibilityClient.isVisible(root);
    }

    @Redirect(
            method = "showUsages",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/brigadier/CommandDispatcher;getSmartUsage(Lcom/mojang/brigadier/tree/CommandNode;Ljava/lang/Object;)Ljava/util/Map;")
    )
    private Map<CommandNode<class_2172>, String> notabcommands$filterSmartUsage(
            CommandDispatcher<class_2172> dispatcher,
            CommandNode<class_2172> node,
            Object source
    ) {
        // The root comes from the typed text, not from the node argument.
        String typed = this.field_21599.method_1882();
        String withoutSlash = typed.startsWith("/") ? typed.substring(1) : typed;
        String root = withoutSlash.split(" ", 2)[0];

        // Unlike the parse filter, this does not check that the root is registered, so any
        // non-empty root missing from the allowed set yields no usage. A bare "/" has an empty
        // root and gets normal usage.
        if (!root.isEmpty() && !VisibilityClient.isVisible(root)) {
            return Map.of();
        }

        return dispatcher.getSmartUsage(node, (class_2172) source);
    }
}
