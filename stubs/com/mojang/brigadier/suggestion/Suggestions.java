// Stand-in for Brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.List;

/**
 * Unlike Brigadier's Suggestions, this stub lacks isEmpty, merge, create and empty.
 */
public record Suggestions(StringRange getRange, List<Suggestion> getList) {}
