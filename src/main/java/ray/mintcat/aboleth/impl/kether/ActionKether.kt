/*
 * Adds an "aboleth" Kether script statement with a get form and an edit form, which read or change
 * values through AbolethAPI. The companion parser reads each argument as a parsed action, and the
 * action classes resolve them at run time. Each argument becomes a string inside the callback of
 * the one before it, so later steps can use earlier results. The target text picks a UUID: the
 * script's player for @self, Aboleth.server for @server, or an id taken from an "@uuid:" or
 * "@player:" prefix. The returned future holds the API result, and an exception raised while
 * resolving the target fails it.
 */
package ray.mintcat.aboleth.impl.kether

import java.util.UUID
import java.util.concurrent.CompletableFuture

import org.bukkit.Bukkit

import ray.mintcat.aboleth.Aboleth
import ray.mintcat.aboleth.uniqueId
import ray.mintcat.aboleth.api.AbolethAPI
import ray.mintcat.aboleth.api.AbolethAction
import ray.mintcat.aboleth.taboolib.library.kether.ParsedAction
import ray.mintcat.aboleth.taboolib.library.kether.QuestContext
import ray.mintcat.aboleth.taboolib.module.kether.KetherParser
import ray.mintcat.aboleth.taboolib.module.kether.ScriptAction
import ray.mintcat.aboleth.taboolib.module.kether.expects
import ray.mintcat.aboleth.taboolib.module.kether.literalAction
import ray.mintcat.aboleth.taboolib.module.kether.player
import ray.mintcat.aboleth.taboolib.module.kether.run
import ray.mintcat.aboleth.taboolib.module.kether.scriptParser
import ray.mintcat.aboleth.taboolib.module.kether.str
import ray.mintcat.aboleth.taboolib.module.kether.switch

class ActionKether {
    
    // aboleth get @self a default 0
    class AbolethDataGet(
        val player: ParsedAction<*>,
        val key: ParsedAction<*>,
        val default: ParsedAction<*>
    ) : ScriptAction<Any>() {
        /**
         * The future completes only after player, key and default have resolved as strings in that
         * order, with the AbolethAPI.get result for the chosen UUID.
         */
        override fun run(frame: QuestContext.Frame): CompletableFuture<Any> {
            return CompletableFuture<Any>().also { future ->
                frame.run(player).str { name ->
                    val result = when (name) {
                        "@self" -> frame.player().uniqueId
                        "@server" -> Aboleth.server
                        else -> {
                            if (name.startsWith("@uuid:"))
                                // Only the text between the first and second colon is kept, so
                                // "@uuid:<id>" yields "<id>". An empty or malformed id makes
                                // UUID.fromString throw, which fails the future.
                                name.split(":")[1].let(UUID::fromString)
                            else if (name.startsWith("@player:"))
                                // getPlayerExact matches only an online player with the exact
                                // name, so an offline or misspelled name fails the future with the
                                // format error.
                                name.split(":")[1].let(Bukkit::getPlayerExact)?.uniqueId() ?: error("格式错误")
                            else
                                error("格式错误")
                        }
                    }
                    // The target UUID is captured from the enclosing callback, so key and default
                    // are only resolved once the target has been resolved without error.
                    frame.run(key).str { key ->
                        frame.run(default).str { default ->
                            future.complete(AbolethAPI.get(result, key, default))
                        }
                    }
                }.exceptionally { future.completeExceptionally(it); null }
            }
        }
    }
    
    
    /**
     * Same target rules as AbolethDataGet, plus an action name and a value that are passed on to
     * AbolethAPI.edit.
     */
    class AbolethDataEdit(
        val target: ParsedAction<*>,
        val key: ParsedAction<*>,
        val action: ParsedAction<*>,
        val value: ParsedAction<*>,
        val default: ParsedAction<*>
    ) : ScriptAction<Any>() {
        /**
         * Arguments resolve in the order target, key, action, default, value, and each step nests
         * inside the last before AbolethAPI.edit is called.
         */
        override fun run(frame: QuestContext.Frame): CompletableFuture<Any> {
            return CompletableFuture<Any>().also { future ->
                frame.run(target).str { name ->
                    val result = when (name) {
                        "@self" -> frame.player().uniqueId
                        "@server" -> Aboleth.server
                        else -> {
                            if (name.startsWith("@uuid:"))
                                name.split(":")[1].let(UUID::fromString)
                            else if (name.startsWith("@player:"))
                                name.split(":")[1].let(Bukkit::getPlayerExact)?.uniqueId() ?: error("格式错误")
                            else
                                error("格式错误")
                        }
                    }
                    frame.run(key).str { key ->
                        frame.run(action).str { action ->
                            frame.run(default).str { default ->
                                val act = AbolethAPI.toAction(action) ?: AbolethAction.SET
                                frame.run(value).str { value ->
                                    future.complete(AbolethAPI.edit(result, key, act, value, default))
                                }
                            }
                        }
                    }
                }.exceptionally { future.completeExceptionally(it); null }
            }
        }
    }

    /**
     * The parser here is the only place in the shown code that builds these two actions.
     */
    companion object {

        @KetherParser(["aboleth"], shared = true)
        fun parser() = scriptParser {
            // The word right after "aboleth" chooses the form, and each case consumes its
            // arguments in the fixed order the action classes expect.
            it.switch {
                case("get") {
                    val player = it.nextParsedAction()
                    val key = it.nextParsedAction()
                    // The default clause is optional. mark records the reader position, and when
                    // neither "default" nor "def" follows, expects throws. reset then rewinds so
                    // that token is left for whatever comes next, and the literal "0" is used. So
                    // "aboleth get @self a" gets default "0".
                    val default = try {
                        it.mark()
                        it.expects("default", "def")
                        it.nextParsedAction()
                    } catch (_: Throwable) {
                        it.reset()
                        literalAction("0")
                    }
                    AbolethDataGet(player, key, default)
                }
                case("edit") {
                    val target = it.nextParsedAction()
                    val key = it.nextParsedAction()
                    val action = it.nextParsedAction()
                    val value = it.nextParsedAction()
                    // Same optional default, read only after the four required arguments. For
                    // example, "aboleth edit @self a set 1" has no def clause and uses "0".
                    val default = try {
                        it.mark()
                        it.expects("default", "def")
                        it.nextParsedAction()
                    } catch (_: Throwable) {
                        it.reset()
                        literalAction("0")
                    }
                    AbolethDataEdit(target, key, action, value, default)
                }
            }
        }
    }
}
