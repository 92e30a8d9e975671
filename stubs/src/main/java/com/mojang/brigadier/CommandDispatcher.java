// Stand-in for Brigadier's CommandDispatcher: walks the command tree word by word.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        CommandContext<S> context = new CommandContext<>(source);
        for (String rest = input; node != null && !rest.isEmpty(); ) {
            ArgumentBuilder<S> parent = node;
            node = null;
            for (ArgumentBuilder<S> child : parent.children) {
                String taken = child.take(rest);
                if (taken != null && child.requirement.test(source)) {
                    context.arguments.put(child.name, taken);
                    rest = rest.substring(taken.length()).replaceFirst("^ ", "");
                    node = child;
                    break;
                }
            }
        }
        if (node == null || node.command == null) {
            // Brigadier throws a checked CommandSyntaxException; this stub throws
            // IllegalArgumentException, which MinecraftServer.run catches and prints.
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return node.command.run(context);
    }
}
