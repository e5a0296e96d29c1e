package top.valrorix.monkeylib538.common.api.command;

import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;

/**
 * Collects command nodes; each loader adds them under the dispatcher root when commands are registered.
 */
public final class CommandRegistrationApi {
	private static final List<CommandNode<CommandSourceStack>> COMMANDS = new ArrayList<>();

	private CommandRegistrationApi() {
	}

	/**
	 * Adds a command node, to be put under the dispatcher root on every command registration.
	 */
	public static void registerCommand(CommandNode<CommandSourceStack> command) {
		COMMANDS.add(command);
	}

	/**
	 * Returns an unmodifiable view of the registered command nodes, in registration order.
	 */
	public static List<CommandNode<CommandSourceStack>> getCommands() {
		return Collections.unmodifiableList(COMMANDS);
	}
}
