// Stand-in for TabooLib's command API: @CommandHeader objects whose @CommandBody fields make one
// command tree, registered with the server under the header's name and aliases.
package ray.mintcat.aboleth.taboolib.common.platform.command

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandBase
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponent
import ray.mintcat.aboleth.taboolib.common.platform.command.component.CommandComponentLiteral

/** The permission is not checked: the stand-in server has no permissions. */
@Target(AnnotationTarget.CLASS)
annotation class CommandHeader(val name: String, val aliases: Array<String> = [], val permission: String = "")

@Target(AnnotationTarget.FIELD)
annotation class CommandBody

class SimpleCommandMain(val func: CommandBase.() -> Unit)

class SimpleCommandBody(val func: CommandComponent.() -> Unit)

fun mainCommand(func: CommandBase.() -> Unit) = SimpleCommandMain(func)

fun subCommand(func: CommandComponent.() -> Unit) = SimpleCommandBody(func)

/** The typed words; [argument] counts from the word of the node that runs (0), back (-1, -2 ...). */
class CommandContext<T>(val sender: T, private val args: List<String>, private val index: Int) {
    fun argument(offset: Int) = args[index + offset]
}

/** Builds the tree from [holder]'s @CommandBody fields, each sub-command named as its field. */
internal fun registerCommand(header: CommandHeader, holder: Any?) {
    val base = CommandBase(header.name)
    holder!!.javaClass.declaredFields.filter { it.isAnnotationPresent(CommandBody::class.java) }.forEach { field ->
        field.isAccessible = true
        when (val body = field.get(holder)) {
            is SimpleCommandMain -> base.apply(body.func)
            is SimpleCommandBody -> base.children += CommandComponentLiteral(field.name).apply(body.func)
        }
    }
    Bukkit.registerCommand(object : Command(header.name, header.aliases.toList()) {
        override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
            base.dispatch(sender, args.toList())
            return true
        }

        override fun tabComplete(sender: CommandSender, alias: String, args: Array<String>) = base.complete(sender, args.toList())
    })
}
