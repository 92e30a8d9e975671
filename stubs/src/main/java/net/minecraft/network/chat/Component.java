// Stand-in for Minecraft's Component: plain text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text) {
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    // The console has no colours
    public Component m_130940_(ChatFormatting colour) {
        return this;
    }
}
