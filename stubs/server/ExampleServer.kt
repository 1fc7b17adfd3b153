// Example server: stands in for the Minecraft server's console. Starts the stand-in server in the
// working directory, brings the players named on the command line online, then reads lines until
// "stop": "<player>: <line>" runs as that player, "tab <line>" prints what completion offers, any
// other line runs as a console command.
package server

import java.io.File
import java.util.concurrent.TimeUnit
import org.bukkit.Bukkit

fun main(args: Array<String>) {
    Bukkit.start(File("."))
    args.forEach { Bukkit.join(it) }
    val console = Bukkit.getConsoleSender()
    generateSequence(::readLine).map { it.trimStart() }.takeWhile { it.trim() != "stop" }.filter { it.isNotBlank() }.forEach { line ->
        Bukkit.mainThread.submit {
            val player = Bukkit.getPlayerExact(line.substringBefore(": "))
            when {
                line.startsWith("tab ") -> println(Bukkit.tabComplete(console, line.removePrefix("tab ")).joinToString(" "))
                player != null -> Bukkit.dispatchCommand(player, line.substringAfter(": "))
                else -> Bukkit.dispatchCommand(console, line)
            }
        }.get()
        // Replies sent a few ticks later show before the next line is read.
        Bukkit.mainThread.schedule({}, 150, TimeUnit.MILLISECONDS).get()
    }
    Bukkit.stop()
}
