// Stand-in for TabooLib's Bukkit bootstrap, the main class plugin.yml names. On enable it finds
// the project's own classes and acts on their annotations: @Config fields, the Plugin object,
// @Awake methods, @CommandHeader objects, @KetherParser functions and @Schedule methods.
package ray.mintcat.aboleth.taboolib.platform

import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.jar.JarFile
import org.bukkit.plugin.java.JavaPlugin
import ray.mintcat.aboleth.taboolib.common.LifeCycle
import ray.mintcat.aboleth.taboolib.common.platform.Awake
import ray.mintcat.aboleth.taboolib.common.platform.Plugin
import ray.mintcat.aboleth.taboolib.common.platform.Schedule
import ray.mintcat.aboleth.taboolib.common.platform.command.CommandHeader
import ray.mintcat.aboleth.taboolib.common.platform.command.registerCommand
import ray.mintcat.aboleth.taboolib.common.platform.function.cancelTasks
import ray.mintcat.aboleth.taboolib.common.platform.function.submit
import ray.mintcat.aboleth.taboolib.module.configuration.Config
import ray.mintcat.aboleth.taboolib.module.configuration.loadConfig
import ray.mintcat.aboleth.taboolib.module.kether.KetherParser
import ray.mintcat.aboleth.taboolib.module.kether.KetherShell
import ray.mintcat.aboleth.taboolib.module.kether.ScriptActionParser

class BukkitPlugin : JavaPlugin() {

    private var classes = emptyList<Class<*>>()

    override fun onEnable() {
        instance = this
        classes = projectClasses()
        classes.forEach { type ->
            type.declaredFields.filter { it.isAnnotationPresent(Config::class.java) }.forEach {
                it.isAccessible = true
                it.set(instanceOf(type), loadConfig(it.getAnnotation(Config::class.java).value))
            }
        }
        plugin()?.onEnable()
        awake(LifeCycle.ENABLE)
        classes.forEach { type -> type.getAnnotation(CommandHeader::class.java)?.let { registerCommand(it, instanceOf(type)) } }
        methods(KetherParser::class.java).forEach { (method, parser) ->
            val resolved = call(method) as ScriptActionParser
            parser.value.forEach { KetherShell.parsers[it] = resolved }
        }
        // The first tick: the server is running.
        submit {
            awake(LifeCycle.ACTIVE)
            methods(Schedule::class.java).forEach { (method, schedule) ->
                submit(schedule.async, schedule.delay, schedule.period) { call(method) }
            }
        }
    }

    override fun onDisable() {
        awake(LifeCycle.DISABLE)
        plugin()?.onDisable()
        cancelTasks()
    }

    /** The classes under ray.mintcat.aboleth, outside this stand-in, in the folder or jar this class was loaded from. */
    private fun projectClasses(): List<Class<*>> {
        val root = File(javaClass.protectionDomain.codeSource.location.toURI())
        val names = if (root.isDirectory) {
            root.walk().filter { it.isFile }.map { it.relativeTo(root).invariantSeparatorsPath }.toList()
        } else {
            JarFile(root).use { jar -> jar.entries().toList().map { it.name } }
        }
        return names.filter { it.startsWith("ray/mintcat/aboleth/") && !it.startsWith("ray/mintcat/aboleth/taboolib/") && it.endsWith(".class") }
            .map { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
    }

    /** A Kotlin object's instance, or a companion object's through the class holding it. */
    private fun instanceOf(type: Class<*>): Any? =
        type.declaredFields.find { it.name == "INSTANCE" && Modifier.isStatic(it.modifiers) }?.get(null)
            ?: type.enclosingClass?.declaredFields?.find { Modifier.isStatic(it.modifiers) && it.type == type }?.apply { isAccessible = true }?.get(null)

    private fun plugin() = classes.find { Plugin::class.java.isAssignableFrom(it) }?.let { instanceOf(it) as Plugin }

    private fun <A : Annotation> methods(annotation: Class<A>) =
        classes.flatMap { type -> type.declaredMethods.mapNotNull { method -> method.getAnnotation(annotation)?.let { method to it } } }

    private fun call(method: Method): Any? = method.apply { isAccessible = true }.invoke(instanceOf(method.declaringClass))

    private fun awake(cycle: LifeCycle) = methods(Awake::class.java).filter { it.second.value == cycle }.forEach { call(it.first) }

    companion object {
        lateinit var instance: BukkitPlugin
            private set
    }
}
