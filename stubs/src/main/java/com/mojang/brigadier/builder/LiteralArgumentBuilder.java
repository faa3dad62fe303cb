package com.mojang.brigadier.builder;

import java.util.Map;

// Stand-in for brigadier's LiteralArgumentBuilder: matches one fixed word.
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;
    protected LiteralArgumentBuilder(String literal){this.literal=literal;}
    public static <S> LiteralArgumentBuilder<S> literal(String name){return new LiteralArgumentBuilder<>(name);}
    protected LiteralArgumentBuilder<S> getThis(){return this;}
    /**
     * Brigadier's own builder has no matches or parse; its built literal node matches input.
     */
    public boolean isArgument(){return false;} public boolean matches(String word){return literal.equals(word);} public void parse(String word,Map<String, Object> arguments){}
}
