// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    final Map<String, String> arguments = new HashMap<>();

    CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    /**
     * Missing names give null; Brigadier throws.
     */
    public String getArgument(String name) {
        return arguments.get(name);
    }
}
