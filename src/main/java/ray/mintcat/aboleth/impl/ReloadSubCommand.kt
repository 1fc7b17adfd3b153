/*
 * Attaches ReloadExecutor straight to the subcommand node, so it runs with no further arguments,
 * and no dynamic children are added here.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent

object ReloadSubCommand : (CommandComponent) -> Unit {

    override fun invoke(subCommand: CommandComponent) {
        subCommand.execute<CommandSender>(ReloadExecutor)
    }

}
