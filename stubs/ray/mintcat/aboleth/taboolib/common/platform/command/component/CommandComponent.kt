// Stand-in for TabooLib's command components: the nodes of a command tree, how typed words walk
// it, and the usage text of a branch.
package ray.mintcat.aboleth.taboolib.common.platform.command.component

import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandContext

open class CommandComponent {

    internal val children = mutableListOf<CommandComponent>()
    internal var executor: ((CommandSender, CommandContext<CommandSender>, String) -> Unit)? = null

    fun dynamic(comment: String, func: CommandComponentDynamic.() -> Unit) {
        children += CommandComponentDynamic(comment).apply(func)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(function: (sender: T, context: CommandContext<T>, argument: String) -> Unit) {
        executor = function as (CommandSender, CommandContext<CommandSender>, String) -> Unit
    }

    /** A sub-command by its name, else the dynamic node, which takes any word. */
    internal fun next(word: String) =
        children.find { it is CommandComponentLiteral && it.name.equals(word, true) } ?: children.find { it is CommandComponentDynamic }

    /** How [child] shows in a usage line: optional where this node runs on its own. */
    internal fun label(child: CommandComponent) = when (child) {
        is CommandComponentLiteral -> child.name
        is CommandComponentDynamic -> if (executor != null) "[${child.comment}]" else "<${child.comment}>"
        else -> ""
    }

    internal fun usage(prefix: String): List<String> =
        if (children.isEmpty()) listOf(prefix) else children.flatMap { it.usage("$prefix ${label(it)}") }
}

class CommandComponentLiteral(val name: String) : CommandComponent()

class CommandComponentDynamic(val comment: String) : CommandComponent() {

    internal var suggestion: ((CommandSender, CommandContext<CommandSender>) -> List<String>?)? = null

    /** Every caller passes uncheck = true: any word is taken, the list only offers names. */
    @Suppress("UNCHECKED_CAST")
    fun <T> suggestion(uncheck: Boolean = false, function: (sender: T, context: CommandContext<T>) -> List<String>?) {
        suggestion = function as (CommandSender, CommandContext<CommandSender>) -> List<String>?
    }
}

class CommandBase(val name: String) : CommandComponent() {

    /** Runs the executor of the node the words end on, else tells the usage of that branch. */
    fun dispatch(sender: CommandSender, args: List<String>) {
        var node: CommandComponent = this
        var path = "/$name"
        var index = -1
        for (word in args) {
            val next = node.next(word) ?: break
            path += " " + node.label(next)
            node = next
            index++
        }
        val executor = node.executor
        if (executor == null || index < args.size - 1) {
            return node.usage(path).forEach { sender.sendMessage("§cUsage: $it") }
        }
        executor(sender, CommandContext(sender, args, index), args.getOrElse(index) { "" })
    }

    /** Sub-command names or the node's suggestion that start with the last, unfinished word. */
    fun complete(sender: CommandSender, args: List<String>): List<String> {
        var node: CommandComponent = this
        for (word in args.dropLast(1)) {
            node = node.next(word) ?: return emptyList()
        }
        val context = CommandContext(sender, args, args.size - 1)
        return node.children.flatMap {
            when (it) {
                is CommandComponentLiteral -> listOf(it.name)
                is CommandComponentDynamic -> it.suggestion?.invoke(sender, context).orEmpty()
                else -> emptyList()
            }
        }.filter { it.startsWith(args.last(), true) }
    }
}
