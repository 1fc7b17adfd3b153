// Stand-in for the Minecraft server behind Bukkit's static API. It is no game server: it keeps
// the online players, the registered commands and a main thread, and loads the one plug-in that
// plugin.yml on the classpath names. Every message a sender receives is printed on its own line.
package org.bukkit

import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Bukkit {

    /** The server's main thread: sync tasks and typed commands run here. */
    val mainThread: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it, "Server thread").apply { isDaemon = true } }
    val asyncThreads: ScheduledExecutorService = Executors.newScheduledThreadPool(2) { Thread(it, "Async thread").apply { isDaemon = true } }

    private val players = ConcurrentHashMap<UUID, Player>()
    private val commands = ConcurrentHashMap<String, Command>()
    private var plugin: JavaPlugin? = null

    private val console = object : CommandSender {
        override val name = "CONSOLE"
        override fun sendMessage(message: String) = println(strip(message))
    }

    private class OnlinePlayer(override val name: String) : Player {
        // As on an offline-mode server, the id comes from the name.
        override val uniqueId: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
        override val isOnline = true
        override fun sendMessage(message: String) = println("[$name] ${strip(message)}")
    }

    private fun strip(message: String) = message.replace(Regex("§."), "")

    /** Loads the plug-in plugin.yml names, with its data folder under [folder]/plugins, and enables it. */
    fun start(folder: File) {
        val description = Yaml().load<Map<String, Any>>(javaClass.classLoader.getResourceAsStream("plugin.yml"))
        val loaded = Class.forName(description["main"].toString()).getDeclaredConstructor().newInstance() as JavaPlugin
        loaded.name = description["name"].toString()
        loaded.dataFolder = File(folder, "plugins/${loaded.name}").apply { mkdirs() }
        plugin = loaded
        mainThread.submit { loaded.onEnable() }.get()
    }

    fun stop() {
        mainThread.submit { plugin?.onDisable() }.get()
        mainThread.shutdown()
        asyncThreads.shutdown()
    }

    /** Brings a player online. */
    fun join(name: String): Player = OnlinePlayer(name).also { players[it.uniqueId] = it }

    fun getPlayer(uuid: UUID): Player? = players[uuid]

    fun getPlayerExact(name: String): Player? = players.values.find { it.name == name }

    fun getOnlinePlayers(): Collection<Player> = players.values.toList()

    fun getOfflinePlayer(uuid: UUID): OfflinePlayer = players[uuid] ?: object : OfflinePlayer {
        override val name: String? = null
    }

    fun getConsoleSender(): CommandSender = console

    fun registerCommand(command: Command) {
        (command.aliases + command.name).forEach { commands[it.lowercase()] = command }
    }

    fun dispatchCommand(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.trim().removePrefix("/").split(Regex("\\s+"))
        val command = commands[words[0].lowercase()]
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.")
            return false
        }
        try {
            command.execute(sender, words[0], words.drop(1).filter { it.isNotEmpty() }.toTypedArray())
        } catch (t: Throwable) {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command")
            t.printStackTrace()
        }
        return true
    }

    /** What completion offers for the last word of [commandLine]. */
    fun tabComplete(sender: CommandSender, commandLine: String): List<String> {
        val words = commandLine.removePrefix("/").split(" ")
        if (words.size == 1) {
            return commands.keys.filter { it.startsWith(words[0].lowercase()) }.sorted()
        }
        return commands[words[0].lowercase()]?.tabComplete(sender, words[0], words.drop(1).toTypedArray()) ?: emptyList()
    }
}
