package com.mojang.brigadier.tree;

// Stand-in for brigadier's LiteralCommandNode: what registering a literal returns.
public class LiteralCommandNode<S> {}
