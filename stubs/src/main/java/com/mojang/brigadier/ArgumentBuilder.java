// Stand-in for Brigadier's argument builders; each is also its node of the command tree.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.arguments.StringArgumentType;

public class ArgumentBuilder<S> {
    final String name;
    private final StringArgumentType type; // null for a literal
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    Command<S> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    // The start of the input that this node takes, or null; a greedy string takes all of it
    String take(String input) {
        if (type != null) return input;
        return input.split(" ", 2)[0].equals(name) ? name : null;
    }
}
