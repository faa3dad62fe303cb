package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Stand-in for brigadier's ArgumentBuilder: a tree node with children, a requirement and a command.
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>(); private Command<S> command; private Predicate<S> requirement = source -> true;
    protected abstract T getThis();
    /**
     * In this stub, then only appends, so two children with the same name both stay. Brigadier
     * instead merges them into one node.
     */
    public T then(ArgumentBuilder<S, ?> argument){children.add(argument);return getThis();}
    public T executes(Command<S> command){this.command=command;return getThis();}
    public T requires(Predicate<S> requirement){this.requirement=requirement;return getThis();}
    public List<ArgumentBuilder<S, ?>> getChildren(){return children;} public Command<S> getCommand(){return command;} public Predicate<S> getRequirement(){return requirement;}
    public abstract boolean isArgument(); public abstract boolean matches(String word); public abstract void parse(String word,Map<String, Object> arguments) throws CommandSyntaxException;
}
