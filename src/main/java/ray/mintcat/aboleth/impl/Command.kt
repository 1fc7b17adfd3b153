/*
 * Registers the aboleth command and its aliases with TabooLib, where each property marked
 * CommandBody becomes one subcommand. Most subcommands take their structure from separate objects,
 * while clear and edit are built inline here. clear empties a player's variable container and
 * saves it. edit nests four dynamic arguments and hands the last one to EditDynamicBody.
 * Player-name suggestions come from playerList.
 */
package ray.mintcat.aboleth.impl

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.impl.database.saveAbolethContainer
import ray.mintcat.aboleth.error
import ray.mintcat.aboleth.info
import ray.mintcat.aboleth.uniqueId
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandBody
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandHeader
import ray.mintcat.aboleth.taboolib.common.platform.command.SimpleCommandBody
import ray.mintcat.aboleth.taboolib.common.platform.command.SimpleCommandMain
import ray.mintcat.aboleth.taboolib.common.platform.command.mainCommand
import ray.mintcat.aboleth.taboolib.common.platform.command.subCommand

@CommandHeader("aboleth", ["wizard", "abo", "alh"], permission = "*")
object Command {

    /**
     * Built anew on each access, so suggestions follow who is online.
     */
    val playerList: List<String> get() = PlayerListProvider()

    @CommandBody
    val main = mainCommand(MainCommandInit)

    @CommandBody
    val reload = subCommand(ReloadSubCommand)

    @CommandBody
    val get = subCommand(GetSubCommandInit)

    @CommandBody
    val update = subCommand(UpdateSubCommand)

    @CommandBody
    val save = subCommand(SaveSubCommand)

    @CommandBody
    val list = subCommand(ListSubCommandInit)

    @CommandBody
    val clear = subCommand {
        // With a target argument the named player's variables are cleared; without one, the
        // execute block at the subcommand level clears the sender's own.
        dynamic("target") {
            suggestion<CommandSender>(true) { sender, context -> playerList }
            execute<CommandSender> { sender, context, argument ->
                val target = AbolethAPI.toUUID(context.argument(0)) ?: return@execute error(sender, "目标 &f${context.argument(0)}&7 不存在")
                AbolethAPI.getData(target).source.clear()
                // The emptied container is written back through saveAbolethContainer right after
                // clearing.
                target.saveAbolethContainer()
                info(sender, "目标的变量已全部删除")
            }
        }
        execute<CommandSender> { sender, context, argument ->
            val target = uniqueId(sender)
            AbolethAPI.getData(target).source.clear()
            target.saveAbolethContainer()
            info(sender, "你的变量已全部删除")
        }
    }

    @CommandBody
    val positive = subCommand(PositiveSubCommand)

    @CommandBody
    val reverse = subCommand(ReverseSubCommand)

    @CommandBody
    val set = subCommand(SetSubCommand)

    @CommandBody
    val edittemp = subCommand(EditTempDynamicBody)

    @CommandBody
    val editmotemp = subCommand(EditMOTempDynamicBody)

    // Arguments: key, value, action, target
    @CommandBody
    val edit = subCommand {
        dynamic("key") {
            dynamic("value") {
                dynamic("action") {
                    // Suggestions include every action name of every AbolethAction.
                    suggestion<CommandSender>(true, EditActionSuggestions)
                    // At the target level, EditDynamicBody supplies suggestions and execution and
                    // reads the earlier arguments by negative offsets.
                    dynamic("target") { EditDynamicBody(this) }
                }
            }
        }
    }

    @CommandBody
    val editmo = subCommand(EditMODynamicBody)

    @CommandBody
    val editor = subCommand(EditorDynamicBody)
}
