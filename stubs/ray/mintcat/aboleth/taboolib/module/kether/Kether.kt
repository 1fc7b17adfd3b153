// Stand-in for TabooLib's Kether module: a small interpreter that runs a script's registered
// actions one after another. It has no actions of its own; every action here completes at once.
package ray.mintcat.aboleth.taboolib.module.kether

import java.util.concurrent.CompletableFuture
import org.bukkit.Bukkit
import ray.mintcat.aboleth.taboolib.common.platform.ProxyPlayer
import ray.mintcat.aboleth.taboolib.library.kether.ParsedAction
import ray.mintcat.aboleth.taboolib.library.kether.QuestContext
import ray.mintcat.aboleth.taboolib.library.kether.QuestReader

/** The function returns a parser that BukkitPlugin registers under every name in [value]. */
@Target(AnnotationTarget.FUNCTION)
annotation class KetherParser(val value: Array<String>, val shared: Boolean = false)

abstract class ScriptAction<T> {
    abstract fun run(frame: QuestContext.Frame): CompletableFuture<T>
}

class ScriptActionParser(val resolve: (QuestReader) -> ScriptAction<*>)

fun scriptParser(resolve: (QuestReader) -> ScriptAction<*>) = ScriptActionParser(resolve)

class ParserSwitch {
    internal val cases = HashMap<String, () -> ScriptAction<*>>()

    fun case(vararg names: String, parser: () -> ScriptAction<*>) = names.forEach { cases[it] = parser }
}

/** Reads the next word and parses the rest by the case of that name. */
fun QuestReader.switch(builder: ParserSwitch.() -> Unit): ScriptAction<*> {
    val cases = ParserSwitch().apply(builder).cases
    val word = nextToken()
    return (cases[word] ?: throw IllegalStateException("unknown case '$word', expected one of ${cases.keys}"))()
}

fun QuestReader.expects(vararg names: String) {
    val word = nextToken()
    if (word !in names) throw IllegalStateException("expected ${names.joinToString()}, got '$word'")
}

fun literalAction(value: Any?) = ParsedAction(object : ScriptAction<Any?>() {
    override fun run(frame: QuestContext.Frame): CompletableFuture<Any?> = CompletableFuture.completedFuture(value)
})

fun QuestContext.Frame.run(action: ParsedAction<*>): CompletableFuture<*> = action.action.run(this)

fun QuestContext.Frame.player() = sender ?: throw IllegalStateException("the script has no player")

/** Hands the value on as text; an error in [then] fails only the returned future. */
fun CompletableFuture<*>.str(then: (String) -> Unit): CompletableFuture<Void> = thenAccept { then(it.toString()) }

fun Throwable.printKetherErrorMessage() = Bukkit.getConsoleSender().sendMessage("§c[Kether] $this")

object KetherShell {

    internal val parsers = HashMap<String, ScriptActionParser>()

    /** Splits [source] into words, a quoted string being one, and runs its actions in order; the future holds the last value. */
    fun eval(source: List<String>, sender: ProxyPlayer? = null): CompletableFuture<*> {
        val words = Regex("\"([^\"]*)\"|\\S+").findAll(source.joinToString("\n")).map { it.groups[1]?.value ?: it.value }
        val reader = QuestReader(words.toList())
        val frame = QuestContext.Frame(sender)
        var last: CompletableFuture<*> = CompletableFuture.completedFuture(null)
        while (reader.hasNext()) {
            val word = reader.nextToken()
            val parser = parsers[word] ?: throw IllegalStateException("unknown action '$word'")
            last = parser.resolve(reader).run(frame)
        }
        return last
    }
}
