// Stand-in for TabooLib's Kether library types: the frame an action runs in, a parsed action, and
// the reader of a script's words.
package ray.mintcat.aboleth.taboolib.library.kether

import ray.mintcat.aboleth.taboolib.common.platform.ProxyPlayer
import ray.mintcat.aboleth.taboolib.module.kether.KetherShell
import ray.mintcat.aboleth.taboolib.module.kether.ScriptAction
import ray.mintcat.aboleth.taboolib.module.kether.literalAction

interface QuestContext {
    class Frame(val sender: ProxyPlayer?)
}

class ParsedAction<T>(val action: ScriptAction<out T>)

class QuestReader(private val words: List<String>) {

    private var index = 0
    private var marked = 0

    fun hasNext() = index < words.size

    fun nextToken(): String = words.getOrNull(index++) ?: throw IllegalStateException("unexpected end of script")

    fun mark() {
        marked = index
    }

    fun reset() {
        index = marked
    }

    /** A registered action with what its parser reads, else the next word as a literal. */
    fun nextParsedAction(): ParsedAction<*> {
        val parser = words.getOrNull(index)?.let(KetherShell.parsers::get) ?: return literalAction(nextToken())
        nextToken()
        return ParsedAction<Any?>(parser.resolve(this))
    }
}
