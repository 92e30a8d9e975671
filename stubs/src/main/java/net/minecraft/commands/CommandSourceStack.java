// Stand-in for Minecraft's CommandSourceStack; feedback goes to standard output.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    private final int permissionLevel;
    private final ServerLevel level;

    public CommandSourceStack(int permissionLevel, ServerLevel level) {
        this.permissionLevel = permissionLevel;
        this.level = level;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println(message.get().getString());
    }

    public void m_81352_(Component message) {
        System.out.println(message.getString());
    }

    public ServerLevel m_81372_() {
        return level;
    }
}
