// Stand-in for the Bukkit API (see README), written from what HCFEffects and the stand-in server call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** A player or the console. Messages are printed and kept; every permission is held while op. */
public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean op;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
