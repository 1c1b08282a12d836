// Stand-in for Brigadier's ParseResults.
package com.mojang.brigadier;

import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandNode<S> node, int start, StringReader getReader) {}
