// Stand-in for Minecraft's CommandSourceStack; feedback goes to standard output.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * The broadcastToOps flag is ignored, and no player receives messages.
 */
public record CommandSourceStack(int permissionLevel, ServerLevel level) {
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println(message.get().text());
    }

    public void m_81352_(Component message) {
        System.out.println(message.text());
    }

    public ServerLevel m_81372_() {
        return level;
    }
}
