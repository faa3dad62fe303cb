package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

// Stand-in for brigadier's CommandDispatcher: walks a typed line word by word through the registered tree (literals before arguments, requirements checked) and runs the last node's command.
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
    /**
     * In this stub, register only stores the builder and returns a new empty node, unlike
     * brigadier, which builds the node, adds it to its tree and returns it.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command){roots.add(command);return new LiteralCommandNode<>();}
    public int execute(String input,S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> level = roots; ArgumentBuilder<S, ?> node = null; Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : level) if (child.getRequirement().test(source) && child.matches(word) && (next == null || next.isArgument() && !child.isArgument())) next = child;
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            next.parse(word, arguments); node = next; level = next.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
