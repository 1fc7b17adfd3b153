package ray.mintcat.aboleth

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import ray.mintcat.aboleth.api.AbolethAPI

/** The one stand-in server of a test run, in a temporary folder, with the plug-in enabled once. */
object TestServer {

    private val out = ByteArrayOutputStream()
    private val folder = Files.createTempDirectory("aboleth").toFile()
    val dataFolder = File(folder, "plugins/Aboleth")

    init {
        System.setOut(PrintStream(out, true, "UTF-8"))
        Bukkit.start(folder)
        // Command.playerList names the online players whose containers have been read.
        listOf("Steve", "Alex").forEach { AbolethAPI.getData(Bukkit.join(it).uniqueId) }
    }

    val console = Bukkit.getConsoleSender()
    val steve = Bukkit.getPlayerExact("Steve")!!
    val alex = Bukkit.getPlayerExact("Alex")!!

    /** Runs [line] on the main thread as [sender]; what was printed, replies a few ticks later included. */
    fun run(sender: CommandSender, line: String): List<String> {
        synchronized(out) { out.reset() }
        Bukkit.mainThread.submit { Bukkit.dispatchCommand(sender, line) }.get()
        Bukkit.mainThread.schedule({}, 150, TimeUnit.MILLISECONDS).get()
        return synchronized(out) { out.toString("UTF-8") }.lines().filter { it.isNotBlank() }
    }

    fun write(name: String, text: String) = File(dataFolder, name).apply { parentFile.mkdirs() }.writeText(text.trimIndent())
}
