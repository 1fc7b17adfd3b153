// Stand-in for TabooLib's command helper: the main command tells every sub-command with its arguments.
package ray.mintcat.aboleth.taboolib.expansion

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandBase

fun CommandBase.createHelper() {
    execute<CommandSender> { sender, _, _ -> usage("/$name").forEach { sender.sendMessage("§7$it") } }
}
