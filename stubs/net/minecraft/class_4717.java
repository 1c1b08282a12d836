// Stand-in for Minecraft's chat input suggestor, the mixin's target.
package net.minecraft;

import com.mojang.brigadier.*;
import com.mojang.brigadier.suggestion.Suggestion;

public class class_4717 {
    final class_342 field_21599 = new class_342();
    private final CommandDispatcher<class_2172> dispatcher;
    private ParseResults<class_2172> parse;

    public class_4717(CommandDispatcher<class_2172> dispatcher) { this.dispatcher = dispatcher; }

    /**
     * Takes the text and prints the results, whereas Minecraft's suggestor reads its own text
     * field and draws a popup.
     */
    public void refresh(String text) {
        field_21599.method_1852(text);
        StringReader reader = new StringReader(text);
        if (text.startsWith("/")) reader.skip();
        parse = dispatcher.parse(reader, null);
        System.out.print(text + " -> " + dispatcher.getCompletionSuggestions(parse, text.length()).join()
                .getList().stream().map(Suggestion::getText).toList());
        showUsages();
    }

    private void showUsages() {
        System.out.println(" " + dispatcher.getSmartUsage(parse.node(), null).values());
    }
}
